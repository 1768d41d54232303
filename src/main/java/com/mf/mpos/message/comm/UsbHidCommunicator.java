/*
 * Implements CommDevice over a USB HID device found with UsbHidDevice.findDevices. init must run
 * first, because connect uses the stored activity as its context for device discovery, the
 * permission broadcast and the main-looper handler. connect chooses a device and installs a
 * listener that holds this instance and a latch. It then either requests USB permission or opens
 * the device directly, and blocks until the latch is counted down. send splits outgoing data into
 * zero-padded 64-byte packets. receive and available read the byte queue owned by worker.
 */
package com.mf.mpos.message.comm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.Log;

import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.dorvafen.usbhid.UsbHidDevice;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

/**
 * CommDevice over USB HID. hidDevice is static, so all instances share one open device. Received
 * bytes are read from the queue held in worker.receivedBytes.
 */
public final class UsbHidCommunicator implements CommDevice {
    /**
     * connect clears this field before it searches for a device, and disconnect2 on any instance
     * sets it to null.
     */
    public static UsbHidDevice hidDevice;

    public DeviceConnectActivity connectActivity;

    /**
     * Nothing in this class sets connected to true. disconnect2 sets it to false, and connect
     * returns whatever value it holds once the wait ends.
     */
    public boolean connected;

    /**
     * No method in this class assigns worker. disconnect2 stops it and sets it to null.
     */
    public com.android.volley.UsbHidReadSession worker;

    @Override
    public final void disconnect2() {
        try {
            this.connected = false;
            com.android.volley.UsbHidReadSession worker = this.worker;
            if (worker != null) {
                worker.stop();
                this.worker = null;
            }
            UsbHidDevice device = hidDevice;
            if (device != null) {
                device.usbConnection.close();
            }
            hidDevice = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int available() {
        com.android.volley.UsbHidReadSession worker = this.worker;
        // available returns 0 when there is no worker or no queue.
        ConcurrentLinkedQueue queue = worker != null ? (ConcurrentLinkedQueue) worker.receivedBytes : null;
        return queue != null ? queue.size() : 0;
    }

    @Override
    public final boolean isConnected() {
        return hidDevice != null && this.connected;
    }

    @Override
    public final boolean connect(String deviceName) {
        Log.d("CommUsbHid", "connect:" + deviceName);
        // An existing connection returns true without checking deviceName. For example, if one
        // device is connected, asking for a different name still returns true.
        if (isConnected()) {
            return true;
        }
        UsbHidDevice found = null;
        hidDevice = null;
        DeviceConnectActivity activity = this.connectActivity;
        try {
            UsbHidDevice[] usbHidDevices = UsbHidDevice.findDevices(activity);
            // A non-empty name must exactly match the value of getDeviceName. A null or empty name
            // takes the first device found. When there are no devices, found stays null and the
            // wait below is skipped.
            if (deviceName != null && !deviceName.isEmpty()) {
                for (UsbHidDevice usbHidDevice : usbHidDevices) {
                    if (deviceName.equals(usbHidDevice.usbDevice.getDeviceName())) {
                        found = usbHidDevice;
                        break;
                    }
                }
            } else if (usbHidDevices.length != 0) {
                found = usbHidDevices[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hidDevice = found;
        if (found != null) {
            CountDownLatch latch = new CountDownLatch(1);
            UsbHidDevice usbHidDevice = hidDevice;
            Context context = this.connectActivity;
            usbHidDevice.listener = new com.google.android.play.core.integrity.k(this, latch, 9, false);
            Log.d("UsbHidDevice", "open >>> 1");
            // The device's callbacks are given a handler tied to the activity's main looper.
            usbHidDevice.handler = new Handler(context.getMainLooper());
            Log.d("UsbHidDevice", "open >>> 2");
            UsbManager usbManager = usbHidDevice.usbManager;
            UsbDevice usbDevice = usbHidDevice.usbDevice;
            // Without permission, a receiver is registered and permission is requested, and
            // opening the device is left to that broadcast path. With permission already granted,
            // the device is opened at once.
            if (!usbManager.hasPermission(usbDevice)) {
                Log.d("UsbHidDevice", "open >>> 3");
                // A mutable PendingIntent lets the system add the permission result extras to the
                // broadcast intent.
                PendingIntent createPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
                IntentFilter actionFilter = new IntentFilter("com.android.example.USB_PERMISSION");
                context.registerReceiver(usbHidDevice.permissionReceiver, actionFilter);
                usbManager.requestPermission(usbDevice, createPendingIntent);
            } else {
                Log.d("UsbHidDevice", "open >>> 4");
                usbHidDevice.openDevice();
            }
            // Wait for the open callback to count the latch down.
            try {
                // The wait has no timeout. It ends when the listener counts the latch down, or
                // early if the thread is interrupted.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return this.connected;
    }

    @Override
    public final int send(int offset, int len, byte[] data) {
        int packetIndex = 0;
        if (hidDevice != null) {
            int packetSize = 64;
            // The packet count is len divided by 64, rounded up. For example, len 100 gives 2
            // packets and a 128-byte buffer whose last 28 bytes stay 0.
            int packetCount = len / packetSize;
            if (len % packetSize != 0) {
                packetCount++;
            }
            byte[] sendBytes = new byte[packetCount * packetSize];
            Arrays.fill(sendBytes, (byte) 0);
            // offset + len must not be past the end of data, or arraycopy throws.
            System.arraycopy(data, offset, sendBytes, 0, len);
            Log.d("CommUsbHid", "CommUsbHid packetSize:" + packetCount);
            Log.d("CommUsbHid", "CommUsbHid index:" + offset);
            Log.d("CommUsbHid", "CommUsbHid len:" + len);
            while (packetIndex < packetCount) {
                int from = packetSize * packetIndex;
                packetIndex++;
                // Packet i covers bytes 64*i up to, but not including, 64*(i+1) of the padded
                // buffer. packetIndex is advanced before the end bound is computed.
                byte[] packet = Arrays.copyOfRange(sendBytes, from, packetSize * packetIndex);
                UsbHidDevice device = hidDevice;
                Log.d("UsbHidDevice", "write size:64");
                Log.d("UsbHidDevice", "write data:" + com.google.firebase.DataHelper.toHex(packet));
                UsbEndpoint outEndpoint = device.outEndpoint;
                // When there is no output endpoint, every packet is skipped, but send still
                // returns len.
                if (outEndpoint == null) {
                    Log.d("UsbHidDevice", "mOutUsbEndpoint null");
                    continue;
                }
                // Each packet is written as 64 bytes with a 1000 ms timeout. send returns len
                // whatever each transfer reports.
                device.usbConnection.bulkTransfer(outEndpoint, packet, 64, 1000);
            }
            return len;
        }
        // send returns 0 when no device is open.
        return 0;
    }

    @Override
    public final void clearBuffer() {
        com.android.volley.UsbHidReadSession worker = this.worker;
        ConcurrentLinkedQueue queue = worker != null ? (ConcurrentLinkedQueue) worker.receivedBytes : null;
        // Drops any received bytes that have not yet been read.
        if (queue != null) {
            queue.clear();
        }
    }

    @Override
    public final int receive(int offset, int length, byte[] buffer) {
        int count = 0;
        if (hidDevice != null) {
            // The loop stops once length bytes are copied or the queue is empty. For example, with
            // length 10 and 4 bytes queued, buffer[offset] through buffer[offset+3] are filled and
            // 4 is returned.
            while (count < length && !((ConcurrentLinkedQueue) this.worker.receivedBytes).isEmpty()) {
                // Each poll is made while holding the queue's monitor, one byte at a time.
                synchronized ((ConcurrentLinkedQueue) this.worker.receivedBytes) {
                    buffer[count + offset] = (Byte) ((ConcurrentLinkedQueue) this.worker.receivedBytes).poll();
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public final void init(DeviceConnectActivity activity) {
        // Stores the activity that connect later uses as its Context.
        this.connectActivity = activity;
    }

    @Override
    public final void destroy() {
    }
}
