package kotlin.collections;

/**
 * ArraysKt.copyOfRange under the shrunk name.
 */
public final class f {

    private f() {
    }

    public static byte[] l(int fromIndex, int toIndex, byte[] bytes) {
        return ArraysKt.copyOfRange(bytes, fromIndex, toIndex);
    }
}
