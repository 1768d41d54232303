// Stand-in for Fabric's initialization callback under its shrunk name io.fabric.sdk.android.f (not served):
// c() is the success callback the app implements, b(H) the failure one; f4 is the default callback: none.
package io.fabric.sdk.android;

public interface f {
    f f4 = null;

    void c();

    void b(androidx.fragment.app.H failure);
}
