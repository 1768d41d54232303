// Stand-in for a Fabric kit base class under its shrunk name io.fabric.sdk.android.h (Fabric, not served).
package io.fabric.sdk.android;

public abstract class h extends Kit {
}
