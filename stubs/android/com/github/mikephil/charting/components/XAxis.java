// Stand-in for MPAndroidChart's XAxis: the horizontal axis, with its labels below the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** The labels are always drawn below the chart, the only position there is. */
    public void setPosition(XAxisPosition position) {
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
