package androidx.activity;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/**
 * The outlined edge-to-edge call of the KYC web screen: the content is laid out behind the
 * system bars.
 */
public final class w {

    private w() {
    }

    public static void a(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
