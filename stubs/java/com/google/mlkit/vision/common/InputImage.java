// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (ML Kit is not served by the
// registries here). Only the member the app calls: an image read from a file or content URI.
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
