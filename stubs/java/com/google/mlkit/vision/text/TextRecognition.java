// Stand-in for ML Kit on-device text recognition (com.google.mlkit:text-recognition), which the
// registries here do not serve; no OCR engine runs on the JVM under Robolectric either. This is
// NOT an OCR: the "recognized" text is the text the image file carries in its EXIF
// ImageDescription tag (one line per text line), laid out as one block of stacked lines over the
// image. An image without that tag gives an empty result, as a photo without text would.
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer() {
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

            @Override
            public void close() {
            }
        };
    }

    private static Text layout(String description, int width, int height) {
        List<Text.TextBlock> blocks = new ArrayList<>();
        if (description == null || description.trim().isEmpty()) return new Text("", blocks);
        String[] rows = description.trim().split("\\r?\\n");
        int lineHeight = Math.max(1, height / Math.max(rows.length, 1));
        List<Text.Line> lines = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            lines.add(new Text.Line(rows[i], new Rect(0, i * lineHeight, width, (i + 1) * lineHeight)));
        }
        String text = String.join("\n", rows);
        blocks.add(new Text.TextBlock(text, new Rect(0, 0, width, rows.length * lineHeight), lines));
        return new Text(text, blocks);
    }
}
