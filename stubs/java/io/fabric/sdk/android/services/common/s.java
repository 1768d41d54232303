// Stand-in for Fabric's id manager under its shrunk name io.fabric.sdk.android.services.common.s (not served).
package io.fabric.sdk.android.services.common;

import android.content.Context;

import java.util.Collection;

public class s {
    public static final Object l = new Object();
    public final Context context;
    public final String appIdentifier;

    public s(Context context, String appIdentifier, Collection kits) {
        this.context = context;
        this.appIdentifier = appIdentifier;
    }
}
