package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;

import com.selbetix.ubercms_bc_sdk.cmsdata.BinaryUtils;

import java.util.WeakHashMap;

/**
 * ViewCompat's state and unhandled-key dispatch under the shrunk name; a is the map of the
 * views' property animators.
 */
public final class X {
    public static final WeakHashMap a = new WeakHashMap();

    private X() {
    }

    public static boolean c(View root, KeyEvent event) {
        return BinaryUtils.dispatchUnhandledKeyEvent(root, event);
    }
}
