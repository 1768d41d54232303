package okhttp3.internal.platform;

/**
 * The outlined rounding of a pixel size.
 */
public final class PixelRounding {

    private PixelRounding() {
    }

    public static float round(float px) {
        return Math.round(px);
    }
}
