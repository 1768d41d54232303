/*
 * Forwards each text-change callback from a SmartInputField's input to the field's own list of
 * watchers, after afterTextChanged first updates the label and error views.
 */
package com.norvalia.customView;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import java.util.regex.Pattern;

public final class SmartInputFieldWatcher implements TextWatcher {
    public final SmartInputField field;

    public SmartInputFieldWatcher(SmartInputField smartInputField) {
        this.field = smartInputField;
    }

    public final void afterTextChanged(Editable editable) {
        // Non-empty text shows the label and hides any error; empty text hides the label only
        // while an error is showing, using INVISIBLE so its space stays reserved, and otherwise
        // leaves the label as it was.
        if (!editable.toString().isEmpty()) {
            this.field.labelView.setVisibility(View.VISIBLE);
            this.field.errorView.setVisibility(View.GONE);
        } else if (this.field.errorView.getVisibility() == View.VISIBLE) {
            this.field.labelView.setVisibility(View.INVISIBLE);
        }

        // Watchers run in the list's iteration order, after the visibility update.
        for (TextWatcher textWatcher : this.field.textWatchers) {
            textWatcher.afterTextChanged(editable);
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        for (TextWatcher textWatcher : this.field.textWatchers) {
            textWatcher.beforeTextChanged(charSequence, i, i2, i3);
        }
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        for (TextWatcher textWatcher : this.field.textWatchers) {
            textWatcher.onTextChanged(charSequence, i, i2, i3);
        }
        if (this.field.inputType == SmartInputField.InputType.PHONE) {
            Pattern pattern = SmartInputField.panPattern;
        }
    }
}
