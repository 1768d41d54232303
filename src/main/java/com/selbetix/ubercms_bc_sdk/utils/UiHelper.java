package com.selbetix.ubercms_bc_sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The CMS screens' outlined static helpers: text and list checks, messages, the keyboard.
 */
public final class UiHelper {

    private UiHelper() {
    }

    // True when the text is neither null nor empty.
    public static boolean hasText(String text) {
        return text != null && !text.isEmpty();
    }

    // True when the list is neither null nor empty.
    public static boolean hasItems(ArrayList list) {
        return list != null && !list.isEmpty();
    }

    // Short message on the screen.
    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Message dialog with an OK button; finishes the screen on OK when asked to.
    public static void showMessage(final Activity activity, String message, final boolean finishOnOk) {
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    if (finishOnOk) activity.finish();
                }).show();
    }

    // Hides the soft keyboard opened for the field.
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Trimmed text of the field.
    public static String trimmedText(EditText field) {
        return field.getText().toString().trim();
    }
}
