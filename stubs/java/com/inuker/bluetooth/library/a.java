// Stand-in for the BluetoothKit BLE client under its shrunk name com.inuker.bluetooth.library.a
// (com.inuker.bluetooth.library, not served by Maven Central). A plain device stand-in: no BLE reader is
// reachable here, so a connect attempt never connects (no response is given) and writes go nowhere.
package com.inuker.bluetooth.library;

import java.util.UUID;

public class a {
    public Object a_4;

    // Connect: there is no device to connect to.
    public void a(String mac, com.inuker.bluetooth.library.connect.options.a options, Object response) {
    }

    // Register / unregister the connect-status listener of a device.
    public void c(String mac, com.inuker.bluetooth.library.receiver.listener.a listener) {
    }

    public void d(String mac, com.inuker.bluetooth.library.receiver.listener.a listener) {
    }

    // Write a characteristic.
    public void e(String mac, UUID service, UUID character, byte[] value, Object response) {
    }

    // Stop notifications of a characteristic.
    public void g(String mac, UUID service, UUID character, Object response) {
    }

    public void disconnect(String mac) {
    }
}
