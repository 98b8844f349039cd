// Stand-in for MPAndroidChart's Description: the chart's caption. The code only switches it off,
// and the stand-in gives it no text, so it never draws anything.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
