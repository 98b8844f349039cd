package com.dalvovel;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Formats chart axis labels as whole numbers. The last grouping interval of the pattern is two
 * digits, so 12345.6 becomes "1,23,46" where the locale separator is a comma.
 */
public class AxisValueForPlan implements IAxisValueFormatter {
    private DecimalFormat mFormat;

    public AxisValueForPlan() {
        // group digits, no decimal places
        mFormat = new DecimalFormat("###,###,###,###,##");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // "value" represents the position of the label on the axis (x or y)
        return mFormat.format(value);
    }

}
