// Stand-in for BluetoothKit's connect-status listener base under its shrunk name
// com.inuker.bluetooth.library.receiver.listener.a (not served).
package com.inuker.bluetooth.library.receiver.listener;

public abstract class a {
    public abstract void a(Object... objs);

    public abstract void b(Object... objs);
}
