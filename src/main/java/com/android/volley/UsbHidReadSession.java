package com.android.volley;

import android.util.Log;

/**
 * App class that the shrinker placed under this package name: the USB-HID card reader's read
 * session. running keeps the read thread (readThread) going, device is the device, receivedBytes
 * the queue of received bytes; stop() stops the session.
 */
public class UsbHidReadSession {
    public volatile boolean running;
    public Object readThread;
    public Object device;
    public Object receivedBytes;

    // Stops the read loop and waits for the thread to end.
    public final void stop() {
        Log.d("com.android.volley.i", "UsbHidThread stop");
        this.running = false;
        Thread thread = (Thread) this.readThread;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        this.readThread = null;
    }
}
