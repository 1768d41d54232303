/*
 * Writes a cast event's field a under one descriptor named messagingClientEvent, used through the
 * shared instance a.
 */
package com.google.firebase.messaging;

import java.io.IOException;
import java.util.HashMap;

public final class b implements com.google.firebase.encoders.e {
    public static final b a;
    public static final com.google.firebase.encoders.d b;

    static {
        a = new b();

        androidx.core.provider.i builder = androidx.core.provider.i.c();
        builder.a_4 = 1;
        HashMap annotations = androidx.navigation.v.v(com.google.firebase.encoders.proto.e.class, builder.b());
        // The descriptor is built once during class setup, so every encode call reuses the same
        // one.
        b = new com.google.firebase.encoders.d("messagingClientEvent", androidx.navigation.v.w(annotations));
    }

    /**
     * Both arguments are cast without checks, so an argument of the wrong type throws
     * ClassCastException.
     */
    @Override
    public void encode(Object event, Object ctx) throws IOException {
        com.google.firebase.messaging.reporting.e clientEvent = (com.google.firebase.messaging.reporting.e) event;
        com.google.firebase.encoders.f objectEncoderContext = (com.google.firebase.encoders.f) ctx;
        objectEncoderContext.add(b, clientEvent.a);
    }
}
