package com.elreto;

import com.example.commonutils.DateSelectionListener;

/**
 * Voucher entry's date picker result: stores the picked date (the picker's month is zero-based,
 * stored one-based) in VoucherEntry's selected* fields and shows it as day/month/year, as
 * VoucherEntry shows today's date.
 */
public final class VoucherEntryCallback implements DateSelectionListener {

    @Override
    public void onDateSelected(int year, int month, int day) {
        VoucherEntry.selectedYear = year;
        VoucherEntry.selectedMonth = month + 1;
        VoucherEntry.selectedDay = day;
        VoucherEntry.dateView.setText(day + "/" + (month + 1) + "/" + year);
    }
}
