// Stand-in for Fabric's async task result under its shrunk name io.fabric.sdk.android.services.concurrency.b (not served).
package io.fabric.sdk.android.services.concurrency;

public class b {
    public final f task;
    public final Object[] data;

    public b(f task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
