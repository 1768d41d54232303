// Stand-in for Fabric's settings data under its shrunk name io.fabric.sdk.android.services.settings.k
// (not served): f = expiry time in ms.
package io.fabric.sdk.android.services.settings;

public class k {
    public long f;
}
