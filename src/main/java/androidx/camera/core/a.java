/*
 * Turns byte payloads into an audio tone signal and plays it, alongside helpers for Bundle
 * parcelling, RecyclerView dragging, radix checks and character tests. To send, i frames a payload
 * and h then encodes each byte through b into bit tones via g. g appends sample arrays through c
 * into the static sendBuffer at write index l, and m flushes them to audioTrack. The static int m
 * carries the tone phase from bit to bit. audioTrack, sendBuffer, the four sample arrays and n
 * must be assigned before h or k runs. Subclass instances supply p, n and q, and kind chooses the
 * toString form.
 */
package androidx.camera.core;

import android.content.res.Resources;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.gridlayout.widget.i;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.network.c;
import com.norvalia.draggableItems.DragTouchCallback;
import com.fingpay.microatmsdk.DeviceConnectActivity;

import java.util.ArrayList;

public abstract class a {
    /**
     * k scales the maximum volume by this value only when it is above 10 and at most 100; any
     * other value keeps the full maximum.
     */
    public static int sendVolumePercent = 100;
    public static com.mf.mpos.audio.HeadsetPlugReceiver c;
    public static AudioTrack audioTrack;
    public static int e;
    public static int f;
    public static short[] g;
    public static short[] fallingSamples;
    public static short[] lowSamples;
    public static short[] highSamples;
    public static short[] sendBuffer;
    public static int l;
    public static int m;
    public static DeviceConnectActivity n;
    /**
     * Count of 1-bit tones h writes before each frame; p is the count written after it.
     */
    public static int o = 300;
    public static int p = 100;
    public static int q;
    public static int sendMode;
    public static boolean s;
    public final int kind;

    public a(int i) {
        this.kind = i;
    }

    public static void a() {
        // Unregistering goes through n, so n must still be set while c is non-null. Failures are
        // only logged and c is cleared either way, so a second call does nothing.
        if (c != null) {
            try {
                n.unregisterReceiver(c);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        c = null;
    }

    public static Object d(Parcel parcel) {
        // Reads the presence flag written by e: a nonzero flag means a Bundle follows, and zero
        // yields null without reading further.
        return parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
    }

    public static void e(Parcel parcel, Bundle bundle, int flags) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, flags);
        }
    }

    public static void f(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        DragTouchCallback callback = new DragTouchCallback(adapter);
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
    }

    public static void j(int radix) {
        // Accepts radices 2 through 36 inclusive; 1 or 37, for example, throw
        // IllegalArgumentException naming the radix and the range.
        if (2 <= radix && radix < 37) {
            return;
        }
        throw new IllegalArgumentException(androidx.browser.trusted.StringBuildHelper.startWithNumber(radix, "radix ", " was not in valid range ")
                .append(new kotlin.ranges.IntRange(2, 36)).toString());
    }

    /**
     * Sends the first l samples of sendBuffer to the track and resets the write index to 0.
     */
    public static void m() {
        // written can be below l or a negative error code; it is only logged, and l is reset in
        // every case.
        int written = audioTrack.write(sendBuffer, 0, l);
        Log.d("mf.audio.track", "writeDev devBuffIndex=" + l + " n=" + written);
        l = 0;
    }

    /**
     * Writes o lead-in 1 bits, then nine bit tones per byte, then p trailing 1 bits. With the
     * defaults, a 10-byte frame gives 300 + 90 + 100 = 490 bit tones, and sendBuffer must hold all of
     * them.
     */
    public static void h(byte[] frame) {
        int next;
        // Resetting l discards any unsent samples, so every frame starts at index 0 of sendBuffer.
        l = 0;
        int index = 0;
        for (int lead = 0; lead < o; lead++) {
            g(1);
        }
        while (index < frame.length) {
            if (index > 0 && index < frame.length - 1) {
                next = index + 1;
                byte value = frame[index];
                b(value);
            } else {
                b(frame[index]);
                next = index + 1;
            }
            index = next;
        }
        for (int trail = 0; trail < p; trail++) {
            g(1);
        }
        // The whole frame is encoded before playback starts, and stop follows the single write in
        // m.
        audioTrack.play();
        m();
        audioTrack.stop();
    }

    // Raises the music stream volume and plays an alternating-bit tone sequence if the receiver flag is set.
    public static void k() {
        // With no receiver, or with the headset unplugged, s is cleared and nothing plays.
        if (c == null || !c.plugged) {
            s = false;
            return;
        }
        AudioManager audioManager = (AudioManager) n.getApplicationContext().getSystemService("audio");
        // Stream 3 is STREAM_MUSIC, and "audio" is the audio service name.
        int streamVolume = audioManager.getStreamVolume(3);
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        int percent = sendVolumePercent;
        // Example: a maximum of 15 at 80 percent gives 15 * 80 / 100 = 12, while 5 or 150 percent
        // leaves the target at 15.
        if (percent > 10 && percent <= 100) {
            streamMaxVolume = (streamMaxVolume * percent) / 100;
        }
        if (Math.abs(streamVolume - streamMaxVolume) > 0) {
            audioManager.setStreamVolume(3, streamMaxVolume, 0);
            Log.w("mf.audio.track", "audioManager.setStreamVolume " + streamMaxVolume);
        }
        // If the set call did not reach the target, three single-step raises with the volume UI
        // shown are tried instead.
        if (Math.abs(audioManager.getStreamVolume(3) - streamMaxVolume) > 0) {
            audioManager.adjustStreamVolume(3, 1, 1);
            audioManager.adjustStreamVolume(3, 1, 1);
            audioManager.adjustStreamVolume(3, 1, 1);
            Log.w("mf.audio.track", "audioManager.adjustStreamVolume ");
        }
        audioTrack.play();
        // 1000 pairs of 0 and 1 append 2000 tone arrays, so sendBuffer must hold their combined
        // length.
        for (int count = 0; count < 1000; count++) {
            g(0);
            g(1);
        }
        m();
        audioTrack.stop();
        Log.w("mf.audio.track", "powerOnPlay ");
        // s records that the power-on tone has played.
        s = true;
    }

    public static final boolean l(char first, char second, boolean ignoreCase) {
        // Equal chars match at once. Under ignoreCase, both chars are uppercased, and if that
        // fails the uppercased forms are lowered, so 'a' and 'A' match.
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
    }

    public static boolean s(char ch) {
        // Also counts Unicode space characters such as the no-break space U+00A0, which
        // isWhitespace rejects.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    public abstract String p();

    public abstract int n(View view, int first, int second);

    public abstract int q(int value, View view);

    public i o() {
        return new i();
    }

    public int r(int first, int second) {
        return first;
    }

    @Override
    public String toString() {
        // Only kind 2 gets "Alignment:" followed by p(); every other kind uses Object's toString.
        switch (this.kind) {
            case 2:
                return "Alignment:" + p();
            default:
                return super.toString();
        }
    }

    // Writes the byte's bits least significant first, then an even parity bit.
    public static void b(byte value) {
        String bits = "";
        int ones = 0;
        for (int shift = 0; shift < 8; shift++) {
            // Example: 0x05 gives tones 1,0,1,0,0,0,0,0, and with two ones the parity tone is 0.
            int bit = (value >> shift) & 1;
            g(bit);
            ones += bit;
            bits = "" + bit + bits;
        }
        if (ones % 2 == 0) {
            g(0);
        } else {
            g(1);
        }
    }

    // Frame layout: 0xAA, mode and length bytes, payload, XOR checksum, 0xFF.
    public static byte[] i(byte[] payload) {
        int length = payload.length;
        int mode = com.mf.mpos.audio.AudioFrameSettings.frameMode;
        byte[] frame = new byte[length + 5];
        frame[0] = -86;
        // The length is split into a high part in frame[1]'s low six bits and a low byte in
        // frame[2], with the mode shifted into bits 6 and 7. Example: 300 bytes in mode 1 gives
        // frame[1] = 64 + 1 = 65 and frame[2] = 300 - 256 = 44.
        int highLength = length >> 8;
        frame[1] = (byte) ((mode << 6) + highLength);
        frame[2] = (byte) (length - (highLength << 8));
        System.arraycopy(payload, 0, frame, 3, length);
        int checksum = 0;
        // The XOR covers indexes 1 through length + 2, meaning the mode and length bytes plus the
        // payload, but not the 0xAA start byte.
        for (int index = 1; index < frame.length - 2; index++) {
            checksum ^= frame[index];
        }
        frame[length + 3] = (byte) checksum;
        frame[length + 4] = -1;
        return frame;
    }

    /**
     * Nothing checks the length, so overflowing sendBuffer throws ArrayIndexOutOfBoundsException.
     */
    public static void c(short[] samples, int count) {
        for (int index = 0; index < count; index++) {
            short[] buffer = sendBuffer;
            int position = l;
            buffer[position] = samples[index];
            // l advances once per sample, so afterwards it points just past the last copied
            // sample.
            l = position + 1;
        }
    }

    // Appends the tone samples for one bit and updates the phase state.
    public static void g(int bit) {
        // A 1 keeps the phase: falling samples when m is 0, the g array when m is 1. A 0 flips it:
        // high samples take m from 0 to 1, and low samples take it back to 0. Example: from m = 0,
        // bits 0,1,0 append high, g, then low, ending at m = 0. Any value other than 0 or 1
        // appends nothing.
        if (bit == 1) {
            if (m == 0) {
                short[] samples = fallingSamples;
                c(samples, samples.length);
                m = 0;
                return;
            } else {
                short[] samples = g;
                c(samples, samples.length);
                m = 1;
                return;
            }
        }
        if (bit == 0) {
            if (m == 0) {
                short[] samples = highSamples;
                c(samples, samples.length);
                m = 1;
                return;
            }
            short[] samples = lowSamples;
            c(samples, samples.length);
            m = 0;
        }
    }
}
