/*
 * Stand-in for the push service (Firebase Cloud Messaging; its client needs the project's Firebase
 * configuration and Google's servers): topic subscriptions are logged, and messages reach the
 * service only through onMessageReceived(RemoteMessage), tokens through onNewToken(String).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** A new registration token. */
    public void onNewToken(String token) {
    }

    /** A message received. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
