/*
 * Handles a press in the payment confirmation dialog, holding the service code, amount and three
 * detail strings captured when the dialog was built. Value 0 submits the payment through the
 * activity's submitPayment with those values. Value 1 only checks connectivity and shows a toast
 * when offline. After the switch, the static paymentDialog on BaseActivity is dismissed for any
 * value.
 */
package com.elreto;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.StringIds;

public final class ServiceConfirmDialogListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final Context context;
    public final String serviceCode;
    public final double amount;
    public final String firstDetail;
    public final String secondDetail;
    public final String thirdDetail;

    public ServiceConfirmDialogListener(BaseActivity baseActivity, Context context, String str, double d2, String str2, String str3, String str4) {
        this.activity = baseActivity;
        this.context = context;
        this.serviceCode = str;
        this.amount = d2;
        this.firstDetail = str2;
        this.secondDetail = str3;
        this.thirdDetail = str4;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 and 1 are handled. Any other value, including the negative DialogInterface button
        // constants, only dismisses the dialog.
        switch (i) {
            case 1:
                BaseActivity baseActivity = this.activity;
                Context context = this.context;
                try {
                    if (!BasePage.isNetworkConnected(context)) {
                        Toast.makeText(context, baseActivity.getResources().getString(StringIds.checkinternet), Toast.LENGTH_SHORT).show();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure in the connectivity check is sent to Crashlytics as well as
                    // printed.
                    Crashlytics.logException(e);
                    break;
                }
                break;
            case 0:
                BaseActivity baseActivity2 = this.activity;
                Context context2 = this.context;
                String serviceCode = this.serviceCode;
                double amount = this.amount;
                String firstDetail = this.firstDetail;
                String secondDetail = this.secondDetail;
                String thirdDetail = this.thirdDetail;
                baseActivity2.submitPayment(context2, serviceCode, amount, firstDetail, secondDetail, thirdDetail);
                break;
        }
        // paymentDialog is static, so this closes whichever dialog was last stored there.
        BaseActivity.paymentDialog.dismiss();
    }
}
