package androidx.fragment.app;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.mf.mpos.message.comm.CommBluetooth;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * App class that R8 placed in this package: the read loop of CommBluetooth's open socket
 * (its connectedThread). readerThread runs it; queue holds every byte read, which
 * CommBluetooth.receive() and available() take; stop() ends it.
 */
public final class BluetoothReadLoop implements Runnable {
    public final CommBluetooth owner;
    public final BluetoothSocket socket;
    public final Thread readerThread;
    public final ConcurrentLinkedQueue<Byte> queue = new ConcurrentLinkedQueue<>();
    public volatile boolean running = true;

    public BluetoothReadLoop(CommBluetooth owner, BluetoothSocket socket) {
        this.owner = owner;
        this.socket = socket;
        this.readerThread = new Thread(this);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        try {
            InputStream in = this.socket.getInputStream();
            while (this.running) {
                int count = in.read(buffer);
                if (count < 0) {
                    break;
                }
                for (int i = 0; i < count; i++) {
                    queue.add(buffer[i]);
                }
            }
        } catch (IOException ex) {
            Log.d("CommBlue", "ConnectedThread read ended: " + ex.getMessage());
        }
    }

    public void stop() {
        this.running = false;
        this.readerThread.interrupt();
    }
}
