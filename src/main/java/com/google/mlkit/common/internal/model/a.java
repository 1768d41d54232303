package com.google.mlkit.common.internal.model;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.elreto.AEPSSettlementReport;
import com.elreto.CreditCardReort;
import com.elreto.MemberLedger;
import com.elreto.MyLedger;
import com.elreto.TransactionReportInput;
import com.example.commonutils.DateSelectionListener;

/**
 * Merged-lambda callbacks without captures: a picks the case. The date cases store the picked
 * date (month from the picker is zero-based, stored one-based) in the report screen's static
 * fields and show it as day/month/year.
 */
public class a implements DateSelectionListener, com.norvalia.InterfaceLib.ListResultListener {
    public final int a;

    public a(int type) {
        this.a = type;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        switch (this.a) {
            case 22:
                AEPSSettlementReport.currentYear = year;
                AEPSSettlementReport.currentMonth = month + 1;
                AEPSSettlementReport.currentDay = day;
                AEPSSettlementReport.fromDateView.setText(day + "/" + (month + 1) + "/" + year + " ");
                return;
            case 23:
                CreditCardReort.fromYear = year;
                CreditCardReort.fromMonth = month + 1;
                CreditCardReort.fromDay = day;
                CreditCardReort.fromDateTxt.setText(day + "/" + (month + 1) + "/" + year + " ");
                return;
            case 25:
                MemberLedger.fromYear = year;
                MemberLedger.fromMonth = month + 1;
                MemberLedger.fromDay = day;
                MemberLedger.fromDateText.setText(day + "/" + (month + 1) + "/" + year + " ");
                return;
            case 26:
                // MyLedger keeps its to-date in the from* fields.
                MyLedger.fromYear = year;
                MyLedger.fromMonth = month + 1;
                MyLedger.fromDay = day;
                MyLedger.toDateView.setText(day + "/" + (month + 1) + "/" + year + " ");
                return;
            case 29:
                TransactionReportInput.currentYear = year;
                TransactionReportInput.currentMonth = month + 1;
                TransactionReportInput.currentDay = day;
                TransactionReportInput.fromDateView.setText(day + "/" + (month + 1) + "/" + year + " ");
                return;
            default:
                return;
        }
    }

    /** Case 24: HomePage's member-list fetch; the list is already stored by then. */
    @Override
    public void run() {
    }

    /** Case 3: signatures of the emoji font provider's package (below API 28). */
    public Signature[] j(String packageName, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
