// Stand-in for ML Kit's recognized-text result (see TextRecognition.java): the whole text, its
// blocks and each block's lines with their boxes in image pixels.
package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public class Text {
    private final String text;
    private final List<TextBlock> blocks;

    public Text(String text, List<TextBlock> blocks) {
        this.text = text;
        this.blocks = Collections.unmodifiableList(blocks);
    }

    public String getText() { return text; }

    public List<TextBlock> getTextBlocks() { return blocks; }

    public static class TextBlock {
        private final String text;
        private final Rect boundingBox;
        private final List<Line> lines;

        public TextBlock(String text, Rect boundingBox, List<Line> lines) {
            this.text = text;
            this.boundingBox = boundingBox;
            this.lines = Collections.unmodifiableList(lines);
        }

        public String getText() { return text; }

        public Rect getBoundingBox() { return boundingBox; }

        public List<Line> getLines() { return lines; }
    }

    public static class Line {
        private final String text;
        private final Rect boundingBox;

        public Line(String text, Rect boundingBox) {
            this.text = text;
            this.boundingBox = boundingBox;
        }

        public String getText() { return text; }

        public Rect getBoundingBox() { return boundingBox; }
    }
}
