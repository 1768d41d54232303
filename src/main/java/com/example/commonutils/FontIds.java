package com.example.commonutils;

/**
 * Resource ids (font) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class FontIds {
    public static int rajdhani_semi_bold = com.elreto.R.font.rajdhani_semi_bold;
}
