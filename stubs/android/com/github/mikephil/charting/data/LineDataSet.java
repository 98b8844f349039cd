// Stand-in for MPAndroidChart's LineDataSet: entries joined by a line in the set's colour, with a
// circle on each point.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float lineWidth = 1f;
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** In dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    /** In dp. */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    /** With a hole, each circle is a ring with a white middle. */
    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    // The area under the line is never filled here (nothing turns filling on), so its colour and
    // alpha are not drawn.

    public void setFillColor(int color) {
    }

    public void setFillAlpha(int alpha) {
    }

    /** The stand-in chart takes no touches, so no value is ever highlighted. */
    public void setHighLightColor(int color) {
    }
}
