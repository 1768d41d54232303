/*
 * Asks the user to confirm before proceeding, as a titleless popup themed by
 * StyleIds.CustomAlertDialog over the screen passed in. The yes button gets a
 * PopupButtonClickListener with action 0 and the no button one with action 1. Both listeners reach
 * the screen's fields through the public screen field.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public final class ConfirmDialog extends Dialog
{

    public final AdaniDetailsScreen screen;

    public ConfirmDialog(AdaniDetailsScreen adanidetailsscreen)
    {
        super(adanidetailsscreen, StyleIds.CustomAlertDialog);
        this.screen = adanidetailsscreen;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE must be requested before setContentView, or the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.custom_popup);
        ((TextView)findViewById(IdRes.tv_message)).setText("Are you sure you want to proceed?");
        ((Button)findViewById(IdRes.btn_yes)).setOnClickListener(new PopupButtonClickListener(this, 0));
        ((Button)findViewById(IdRes.btn_no)).setOnClickListener(new PopupButtonClickListener(this, 1));
    }
}
