// Stand-in for BluetoothKit's client factory under its shrunk name com.inuker.bluetooth.library.i (not
// served): l(context) keeps the application context (_COROUTINE.SharedHelpers.appContext) and gives the inner client (here
// a plain object: no BLE reader is reachable).
package com.inuker.bluetooth.library;

import android.content.Context;

public class i {
    public static Object l(Context context) {
        _COROUTINE.SharedHelpers.appContext = context.getApplicationContext();
        return new Object();
    }
}
