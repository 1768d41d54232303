package com.elreto;

import android.content.DialogInterface;

import java.util.List;

/**
 * Item click in LoginActivity's "Select Mobile Number" list: kind 0 puts the picked SIM number
 * into the user id field.
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LoginActivity activity;
    public final List<String> numbers;

    public ChoiceClickListener(int kind, LoginActivity activity, List<String> numbers) {
        this.kind = kind;
        this.activity = activity;
        this.numbers = numbers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                activity.userIdField.setText(numbers.get(which));
                return;
            default:
                return;
        }
    }
}
