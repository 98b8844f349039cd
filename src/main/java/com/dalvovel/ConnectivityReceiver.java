package com.dalvovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvovel.utils.ConnectionDetector;

/**
 * Registered by MyApplication for network changes; tells the listener set through
 * MyApplication.setConnectivityListener whether the device is connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        return new ConnectionDetector().isOnline();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
