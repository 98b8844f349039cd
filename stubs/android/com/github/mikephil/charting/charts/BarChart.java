// Stand-in for MPAndroidChart's BarChart: draws each entry as a rectangle from zero to its value,
// in its data set's colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {

    private static final int SHADOW_COLOR = Color.rgb(215, 215, 215);

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A shadow fills the whole height behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Values are written beyond the bar's end, or else inside it. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected float getXSpace() {
        return getData().getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = getData().getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        if (drawBarShadow) {
            paint.setColor(SHADOW_COLOR);
            for (IBarDataSet set : getData().getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry entry = set.getEntryForIndex(i);
                    canvas.drawRect(pixelX(entry.getX() - half), content.top,
                            pixelX(entry.getX() + half), content.bottom, paint);
                }
            }
        }
        for (IBarDataSet set : getData().getDataSets()) {
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                canvas.drawRect(pixelX(entry.getX() - half), pixelY(Math.max(entry.getY(), 0f)),
                        pixelX(entry.getX() + half), pixelY(Math.min(entry.getY(), 0f)), paint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        // MPAndroidChart keeps values 4.5 dp from the bar's end; this stub uses 4 dp.
        float offset = 4 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : getData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            float textHeight = setTextSize(set.getValueTextSize());
            float ascent = -textPaint.getFontMetrics().ascent;
            textPaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float end = pixelY(entry.getY());
                // Beyond the end is above a positive bar and below a negative one.
                boolean up = (entry.getY() >= 0) == drawValueAboveBar;
                float baseline = up ? end - offset - (textHeight - ascent) : end + offset + ascent;
                canvas.drawText(formatValue(entry.getY()), pixelX(entry.getX()), baseline, textPaint);
            }
        }
    }
}
