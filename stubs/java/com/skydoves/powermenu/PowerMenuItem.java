// Stand-in for com.skydoves.powermenu.PowerMenuItem (PowerMenu, not served by Maven Central).
package com.skydoves.powermenu;

public class PowerMenuItem {
    public final CharSequence title;
    public final boolean isSelected;
    public final int iconRes;

    public PowerMenuItem(CharSequence title, boolean isSelected, int iconRes) {
        this.title = title;
        this.isSelected = isSelected;
        this.iconRes = iconRes;
    }
}
