/*
 * Handles the two buttons of ConfirmDialog. Action 0 closes the dialog, reads the amount and
 * mobile number from the owning screen, builds a payment object with the session key and starts a
 * TransactionTask with mode 2. Any failure along the way is caught and reported in a toast. Any
 * other action only closes the dialog.
 */
package com.selbetix.ubercms_bc_sdk;

import android.view.View;
import android.widget.Toast;

public final class PopupButtonClickListener
    implements android.view.View.OnClickListener
{

    public final int action;
    public final ConfirmDialog owner;

    public  PopupButtonClickListener(ConfirmDialog confirmdialog, int i)
    {
        this.action = i;
        this.owner = confirmdialog;
    
    }

    @Override
    public void onClick(View view)
    {
        switch (action)
        {
        case 0:
            ConfirmDialog confirmdialog = owner;
            // The dialog is dismissed before parsing, so on bad input it is already gone when the
            // toast appears.
            confirmdialog.dismiss();
            try
            {
                String amount = confirmdialog.screen.amountField.getText().toString().trim();
                String mobile = confirmdialog.screen.numberField.getText().toString().trim();
                confirmdialog.screen.nameField.getText().toString().trim();
                // The bill is paid as a deposit of its amount, confirmed by the OTP the customer is sent.
                com.selbetix.ubercms_bc_sdk.data.y payment = new com.selbetix.ubercms_bc_sdk.data.y();
                // An empty or non-numeric amount makes Double.parseDouble throw here, which lands
                // in the catch below.
                payment.a = Double.parseDouble(amount);
                payment.b = mobile;
                payment.c = ((com.google.gson.JsonObject) com.selbetix.ubercms_bc_sdk.cmsdata.SessionData.session).get("key").getAsString();
                payment.d = 945;
                new com.fingpay.microatmsdk.TransactionTask(confirmdialog.screen, 2)
                        .execute(new com.selbetix.ubercms_bc_sdk.data.y[]{payment});
            }
            catch (Throwable throwable)
            {
                throwable.printStackTrace();
                Toast.makeText(view.getContext(), "Payment could not be started. Check the amount and try again.", Toast.LENGTH_LONG).show();
            }
            break;

        default:
            owner.dismiss();
            break;
        }
    }
}
