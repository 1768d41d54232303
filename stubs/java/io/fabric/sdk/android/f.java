// Stand-in for Fabric's initialization callback under its shrunk name io.fabric.sdk.android.f (not served):
// c() = failure side of the callback. f4 is the default callback: none.
package io.fabric.sdk.android;

public interface f {
    f f4 = null;

    void c();
}
