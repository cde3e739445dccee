package com.example.videodownloader.tik.utils;

import android.app.Application;

/**
 * The application. It keeps the one instance so code without a context can reach the preferences.
 */
public class BaseApp extends Application {
    private static BaseApp instance;
    private AppPreferences prefs;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = new AppPreferences(this);
    }

    public AppPreferences getPrefs() {
        return prefs;
    }
}
