// Stand-in for Fabric's kit initialization task under its shrunk name io.fabric.sdk.android.g (not served):
// d = cancelled flag, i = the kit, d(name) starts a timing.
package io.fabric.sdk.android;

import java.util.concurrent.atomic.AtomicBoolean;

import io.fabric.sdk.android.services.common.x;

public class g extends io.fabric.sdk.android.services.concurrency.f {
    public final AtomicBoolean d = new AtomicBoolean();
    public Kit i;

    public x d(String event) {
        return new x(event);
    }
}
