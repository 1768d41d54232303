package com.norvalia;

/**
 * Resource ids (id) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class CommonViewIds {
    public static int back = 2131362004;
}
