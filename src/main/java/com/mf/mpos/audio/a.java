package com.mf.mpos.audio;

/**
 * The audio card reader's plug state: a_4 is true while a reader is plugged in.
 */
public class a {
    public boolean a_4;
}
