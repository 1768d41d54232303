package com.elreto;

/**
 * Resource ids (layout) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class AppLayoutIds {
    public static int activity_fnp_aeps2fa = 2131558463;
}
