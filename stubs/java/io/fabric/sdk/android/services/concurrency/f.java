// Stand-in for Fabric's async task under its shrunk name io.fabric.sdk.android.services.concurrency.f
// (not served): e_2 = task invoked flag, g = handler on the main looper that gets the results.
package io.fabric.sdk.android.services.concurrency;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class f {
    public static final Handler g = new Handler(Looper.getMainLooper());
    public final AtomicBoolean e_2 = new AtomicBoolean();
}
