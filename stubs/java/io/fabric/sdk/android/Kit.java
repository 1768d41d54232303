// Stand-in for io.fabric.sdk.android.Kit (Fabric, not served by Maven Central): a kit that logs only.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    Context context;

    public Context getContext() {
        return context;
    }

    public String getPath() {
        return ".Fabric" + java.io.File.separator + getIdentifier();
    }

    public abstract String getIdentifier();

    public Object doInBackground() {
        return null;
    }
}
