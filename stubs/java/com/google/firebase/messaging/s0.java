/*
 * Stand-in for the push service (Firebase Cloud Messaging, not served here): topic subscriptions
 * are logged, and messages reach the service only through o(s0), tokens through q(String).
 */
package com.google.firebase.messaging;

import java.util.Map;

/** A received message: sender, data payload and an optional notification payload. */
public class s0 {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public s0(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification a() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        /** The body. */
        public String a() {
            return body;
        }

        /** The title. */
        public String c() {
            return title;
        }
    }
}
