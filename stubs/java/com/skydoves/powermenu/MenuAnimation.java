// Stand-in for com.skydoves.powermenu.MenuAnimation (PowerMenu, not served by Maven Central).
package com.skydoves.powermenu;

public enum MenuAnimation {
    SHOWUP_TOP_RIGHT
}
