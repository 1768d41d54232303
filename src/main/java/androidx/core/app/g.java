package androidx.core.app;

import android.content.Context;

/**
 * The outlined API 29 call of the app-op check: the package name the context's ops run under.
 */
public final class g {

    private g() {
    }

    public static String a(Context context) {
        return context.getOpPackageName();
    }
}
