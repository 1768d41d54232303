/*
 * Stores the date picked in a DatePickerDialog into the static day, month and year fields of one
 * report screen, then writes it as text into that screen's from or to date view. caseIndex is
 * fixed at construction and picks the screen and field set: 0 to 22 each have an explicit case,
 * and every other value goes to the default branch. The screens read these static fields later.
 * For instance, AepsReportSubmitListener passes AEPSRptInput's current* and initial* fields to its
 * date range check, so each case must set the fields its screen reads.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTRefund;
import com.solritra.dmrcmnmoneytransfer.DMRCMNMTReport;
import com.solritra.nppmoneytransfer.NPPMTRefund;
import com.solritra.nppmoneytransfer.NPPMTReport;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Selects the branch in onDateSet. Values outside 0 to 22 all land in the default branch,
     * which sets NPPMTReport's end date.
     */
    public final int caseIndex;

    public DatePickerListener(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePickerDialog counts monthOfYear from 0, so each case adds 1 before storing. Picking
        // day 5 with monthOfYear 2 stores day 5 and month 3 and shows 5/3/ followed by the year.
        // Day and month are not zero padded, so the length of the text varies.
        switch (caseIndex) {
            case 0:
                // AEPSRptInput's from date goes in the current* fields, and fromDateView shows it
                // with a trailing space, which AepsReportSubmitListener trims before sending.
                AEPSRptInput.currentDay = dayOfMonth;
                AEPSRptInput.currentMonth = (monthOfYear + 1);
                AEPSRptInput.currentYear = year;
                AEPSRptInput.fromDateView.setText(AEPSRptInput.currentDay + "/" + AEPSRptInput.currentMonth + "/" + AEPSRptInput.currentYear + " ");
                break;
            case 1:
                // AEPSRptInput's to date goes in the initial* fields, the second half of the range
                // AepsReportSubmitListener validates.
                AEPSRptInput.initialDay = dayOfMonth;
                AEPSRptInput.initialMonth = (monthOfYear + 1);
                AEPSRptInput.initialYear = year;
                AEPSRptInput.toDateView.setText(AEPSRptInput.initialDay + "/" + AEPSRptInput.initialMonth + "/" + AEPSRptInput.initialYear + " ");
                break;
            case 2:
                // AepsReport uses the same split as AEPSRptInput: current* for the from date and
                // initial* for the to date.
                AepsReport.currentDay = dayOfMonth;
                AepsReport.currentMonth = (monthOfYear + 1);
                AepsReport.currentYear = year;
                AepsReport.fromDateView.setText(AepsReport.currentDay + "/" + AepsReport.currentMonth + "/" + AepsReport.currentYear + " ");
                break;
            case 3:
                AepsReport.initialDay = dayOfMonth;
                AepsReport.initialMonth = (monthOfYear + 1);
                AepsReport.initialYear = year;
                AepsReport.toDateView.setText(AepsReport.initialDay + "/" + AepsReport.initialMonth + "/" + AepsReport.initialYear + " ");
                break;
            case 4:
                // Fino_MatmReport keeps its from date in current* and its to date in the from*
                // fields.
                Fino_MatmReport.currentDay = dayOfMonth;
                Fino_MatmReport.currentMonth = (monthOfYear + 1);
                Fino_MatmReport.currentYear = year;
                Fino_MatmReport.fromDateView.setText(Fino_MatmReport.currentDay + "/" + Fino_MatmReport.currentMonth + "/" + Fino_MatmReport.currentYear + " ");
                break;
            case 5:
                Fino_MatmReport.fromDay = dayOfMonth;
                Fino_MatmReport.fromMonth = (monthOfYear + 1);
                Fino_MatmReport.fromYear = year;
                Fino_MatmReport.toDateView.setText(Fino_MatmReport.fromDay + "/" + Fino_MatmReport.fromMonth + "/" + Fino_MatmReport.fromYear + " ");
                break;
            case 6:
                // IPCreditCardReport follows the same split, but its text has no trailing space.
                IPCreditCardReport.currentDay = dayOfMonth;
                IPCreditCardReport.currentMonth = (monthOfYear + 1);
                IPCreditCardReport.currentYear = year;
                IPCreditCardReport.fromDateView.setText(IPCreditCardReport.currentDay + "/" + IPCreditCardReport.currentMonth + "/" + IPCreditCardReport.currentYear);
                break;
            case 7:
                IPCreditCardReport.fromDay = dayOfMonth;
                IPCreditCardReport.fromMonth = (monthOfYear + 1);
                IPCreditCardReport.fromYear = year;
                IPCreditCardReport.toDateView.setText(IPCreditCardReport.fromDay + "/" + IPCreditCardReport.fromMonth + "/" + IPCreditCardReport.fromYear);
                break;
            case 8:
                // InsuranceReport uses from* for the from date and to* for the to date.
                InsuranceReport.fromDay = dayOfMonth;
                InsuranceReport.fromMonth = (monthOfYear + 1);
                InsuranceReport.fromYear = year;
                InsuranceReport.fromDateView.setText(InsuranceReport.fromDay + "/" + InsuranceReport.fromMonth + "/" + InsuranceReport.fromYear + " ");
                break;
            case 9:
                InsuranceReport.toDay = dayOfMonth;
                InsuranceReport.toMonth = (monthOfYear + 1);
                InsuranceReport.toYear = year;
                InsuranceReport.toDateView.setText(InsuranceReport.toDay + "/" + InsuranceReport.toMonth + "/" + InsuranceReport.toYear + " ");
                break;
            case 10:
                // PGSettlementReport writes to fromDateText and toDateText, with current* for the
                // from date and selected* for the to date.
                PGSettlementReport.currentDay = dayOfMonth;
                PGSettlementReport.currentMonth = (monthOfYear + 1);
                PGSettlementReport.currentYear = year;
                PGSettlementReport.fromDateText.setText(PGSettlementReport.currentDay + "/" + PGSettlementReport.currentMonth + "/" + PGSettlementReport.currentYear + " ");
                break;
            case 11:
                PGSettlementReport.selectedDay = dayOfMonth;
                PGSettlementReport.selectedMonth = (monthOfYear + 1);
                PGSettlementReport.selectedYear = year;
                PGSettlementReport.toDateText.setText(PGSettlementReport.selectedDay + "/" + PGSettlementReport.selectedMonth + "/" + PGSettlementReport.selectedYear + " ");
                break;
            case 12:
                // ScanQRPayReportInput stores its from date in day, month and year, and its to
                // date in the from* fields.
                ScanQRPayReportInput.day = dayOfMonth;
                ScanQRPayReportInput.month = (monthOfYear + 1);
                ScanQRPayReportInput.year = year;
                ScanQRPayReportInput.fromDateText.setText(ScanQRPayReportInput.day + "/" + ScanQRPayReportInput.month + "/" + ScanQRPayReportInput.year + " ");
                break;
            case 13:
                ScanQRPayReportInput.fromDay = dayOfMonth;
                ScanQRPayReportInput.fromMonth = (monthOfYear + 1);
                ScanQRPayReportInput.fromYear = year;
                ScanQRPayReportInput.toDateText.setText(ScanQRPayReportInput.fromDay + "/" + ScanQRPayReportInput.fromMonth + "/" + ScanQRPayReportInput.fromYear + " ");
                break;
            case 14:
                // TopupReceiveList: from* fills fromDateView and to* fills toDateView.
                TopupReceiveList.fromDay = dayOfMonth;
                TopupReceiveList.fromMonth = (monthOfYear + 1);
                TopupReceiveList.fromYear = year;
                TopupReceiveList.fromDateView.setText(TopupReceiveList.fromDay + "/" + TopupReceiveList.fromMonth + "/" + TopupReceiveList.fromYear + " ");
                break;
            case 15:
                TopupReceiveList.toDay = dayOfMonth;
                TopupReceiveList.toMonth = (monthOfYear + 1);
                TopupReceiveList.toYear = year;
                TopupReceiveList.toDateView.setText(TopupReceiveList.toDay + "/" + TopupReceiveList.toMonth + "/" + TopupReceiveList.toYear + " ");
                break;
            case 16:
                // DMRCMNBMTRefund's to date is handled at index 16 and its from date at index 19,
                // so the two indexes for this screen are not adjacent.
                DMRCMNBMTRefund.toDay = dayOfMonth;
                DMRCMNBMTRefund.toMonth = (monthOfYear + 1);
                DMRCMNBMTRefund.toYear = year;
                DMRCMNBMTRefund.toDateView.setText(DMRCMNBMTRefund.toDay + "/" + DMRCMNBMTRefund.toMonth + "/" + DMRCMNBMTRefund.toYear + " ");
                break;
            case 17:
                // DMRCMNMTReport's text has no trailing space, like cases 6, 7 and 22 and the
                // default.
                DMRCMNMTReport.fromDay = dayOfMonth;
                DMRCMNMTReport.fromMonth = (monthOfYear + 1);
                DMRCMNMTReport.fromYear = year;
                DMRCMNMTReport.fromDateView.setText(DMRCMNMTReport.fromDay + "/" + DMRCMNMTReport.fromMonth + "/" + DMRCMNMTReport.fromYear);
                break;
            case 18:
                DMRCMNMTReport.toDay = dayOfMonth;
                DMRCMNMTReport.toMonth = (monthOfYear + 1);
                DMRCMNMTReport.toYear = year;
                DMRCMNMTReport.toDateView.setText(DMRCMNMTReport.toDay + "/" + DMRCMNMTReport.toMonth + "/" + DMRCMNMTReport.toYear);
                break;
            case 19:
                DMRCMNBMTRefund.fromDay = dayOfMonth;
                DMRCMNBMTRefund.fromMonth = (monthOfYear + 1);
                DMRCMNBMTRefund.fromYear = year;
                DMRCMNBMTRefund.fromDateView.setText(DMRCMNBMTRefund.fromDay + "/" + DMRCMNBMTRefund.fromMonth + "/" + DMRCMNBMTRefund.fromYear + " ");
                break;
            case 20:
                // Here NPPMTRefund's to* fields are shown in fromDateView, and case 21 shows its
                // from* fields in toDateView.
                NPPMTRefund.toDay = dayOfMonth;
                NPPMTRefund.toMonth = (monthOfYear + 1);
                NPPMTRefund.toYear = year;
                NPPMTRefund.fromDateView.setText(NPPMTRefund.toDay + "/" + NPPMTRefund.toMonth + "/" + NPPMTRefund.toYear + " ");
                break;
            case 21:
                NPPMTRefund.fromDay = dayOfMonth;
                NPPMTRefund.fromMonth = (monthOfYear + 1);
                NPPMTRefund.fromYear = year;
                NPPMTRefund.toDateView.setText(NPPMTRefund.fromDay + "/" + NPPMTRefund.fromMonth + "/" + NPPMTRefund.fromYear + " ");
                break;
            case 22:
                // NPPMTReport's from date goes in current*, and its to date goes in end* in the
                // default branch.
                NPPMTReport.currentDay = dayOfMonth;
                NPPMTReport.currentMonth = (monthOfYear + 1);
                NPPMTReport.currentYear = year;
                NPPMTReport.fromDateView.setText(NPPMTReport.currentDay + "/" + NPPMTReport.currentMonth + "/" + NPPMTReport.currentYear);
                break;
            // Reached for 23 and for any other index not listed, including negative ones.
            default:
                NPPMTReport.endDay = dayOfMonth;
                NPPMTReport.endMonth = (monthOfYear + 1);
                NPPMTReport.endYear = year;
                NPPMTReport.toDateView.setText(NPPMTReport.endDay + "/" + NPPMTReport.endMonth + "/" + NPPMTReport.endYear);
                break;
        }
    }
}
