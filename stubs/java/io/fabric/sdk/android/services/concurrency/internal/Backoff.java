// Stand-in for io.fabric.sdk.android.services.concurrency.internal.Backoff (Fabric, not served).
package io.fabric.sdk.android.services.concurrency.internal;

public interface Backoff {
    long getDelayMillis(int retries);
}
