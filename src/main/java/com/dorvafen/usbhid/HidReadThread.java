package com.dorvafen.usbhid;

import android.hardware.usb.UsbEndpoint;
import android.util.Log;

import com.android.volley.UsbHidReadSession;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Reads the session's device in a loop while session.running is true and appends each received byte to
 * session.receivedBytes in arrival order.
 */
public final class HidReadThread extends Thread {
    public final UsbHidReadSession session;

    public HidReadThread(UsbHidReadSession usbHidThread) {
        this.session = usbHidThread;
    }

    @Override
    public final void run() {
        Log.d("com.android.volley.i", "UsbHidThread run1");

        UsbHidReadSession session = this.session;
        ((ConcurrentLinkedQueue) session.receivedBytes).clear();
        while (session.running) {
            UsbHidDevice device = (UsbHidDevice) session.device;
            if (device != null) {
                try {
                    byte[] received = null;

                    try {
                        UsbEndpoint endpoint = device.endpoint;
                        if (endpoint != null) {
                            byte[] buffer = new byte[64];
                            // The 1000 ms timeout bounds each read, so a cleared running flag is seen
                            // within about a second while the device is idle.
                            int count = device.usbConnection.bulkTransfer(endpoint, buffer, 64, 1000);
                            if (count > 0) {
                                received = java.util.Arrays.copyOf(buffer, count);
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                    if (received != null) {
                        Log.d("com.android.volley.i", "hid recv:" + com.google.firebase.DataHelper.toHex(received));

                        for (int index = 0; index < received.length; ++index) {
                            ((ConcurrentLinkedQueue) session.receivedBytes).add(received[index]);
                        }
                    }
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
