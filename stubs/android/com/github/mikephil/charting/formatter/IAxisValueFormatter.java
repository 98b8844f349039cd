// Stand-in for MPAndroidChart's IAxisValueFormatter: turns an axis position into its label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    /** The label for the position value on axis; null draws no label there. */
    String getFormattedValue(float value, AxisBase axis);
}
