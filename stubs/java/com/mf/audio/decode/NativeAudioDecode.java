// Stand-in for com.mf.audio.decode.NativeAudioDecode (MoreFun audio-jack reader decoder, a native library;
// not served). A plain device stand-in: no reader is plugged in, so nothing is ever decoded.
package com.mf.audio.decode;

public class NativeAudioDecode {
    public static void decode_mode_init(int index, int mode) {
    }

    // Decodes PCM samples into outBytes; returns 1 when a frame is complete. Here: no bytes, not complete.
    public static int decode_mode_proc(int index, short[] pcm, int count, byte[] outBytes, int[] outLength) {
        outLength[0] = 0;
        return 0;
    }

    // Writes the library version as a NUL-terminated string.
    public static void lib_ver(byte[] buffer) {
        byte[] version = "stand-in".getBytes();
        System.arraycopy(version, 0, buffer, 0, Math.min(version.length, buffer.length - 1));
        buffer[Math.min(version.length, buffer.length - 1)] = 0;
    }
}
