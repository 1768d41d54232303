package androidx.core.provider;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.mf.mpos.audio.AudioDecodeHelper;

import java.util.Arrays;

/**
 * App class that the shrinker placed under this package name: the capture thread of the audio
 * card reader link (AudioComm.connect). It records from the microphone input with the rate,
 * channel and encoding values kept in AudioDecodeHelper, hands every block to the native decoder,
 * keeps the blocks in sampleList when the session is to be saved, and reports its state in
 * AudioDecodeHelper.decodeState: 1 while recording, 2 once stopped (or when no recorder could be
 * opened, as with no reader plugged in). It runs until AudioDecodeHelper.BUFFERING_ENABLED is
 * cleared.
 */
public final class AudioCaptureThread extends Thread {
    // Size in bytes of the recorder's buffer, set by the caller before start().
    public int bufferSize;

    @Override
    public void run() {
        AudioRecord record = null;
        try {
            AudioDecodeHelper.initDecodeMode();
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, AudioDecodeHelper.SAMPLE_RATE,
                    AudioDecodeHelper.BITS_PER_SAMPLE, AudioDecodeHelper.CHANNEL_COUNT, bufferSize);
            record.startRecording();
            AudioDecodeHelper.decodeState = 1;
            short[] buffer = new short[bufferSize / 2];
            while (AudioDecodeHelper.BUFFERING_ENABLED) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    break;
                }
                if (read == 0) {
                    continue;
                }
                short[] pcm = Arrays.copyOf(buffer, read);
                if (AudioDecodeHelper.pendingStop) {
                    AudioDecodeHelper.sampleList.add(pcm);
                }
                AudioDecodeHelper.decodePcm(pcm);
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.w("mf.audio.record", "record stopped: " + e);
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
            AudioDecodeHelper.decodeState = 2;
        }
    }
}
