// Stand-in for ML Kit's text recognizer options type (see TextRecognition.java).
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
