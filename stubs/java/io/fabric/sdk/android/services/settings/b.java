// Stand-in for Fabric's settings request under its shrunk name io.fabric.sdk.android.services.settings.b (not served).
package io.fabric.sdk.android.services.settings;

public class b {
}
