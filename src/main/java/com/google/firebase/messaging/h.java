/*
 * A task continuation that, on Android O or later, reacts to an Integer result equal to 402 by
 * starting i.a with the stored context, intent and flag, and returns that chained task. Otherwise
 * it returns the original task unchanged.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class h implements Continuation {
    public final Context a;
    public final Intent b;
    public final boolean c;

    public h(Context context, Intent intent, boolean retryOnFailure) {
        this.a = context;
        this.b = intent;
        this.c = retryOnFailure;
    }

    @Override
    public final Object then(Task task) {
        if (PlatformVersion.isAtLeastO()) {
            // getResult throws if the task failed, and the cast requires an Integer. Below O the
            // result is never read.
            Object result = task.getResult();
            if (((Integer) result).intValue() == 402) {
                return i.a(this.a, this.b, this.c).continueWith(new androidx.arch.core.executor.a(1),
                        new androidx.camera.camera2.b(10));
            }
        }

        return task;
    }
}
