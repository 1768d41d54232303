// Stand-in for the date-range set listener of MaterialDateRangePicker under its shrunk name
// com.borax12.materialdaterangepicker.date.e (not served); the app implements no callback of it.
package com.borax12.materialdaterangepicker.date;

public interface e {
}
