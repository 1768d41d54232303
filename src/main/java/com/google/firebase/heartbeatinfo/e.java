/*
 * Serves as a shared callback for several screens. As a Volley error listener it logs the error to
 * Crashlytics, closes the progress dialog and shows an error dialog whose message is built with
 * the tag "121". As a date listener it writes the chosen date into static fields of one screen and
 * shows it as day/month/year text. The two run methods change no state.
 */
package com.google.firebase.heartbeatinfo;



import com.norvalia.AppGlobals;
import com.norvalia.BasePage;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.elreto.ComplaintStatus;
import com.elreto.MemberDiscLedgerReportInput;
import com.elreto.MyLedger;
import com.elreto.OSerRptInput;
import com.elreto.TopupList;


/**
 * The mode in a_4 is fixed per instance and picks which branch onDateSelected runs; most
 * interface methods ignore it.
 */
public final class e implements ErrorListener, com.example.commonutils.DateSelectionListener, com.norvalia.InterfaceLib.TaskCallback, com.norvalia.InterfaceLib.ListResultListener, com.norvalia.InterfaceLib.ServiceListCallback, com.norvalia.InterfaceLib.OperatorListCallback {

    public static e b;

    /**
     * onDateSelected gives its own branch only to 23, 25, 26 and 27; every other value, including
     * 9 from the AppGlobals constructor, goes to TopupList.
     */
    public final int a_4;

    public e(int mode) {
        this.a_4 = mode;
    }

    private final void o() {
    }

    private final void p() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is logged before any dialog call, so it is recorded even if the dialog code
        // throws.
        Crashlytics.logException(error);
        BasePage.dismissProgressDialog();
        // The message is built with the application-wide context from AppGlobals rather than an
        // Activity, so the listener holds no screen reference.
        String errMsg = BasePage.buildErrorMessage(AppGlobals.appContext, "121", error);
        BasePage.showErrorDialog(DrawableIds.error, AppGlobals.appContext, errMsg);
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // Each branch stores month + 1; for example, a call with month 0 and day 5 stores month 1
        // and shows "5/1/<year> " with a trailing space.
        switch (this.a_4) {
            case 23:
                ComplaintStatus.selectedDay = day;
                ComplaintStatus.selectedMonth = month + 1;
                ComplaintStatus.selectedYear = year;
                // The text is built from the static fields just written, and the screen must have
                // assigned statusDateView before a date is picked.
                ComplaintStatus.statusDateView.setText(ComplaintStatus.selectedDay + "/" + ComplaintStatus.selectedMonth + "/" + ComplaintStatus.selectedYear + " ");
                break;
            case 25:
                // Writes the "to" date of MemberDiscLedgerReportInput.
                MemberDiscLedgerReportInput.toDay = day;
                MemberDiscLedgerReportInput.toMonth = month + 1;
                MemberDiscLedgerReportInput.toYear = year;
                MemberDiscLedgerReportInput.toDateText.setText(MemberDiscLedgerReportInput.toDay + "/" + MemberDiscLedgerReportInput.toMonth + "/" + MemberDiscLedgerReportInput.toYear + " ");
                break;
            case 26:
                // Unlike the other branches, this one fills MyLedger's from-date view.
                MyLedger.day = day;
                MyLedger.month = month + 1;
                MyLedger.year = year;
                MyLedger.fromDateView.setText(MyLedger.day + "/" + MyLedger.month + "/" + MyLedger.year + " ");
                break;
            case 27:
                // Uses OSerRptInput's numbered fields day1, month1, year1 and its view textView2.
                OSerRptInput.day1 = day;
                OSerRptInput.month1 = month + 1;
                OSerRptInput.year1 = year;
                OSerRptInput.textView2.setText(OSerRptInput.day1 + "/" + OSerRptInput.month1 + "/" + OSerRptInput.year1 + " ");
                break;
            default:
                // Every mode not listed above ends here.
                TopupList.toDay = day;
                TopupList.toMonth = month + 1;
                TopupList.toYear = year;
                TopupList.toDateView.setText(TopupList.toDay + "/" + TopupList.toMonth + "/" + TopupList.toYear + " ");
                break;
        }
    }

    @Override
    public void run() {
        int mode = this.a_4;
    }

    /** Case 24: HomePage's operator-list fetch; ListFetcher has stored the list by then. */
    @Override
    public void run(java.util.ArrayList list) {
    }

    public e(AppGlobals appGlobals) {
        // Mode 9 has no case of its own in onDateSelected, so dates chosen through this instance
        // go to TopupList.
        this.a_4 = 9;
    }
}
