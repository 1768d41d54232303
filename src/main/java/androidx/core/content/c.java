package androidx.core.content;

import android.content.Context;

/**
 * ContextCompat's permission and colour calls under the shrunk name.
 */
public final class c {

    private c() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
