/*
 * Stand-in for the push service (Firebase Cloud Messaging, not served here): topic subscriptions
 * are logged, and messages reach the service only through o(s0), tokens through q(String).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** A new registration token. */
    public void q(String token) {
    }

    /** A message received. */
    public void o(s0 message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
