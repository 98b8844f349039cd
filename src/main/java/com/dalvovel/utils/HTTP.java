package com.dalvovel.utils;

/**
 * The address of the app's API server. It is read from the system property dalvovel.apiUrl on
 * every call, so a run or a test can point the app at another server.
 */
public interface HTTP {

    static String apiUrl() {
        return System.getProperty("dalvovel.apiUrl", "https://api.farmapp.example/v8/user/");
    }
}
