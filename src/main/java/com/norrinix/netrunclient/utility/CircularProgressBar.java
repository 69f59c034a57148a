/*
 * Draws a usage dial: a full grey ring, a coloured arc that starts at the top and sweeps clockwise
 * over the progress share, and the title centred inside. setProgress clamps its value and setTitle
 * stores its text, and both call invalidate so that onDraw repaints from the new fields. The
 * paints and the bounds rectangle are built once and reused, so onDraw allocates nothing.
 */
package com.norrinix.netrunclient.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dial: a grey ring with an arc over the used percentage, and the title in the middle.
 */
public class CircularProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private String title = "";

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp in pixels, e.g. 20px at density 2; ring and arc share it so the arc lies exactly
        // over the ring.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#006999"));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the 14sp text follow the user's font-size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Percentage used, from 0 to 100. */
    public void setProgress(int progress) {
        // For example 130 becomes 100 and -5 becomes 0, which keeps the sweep in onDraw between 0
        // and 360 degrees.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        // The square is inset by half the stroke so the stroke is not clipped at the edges; a
        // 200x300 view with a 20px stroke gives size 180, left 10, top 60.
        float size = Math.min(getWidth(), getHeight()) - 2 * half;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        bounds.set(left, top, left + size, top + size);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // -90 starts at twelve o'clock, and the float division keeps fractions: progress 21 sweeps
        // 75.6 degrees.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, arcPaint);
        // ascent is negative and descent positive, so subtracting half their sum puts the glyphs'
        // vertical middle on the view's centre.
        canvas.drawText(title, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
