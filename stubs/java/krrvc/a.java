// Stand-in for the payment intent SDK's analytics manager, shipped obfuscated as krrvc.a (not served):
// b(name) makes an event, a(event) sends it (here: logs it).
package krrvc;

import android.util.Log;

import rmqfk.o;

public class a {
    public o b(String name) {
        return new o(name);
    }

    public void a(o event) {
        Log.d("SdkEvents", String.valueOf(event));
    }
}
