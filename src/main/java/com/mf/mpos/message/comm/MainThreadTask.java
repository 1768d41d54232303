package com.mf.mpos.message.comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;

import com.example.commonutils.DeviceEventReceiver;

/**
 * Work CommBluetooth posts to the main thread; the code picks it.
 * 0: registers its receiver for the Bluetooth discovery and disconnect broadcasts.
 * 1: unregisters it.
 */
public final class MainThreadTask implements Runnable {
    public final CommBluetooth comm;
    public final int code;

    public MainThreadTask(CommBluetooth comm, int code) {
        this.comm = comm;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0:
                comm.unregisterReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                comm.receiver = new DeviceEventReceiver(comm, 2);
                comm.activity.registerReceiver(comm.receiver, filter);
                break;
            default:
                comm.unregisterReceiver();
                break;
        }
    }
}
