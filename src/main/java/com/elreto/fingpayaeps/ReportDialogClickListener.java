/*
 * Handles the buttons of a dialog shown over FNPAeps, with the constructor index choosing the
 * action. Index 0 dismisses the dialog and opens AepsReport with service type "25", the report
 * title and a slide transition. Any other index dismisses the dialog and finishes FNPAeps.
 */
package com.elreto.fingpayaeps;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.commonutils.AnimationResIds;
import com.example.commonutils.StringIds;
import com.elreto.AepsReport;

public final class ReportDialogClickListener implements View.OnClickListener {
    public final int index;
    public final FNPAeps activity;
    public final Dialog dialog;

    public ReportDialogClickListener(FNPAeps activity, Dialog dialog, int index) {
        this.index = index;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FNPAeps aeps = this.activity;
        switch (this.index) {
            case 0:
                this.dialog.dismiss();
                Intent intent = new Intent(aeps, AepsReport.class);
                intent.putExtra("sertype", "25");
                intent.putExtra("pagenm", aeps.getResources().getString(StringIds.aepsreport));
                aeps.startActivity(intent);
                aeps.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                return;
            default:
                // Fields are cleared only when TrnCode is "27". Clearing empties the inputs, bank
                // choice and capture data, sets TrnCode to "28" and re-shows the confirm button.
                // Other codes finish with the fields untouched.
                if ("27".equals(aeps.TrnCode)) {
                    aeps.etUIdNo.setText("");
                    aeps.cashAmount.setText("");
                    aeps.etMobno.setText("");
                    aeps.bankPos = 0;
                    aeps.TrnCode = "28";
                    aeps.sp_trntype.setSelection(0);
                    aeps.Lbank_list.setText("");
                    aeps.captureData = "";
                    aeps.Tbutton_confirm.setVisibility(View.VISIBLE);
                    aeps.etUIdNo.requestFocus();
                }
                // The dialog is dismissed before finish so it is not left attached to a finishing
                // activity's window.
                this.dialog.dismiss();
                aeps.finish();
                return;
        }
    }
}
