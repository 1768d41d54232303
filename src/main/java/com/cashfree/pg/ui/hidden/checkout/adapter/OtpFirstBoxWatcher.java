package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watcher of the first OTP box of the onboarding OTP dialog: once it holds a digit, focus moves to the
 * next box. The first box has no previous box to go back to.
 */
public final class OtpFirstBoxWatcher implements TextWatcher {
    public final EditText field;
    public final EditText next;

    public OtpFirstBoxWatcher(EditText field, EditText next) {
        this.field = field;
        this.next = next;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (field.getText().length() == 1) {
            next.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
