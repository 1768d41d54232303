package com.google.android.libraries.vision.visionkit.pipeline;

import java.util.HashMap;

/**
 * App class that R8 placed under this name: the reader's device-parameter layout built in
 * PosController's static block. a maps a parameter id to {offset, length, format}; b is the offset
 * where the next parameter starts.
 */
public final class n {
    public HashMap<Integer, int[]> a;
    public int b;

    public void a(int id, int length, int format) {
        this.a.put(id, new int[]{this.b, length, format});
        this.b += length;
    }
}
