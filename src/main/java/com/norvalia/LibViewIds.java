package com.norvalia;

/**
 * Resource ids (id) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class LibViewIds {
    public static int back = 2131362004;
    public static int hometitle = 2131362879;
    public static int ll_default_tool = 2131363305;
}
