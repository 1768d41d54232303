// Stand-in for BluetoothKit's Bluetooth utilities under their shrunk name
// com.inuker.bluetooth.library.utils.a (not served): b = the cached BluetoothManager, d() = the default
// adapter, c(th) = logs an error.
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.util.Log;

public class a {
    public static BluetoothManager b;

    public static BluetoothAdapter d() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static void c(Throwable th) {
        Log.e("BluetoothKit", String.valueOf(th), th);
    }
}
