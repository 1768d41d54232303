package okhttp3.internal.platform;

/**
 * The outlined rounding of a pixel size.
 */
public final class l {

    private l() {
    }

    public static float e(float px) {
        return Math.round(px);
    }
}
