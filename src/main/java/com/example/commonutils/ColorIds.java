package com.example.commonutils;

/**
 * Resource ids (color) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class ColorIds {
    public static int colorAccentApp = 2131099798;
    public static int colorPrimaryApp = 2131099820;
    public static int statusBarColor = 2131100945;
}
