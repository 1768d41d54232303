package com.norvalia;

/**
 * Resource ids (layout) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class Layouts {
    public static int listview_raw = 2131558904;
}
