package com.android.volley;

import android.util.Log;

/**
 * App class that the shrinker placed under this package name: the USB-HID card reader's read
 * session. a_4 keeps the read thread (b_3) running, c is the device, d_3 the queue of received
 * bytes; c() stops the session.
 */
public class i {
    public volatile boolean a_4;
    public Object b_3;
    public Object c;
    public Object d_3;

    // Stops the read loop and waits for the thread to end.
    public final void c() {
        Log.d("com.android.volley.i", "UsbHidThread stop");
        this.a_4 = false;
        Thread thread = (Thread) this.b_3;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        this.b_3 = null;
    }
}
