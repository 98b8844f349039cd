/*
 * Applies the stored theme before subclasses inflate their layouts and keeps a process-wide flag
 * saying whether the app is in the background. The flag follows a shared count of resumed
 * activities: onResume increments it, onPause decrements it, and onStop marks the app as
 * backgrounded only when the count is zero or less.
 */
package com.dalvovel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.dalvovel.utils.UI;
import com.dalvovel.utils.Utils;

public class BaseActivity extends AppCompatActivity implements Utils {

    /**
     * Static, so it is shared by every activity in the process; it stays true until the first
     * onResume.
     */
    public static boolean IS_APP_IN_BACKGROUND = true;

    /** Number of activities currently between onResume and onPause. */
    private static int resumedActivities = 0;

    protected int theme;
    protected boolean darkTheme, blackTheme;

    public static void onResumeAppTracking(Activity activity) {
        isAppInBackground();
    }

    public static void setAppInBackgroundFalse() {
        IS_APP_IN_BACKGROUND = false;
    }

    public static void setAppInBackgroundTrue() {
        IS_APP_IN_BACKGROUND = true;
    }

    public static boolean isAppInBackground() {


        return IS_APP_IN_BACKGROUND;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The "theme" key defaults to "fresh"; setTheme must run before setContentView, which the
        // subclasses shown call after super.onCreate.
        theme = UI.getTheme(sp.getString("theme", "fresh"));
        setTheme(theme);
        darkTheme = theme == R.style.AppTheme_NoActionBar_Dark || theme == R.style.AppTheme_NoActionBar_Classic_Dark;
        blackTheme = theme == R.style.AppTheme_NoActionBar_Black || theme == R.style.AppTheme_NoActionBar_Classic_Black;
        UI.setNavigationBarMode(this, darkTheme, blackTheme);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeAppTracking(BaseActivity.this);
        resumedActivities++;
        setAppInBackgroundFalse();

    }

    @Override
    protected void onPause() {
        super.onPause();
        resumedActivities--;

        setAppInBackgroundFalse();


    }

    @Override
    protected void onStop() {
        super.onStop();

        // Example: moving from A to B runs A.onPause (count 0), B.onResume (1), then A.onStop, so
        // the flag stays false; pressing Home runs A.onPause (0) then A.onStop, which sets it
        // true.
        if (resumedActivities <= 0) {
            setAppInBackgroundTrue();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
