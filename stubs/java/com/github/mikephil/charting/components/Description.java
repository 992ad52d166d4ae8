package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (3.x API, not served here): the text a chart writes in
 * its lower right corner. Only the members the app calls.
 */
public class Description {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
