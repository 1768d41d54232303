package androidx.core.app;

import android.app.Activity;

/**
 * The app's outlined permission request (ActivityCompat under the shrunk name).
 */
public final class b {

    private b() {
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
