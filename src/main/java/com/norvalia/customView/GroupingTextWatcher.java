/*
 * Rewrites text into space-separated groups of four each time it changes, writing the result back
 * into a CustomEditText in mode 0 or a SmartInputField's inputView in any other mode. Only
 * afterTextChanged does work; the other callbacks are empty.
 */
package com.norvalia.customView;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public final class GroupingTextWatcher implements TextWatcher {
    public final int mode;
    /**
     * setText inside afterTextChanged fires this watcher again, and this flag makes that nested
     * call return at once instead of recursing.
     */
    public boolean editing;
    public final View target;

    public GroupingTextWatcher(int i, View view) {
        mode = i;
        this.target = view;
    }

    private void notifyAfterChange(CharSequence charSequence, int i, int i2, int i3) {
    }

    private void notifyBeforeChange(CharSequence charSequence, int i, int i2, int i3) {
    }

    private void notifyChange(CharSequence charSequence, int i, int i2, int i3) {
    }

    private void notifyChangeDone(CharSequence charSequence, int i, int i2, int i3) {
    }

    // Regroups the text into blocks of four characters separated by spaces
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                if (this.editing) {
                    return;
                }
                this.editing = true;
                // Old spaces are removed first so regrouping stays stable: "1234 56785" becomes
                // "123456785" and then "1234 5678 5".
                String replace = editable.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < replace.length(); i++) {
                    // A space goes before indexes 4, 8, 12 and so on, never before the first
                    // character, so no leading or trailing space appears.
                    if (i > 0 && i % 4 == 0) {
                        sb.append(" ");
                    }
                    sb.append(replace.charAt(i));
                }
                String sb2 = sb.toString();
                CustomEditText customEditText = (CustomEditText) this.target;
                customEditText.setText(sb2);
                // Replacing the text moves the cursor, so it is put at the end; an edit in
                // mid-text therefore leaves the cursor at the end.
                customEditText.setSelection(customEditText.getText().length());
                this.editing = false;
                return;
            default:
                if (this.editing) {
                    return;
                }
                this.editing = true;
                String replace2 = editable.toString().replace(" ", "");
                StringBuilder sb3 = new StringBuilder();
                for (int i2 = 0; i2 < replace2.length(); i2++) {
                    if (i2 > 0 && i2 % 4 == 0) {
                        sb3.append(" ");
                    }
                    sb3.append(replace2.charAt(i2));
                }
                SmartInputField smartInputField = (SmartInputField) this.target;
                smartInputField.inputView.setText(sb3.toString());
                EditText editText = smartInputField.inputView;
                editText.setSelection(editText.getText().length());
                this.editing = false;
                return;
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
