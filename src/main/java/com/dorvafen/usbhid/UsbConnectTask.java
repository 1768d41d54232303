/*
 * Handles the outcome of a USB HID connect attempt. Action 0 replaces the communicator's read
 * session with a new running one and sets connected to true. Any other action sets connected to
 * false. Both paths then count down the CountDownLatch held in b_3, so a thread waiting on it can
 * go on. When listener is null, neither path does anything, and the latch is not counted down
 * here.
 */
package com.dorvafen.usbhid;

import android.util.Log;

import com.android.volley.UsbHidReadSession;
import com.google.android.play.core.integrity.k;
import com.mf.mpos.message.comm.UsbHidCommunicator;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

public final class UsbConnectTask implements Runnable {
    public final int action;
    public final UsbHidDevice owner;

    public UsbConnectTask(UsbHidDevice owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        UsbHidDevice usbHidDevice = owner;
        switch (action) {
            case 0:
                {
                    // Device connected: restart the HID read session and release the waiting caller
                    k callback = usbHidDevice.listener;
                    if (callback != null) {
                        Log.d("CommUsbHid", "onUsbHidDeviceConnected");
                        UsbHidCommunicator communicator = (UsbHidCommunicator) callback.c_3;
                        UsbHidReadSession previousSession = communicator.worker;
                        // The old session is stopped and cleared from worker first, so the only
                        // session left in worker is the one built below.
                        if (previousSession != null) {
                            previousSession.stop();
                            communicator.worker = null;
                        }
                        UsbHidReadSession session = new UsbHidReadSession();
                        // The read loop reads session.device on every pass and skips the read
                        // while it is null, so a null hidDevice here leaves the thread spinning
                        // without reading.
                        session.device = UsbHidCommunicator.hidDevice;
                        session.receivedBytes = new ConcurrentLinkedQueue<>();
                        Log.d("com.android.volley.i", "UsbHidThread Init");
                        Thread thread = new HidReadThread(session);
                        session.readThread = thread;
                        communicator.worker = session;
                        Log.d("com.android.volley.i", "UsbHidThread start");
                        // running is set before start so the read loop sees true on its first check.
                        session.running = true;
                        thread.start();
                        // connected is written before countDown, so a thread released by await
                        // sees true.
                        communicator.connected = true;
                        ((CountDownLatch) callback.b_3).countDown();
                    }
                    break;
                }
            // Every action other than 0 is treated as a failed connect.
            default:
                {
                    k callback = usbHidDevice.listener;
                    if (callback != null) {
                        Log.d("CommUsbHid", "onUsbHidDeviceConnectFailed");
                        ((UsbHidCommunicator) callback.c_3).connected = false;
                        ((CountDownLatch) callback.b_3).countDown();
                    }
                    break;
                }
        }
    }
}
