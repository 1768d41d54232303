package com.mf.mpos.audio;

/**
 * The audio card reader's frame settings: i is the mode written into each frame.
 */
public final class b {
    public static int i;

    private b() {
    }
}
