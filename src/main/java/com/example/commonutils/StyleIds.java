package com.example.commonutils;

/**
 * Resource ids (style) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class StyleIds {
    public static int AppBottomSheetDialogTheme = com.elreto.R.style.AppBottomSheetDialogTheme;
    public static int CustomDialogTheme = com.elreto.R.style.CustomDialogTheme;
    public static int DialogSlideAnim = 2132083037;
    public static int MyAlertDialogTheme = com.elreto.R.style.MyAlertDialogTheme;
}
