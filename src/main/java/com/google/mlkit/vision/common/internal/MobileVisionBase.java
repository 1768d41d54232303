/*
 * Base for detectors that hold a shared task resource and release it when closed. The constructor
 * bumps the task's b_3 count and schedules EmptyCallable on the executor with a cancellation
 * token, logging any failure through ModelPreloadHandler. close() runs at most once: it cancels
 * that token, checks the count is still positive, and hands a release job to the task's a_4 member
 * on the same executor.
 */
package com.google.mlkit.vision.common.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MobileVisionBase implements Closeable, LifecycleObserver, AutoCloseable {
    public static final GmsLogger logger = new GmsLogger("MobileVisionBase", "");
    public final com.google.mlkit.vision.text.internal.a task;
    public final Executor executor;
    public final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    /**
     * Set on the first close() so later calls, including the lifecycle ON_DESTROY call, return at
     * once.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public MobileVisionBase(com.google.mlkit.vision.text.internal.a task, Executor executor) {
        this.task = task;
        this.executor = executor;
        task.b_3.incrementAndGet();
        task.a(executor, EmptyCallable.INSTANCE, this.cancellationTokenSource.getToken())
                .addOnFailureListener(ModelPreloadHandler.INSTANCE);
    }

    /**
     * Also invoked on ON_DESTROY when this object is registered as an observer of a lifecycle;
     * synchronized together with the flag keeps concurrent calls from both releasing.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @KeepForSdk
    public synchronized void close() {
        if (this.closed.getAndSet(true)) {
            return;
        }
        this.cancellationTokenSource.cancel();
        com.google.mlkit.common.sdkinternal.f resource = this.task;
        Executor executor = this.executor;
        // Throws IllegalStateException if b_3 is not above zero, so the count incremented in the
        // constructor must still be held.
        Preconditions.checkState(resource.b_3.get() > 0);
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        androidx.core.app.c release = new androidx.core.app.c(13, resource, taskCompletionSource);
        resource.a_4.m(release, executor);
        taskCompletionSource.getTask();
    }
}
