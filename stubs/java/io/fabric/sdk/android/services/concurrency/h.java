// Stand-in for Fabric's work queue under its shrunk name io.fabric.sdk.android.services.concurrency.h (not served):
// a plain FIFO queue.
package io.fabric.sdk.android.services.concurrency;

import java.util.concurrent.LinkedBlockingQueue;

public class h extends LinkedBlockingQueue<Runnable> {
}
