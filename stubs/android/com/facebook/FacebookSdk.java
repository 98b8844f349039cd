// Stand-in for the Facebook SDK's FacebookSdk: only getApplicationContext, which the code uses to
// reach the app's context. The real SDK starts network traffic to outside servers; this one
// sends nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * The code never initialises the SDK, so the context is asked of the platform: the process's
     * Application, as android.app.ActivityThread keeps it. Null if it cannot be had.
     */
    public static Context getApplicationContext() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application == null ? null : ((Context) application).getApplicationContext();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
