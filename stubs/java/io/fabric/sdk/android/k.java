// Stand-in for a Fabric kit class under its shrunk name io.fabric.sdk.android.k (Fabric, not served).
package io.fabric.sdk.android;

public abstract class k extends h {
}
