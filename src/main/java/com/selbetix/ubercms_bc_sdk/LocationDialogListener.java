/*
 * Handles the buttons of a location dialog on LntScreen. Mode 0 opens the system location
 * settings, and any other mode cancels the dialog and closes the screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.DialogInterface;
import android.content.Intent;

public final class LocationDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final LntScreen screen;

    public LocationDialogListener(LntScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.mode) {
            case 0:
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                this.screen.startActivity(intent);
                break;
            default:
                dialog.cancel();
                // Finishing the screen drops it from the back stack, so the user goes back to
                // whatever started it.
                this.screen.finish();
        }

    }
}
