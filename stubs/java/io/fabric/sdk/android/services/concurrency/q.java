// Stand-in for Fabric's PriorityThreadPoolExecutor under its shrunk name io.fabric.sdk.android.services.concurrency.q
// (not served): a plain thread pool; a = core size, b = maximum size.
package io.fabric.sdk.android.services.concurrency;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class q extends ThreadPoolExecutor {
    public static final int a = Runtime.getRuntime().availableProcessors() + 1;
    public static final int b = Runtime.getRuntime().availableProcessors() * 2 + 1;

    public q(int core, int max, long keepAlive, TimeUnit unit, BlockingQueue queue, ThreadFactory factory) {
        super(core, max, keepAlive, unit, queue, factory);
    }
}
