// Stand-in for BluetoothKit's BleConnectOptions under its shrunk name com.inuker.bluetooth.library.connect.options.a
// (not served): a_4/b = connect/service-discover retries, c/d = their timeouts in ms.
package com.inuker.bluetooth.library.connect.options;

public class a {
    public int a_4;
    public int b;
    public int c;
    public int d;
}
