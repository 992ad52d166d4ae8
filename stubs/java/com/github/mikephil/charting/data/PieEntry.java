package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieEntry (com.github.PhilJay:MPAndroidChart 3.x, which no registry
 * here serves): one slice value with its label and the object the caller attaches to it. Only the
 * members the app calls.
 */
public class PieEntry {

    private final float value;
    private final String label;
    private final Object data;

    public PieEntry(float value, String label, Object data) {
        this.value = value;
        this.label = label;
        this.data = data;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public Object getData() {
        return data;
    }
}
