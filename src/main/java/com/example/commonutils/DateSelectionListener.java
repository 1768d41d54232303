/*
 * Callback for mode 0 of DatePickerListener; the month arrives zero-based from the picker.
 */
package com.example.commonutils;

public interface DateSelectionListener {
    void onDateSelected(int year, int month, int dayOfMonth);
}
