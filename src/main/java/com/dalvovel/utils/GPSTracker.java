/*
 * Collects a position once, at construction. Each enabled provider, GPS first and then network,
 * gets one single-update request, and its last known fix is compared with the stored one; the
 * newer fix is kept. The single-update answer arrives later through onLocationChanged, which
 * replaces the stored position, so the getters may return a fresher value than the one found at
 * construction. canGetLocation tells callers whether any position exists; without one, the getters
 * return 0.0.
 */
package com.dalvovel.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

/**
 * The device's last known position from the GPS or network provider. When a provider is on, one
 * fresh fix is also requested, so a later tracker finds a position even if none was known yet.
 */
public class GPSTracker implements LocationListener {

    private final Context mContext;
    private Location location;
    /**
     * False until a position is stored; recomputed at the end of getLocation and set true by every
     * onLocationChanged.
     */
    private boolean canGetLocation = false;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        try {
            // A disabled provider is skipped without requesting an update, so with both providers
            // off no position is stored and canGetLocation stays false.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                // Delivered on the main thread's looper, so onLocationChanged runs there and not
                // on the caller's thread.
                locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                // The fix with the newer time wins: a GPS fix stamped 1000 ms and a network fix
                // stamped 5000 ms leave the network fix stored.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            ShowLogToast.ShowLog("GPSTracker--" + e.getMessage());
        }
        canGetLocation = location != null;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        // 0.0 for a missing position is also a real coordinate, so callers check canGetLocation
        // first.
        return location != null ? location.getLatitude() : 0.0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0.0;
    }

    /**
     * Asks the user to turn location on, leading to the location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle(SharedPreferencesDalvoVel.getString("location_settings", "Location settings"))
                .setMessage(SharedPreferencesDalvoVel.getString("location_settings_message",
                        "Location is not enabled. Do you want to go to the settings menu?"))
                .setPositiveButton(SharedPreferencesDalvoVel.getString("location_settings_button", "Settings"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        })
                .setNegativeButton(SharedPreferencesDalvoVel.getString("cancel", "Cancel"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Replaces the stored fix without comparing its time with the current one.
        this.location = location;
        canGetLocation = true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
