// Stand-in for MPAndroidChart's YAxis: a vertical axis (left or right), with its labels outside the
// chart and some room above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Room below the data, in percent of its range, unless the minimum is fixed. */
    private static final float SPACE_BOTTOM = 10f;

    private float spaceTop = 10f;

    /** The labels are always drawn outside the chart, the only position there is. */
    public void setPosition(YAxisLabelPosition position) {
    }

    /** Room above the data, in percent of the axis range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        float min = getAxisMinimum();
        float max = getAxisMaximum();
        if (max == min) {
            max += 1f;
            if (!hasCustomMinimum()) {
                min -= 1f;
            }
        }
        float range = max - min;
        if (!hasCustomMinimum()) {
            min -= range * SPACE_BOTTOM / 100f;
        }
        setRange(min, max + range * spaceTop / 100f);
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    /** The axis a data set's values are drawn against. */
    public enum AxisDependency {
        LEFT
    }
}
