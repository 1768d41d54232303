package com.example.commonutils;

/**
 * Resource ids (anim) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class AnimIds {
    public static int pull_in_left = 2130772054;
    public static int pull_in_right = 2130772055;
    public static int push_out_left = 2130772056;
    public static int push_out_right = 2130772057;
}
