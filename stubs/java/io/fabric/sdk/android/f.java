// Stand-in for Fabric's initialization callback under its shrunk name io.fabric.sdk.android.f (not served):
// c() is the callback method the app implements; f4 is the default callback: none.
package io.fabric.sdk.android;

public interface f {
    f f4 = null;

    void c();
}
