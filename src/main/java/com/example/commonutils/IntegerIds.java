package com.example.commonutils;

/**
 * Resource ids (integer) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class IntegerIds {
    public static int smspin_length = com.elreto.R.integer.smspin_length;
}
