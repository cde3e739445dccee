package com.example.videodownloader.tik.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags and links. The last downloaded link and the pending video link keep
 * separate keys, so clearing the pending one leaves getLastLink unchanged.
 */
public class AppPreferences {
    private static final String KEY_LAST_LINK = "last_link";
    private static final String KEY_VIDEO_LINK = "video_link";
    private final SharedPreferences prefs;

    AppPreferences(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_prefs", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getLastLink() {
        return prefs.getString(KEY_LAST_LINK, "");
    }

    public void saveVideoLink(String link) {
        prefs.edit().putString(KEY_VIDEO_LINK, link).putString(KEY_LAST_LINK, link).apply();
    }

    public void clearVideoLink() {
        prefs.edit().remove(KEY_VIDEO_LINK).apply();
    }
}
