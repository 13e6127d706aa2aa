/*
 * Draws a corner ribbon: a 45° band across the top-left corner of the largest square that fits the
 * view, with text rotated along it. Band width and text size are converted to pixels once in the
 * constructor. setText and setSelected only change state and invalidate, and onDraw rebuilds the
 * path from the current size on every draw.
 */
package com.melvozo.zl.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melvozo.zl.R;

/**
 * 左上角斜角标签：一条 45° 斜带，文字沿斜带居中
 */
public class SlantedTextView extends View {

    /**
     * 斜带宽度（dp）、文字大小（sp）
     */
    private static final float BAND_DP = 20f;
    private static final float TEXT_SP = 11f;
    private static final int SELECTED_COLOR = Color.parseColor("#BBBBBB");

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float bandWidth;
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted once to pixels; at density 2.0 the band is 40 px wide.
        bandWidth = BAND_DP * getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TEXT_SP * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        // Null becomes an empty string, so drawText always receives a string.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the smaller side is used, so the band sits in a square corner even in a wide view;
        // a zero size skips drawing.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        // 斜带夹在 x + y = start 和 x + y = end 之间，外沿刚好到方形边长
        float band = (float) (bandWidth * Math.sqrt(2));
        float end = size;
        float start = Math.max(0, end - band);
        path.reset();
        path.moveTo(start, 0);
        path.lineTo(end, 0);
        path.lineTo(0, end);
        path.lineTo(0, start);
        path.close();
        bandPaint.setColor(isSelected() ? SELECTED_COLOR : ContextCompat.getColor(getContext(), R.color.main_orange));
        canvas.drawPath(path, bandPaint);

        // The band's midline x + y = (start + end)/2 crosses the diagonal at x = y = (start +
        // end)/4; for 43.4 and 100 the text centre is about 35.9.
        float center = (start + end) / 4f;
        canvas.save();
        canvas.rotate(-45, center, center);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting the mean of ascent and descent centres the glyphs vertically on that point
        // instead of resting them on the baseline.
        canvas.drawText(text, center, center - (fm.ascent + fm.descent) / 2f, textPaint);
        canvas.restore();
    }
}
