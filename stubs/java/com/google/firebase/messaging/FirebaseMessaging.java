/*
 * Stand-in for the push service (Firebase Cloud Messaging; its client needs the project's Firebase
 * configuration and Google's servers): topic subscriptions are logged, and messages reach the
 * service only through onMessageReceived(RemoteMessage), tokens through onNewToken(String).
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Subscribes to a topic. */
    public void subscribeToTopic(String topic) {
        Log.d("FirebaseMessaging", "Subscribed to topic " + topic);
    }
}
