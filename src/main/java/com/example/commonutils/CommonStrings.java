package com.example.commonutils;

/**
 * Resource ids (string) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class CommonStrings {
    public static int common_error = com.elreto.R.string.common_error;
}
