package com.solritra.dmrcmnmoneytransfer;

/**
 * Resource ids (style) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class StyleIds {
    public static int DialogSlideAnim = 2132083037;
}
