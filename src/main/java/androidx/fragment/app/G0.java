package androidx.fragment.app;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.mf.mpos.message.comm.CommBluetooth;

import java.io.InputStream;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * App class that R8 placed under this name: the reader of a connected Bluetooth reader. Its thread
 * (d) copies every byte arriving on the socket into the queue (e) that CommBluetooth.receive takes
 * from; a() stops it.
 */
public final class G0 {
    public final CommBluetooth a_2;
    public final BluetoothSocket b;
    public volatile boolean c;
    public final Object d;
    public final Object e = new ConcurrentLinkedQueue<Byte>();

    public G0(CommBluetooth owner, BluetoothSocket socket) {
        this.a_2 = owner;
        this.b = socket;
        this.d = new Thread(new Runnable() {
            @Override
            public void run() {
                read();
            }
        });
    }

    private void read() {
        byte[] buffer = new byte[1024];
        try {
            InputStream input = this.b.getInputStream();
            while (!this.c) {
                int count = input.read(buffer);
                if (count < 0) {
                    break;
                }
                for (int i = 0; i < count; i++) {
                    ((ConcurrentLinkedQueue<Byte>) this.e).add(buffer[i]);
                }
            }
        } catch (Exception ex) {
            Log.d("CommBlue", "ConnectedThread ended: " + ex.getMessage());
        }
    }

    /** Stops the reader; bytes already queued stay. */
    public final void a() {
        this.c = true;
        ((Thread) this.d).interrupt();
    }
}
