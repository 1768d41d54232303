/*
 * Provides one shared Callable that does no work and returns null; MobileVisionBase passes it to
 * its task as the preload job.
 */
package com.google.mlkit.vision.common.internal;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.concurrent.Callable;

public final class EmptyCallable implements Callable {
    public static final EmptyCallable INSTANCE = new EmptyCallable();

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Reading this static field initializes ModelPreloadHandler if that has not happened yet.
        GmsLogger logger = ModelPreloadHandler.logger;
        return null;
    }
}
