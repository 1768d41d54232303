package com.elreto;

import com.example.commonutils.DateSelectionListener;

/**
 * Voucher report's from-date pick: stores it (the picker's month is zero-based, stored one-based)
 * in VoucherReportsInput's from* fields and shows it as day/month/year.
 */
public final class VoucherFromDatePicker implements DateSelectionListener {

    @Override
    public void onDateSelected(int year, int month, int day) {
        VoucherReportsInput.fromYear = year;
        VoucherReportsInput.fromMonth = month + 1;
        VoucherReportsInput.fromDay = day;
        VoucherReportsInput.fromDateView.setText(day + "/" + (month + 1) + "/" + year);
    }
}
