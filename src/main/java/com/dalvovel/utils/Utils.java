package com.dalvovel.utils;

import android.content.Context;

import com.dalvovel.MyApplication;

/**
 * Messages and the application context shared by the screens, adapters and tasks that implement
 * this interface.
 */
public interface Utils {

    String _NO_INTERNET_MESSAGE = "No internet connection. Please check your connection and try again.";
    String _SERVER_ERROR = "Something went wrong on the server. Please try again later.";

    /**
     * Always wraps the running application: MyApplication sets its base in onCreate.
     */
    Context _mContext = MyApplication._mContext;
}
