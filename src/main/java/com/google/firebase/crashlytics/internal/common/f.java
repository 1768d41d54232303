/*
 * Holds a CrashlyticsCore, a long timestamp and a label so that a static CrashlyticsCore method
 * runs later with them; kind chooses the method.
 */
package com.google.firebase.crashlytics.internal.common;

public final class f implements Runnable {
    public final CrashlyticsCore core;
    public final String label;
    public final long timestamp;

    public f(CrashlyticsCore core, long timestamp, String label, int kind) {
        this.kind = kind;
        this.core = core;
        this.timestamp = timestamp;
        this.label = label;
    }

    // Selects which CrashlyticsCore action run() performs.
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 0 calls e; any other value calls a. Both get the arguments in the order core,
        // timestamp, label.
        switch (kind) {
            case 0:
                CrashlyticsCore.e(this.core, this.timestamp, this.label);
                return;
            default:
                CrashlyticsCore.a(this.core, this.timestamp, this.label);
                return;
        }
    }
}
