package com.google.firebase.messaging;

import android.content.Intent;

/**
 * Analytics of an opened notification, outlined; none are kept.
 */
public final class NotificationOpenAnalytics {

    private NotificationOpenAnalytics() {
    }

    public static void logNotificationOpen(Intent intent) {
    }
}
