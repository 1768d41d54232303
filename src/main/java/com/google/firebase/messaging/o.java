/*
 * Builds one shared encoder bundle when the class loads. Three classes are mapped to their object
 * encoders, and the value-encoder map stays empty. Both maps are then copied into a b together
 * with a fallback encoder.
 */
package com.google.firebase.messaging;

import java.util.HashMap;

public abstract class o {
    public static final com.cashfree.pg.image_caching.b a_4;

    // Registers the encoders for the messaging event types.
    static {
        HashMap objectEncoders = new HashMap<>();
        HashMap valueEncoders = new HashMap<>();
        com.google.firebase.encoders.json.a fallbackEncoder = com.google.firebase.encoders.proto.h.a;
        objectEncoders.put(o.class, c.a);
        // Each remove keeps a class from appearing in both maps. The value map is empty here, so
        // these calls change nothing.
        valueEncoders.remove(o.class);
        objectEncoders.put(com.google.firebase.messaging.reporting.e.class, b.a);
        valueEncoders.remove(com.google.firebase.messaging.reporting.e.class);
        objectEncoders.put(com.google.firebase.messaging.reporting.d.class, a.a);
        valueEncoders.remove(com.google.firebase.messaging.reporting.d.class);
        // The maps are copied, so the stored instance doesn't share the local HashMaps.
        a_4 = new com.cashfree.pg.image_caching.b(new HashMap(objectEncoders), new HashMap(valueEncoders), fallbackEncoder, 19);
    }
}
