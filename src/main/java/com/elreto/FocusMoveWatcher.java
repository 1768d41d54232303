/*
 * Moves focus between input fields as their text changes, with all the work done in onTextChanged.
 * Modes 0 to 3 behave the same: once the first field reports a trimmed length of 1, focus goes to
 * nextField, and when it becomes blank, focus goes to focusTarget. Mode 4 is set only by the
 * CMSOnboardingActivity constructor. It instead hides the soft keyboard of that activity's
 * otpDialog on one character and focuses nextField when the field is blank.
 */
package com.elreto;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Moves focus between fields as text is typed. {@code mode} selects the behaviour
 * in {@link #onTextChanged(CharSequence, int, int, int)}.
 */
public final class FocusMoveWatcher implements TextWatcher {

    public final int mode;
    public final EditText firstField;
    public final EditText nextField;
    /**
     * Typed as KeyEvent.Callback because it holds an EditText in modes 0 to 3 and the activity in
     * mode 4. Each mode casts it back, so mode 4 must come from the second constructor.
     */
    public final KeyEvent.Callback focusTarget;

    public FocusMoveWatcher(EditText firstField, EditText nextField, EditText focusTarget, int mode) {
        this.mode = mode;
        this.firstField = firstField;
        this.nextField = nextField;
        this.focusTarget = focusTarget;
    }

    /**
     * The activity becomes focusTarget here so that mode 4 can reach its otpDialog.
     */
    public FocusMoveWatcher(CMSOnboardingActivity focusTarget, EditText firstField, EditText nextField) {
        this.mode = 4;
        this.focusTarget = focusTarget;
        this.firstField = firstField;
        this.nextField = nextField;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Neither this method nor beforeTextChanged does anything in any mode.
        switch (mode) {
            case 0, 1, 2, 3 -> { }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0, 1, 2, 3 -> { }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                // Typing a first character, such as "7" into an empty field, gives length 1 and
                // advances focus. Deleting it back to blank moves focus to focusTarget, and a
                // field with two or more characters triggers neither branch.
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(firstField) == 1) {
                    nextField.requestFocus();
                } else if (androidx.navigation.RequestHelper.isBlank(firstField)) {
                    ((EditText) focusTarget).requestFocus();
                }
                break;
            case 1:
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(firstField) == 1) {
                    nextField.requestFocus();
                } else if (androidx.navigation.RequestHelper.isBlank(firstField)) {
                    ((EditText) focusTarget).requestFocus();
                }
                break;
            case 2:
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(firstField) == 1) {
                    nextField.requestFocus();
                } else if (androidx.navigation.RequestHelper.isBlank(firstField)) {
                    ((EditText) focusTarget).requestFocus();
                }
                break;
            case 3:
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(firstField) == 1) {
                    nextField.requestFocus();
                } else if (androidx.navigation.RequestHelper.isBlank(firstField)) {
                    ((EditText) focusTarget).requestFocus();
                }
                break;
            default:
                // On the first character, mode 4 leaves focus where it is and only forces the
                // dialog's keyboard hidden.
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(firstField) == 1) {
                    ((CMSOnboardingActivity) focusTarget).otpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                } else if (androidx.navigation.RequestHelper.isBlank(firstField)) {
                    nextField.requestFocus();
                }
                break;
        }
    }

    // Unused no-op hooks.
    private void formatEditable(Editable editable) { }

    private void validateEditable(Editable editable) { }

    private void checkEditable(Editable editable) { }

    private void onCharsReplaced(CharSequence s, int start, int before, int count) { }

    private void onCharsRemoved(CharSequence s, int start, int before, int count) { }

    private void clearEditable(Editable editable) { }

    private void onCharsBefore(CharSequence s, int start, int before, int count) { }

    private void trimEditable(Editable editable) { }

    private void onCharsChanging(CharSequence s, int start, int before, int count) { }

    private void onCharsAfter(CharSequence s, int start, int before, int count) { }
}
