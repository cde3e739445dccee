/*
 * Stand-in for SafeDK's logger (part of the ad service, not served anywhere): it logs.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
