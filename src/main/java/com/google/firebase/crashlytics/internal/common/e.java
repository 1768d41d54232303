/*
 * Holds a CrashlyticsCore and two strings so that a static CrashlyticsCore method can run later,
 * on whatever thread executes this Runnable, with those arguments; kind chooses the method.
 */
package com.google.firebase.crashlytics.internal.common;

public final class e implements Runnable {
    public final CrashlyticsCore core;
    public final String firstArg;
    public final String secondArg;

    public e(CrashlyticsCore core, String firstArg, String secondArg, int kind) {
        this.kind = kind;
        this.core = core;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    // Selects which CrashlyticsCore action run() performs.
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 0 calls g; every other value, negatives included, calls k.
        switch (kind) {
            case 0:
                CrashlyticsCore.g(this.core, this.firstArg, this.secondArg);
                return;
            default:
                CrashlyticsCore.k(this.core, this.firstArg, this.secondArg);
                return;
        }
    }
}
