package com.norvalia.utils;

import android.view.MotionEvent;
import android.view.View;

import com.elreto.LoginActivity;
import com.elreto.PhoneHintResultHandler;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;

/**
 * Touch listener of an input field; the kind picks the target. Kind 1: the user-id field of
 * LoginActivity, which stays unfocusable until a number is chosen. A tap asks for the phone number
 * hint; PhoneHintResultHandler fills the field or, on failure, falls back to the manual picker.
 */
public final class FieldTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public FieldTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
            default: {
                LoginActivity activity = (LoginActivity) target;
                // Once the field is focusable the user types the id himself.
                if (event.getAction() == MotionEvent.ACTION_UP && !view.isFocusable()) {
                    PhoneHintResultHandler handler = new PhoneHintResultHandler(activity);
                    Identity.getSignInClient(activity)
                            .getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest.builder().build())
                            .addOnSuccessListener(handler)
                            .addOnFailureListener(handler);
                    return true;
                }
                return false;
            }
        }
    }
}
