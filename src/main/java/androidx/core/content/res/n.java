package androidx.core.content.res;

/**
 * ResourcesCompat's per-thread scratch value under the shrunk name.
 */
public final class n {
    public static final ThreadLocal a = new ThreadLocal();

    private n() {
    }
}
