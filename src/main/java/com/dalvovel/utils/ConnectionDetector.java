/*
 * Reports connectivity through the system connectivity service, reached from
 * MyApplication.context, so it needs no context of its own.
 */
package com.dalvovel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvovel.MyApplication;

/**
 * Tells whether the device has a network connection, using the application context.
 */
public class ConnectionDetector {

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Null when there is no active network, which gives false; a network that is still
        // connecting also gives false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
