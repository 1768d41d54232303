package com.selbetix.ubercms_bc_sdk.data;

/**
 * Resource ids (drawable) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class IconIds {
    public static int dialogIcon = com.elreto.R.drawable.dialogIcon;
}
