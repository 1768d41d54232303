package androidx.camera.core.impl;

import java.util.Comparator;

/**
 * The options order of a camera config bundle under the shrunk name: b_3 compares option ids.
 */
public final class e {
    public static final Comparator<Config.Option<?>> b_3 = (first, second) -> first.getId().compareTo(second.getId());

    private e() {
    }
}
