/*
 * Stand-in for com.google.mlkit.vision.common.InputImage of ML Kit vision-common 17.3.0, which it
 * replaces on the class path. The library's fromFilePath keeps only the decoded bitmap (its
 * constructors are private, so it cannot be extended), and the stand-in recognizer (see
 * ../text/StandInTextRecognizer.java), which reads the text from the file's EXIF ImageDescription tag
 * instead of running the native OCR, needs the file itself. Only the members the app and that
 * recognizer call: an image read from a file or content URI, with its size.
 */
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class InputImage {
    private final Context context;
    private final Uri uri;
    private final int width;
    private final int height;

    private InputImage(Context context, Uri uri, int width, int height) {
        this.context = context;
        this.uri = uri;
        this.width = width;
        this.height = height;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("No se puede abrir " + uri);
            BitmapFactory.decodeStream(in, null, options);
        }
        return new InputImage(context, uri, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    /** Not in ML Kit's API: lets the stand-in recognizer read the image's bytes. */
    public InputStream openStream() throws IOException {
        return context.getContentResolver().openInputStream(uri);
    }
}
