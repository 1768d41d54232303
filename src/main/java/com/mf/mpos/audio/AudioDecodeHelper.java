/*
 * Feeds blocks of 16-bit PCM samples to a native decoder and collects the bytes it produces in the
 * shared decodedBytes queue. All state is static and shared across the process. initDecodeMode
 * sets up the decoder, and decodePcm then passes each block. Both methods work out the native mode
 * index as modeSlot[0] - 1 each time they are called.
 */
package com.mf.mpos.audio;

import android.util.Log;

import com.mf.audio.decode.NativeAudioDecode;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class AudioDecodeHelper {
    // Receives the bytes decoded by decodePcm().
    public static final ConcurrentLinkedQueue<Byte> decodedBytes = new ConcurrentLinkedQueue<>();
    public static final int SAMPLE_RATE;
    public static final int BITS_PER_SAMPLE;
    public static final int CHANNEL_COUNT;
    public static boolean BUFFERING_ENABLED;
    public static final ArrayList<short[]> sampleList;
    public static boolean pendingStop;
    public static int decodeState;
    // Passed to the native decoder as the second argument of decode_mode_init.
    public static int decodeMode;
    // modeSlot[0] - 1 selects the native decode mode.
    public static int[] modeSlot;
    // Set to true when the native decoder returns 1.
    public static boolean decodeFinished;
    public static int bufferCount;

    static {
        new ConcurrentLinkedQueue<>();
        SAMPLE_RATE = 44100;
        BITS_PER_SAMPLE = 16;
        CHANNEL_COUNT = 2;
        BUFFERING_ENABLED = false;
        sampleList = new ArrayList<>();
        pendingStop = false;
        decodeState = 0;
        decodeMode = 1;
        // With modeSlot[0] starting at 1, the native mode index starts at 0.
        modeSlot = new int[]{1, 0};
        decodeFinished = false;
        bufferCount = 1;
    }

    public static void decodePcm(short[] pcm16) {
        // The output buffer has a fixed size of 4096 bytes. The native call reports how many of
        // those bytes it filled through outputLengthRef[0].
        byte[] outputArray = new byte[4096];
        int[] outputLengthRef = {0};
        int pcmSampleCount = pcm16.length;
        int status = NativeAudioDecode.decode_mode_proc(modeSlot[0] - 1, pcm16, pcmSampleCount, outputArray, outputLengthRef);
        // This is the only place decodeFinished is set, and nothing in this class resets it to
        // false.
        if (status == 1) {
            decodeFinished = true;
        }
        // Bytes are boxed and appended one at a time, in order. When the reported length is 0,
        // nothing is queued and nothing is logged.
        if (outputLengthRef[0] > 0) {
            for (int i = 0; i < outputLengthRef[0]; i++) {
                decodedBytes.add(outputArray[i]);
            }
            Log.d("mf.audio.record", "recv data1:" + outputLengthRef[0]);
        }
    }

    public static void initDecodeMode() {
        Log.w("mf.audio.record", "decodeModeInit " + (modeSlot[0] - 1) + " " + decodeMode);
        NativeAudioDecode.decode_mode_init(modeSlot[0] - 1, decodeMode);
    }
}
