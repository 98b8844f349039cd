package com.dalvovel.utils;

import android.app.Activity;
import android.graphics.Color;

import com.dalvovel.R;

/**
 * The app themes chosen by the "theme" setting and the navigation bar colour that goes with them.
 */
public class UI {

    public static int getTheme(String themeName) {
        switch (themeName) {
            case "dark":
                return R.style.AppTheme_NoActionBar_Dark;
            case "black":
                return R.style.AppTheme_NoActionBar_Black;
            case "classic":
                return R.style.AppTheme_NoActionBar_Classic;
            case "classicdark":
                return R.style.AppTheme_NoActionBar_Classic_Dark;
            case "classicblack":
                return R.style.AppTheme_NoActionBar_Classic_Black;
            default:
                return R.style.AppTheme_NoActionBar;
        }
    }

    /**
     * Dark themes get a dark grey navigation bar and black themes a black one; the light themes
     * keep the bar their style gives.
     */
    public static void setNavigationBarMode(Activity activity, boolean dark, boolean black) {
        if (black) {
            activity.getWindow().setNavigationBarColor(Color.BLACK);
        } else if (dark) {
            activity.getWindow().setNavigationBarColor(Color.parseColor("#212121"));
        }
    }
}
