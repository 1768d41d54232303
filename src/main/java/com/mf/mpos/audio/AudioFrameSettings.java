package com.mf.mpos.audio;

/**
 * The audio card reader's frame settings: frameMode is the mode written into each frame.
 */
public final class AudioFrameSettings {
    public static int frameMode;

    private AudioFrameSettings() {
    }
}
