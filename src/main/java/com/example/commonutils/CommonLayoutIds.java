package com.example.commonutils;

/**
 * Resource ids (layout) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class CommonLayoutIds {
    public static int dialog_confirmation = com.elreto.R.layout.dialog_confirmation;
}
