package kotlin.collections;

import java.util.HashMap;

import kotlin.Pair;

/**
 * MapsKt calls under the shrunk name.
 */
public final class v {

    private v() {
    }

    public static int i(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static void l(HashMap map, Pair[] pairs) {
        MapsKt.putAll(map, pairs);
    }
}
