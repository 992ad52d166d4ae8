/*
 * Part of the stand-in for ML Kit's TextRecognition (see TextRecognition.java): a recognizer that is
 * NOT an OCR. For an image read from a file (InputImage.fromFilePath, see InputImage.java) the
 * "recognized" text is the text the file carries in its EXIF ImageDescription tag, one line per text
 * line, laid out as one block of stacked lines over the image, in the library's own Text, TextBlock
 * and Line. An image without that tag gives an empty result, as a photo without text would. Images
 * given as pixels only (bitmap, media image, buffer) carry no such tag: they fail as invalid input.
 */
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StandInTextRecognizer implements TextRecognizer {

    @Override
    public Task<Text> process(InputImage image) {
        try (InputStream in = image.openStream()) {
            String description = in == null ? null
                    : new ExifInterface(in).getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION);
            return Tasks.forResult(layout(description, image.getWidth(), image.getHeight()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private static Text layout(String description, int width, int height) {
        List<Text.TextBlock> blocks = new ArrayList<>();
        if (description == null || description.trim().isEmpty()) return new Text("", blocks);
        String[] rows = description.trim().split("\\r?\\n");
        int lineHeight = Math.max(1, height / rows.length);
        List<Text.Line> lines = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            Rect box = new Rect(0, i * lineHeight, width, (i + 1) * lineHeight);
            lines.add(new Text.Line(rows[i], box, corners(box), "und", null,
                    Collections.<Text.Element>emptyList(), 1f, 0f));
        }
        String text = String.join("\n", rows);
        Rect box = new Rect(0, 0, width, rows.length * lineHeight);
        blocks.add(new Text.TextBlock(text, box, corners(box), "und", null, lines));
        return new Text(text, blocks);
    }

    private static List<Point> corners(Rect r) {
        List<Point> points = new ArrayList<>();
        points.add(new Point(r.left, r.top));
        points.add(new Point(r.right, r.top));
        points.add(new Point(r.right, r.bottom));
        points.add(new Point(r.left, r.bottom));
        return points;
    }

    private static Task<Text> pixelsOnly() {
        return Tasks.forException(new MlKitException(
                "La imagen no viene de un archivo: no lleva texto", MlKitException.INVALID_ARGUMENT));
    }

    @Override
    public Task<Text> process(MlImage image) {
        return pixelsOnly();
    }

    @Override
    public Task<Text> process(Bitmap bitmap, int rotationDegrees) {
        return pixelsOnly();
    }

    @Override
    public Task<Text> process(Image image, int rotationDegrees) {
        return pixelsOnly();
    }

    @Override
    public Task<Text> process(Image image, int rotationDegrees, Matrix matrix) {
        return pixelsOnly();
    }

    @Override
    public Task<Text> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        return pixelsOnly();
    }

    @Override
    public int getDetectorType() {
        return TYPE_TEXT_RECOGNITION;
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }

    @Override
    public void close() {
    }
}
