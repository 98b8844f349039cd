// Stand-in for MPAndroidChart's AxisBase: an axis's range, the positions of its labels and their
// text (through the value formatter), and whether its line and grid lines are drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean granularityEnabled;
    private float granularity = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean customMinimum;
    private float minimum;
    private IAxisValueFormatter valueFormatter;

    /** The range shown, set by calculate. */
    private float axisMin;
    private float axisMax;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /**
     * About count labels; with force, exactly count, evenly spread from the axis's minimum to its
     * maximum.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /** Fixes the axis's lower end instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        customMinimum = true;
        minimum = min;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Sets the range shown from the data's range: the fixed minimum if there is one. */
    public void calculate(float dataMin, float dataMax) {
        axisMin = customMinimum ? minimum : dataMin;
        axisMax = Math.max(dataMax, axisMin);
    }

    protected boolean hasCustomMinimum() {
        return customMinimum;
    }

    protected void setRange(float min, float max) {
        axisMin = min;
        axisMax = max;
    }

    public float getAxisMinimum() {
        return axisMin;
    }

    public float getAxisMaximum() {
        return axisMax;
    }

    /**
     * The positions that get a label: round steps of at least the granularity, or with forced
     * labels, labelCount evenly spread positions.
     */
    public List<Float> getLabelPositions() {
        List<Float> positions = new ArrayList<>();
        float range = axisMax - axisMin;
        if (labelCount <= 0) {
            return positions;
        }
        if (range <= 0 || labelCount == 1) {
            positions.add(axisMin);
            return positions;
        }
        if (forceLabels) {
            float step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                positions.add(axisMin + i * step);
            }
            return positions;
        }
        double step = roundStep(range / (labelCount - 1));
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        double first = Math.ceil(axisMin / step) * step;
        for (double value = first; value <= axisMax + step * 1e-4; value += step) {
            positions.add((float) value);
        }
        return positions;
    }

    /** Rounds a step up to 1, 2 or 5 times a power of ten. */
    private static double roundStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double nice = residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1;
        return nice * magnitude;
    }

    /** The label for a position: the formatter's text, or the number itself if there is none. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return new DecimalFormat("#,##0.##").format(value);
    }
}
