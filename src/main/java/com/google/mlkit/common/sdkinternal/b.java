/*
 * Sends a picked date or a dialog click to one report screen, chosen by the int passed at
 * construction. Every date case adds one to the picker's month before storing it, then writes the
 * result into static fields of that screen. It also sets the screen's static text view, so that
 * view must be assigned before a pick or the call throws NullPointerException. Because the targets
 * are static, the last pick wins for every instance of that screen. Case numbers not listed fall
 * to default and change nothing.
 */
package com.google.mlkit.common.sdkinternal;

import com.elreto.AEPSSettlementReport;
import com.elreto.CreditCardReort;
import com.elreto.MemberDiscLedgerReportInput;
import com.elreto.MemberLedger;
import com.elreto.OSerRptInput;
import com.elreto.TransactionReportInput;
import com.example.commonutils.DateSelectionListener;
import com.norvalia.awesomedialoglibrary.interfaces.DialogActionListener;

/**
 * Merged-lambda callbacks without captures: a picks the case. The date cases store the picked
 * date (month from the picker is zero-based, stored one-based) in the report screen's static
 * fields and show it as day/month/year.
 */
public final class b implements DateSelectionListener, DialogActionListener {
    /**
     * Case number read by both switches; it is final, so one instance serves one case for its
     * whole life.
     */
    public final int a;

    public b(int type) {
        this.a = type;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        switch (this.a) {
            // Example: day 5 and month 0 store month 1 and show "5/1/" followed by the year and a
            // trailing space.
            case 22:
                AEPSSettlementReport.initialYear = year;
                AEPSSettlementReport.initialMonth = month + 1;
                AEPSSettlementReport.initialDay = day;
                AEPSSettlementReport.toDateView.setText(day + "/" + (month + 1) + "/" + year + " ");
                return;
            case 23:
                CreditCardReort.toYear = year;
                CreditCardReort.toMonth = month + 1;
                CreditCardReort.toDay = day;
                CreditCardReort.toDateTxt.setText(day + "/" + (month + 1) + "/" + year + " ");
                return;
            case 24:
                MemberDiscLedgerReportInput.fromYear = year;
                MemberDiscLedgerReportInput.fromMonth = month + 1;
                MemberDiscLedgerReportInput.fromDay = day;
                MemberDiscLedgerReportInput.fromDateText.setText(day + "/" + (month + 1) + "/" + year + " ");
                return;
            case 25:
                MemberLedger.toYear = year;
                MemberLedger.toMonth = month + 1;
                MemberLedger.toDay = day;
                MemberLedger.toDateText.setText(day + "/" + (month + 1) + "/" + year + " ");
                return;
            case 26:
                OSerRptInput.year = year;
                OSerRptInput.month = month + 1;
                OSerRptInput.day = day;
                OSerRptInput.textView1.setText(day + "/" + (month + 1) + "/" + year + " ");
                return;
            case 29:
                TransactionReportInput.savedYear = year;
                TransactionReportInput.savedMonth = month + 1;
                TransactionReportInput.savedDay = day;
                TransactionReportInput.toDateView.setText(day + "/" + (month + 1) + "/" + year + " ");
                return;
            default:
                return;
        }
    }

    /** Case 27: OK of the postpaid bill-info dialog; the dialog closes itself, nothing else runs. */
    @Override
    public void onClick() {
        // Every value of a, listed or not, returns here without any side effect.
        switch (this.a) {
            case 27:
                return;
            default:
                return;
        }
    }
}
