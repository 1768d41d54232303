package androidx.transition;

/**
 * App code under a shrunk name in this package: the merged response handler (kind 17) that
 * SdkHelper passes to the SDK config network client with the client, the config URL and the
 * callback to hand the result to.
 */
public final class i {
    public final Object network;
    public final String url;
    public final Object callback;
    public final int kind;

    public i(Object network, String url, Object callback, int kind) {
        this.network = network;
        this.url = url;
        this.callback = callback;
        this.kind = kind;
    }
}
