package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.Locale;

/**
 * Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart 3.x, which no registry
 * here serves). A plain View that draws the pie it is given: one slice per entry, sized by its share
 * of the total and coloured from the data set in turn, each slice labelled with its name and its
 * percentage (or its value when percentages are off), and the description text in the lower right
 * corner. animateXY grows the slices from nothing over the given time. Only the members the app calls.
 */
public class PieChart extends View {

    private PieData data;
    private Description description = new Description();
    private boolean usePercentValues = false;
    private float phase = 1f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(13 * density);
        descPaint.setColor(Color.DKGRAY);
        descPaint.setTextAlign(Paint.Align.RIGHT);
        descPaint.setTextSize(12 * density);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    /** Grows the slices from nothing to their full size over the longer of the two durations (ms). */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        phase = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f * 0.85f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        if (total > 0f) {
            float start = -90f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntries().get(i);
                float sweep = 360f * e.getValue() / total * phase;
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(oval, start, sweep, true, slicePaint);
                if (e.getValue() > 0f) {
                    double mid = Math.toRadians(start + sweep / 2f);
                    float tx = cx + (float) (Math.cos(mid) * radius * 0.6);
                    float ty = cy + (float) (Math.sin(mid) * radius * 0.6);
                    String text = (e.getLabel() == null ? "" : e.getLabel() + " ") + (usePercentValues
                            ? String.format(Locale.getDefault(), "%.1f %%", 100f * e.getValue() / total)
                            : String.format(Locale.getDefault(), "%.1f", e.getValue()));
                    canvas.drawText(text, tx, ty, valuePaint);
                }
                start += sweep;
            }
        }
        if (description != null && description.getText() != null) {
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 4f,
                    getHeight() - getPaddingBottom() - 4f, descPaint);
        }
    }
}
