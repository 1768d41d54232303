package androidx.navigation;

import java.util.LinkedHashMap;

/**
 * The navigator-name cache under the shrunk name: b maps a navigator class to its name.
 */
public final class Q {
    public static final LinkedHashMap b = new LinkedHashMap();

    private Q() {
    }
}
