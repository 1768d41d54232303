/*
 * Answers a location prompt dialog. Action 0 opens the system location settings; any other action
 * cancels the dialog and finishes the boarding activity, so declining ends the screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.DialogInterface;
import android.content.Intent;

public final class LocationDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public final int action;
    public final PayByCashOnBoarding boarding;

    public LocationDialogClickListener(PayByCashOnBoarding payByCashOnBoarding, int action)
    {
        this.action = action;
        this.boarding = payByCashOnBoarding;
    
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        switch (action)
        {
        case 0:
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            // startActivity returns no result, so nothing here learns whether location was turned
            // on.
            boarding.startActivity(intent);
            break;

        default:
            dialogInterface.cancel();
            boarding.finish();
            break;
        }
    }

}
