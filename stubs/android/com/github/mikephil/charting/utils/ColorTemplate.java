// Stand-in for MPAndroidChart's ColorTemplate: the one colour the code asks for.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {

    private ColorTemplate() {
    }

    /** The light blue of Android's Holo theme (#33B5E5). */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
