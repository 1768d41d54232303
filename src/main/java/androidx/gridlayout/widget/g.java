/*
 * Stores untyped fields whose meaning depends on which constructor built the object. The arc
 * constructor sorts arcs into buckets by start index, and repeated calls to c then fill an output
 * array in topological order, writing from the back. The activity constructor takes the default
 * Bluetooth adapter, goes through the bonded devices, starts discovery and registers a receiver
 * for found devices. The static a later unregisters that receiver and, based on the stored code,
 * calls back into the activity or, for code 3, sends a key-loading request to the connected
 * device.
 */
package androidx.gridlayout.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;

import android.content.pm.PackageManager;
import com.example.commonutils.DeviceEventReceiver;
import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.fingpay.microatmsdk.VendorVerifyTask;
import com.fingpay.microatmsdk.data.KekVerificationRequestModel;
import com.fingpay.microatmsdk.utils.SdkUtils;
import com.google.gson.Gson;
import com.mf.mpos.pub.ErrorCode;
import com.mf.mpos.pub.KekType;
import com.mf.mpos.pub.PosController;
import com.dorvafen.transport.CommRequest;
import com.dorvafen.transport.CommResponse;
import com.dorvafen.transport.MessageTransport;

import java.util.Arrays;
import java.util.Locale;

// Serves two unrelated uses: Bluetooth discovery for a VendorVerifyActivity,
// and a depth-first topological sort over arcs grouped by their start index.
public final class g {

    /**
     * With the arc constructor, e is the axis, b_3 the output arcs, a_4 the next free output slot,
     * c_3 the arcs bucketed by start and d the visit states; with the activity constructor, e is
     * the activity or null, b_3 the activity, a_4 the state code, c_3 the receiver and d the
     * Bluetooth adapter.
     */
    public Object e;
    public final Object b_3;
    public int a_4;
    public Object c_3;
    public final Object d;

    public g(GridLayout.Axis transform, GridLayout.Arc[] arcs) {
        this.e = transform;
        this.b_3 = new GridLayout.Arc[arcs.length];
        // The cursor starts at the last slot because c fills the output from the back.
        this.a_4 = arcs.length - 1;
        // Vertices run from 0 to getCount() inclusive, which gives one more bucket than the count.
        int vertexCount = transform.getCount() + 1;
        GridLayout.Arc[][] arcsByDepth = new GridLayout.Arc[vertexCount][];
        int[] counts = new int[vertexCount];
        // Counting pass: arcs 0->1, 0->2 and 1->2 with a count of 2 give counts {2, 1, 0}, so
        // bucket 0 gets two slots, bucket 1 gets one and bucket 2 gets none.
        for (GridLayout.Arc arc : arcs)
            counts[arc.span.min]++;
        for (int i = 0; i < vertexCount; i++)
            arcsByDepth[i] = new GridLayout.Arc[counts[i]];
        // The counts are zeroed and reused as fill positions for each bucket, so arcs keep their
        // input order within a bucket.
        Arrays.fill(counts, 0);
        for (GridLayout.Arc arc : arcs) {
            int depth = arc.span.min;
            arcsByDepth[depth][counts[depth]++] = arc;
        }
        this.c_3 = arcsByDepth;
        // A new int array is all zeros, so every vertex starts unvisited.
        this.d = new int[((GridLayout.Axis) this.e).getCount() + 1];
    }

    public g(VendorVerifyActivity check, int count) {
        this.d = BluetoothAdapter.getDefaultAdapter();
        this.b_3 = check;
        this.a_4 = count;
        try {
            String.valueOf(check);
            Gson gson = SdkUtils.gson;
            // e gets the activity only for codes 1 to 9, 11 to 13, 15 and 16; for 10, 14 or any
            // other code it stays null, and a then skips every callback.
            switch (count) {
                case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
                case 11: case 12: case 13: case 15: case 16:
                    this.e = check;
                    break;
                default:
                    break;
            }
            b();
            this.c_3 = new DeviceEventReceiver(this, 5);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.bluetooth.device.action.FOUND");
            check.registerReceiver((DeviceEventReceiver) this.c_3, intentFilter);
        } catch (Exception ex) {
            String.valueOf(ex);
            Gson gson = SdkUtils.gson;
        }
    }

    public void b() {
        Gson gson = SdkUtils.gson;
        // If BLUETOOTH_CONNECT has not been granted, the method returns before discovery starts.
        if (androidx.core.content.ContextCompat.checkSelfPermission((VendorVerifyActivity) this.b_3,
                "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        BluetoothAdapter adapter = (BluetoothAdapter) this.d;
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            device.getAddress().startsWith("04:23");
            device.getName();
            device.getAddress();
            Gson gson2 = SdkUtils.gson;
        }
        Gson gson3 = SdkUtils.gson;
        adapter.startDiscovery();
    }

    public static void a(g task) {
        task.getClass();
        Gson gson = SdkUtils.gson;
        DeviceEventReceiver receiver = (DeviceEventReceiver) task.c_3;
        if (receiver != null) {
            ((VendorVerifyActivity) task.b_3).unregisterReceiver(receiver);
            // Clearing c_3 after unregistering lets a second call skip the unregister step instead
            // of repeating it.
            task.c_3 = null;
        }
        // At most one branch runs, because every check compares the same single value.
        int i = task.a_4;
        if (i == 1) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                activity.onState1();
            }
        }
        if (i == 2) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                activity.onState2();
            }
        }
        if (i == 3) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                Locale locale = PosController.locale;
                // The key load runs only when isConnected() returns true; otherwise the activity shows
                // a message and finishes.
                if (MessageTransport.currentChannel.isConnected()) {
                    byte[] keyPart1 = com.google.firebase.DataHelper.sliceBytes(null, 0, 16);
                    byte[] keyPart2 = com.google.firebase.DataHelper.sliceBytes(null, 16, 16);
                    byte[] checkValue = com.google.firebase.DataHelper.sliceBytes(null, 32, 6);
                    KekType kekType = KekType.DOUBLE;
                    // The request carries the key type byte, then two 16-byte parts and a 6-byte
                    // check value taken at offsets 0, 16 and 32.
                    CommRequest request = new CommRequest(14881);
                    request.addByte(kekType.toByte());
                    request.addChunk(keyPart1);
                    request.addChunk(keyPart2);
                    request.addChunk(checkValue);
                    CommResponse safeRequest = MessageTransport.sendAndReceive(request, 5000);
                    // The response byte is read only when the status is NOERROR; either way the
                    // branch returns and skips the not-connected handling below.
                    if (safeRequest.getStatus() == ErrorCode.NOERROR) {
                        safeRequest.readByte();
                    }
                    new KekVerificationRequestModel();
                    return;
                }
                // The new instance starts discovery again and registers a new receiver for the
                // same activity before the activity finishes.
                new g(activity, 3);
                SdkUtils.showMessage(activity.context, "Device not connected");
                activity.finish();
            }
        }
        if (i == 4) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                activity.onState4();
            }
        }
        if (i == 5) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                activity.onState5();
            }
        }
        // Code 6 starts a VendorVerifyTask instead of calling a state method.
        if (i == 6 && (VendorVerifyActivity) task.e != null) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            new VendorVerifyTask(activity).execute(new Void[0]);
        }
        if (i == 7) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                activity.onState7();
            }
        }
        if (i == 8) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                activity.onState8();
            }
        }
        if (i == 16) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                activity.onState16();
            }
        }
        if (i == 11) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                activity.onState11();
            }
        }
        if (i == 12) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                activity.onState12();
            }
        }
        if (i == 13) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                activity.onState13();
            }
        }
        if (i == 15) {
            VendorVerifyActivity activity = (VendorVerifyActivity) task.e;
            if (activity != null) {
                activity.onState15();
            }
        }
    }

    // Depth-first visit: 0 unvisited, 1 in progress, 2 done; arcs are written back to front.
    public void c(int node) {
        int[] visiting_status = (int[]) this.d;
        // A vertex in any state other than zero returns at once, so a vertex reached again while
        // still in progress is not visited a second time.
        if (visiting_status[node] != 0) {
            return;
        }
        visiting_status[node] = 1;

        GridLayout.Arc[][] adjacent = (GridLayout.Arc[][]) this.c_3;
        GridLayout.Arc[] adjacent_node = adjacent[node];

        // Each arc is written only after every arc reachable from its end vertex, and writing runs
        // backward, so each arc lands before the arcs that start at its end: with 0->1 and 1->2,
        // c(0) visits 1, writes 1->2 into slot 1 and then writes 0->1 into slot 0.
        for (GridLayout.Arc arc : adjacent_node) {
            c(arc.span.max);
            ((GridLayout.Arc[]) this.b_3)[this.a_4--] = arc;
        }

        visiting_status[node] = 2;
    }
}
