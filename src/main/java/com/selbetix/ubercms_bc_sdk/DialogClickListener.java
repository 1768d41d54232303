/*
 * Handles a button press on a dialog shown by BajajFinanceAgentScreen, with the action fixed by
 * the mode given at construction.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class DialogClickListener implements DialogInterface.OnClickListener{

    public final int mode;
    public final BajajFinanceAgentScreen screen;

    public DialogClickListener(BajajFinanceAgentScreen  screen, int i){
        this.mode = i;
        this.screen = screen;
    }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i){
   // Mode 0 opens the system location settings and leaves the dialog alone; any other mode cancels
   // the dialog and then finishes the screen.
   switch (this.mode) {
       case 0:
           Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
           screen.startActivity(intent);
           return;
       default:
           dialogInterface.cancel();
           screen.finish();
           return;
   }
    }

}
