/*
 * Opens one of three money-transfer screens from the home activity, chosen by the mode fixed at
 * construction.
 */
package com.elreto;

import android.content.Intent;
import android.view.View;

import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTRefund;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNMTReport;

public final class MoneyTransferClickListener implements View.OnClickListener {
    public final int mode;
    public final MoneyTransferHome host;


    public MoneyTransferClickListener(MoneyTransferHome home, int mode) {
        this.mode = mode;
        this.host = home;
    }

    @Override
    public final void onClick(View view) {
            switch (mode)
        {
            case 0:
                host.startActivity(new Intent(host, DMRCMNBMTSend.class));
                break;
            case 1:
                host.startActivity(new Intent(host, DMRCMNBMTRefund.class));
                break;
            // Mode 0 opens the send screen and mode 1 the refund screen. Every other value,
            // negatives included, falls through to the report screen.
            default:
                host.startActivity(new Intent(host, DMRCMNMTReport.class));
                break;
        }
    }
}
