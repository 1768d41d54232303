// Stand-in for Fabric's timing metric under its shrunk name io.fabric.sdk.android.services.common.x (not served):
// a() stops the timing.
package io.fabric.sdk.android.services.common;

public class x {
    public final String event;
    public final long start = System.nanoTime();
    public long duration;

    public x(String event) {
        this.event = event;
    }

    public synchronized void a() {
        duration = System.nanoTime() - start;
    }
}
