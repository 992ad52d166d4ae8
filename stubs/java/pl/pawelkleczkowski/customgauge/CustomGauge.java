/*
 * Draws a 270-degree arc, green in proportion to the value clamped to 0..100.
 */
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the gauge view of pl.pawelkleczkowski.customgauge, which no registry here serves: a
 * 270-degree arc whose filled part shows the value between 0 and 100 (ChartPageViewAdapter sets it).
 */
public class CustomGauge extends View {
  private static final int START = 0;
  private static final int END = 100;

  private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private int value = START;

  public CustomGauge(Context context) {
    this(context, null);
  }

  public CustomGauge(Context context, AttributeSet attrs) {
    // This stub ignores gauge attributes set in the layout; the library reads its values, angles
    // and colours from them.
    super(context, attrs);
    float stroke = 10 * getResources().getDisplayMetrics().density;
    for (Paint paint : new Paint[] {track, fill}) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(stroke);
      paint.setStrokeCap(Paint.Cap.ROUND);
    }
    track.setColor(Color.LTGRAY);
    fill.setColor(Color.rgb(0x2E, 0x7D, 0x32));
  }

  public void setValue(int value) {
    this.value = Math.max(START, Math.min(END, value));
    invalidate();
  }

  public int getValue() {
    return value;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float inset = track.getStrokeWidth();
    bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
    canvas.drawArc(bounds, 135, 270, false, track);
    canvas.drawArc(bounds, 135, 270f * (value - START) / (END - START), false, fill);
  }
}
