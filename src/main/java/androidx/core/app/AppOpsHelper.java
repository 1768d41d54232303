package androidx.core.app;

import android.content.Context;

/**
 * The outlined API 29 call of the app-op check: the package name the context's ops run under.
 */
public final class AppOpsHelper {

    private AppOpsHelper() {
    }

    public static String opPackageName(Context context) {
        return context.getOpPackageName();
    }
}
