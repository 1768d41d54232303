package androidx.emoji2.text;

import android.media.AudioManager;

import com.elreto.CourierActivity;
import com.dorvafen.transport.MessageTransport;
import com.dorvafen.transport.PacketBuffer;
import com.mf.mpos.message.comm.CommDevice;
import com.norvalia.BasePage;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

/**
 * Merged-lambda Runnable without captures: a picks the case (5: the card reader link's receive loop).
 */
public final class o implements Runnable {
    public final int a;

    public o(int type) {
        this.a = type;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1:
                // The repeated-tap guard opens again.
                AppUtils.firstRunPending = true;
                return;
            case 3:
                // Audio reader started: the volume keys control the music stream it plays on.
                androidx.camera.core.a.n.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                return;
            case 4:
                androidx.camera.core.a.n.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
                return;
            case 6:
                // DTH recharge: the progress dialog does not outlive 15 s.
                BasePage.dismissProgressDialog();
                return;
            case 7:
                // Courier order: the details are in the shared model, the order is confirmed.
                BasePage.dismissProgressDialog();
                CourierActivity.sharedViewModel.setConfirm(Boolean.TRUE);
                return;
            case 5:
                receiveFrames();
                return;
            default:
                // 2: the cleaner's no-op action.
                return;
        }
    }

    /**
     * Case 5, MessageTransport's worker: until destroy(), cuts the bytes the current channel receives into frames
     * (0x4D 0x46, a two-byte BCD length n, n bytes from 0x2F through the data, ETX and the XOR byte) and queues each
     * for MessageTransport.receive.
     */
    private static void receiveFrames() {
        byte[] buffer = new byte[4096];
        int count = 0;
        while (!MessageTransport.destroying) {
            int read = 0;
            try {
                CommDevice channel = MessageTransport.currentChannel;
                if (channel.isConnected() && channel.available() > 0) {
                    read = channel.receive(count, Math.min(buffer.length - count, channel.available()), buffer);
                }
            } catch (RuntimeException e) {
                // the channel is between connections
            }
            count += read;
            // Bytes before a frame's start are dropped.
            int start = 0;
            while (start < count - 1 && !(buffer[start] == 0x4D && buffer[start + 1] == 0x46)) {
                start++;
            }
            if (start > 0) {
                System.arraycopy(buffer, start, buffer, 0, count - start);
                count -= start;
            }
            int length = count >= 4 ? bcd(buffer[2]) * 100 + bcd(buffer[3]) + 6 : 0;
            if (length > buffer.length) {
                count = 0; // not a frame: its length can't fit
            } else if (length > 0 && count >= length) {
                PacketBuffer frame = new PacketBuffer();
                frame.data = new byte[buffer.length];
                System.arraycopy(buffer, 0, frame.data, 0, length);
                frame.length = length;
                MessageTransport.receiveQueue.add(frame);
                System.arraycopy(buffer, length, buffer, 0, count - length);
                count -= length;
            } else if (read == 0) {
                com.google.firebase.DataHelper.sleep(10L);
            }
        }
    }

    private static int bcd(byte b) {
        return ((b >> 4) & 0x0F) * 10 + (b & 0x0F);
    }
}
