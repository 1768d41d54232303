/*
 * Opens one of three money transfer screens from the home activity, chosen by action: 0 starts
 * NPPMTSend, 1 starts NPPMTRefund, and any other value starts NPPMTReport.
 */
package com.elreto;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solritra.nppmoneytransfer.NPPMTRefund;
import com.solritra.nppmoneytransfer.NPPMTReport;
import com.solritra.nppmoneytransfer.NPPMTSend;

public final class MoneyTransferNavListener implements View.OnClickListener {
    public final int action;
    public final NPPMoneyTransferHome home;

    public MoneyTransferNavListener(NPPMoneyTransferHome home, int action) {
        this.action = action;
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        // The home activity serves as the Context, so each new screen starts on top of it in the
        // same task.
        Context context = home;
        switch (action) {
            case 0: {
                int defaultValue = NPPMoneyTransferHome.defaultValue;
                context.getClass();
                context.startActivity(new Intent(context, NPPMTSend.class));
                return;
            }
            case 1: {
                int defaultValue = NPPMoneyTransferHome.defaultValue;
                context.getClass();
                context.startActivity(new Intent(context, NPPMTRefund.class));
                return;
            }
            // Any action other than 0 or 1, including a negative one, opens the report screen.
            default: {
                int defaultValue = NPPMoneyTransferHome.defaultValue;
                context.getClass();
                context.startActivity(new Intent(context, NPPMTReport.class));
                return;
            }
        }
    }
}
