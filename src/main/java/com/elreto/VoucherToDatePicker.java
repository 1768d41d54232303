package com.elreto;

import com.example.commonutils.DateSelectionListener;

/**
 * Voucher report's to-date pick: stores it (one-based month) in VoucherReportsInput's current*
 * fields, the to date its report button checks, and shows it as day/month/year.
 */
public final class VoucherToDatePicker implements DateSelectionListener {

    @Override
    public void onDateSelected(int year, int month, int day) {
        VoucherReportsInput.currentYear = year;
        VoucherReportsInput.currentMonth = month + 1;
        VoucherReportsInput.currentDay = day;
        VoucherReportsInput.toDateView.setText(day + "/" + (month + 1) + "/" + year);
    }
}
