// Stand-in for MPAndroidChart's Legend: one coloured form and label per data set, in a row at the
// chart's bottom left, below the chart or (drawn inside) over its lower edge.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    private boolean drawInside;
    private float formSize = 8f;
    private float xEntrySpace = 6f;

    // Entries are always laid out in a row from the left, each with a square form: the one layout
    // the stand-in draws, and the only value each of these enums has.

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setForm(LegendForm form) {
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    /** The size of each entry's form, in dp. */
    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    /** The space between two entries, in dp. */
    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendForm {
        SQUARE
    }
}
