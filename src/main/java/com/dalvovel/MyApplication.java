package com.dalvovel;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the application context for code that has none of its own, and sets up what the whole app
 * uses: the preferences, the image loader and the network-change receiver.
 */
public class MyApplication extends Application {

    public static Context context;

    /**
     * The context behind Utils._mContext. It is one lasting wrapper whose base is set to the
     * running application in onCreate.
     */
    public static final MutableContextWrapper _mContext = new MutableContextWrapper(null);

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        context = this;
        _mContext.setBaseContext(this);
        SharedPreferencesDalvoVel.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ContextCompat.registerReceiver(this, new ConnectivityReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static Context getAppContext() {
        return context;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
