package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieData (3.x API, not served here): the one data set a pie chart
 * draws. Only the members the app calls.
 */
public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Sum of the slice values. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : dataSet.getEntries()) sum += e.getValue();
        return sum;
    }
}
