/*
 * Opens a Bluetooth socket to a remote device chosen by address or by name and exposes it through
 * CommDevice as a byte stream. send writes straight to the socket's output stream. A
 * BluetoothReadLoop, started on each successful connect, fills a queue that available, receive and
 * clearBuffer read. connect first tears down any previous socket through disconnect2, resolves the
 * address with resolveMacAddress, then starts a fresh read loop. The timeout field links these
 * steps: disconnect2 and a failed connect stamp it, and a connect within the next 2 s sleeps
 * first. init and destroy post ReceiverTask to the activity's main thread.
 */
package com.mf.mpos.message.comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.BluetoothReadLoop;

import com.example.commonutils.DeviceEventReceiver;
import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.mf.mpos.pub.ConfigParser;
import com.dorvafen.transport.MessageTransport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CommBluetooth implements CommDevice {
    /**
     * Only unregisterReceiver uses it here; it unregisters it from activity and then sets it to
     * null.
     */
    public DeviceEventReceiver receiver;
    public DeviceConnectActivity activity;
    /**
     * resolveMacAddress clears it before discovery, then polls it with the device name as key for
     * an address string; this class never adds entries.
     */
    public HashMap nameToMacCache;
    public BluetoothDevice device;
    public BluetoothSocket socket;
    /**
     * Owns the queue of received Byte values that available, receive and clearBuffer read; it is
     * replaced on every successful connect and stopped by disconnect2.
     */
    public BluetoothReadLoop connectedThread;
    /**
     * Set true after a successful connect; isConnected does not read it.
     */
    public boolean connected;

    public boolean isClosing;
    /**
     * Time in milliseconds of the last failed connect, or of disconnect2 closing an open socket; 0
     * until either happens.
     */
    public long timeout;

    public CommBluetooth() {
    }

    @Override
    public final boolean isConnected() {
        // Reads the socket rather than the connected flag, so it turns false as soon as
        // disconnect2 nulls the socket or isClosing is set.
        return this.socket != null && !this.isClosing;
    }

    /**
     * Bytes queued but not yet taken by receive; 0 while connectedThread is null, as before the
     * first successful connect or after disconnect2().
     */
    @Override
    public final int available() {
        BluetoothReadLoop thread = this.connectedThread;
        return thread != null ? thread.queue.size() : 0;
    }

    @Override
    public final boolean connect(String blueName) {
        Log.d("CommBlue", "connect:" + blueName);
        // Sleeps a full 2000 ms, not the remainder, if the last stamp is under 2 s old: a stamp
        // from 500 ms ago still sleeps 2000 ms. While timeout is 0 the difference is huge, so no
        // wait occurs.
        long moretime = System.currentTimeMillis() - this.timeout;
        if (moretime < 2000L && moretime > 0L) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException interrupted) {
                interrupted.printStackTrace();
            }
        }

        // Closes any earlier socket and its read loop before a new one is opened.
        this.disconnect2();
        BluetoothAdapter adapter;
        if (!(adapter = BluetoothAdapter.getDefaultAdapter()).isEnabled()) {
            adapter.enable();
        }

        adapter = BluetoothAdapter.getDefaultAdapter();
        // Discovery is cancelled before resolving and again before connecting, because
        // resolveMacAddress may start it.
        adapter.cancelDiscovery();
        // The "mac" entry may hold an address or a device name. A missing entry throws inside the
        // try below, which makes connect return false.
        HashMap params = ConfigParser.parse(blueName);
        this.device = null;

        String mac;
        try {
            mac = this.resolveMacAddress(((String) params.get("mac")).toString());
            if (mac == null) {
                return false;
            }

            // getRemoteDevice rejects a malformed address with an exception, which is caught and
            // also returns false.
            this.device = adapter.getRemoteDevice(mac);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        adapter.cancelDiscovery();

        try {
            Log.d("CommBlue", "connectBluetoothDevice");
            // Any exception from the connector counts as failure: socket is set to null and the
            // else branch runs.
            this.socket = BluetoothSocketConnector.connect(this.device);
        } catch (Exception ex) {
            Log.d("CommBlue", "connectBluetoothDevice exception");
            ex.printStackTrace();
            this.socket = null;
        }

        if (this.socket != null) {
            Log.d("CommBlue", "socket !=null");
            this.isClosing = false;
            // Stops a read loop left from an earlier socket so only one thread feeds the queue.
            if (this.connectedThread != null) {
                this.connectedThread.stop();
                this.connectedThread = null;
            }

            // connectedThread is assigned before readerThread starts, so available and receive
            // already point at the new queue when bytes arrive.
            BluetoothReadLoop thread = this.connectedThread = new BluetoothReadLoop(this, this.socket);
            this.connected = true;
            thread.readerThread.start();
            Log.d("CommBlue", "ConnectedThread true");
            return true;
        } else {
            // Stamping the failure makes a retry within 2 s sleep at the top of connect.
            this.timeout = System.currentTimeMillis();
            return false;
        }
    }

    /**
     * Returns blueMac unchanged when it has address form. Otherwise it searches by device name and
     * returns that device's address, or null if none is found before the polls run out or the
     * search is cancelled.
     */
    public final String resolveMacAddress(String blueMac) {
        String mac = null;
        // Address form means 17 characters with ':' at indexes 2, 5, 8 and 11.
        if (blueMac.length() == 17 && blueMac.charAt(2) == ':' && blueMac.charAt(5) == ':' && blueMac.charAt(8) == ':' && blueMac.charAt(11) == ':') {
            mac = blueMac;
            return mac;
        }
        mac = null;
        Log.d("CommBlue", "bluenametoblueMac");
        BluetoothAdapter adapter;
        if (!(adapter = BluetoothAdapter.getDefaultAdapter()).isEnabled()) {
            adapter.enable();
        }

        // look among bonded devices first, then fall back to discovery
        search:
        {
            // Bonded devices are matched by exact, case-sensitive name, and a match ends the
            // search before discovery is started.
            Iterator iterator = adapter.getBondedDevices().iterator();

            while (iterator.hasNext()) {
                BluetoothDevice bondedDevice = (BluetoothDevice) iterator.next();
                if (blueMac.equals(bondedDevice.getName())) {
                    mac = bondedDevice.getAddress();
                    // break search skips the discovery loop and the cancel-and-log step that
                    // follows it.
                    break search;
                }
            }

            // Up to 100 polls at 100 ms, about 10 seconds, ending early when
            // MessageTransport.isCancel is set.
            int i = 100;
            adapter.startDiscovery();
            // Cleared so that a name found in an earlier search cannot satisfy this one.
            this.nameToMacCache.clear();

            while (i > 0 && !MessageTransport.isCancel) {
                try {
                    if (this.nameToMacCache.containsKey(blueMac)) {
                        adapter.cancelDiscovery();
                        mac = (String) this.nameToMacCache.get(blueMac);
                        break search;
                    }
                } catch (Exception ex) {
                    // A failing lookup is only logged, and that poll still counts against the 100.
                    ex.printStackTrace();
                }

                --i;

                try {
                    Thread.sleep(100L);
                } catch (InterruptedException interrupted) {
                    interrupted.printStackTrace();
                }
            }

            // Reached only when the polls run out or isCancel is set, so discovery is stopped here
            // and mac is still null.
            adapter.cancelDiscovery();
            Log.v("CommBlue", "blueName to blueMac " + blueMac);
        }

        if (mac == null) {
            Log.w("CommBlue", "bluename not found " + blueMac);
        }

        return mac;
    }

    @Override
    public final int send(int off, int postion, byte[] buff) {
        Log.w("CommBlue", "send data len=" + postion);

        try {
            this.socket.getOutputStream().write(buff, off, postion);
            return postion;
        } catch (IOException ex) {
            Log.w("CommBlue", ex.getMessage());
            return 0;
        }
    }

    @Override
    public final void clearBuffer() {
        try {
            if (this.connectedThread != null) {
                this.connectedThread.queue.clear();
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public final int receive(int off, int length, byte[] buff) {
        BluetoothReadLoop thread;
        ConcurrentLinkedQueue queue = (thread = this.connectedThread).queue;
        int count = 0;

        for (; count < length; ++count) {
            if (queue.isEmpty()) {
                return count;
            }

            byte value = ((Byte) queue.poll()).byteValue();
            buff[count + off] = value;
        }

        thread.getClass();
        return count;
    }

    /**
     * Posts ReceiverTask with code 0 to the activity's main looper; a null activity is logged,
     * not thrown.
     */
    @Override
    public final void init(DeviceConnectActivity activity) {
        Log.w("CommBlue", "init CommBluetooth ");
        this.activity = activity;

        try {
            Log.w("CommBlue", "init CommBluetooth" + this.activity.toString());
            // The Handler is bound to the activity's main looper, so ReceiverTask runs on the main
            // thread rather than the caller's.
            Handler handler = new Handler(this.activity.getMainLooper());
            ReceiverTask task = new ReceiverTask(this, 0);
            handler.post(task);
        } catch (Exception ex) {
            Log.w("CommBlue", "init: " + ex.getMessage());
        }

    }

    /**
     * Posts ReceiverTask with code 1; does nothing if init never set an activity.
     */
    @Override
    public final void destroy() {
        if (this.activity != null) {
            try {
                Handler handler = new Handler(this.activity.getMainLooper());
                ReceiverTask task = new ReceiverTask(this, 1);
                handler.post(task);
            } catch (Exception ex) {
                Log.w("CommBlue", "destory: " + ex.getMessage());
            }
        }

    }

    @Override
    public final void disconnect2() {
        if (this.socket != null) {
            try {
                InputStream inputStream = this.socket.getInputStream();
                OutputStream outputStream = this.socket.getOutputStream();
                if (inputStream != null) {
                    inputStream.close();
                    Log.w("CommBlue", "[disconnectSocket] Close the input stream");
                }

                if (outputStream != null) {
                    outputStream.close();
                    Log.w("CommBlue", "[disconnectSocket] Close the output stream");
                }

                if (this.socket != null) {
                    this.socket.close();
                    Log.w("CommBlue", "[disconnectSocket] Close bluetooth socket " + this.socket.toString() + " ; device name is " + this.socket.getRemoteDevice().getName());
                }

                this.socket = null;
                if (this.connectedThread != null) {
                    this.connectedThread.stop();
                    this.connectedThread = null;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }

            // Stamped whenever a socket was present, even if closing threw, so a connect within 2
            // s waits.
            this.timeout = System.currentTimeMillis();
        }
    }

    /**
     * Always ends with receiver null, even when unregistering fails; any failure, including a null
     * activity, is only logged.
     */
    public final void unregisterReceiver() {
        Log.w("CommBlue", "unregisterReceiver: ");
        if (this.receiver != null) {
            try {
                this.activity.unregisterReceiver(this.receiver);
            } catch (Exception ex) {
                Log.w("CommBlue", ex.getMessage());
            }
        }

        this.receiver = null;
    }

}
