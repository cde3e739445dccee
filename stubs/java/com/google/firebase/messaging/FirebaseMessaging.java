/*
 * Stand-in for the push service (Firebase Cloud Messaging, not served here): topic subscriptions
 * are logged, and messages reach the service only through o(s0), tokens through q(String).
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Subscribes to a topic. */
    public void w(String topic) {
        Log.d("FirebaseMessaging", "Subscribed to topic " + topic);
    }
}
