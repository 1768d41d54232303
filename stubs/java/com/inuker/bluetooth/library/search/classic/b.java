// Stand-in for BluetoothKit's classic-Bluetooth searcher under its shrunk name
// com.inuker.bluetooth.library.search.classic.b (not served): b = the response that found devices go to.
package com.inuker.bluetooth.library.search.classic;

public class b {
    public Object b;
}
