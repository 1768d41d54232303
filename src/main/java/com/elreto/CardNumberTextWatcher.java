package com.elreto;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Card number input: regroups the text into blocks of four characters separated by spaces while
 * the user types, e.g. "12345678" becomes "1234 5678".
 */
public final class CardNumberTextWatcher implements TextWatcher {
    // replace() below triggers afterTextChanged again; the flag stops the watcher recursing.
    private boolean editing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editing) {
            return;
        }
        editing = true;
        String digits = editable.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(editable.toString())) {
            editable.replace(0, editable.length(), grouped);
        }
        editing = false;
    }
}
