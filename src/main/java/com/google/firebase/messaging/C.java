package com.google.firebase.messaging;

import android.content.Intent;

/**
 * Analytics of an opened notification, outlined; none are kept.
 */
public final class C {

    private C() {
    }

    public static void a(Intent intent) {
    }
}
