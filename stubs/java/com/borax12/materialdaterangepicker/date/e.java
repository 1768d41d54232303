// Stand-in for the date-range set listener of MaterialDateRangePicker under its shrunk name
// com.borax12.materialdaterangepicker.date.e (not served): the range the user set, months from 0.
package com.borax12.materialdaterangepicker.date;

public interface e {
    void onDateSet(f view, int year, int month, int day, int yearEnd, int monthEnd, int dayEnd);
}
