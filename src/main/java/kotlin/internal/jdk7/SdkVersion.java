package kotlin.internal.jdk7;

/**
 * The Android API level when it is too old for Throwable.addSuppressed; null otherwise, so the
 * direct call is used.
 */
public final class SdkVersion {
    public static final Integer sdkVersion = null;

    private SdkVersion() {
    }
}
