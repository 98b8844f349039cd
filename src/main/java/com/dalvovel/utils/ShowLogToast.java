package com.dalvovel.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * Debug logging and toasts. A null message is logged as "null" instead of failing, because the
 * callers often log e.getMessage().
 */
public class ShowLogToast {

    private static final String TAG = "DalvoVel";

    public static void ShowLog(String msg) {
        ShowLog(TAG, msg);
    }

    public static void ShowLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Shows the toast on the main thread, posting it there when called from a background thread.
     */
    public static void ShowToast(final Context context, final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}
