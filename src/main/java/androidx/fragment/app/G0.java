package androidx.fragment.app;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.mf.mpos.message.comm.CommBluetooth;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * App class that R8 placed under this name: the read loop of CommBluetooth's open socket
 * (its connectedThread). d is the thread that runs it; e queues every byte read, which
 * CommBluetooth.receive() and available() take; a() stops it.
 */
public final class G0 implements Runnable {
    public final CommBluetooth b;
    public final BluetoothSocket c;
    public final Object d;
    public final Object e = new ConcurrentLinkedQueue<Byte>();
    public volatile boolean running = true;

    public G0(CommBluetooth owner, BluetoothSocket socket) {
        this.b = owner;
        this.c = socket;
        this.d = new Thread(this);
    }

    @Override
    public void run() {
        ConcurrentLinkedQueue<Byte> queue = (ConcurrentLinkedQueue<Byte>) this.e;
        byte[] buffer = new byte[1024];
        try {
            InputStream in = this.c.getInputStream();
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

    public void a() {
        this.running = false;
        ((Thread) this.d).interrupt();
    }
}
