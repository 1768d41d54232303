/*
 * Keeps the product dialog's total price field (input12) equal to quantity (input8) times unit
 * price (input13). Mode 0 is attached to the unit price field, and any other mode is attached to
 * the quantity field. The total is recomputed in onTextChanged each time the watched text changes.
 */
package com.elreto.steps;

import android.text.Editable;
import android.text.TextWatcher;

import com.elreto.databinding.FormInputBinding;

public final class PriceTextWatcher implements TextWatcher {
    public final int mode;
    public final FormInputBinding binding;

    public PriceTextWatcher(FormInputBinding formInputBinding, int i) {
        this.mode = i;
        this.binding = formInputBinding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Nothing to do after a change; the total is updated in onTextChanged.
        switch (this.mode) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Nothing to do before a change.
        switch (this.mode) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                // The total is left as it was when the new price text is empty or the quantity
                // field is empty.
                if (!charSequence.toString().isEmpty()) {
                    FormInputBinding formInputBinding = this.binding;
                    if (!formInputBinding.input8.getText().isEmpty()) {
                        try {
                            // Quantity is parsed as an int and price as a double, and the result
                            // is concatenated as a Java double string. For example, 3 and "2.5"
                            // give "7.5", and 3 and "4" give "12.0".
                            formInputBinding.input12.setText(Integer.parseInt(formInputBinding.input8.getText()) * Double.parseDouble(charSequence.toString()) + "");
                            return;
                        } catch (Exception e) {
                            // A quantity like "2.5" or a price that does not parse throws, and the
                            // total becomes "0.00".
                            formInputBinding.input12.setText("0.00");
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Here the new text is the quantity and must parse as an int, and the unit price
                // comes from input13.
                if (!charSequence.toString().isEmpty()) {
                    FormInputBinding formInputBinding = this.binding;
                    if (!formInputBinding.input13.getText().isEmpty()) {
                        try {
                            formInputBinding.input12.setText((Double.parseDouble(formInputBinding.input13.getText()) * ((double) Integer.parseInt(charSequence.toString()))) + "");
                            return;
                        } catch (Exception e) {
                            // A non-integer quantity or an unparsable price sets the total to
                            // "0.00".
                            formInputBinding.input12.setText("0.00");
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
