/*
 * Reacts to observed updates for HomePage, with the branch picked by the type given at
 * construction. Type 0 shows the new value as the message of a custom news dialog that cannot be
 * cancelled. Any other type ignores the value and asks the page to check KYC status again, passing
 * true.
 */
package com.elreto;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norvalia.BasePage;
import com.norvalia.DialogDismissListener;

public final class HomePageObserver implements Observer {
    public final HomePage page; // Final to ensure immutability
    public final int type;
    public HomePageObserver(HomePage page, int type) {
       this.type = type;
       this.page = page;
    }

    @Override
    public final void onChanged(Object object) {
       // The cast runs before the switch for every type, so a value that is neither a String nor
       // null throws ClassCastException even on the default branch.
       String message = (String) object;
       switch (type){
        case 0:
            com.norvalia.AsyncLib.ActionHandler asyncTask = HomePage.asyncTask;
            FlagEnablingClickListener listener = new FlagEnablingClickListener();
            try {
                // The progress dialog is dismissed before inflation, so it is gone even if
                // building the news dialog throws below.
                BasePage.dismissProgressDialog();

                // Inflate the custom dialog
                View dialogView = LayoutInflater.from(page).inflate(com.norvalia.R.layout.dialog_news, null);
                TextView dialogMessage = dialogView.findViewById(com.norvalia.R.id.dialogMessage);
                Button dialogOkButton = dialogView.findViewById(com.norvalia.R.id.dialogOkButton);

                // Set the message
                dialogMessage.setText(message);
                dialogMessage.setOnClickListener(new HomePageClickListener(page, 3));

                // Build the AlertDialog
                AlertDialog.Builder builder = new AlertDialog.Builder(page, com.example.commonutils.R.style.CustomDialogTheme);
                builder.setView(dialogView);
                // Cancelable is false on both the builder and the dialog, so back presses and
                // outside touches do not close it; the OK button's DialogDismissListener is the
                // only way out.
                builder.setCancelable(false);

                AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);

                // Set OK button click listener
                dialogOkButton.setOnClickListener(new DialogDismissListener(dialog, listener));

                dialog.show();

            }
            catch (Exception e){
                // Failures are only printed, and the message is then never shown.
                e.printStackTrace();
            }
            break;


        default:
            asyncTask = HomePage.asyncTask;
            // The value is ignored here; the page checks KYC status again with true.
            page.checkKycStatus(true);
        }

    }

}
