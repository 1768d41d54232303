package androidx.fragment.app;

/**
 * App class that R8 placed under this name: the failure that Fabric's initialization callback
 * (io.fabric.sdk.android.f.b) receives.
 */
public final class H extends Exception {
}
