/*
 * Wraps one of two jobs as a Callable, chosen by which constructor built it. The detector
 * constructor sets mode 0, and call() runs the detector's task on the image inside a zzlx trace
 * that is closed whether detection succeeds or throws. The async-task constructor sets mode 1, and
 * call() runs that task's background work at background thread priority, then posts the result
 * wrapped in a message with code 1 and also returns it.
 */
package com.google.mlkit.vision.common.internal;

import com.google.android.gms.internal.mlkit_vision_common.zzlx;

import io.fabric.sdk.android.services.common.x;

import java.util.concurrent.Callable;

public final class DetectorTask implements Callable<Object> {
    /**
     * 0 when built from a detector and image, 1 when built from an async task; any value other
     * than 0 takes the default branch in call().
     */
    public final int mode;
    /**
     * Holds the detector in mode 0. Only the first constructor assigns it, which is why it cannot
     * be final, and in mode 1 it stays null.
     */
    public Object payload;
    public final Object input;

    public DetectorTask(com.google.mlkit.vision.text.internal.f detectorWithResource, com.google.mlkit.vision.common.a inputImage) {
        this.mode = 0;
        this.payload = detectorWithResource;
        this.input = inputImage;
    }

    @Override
    public final Object call() throws com.google.mlkit.common.a {
        Object argument = this.input;
        switch (this.mode) {
            case 0: {
                com.google.mlkit.vision.common.a image = (com.google.mlkit.vision.common.a) argument;
                MobileVisionBase detector = (com.google.mlkit.vision.text.internal.f) this.payload;
                zzlx trace = zzlx.zze("detectorTaskWithResource#run");
                trace.zzb();
                Object result;
                try {
                    result = detector.task.c(image);
                } catch (Throwable error) {
                    try {
                        trace.close();
                    } catch (Throwable closeError) {
                        // Attach the close failure to the original error where addSuppressed exists.
                        try {
                            Object[] suppressed = {closeError};
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(error, suppressed);
                        } catch (Exception ignored) {
                        }
                    }
                    // Rethrows the detection error itself, so callers see it rather than a failure
                    // from closing the trace.
                    throw error;
                }
                // Closed here, outside the try, so a close failure on the success path propagates
                // instead of the result.
                trace.close();
                return result;
            }

            default: {
                io.fabric.sdk.android.services.concurrency.f asyncTask = (io.fabric.sdk.android.services.concurrency.f) argument;
                asyncTask.e_2.set(true);
                android.os.Process.setThreadPriority(10);
                // In mode 1 payload is null, so both array casts succeed and yield null.
                Object[] params = (Object[]) this.payload;
                io.fabric.sdk.android.g initializationTask = (io.fabric.sdk.android.g) asyncTask;
                Void[] voidParams = (Void[]) params;
                x timing = initializationTask.d("doInBackground");
                Object result;
                // When initializationTask.d is already set, doInBackground is skipped and null is
                // the result that gets posted and returned.
                if (!initializationTask.d.get()) {
                    result = initializationTask.i.doInBackground();
                } else {
                    result = null;
                }
                timing.a();
                io.fabric.sdk.android.services.concurrency.b taskResult = new io.fabric.sdk.android.services.concurrency.b(asyncTask,
                        result);
                // Posts the wrapper with message code 1 through the static f.g target; the same
                // result is also returned to whoever called this.
                io.fabric.sdk.android.services.concurrency.f.g.obtainMessage(1, taskResult).sendToTarget();
                return result;
            }
        }
    }

    public DetectorTask(io.fabric.sdk.android.services.concurrency.f asyncTask) {
        this.mode = 1;
        this.input = asyncTask;
    }
}
