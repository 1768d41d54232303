/*
 * Groups nine color-named public static int fields that are not final, so they are not
 * compile-time constants, cannot label switch cases, and any class may overwrite them at runtime.
 */
package com.solritra.dmrcmnmoneytransfer;

public abstract class ColorIds {
    public static int activity_background=2131099675;
    public static int firstColor=2131099964;
    public static int fourthColor=2131099968;
    public static int google_blue=2131099969;
    public static int google_green=2131099970;
    public static int google_red=2131099971;
    public static int google_yellow=2131099972;
    public static int secondColor=2131100934;
    public static int thirdColor=2131100969;
}
