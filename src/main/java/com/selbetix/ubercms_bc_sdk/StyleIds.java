package com.selbetix.ubercms_bc_sdk;

/**
 * Resource ids (style) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class StyleIds {
    public static int BottomSheetDialogTheme = com.elreto.R.style.BottomSheetDialogTheme;
    public static int CustomAlertDialog = com.elreto.R.style.CustomAlertDialog;
    public static int StyledDialog = com.elreto.R.style.StyledDialog;
}
