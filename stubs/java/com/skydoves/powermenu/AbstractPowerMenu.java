// Stand-in for com.skydoves.powermenu.AbstractPowerMenu (PowerMenu, not served by Maven Central):
// k(view) is the library's no-op click handler for the menu's background.
package com.skydoves.powermenu;

import android.view.View;

public abstract class AbstractPowerMenu {
    public static void k(View view) {
    }
}
