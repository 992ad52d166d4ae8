package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieEntry (com.github.PhilJay:MPAndroidChart 3.x, which no registry
 * here serves): one slice value with the object the caller attaches to it. Only the members the app
 * calls.
 */
public class PieEntry {

    private final float value;
    private final Object data;

    public PieEntry(float value, Object data) {
        this.value = value;
        this.data = data;
    }

    public float getValue() {
        return value;
    }

    public Object getData() {
        return data;
    }
}
