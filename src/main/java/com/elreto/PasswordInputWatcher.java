/*
 * Text watcher for the change-password screen that acts only in onTextChanged. After each edit it
 * scans the whole current text for forbidden characters and shows the password error dialog on
 * ChangePwd when any is present. Mode 0 uses a fixed set of single quote, double quote and space;
 * any other mode uses the screen's forbiddenChars array. beforeTextChanged and afterTextChanged do
 * nothing, and the text is never changed.
 */
package com.elreto;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvalia.BasePage;

public final class PasswordInputWatcher implements TextWatcher {
    public final int mode;
    public final ChangePwd changePwd;

    public PasswordInputWatcher(ChangePwd changePwd, int i) {
        this.mode = i;
        this.changePwd = changePwd;
    }

    private final void validateEditable(Editable editable) {
    }

    private final void resetEditable(Editable editable) {
    }

    private final void validateSequence(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void resetSequence(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.mode;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = 0;
        ChangePwd changePwd = this.changePwd;
        switch (this.mode) {
            case 0:
                Boolean forbidden = false;
                // The full text is checked on every change, so the dialog shows again on each
                // further edit while a forbidden character remains.
                String str = charSequence.toString();
                char[] charArray = {'\'', '\"', ' '};
                // The loop checks all three characters without stopping early; one match is enough
                // to set the flag.
                for (int charVal = 0; charVal < 3; charVal++) {
                    if (str.contains(Character.toString(charArray[charVal]))) {
                        forbidden = true;
                    }
                }
                if (forbidden) {
                    String screen2 = changePwd.getResources().getString(com.example.commonutils.R.string.pwd_errormsg);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, changePwd, screen2);
                }
                return;
            default:
                Boolean forbidden2 = false;
                String str2 = charSequence.toString();
                // The array is read from ChangePwd on each call, so changes to it apply from the
                // next edit; an empty array never flags anything.
                char[] charArray2 = changePwd.forbiddenChars;
                int length = charArray2.length;
                while (i4 < length) {
                    if (str2.contains(Character.toString(charArray2[i4]))) {
                        forbidden2 = true;
                    }
                    i4++;
                }
                if (forbidden2) {
                    String screen3 = changePwd.getResources().getString(com.example.commonutils.R.string.pwd_errormsg);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, changePwd, screen3);
                }
                return;
        }
    }
}
