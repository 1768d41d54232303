/*
 * One touch listener serves three screens, chosen by mode. Mode 0 pauses a Slider's auto-slide
 * while a finger is down and resumes it afterwards. Mode 1 opens a phone-contact picker when a
 * touch on CheckOperator's mobile field is released over its end drawable. Any other mode makes
 * LoginActivity's password readable while its end drawable is pressed. The target is cast to the
 * type that matches the mode, so pairing a mode with the wrong target throws ClassCastException.
 */
package com.norvalia.bannerslider;

import android.content.Intent;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elreto.CheckOperator;
import com.elreto.LoginActivity;

public final class TouchHandler implements View.OnTouchListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public TouchHandler(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        KeyEvent.Callback callback = this.target;
        switch (mode) {
            case 0:
                int action = event.getAction();
                Slider slider = (Slider) callback;
                // ACTION_CANCEL also resumes auto-slide, so it restarts when a parent such as the
                // RecyclerView takes over the gesture.
                if (action == MotionEvent.ACTION_DOWN) {
                    com.google.mlkit.common.internal.model.a companion = Slider.Companion;
                    slider.pauseAutoSlide();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    com.google.mlkit.common.internal.model.a companion = Slider.Companion;
                    slider.resumeAutoSlide();
                }
                // handled stays false in this mode, so the view still handles the touch itself and
                // its click listener can fire.
                break;
            // Index 2 of getCompoundDrawables is the right drawable, which must be set or the hit
            // test throws. With getRight() 1000 and a 64-pixel icon, releases at raw x 936 or more
            // count.
            case 1:
                // Releasing on the end drawable opens the contact picker
                if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= ((CheckOperator) callback).mobileInput.getRight() - ((CheckOperator) callback).mobileInput.getCompoundDrawables()[2].getBounds().width()) {
                    // The phone_v2 type limits the picker to phone numbers; the choice comes back
                    // to CheckOperator with request code 3.
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType("vnd.android.cursor.dir/phone_v2");
                    ((CheckOperator) callback).startActivityForResult(intent, 3);
                    handled = true;
                }
                break;
            default:
            	// Uses the same hit test as mode 1, but on the password field.
            	action = event.getAction();
                LoginActivity activity = (LoginActivity) callback;
                // Pressing the end drawable shows the password, releasing it hides it again
                if (action == MotionEvent.ACTION_UP && event.getRawX() >= activity.passwordField.getRight() - activity.passwordField.getCompoundDrawables()[2].getBounds().width()) {
                    // The password variation hides the characters; the type
                    // below is plain text.
                    activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Returning true consumes the event so the field does not also process it.
                    handled = true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN && event.getRawX() >= activity.passwordField.getRight() - activity.passwordField.getCompoundDrawables()[2].getBounds().width()) {
                    activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
                    handled = true;
                }
        }
        return handled;
    }
}
