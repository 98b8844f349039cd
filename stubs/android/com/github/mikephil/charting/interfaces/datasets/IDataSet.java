// Stand-in for MPAndroidChart's IDataSet: what a chart reads from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The name shown in the legend. */
    String getLabel();

    int getColor();

    boolean isDrawValuesEnabled();

    /** In dp. */
    float getValueTextSize();

    void setValueTextSize(float size);

    int getValueTextColor();

    void setValueTextColor(int color);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
