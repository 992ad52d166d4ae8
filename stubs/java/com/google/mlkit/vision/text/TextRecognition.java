/*
 * Stand-in for com.google.mlkit.vision.text.TextRecognition of ML Kit text recognition
 * (com.google.mlkit:text-recognition 16.0.1, class in play-services-mlkit-text-recognition-common
 * 19.1.0), which it replaces on the class path. The library's recognizer runs a native OCR engine
 * (libmlkit_google_ocr_pipeline.so of text-recognition-bundled-common) that cannot load on the JVM
 * under Robolectric. The recognizer handed out here is NOT an OCR: it hands back, as the library's
 * own Text, the text the image file carries in its EXIF ImageDescription tag (see
 * StandInTextRecognizer.java). The options, the recognizer interface and the result types are the
 * library's own; the image type is a stand-in too (see ../common/InputImage.java: the library's keeps
 * no file to read the tag from). Only the entry point the app calls.
 */
package com.google.mlkit.vision.text;

public class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new StandInTextRecognizer();
    }
}
