/*
 * Handles clicks for several screens and dialogs: the int mode picks a switch branch, and that
 * branch casts the shared target object to the type it expects. Modes 0 and 1 walk a container of
 * generated form fields, check each field against the key;label;pattern in its tag, and then
 * either pass the data to ScreenClickListener2.collect or send a DataListModel through
 * LntRequestTask. Modes 2 to 5 return map coordinates, start a TransactionTask, open
 * OtpRefIdScreen or close the success screen. Mode 6, mode 8 and the default branch dismiss a
 * dialog and finish its activity, mostly with a TRANS_STATUS false result that carries the dialog
 * message; mode 7 dismisses and finishes without setting a result. The caller must pair each mode
 * with a target of the matching type, or the cast in onClick throws ClassCastException.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.fingpay.microatmsdk.TransactionTask;
import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper;
import com.google.gson.Gson;
import com.elreto.ByteStringHelper;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.data.DataListModel;
import com.selbetix.ubercms_bc_sdk.data.ReferenceModel;
import com.selbetix.ubercms_bc_sdk.data.SdkHelper;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import garteto.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Shared click listener for several screens and dialogs; {@code mode} selects the handler.
 */
public final class ScreenClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 8 have their own cases, and any other value
     * reaches the default branch, which treats the target as a FingpayDialog.
     */
    public final int mode;
    /**
     * The object the chosen branch acts on, whose type must match the mode: 0
     * LntMicroFinanceScreen, 1 LntScreen, 2 MapsActivity, 3 OtpRefIdScreen, 4 ReferenceScreen, 5
     * Successscreen, 6 ConfirmDialog, 7 FingpayDialog, 8 MessageDialog, and otherwise
     * FingpayDialog.
     */
    public final Object target;

    /**
     * Stores both values without checking them. One instance can sit on several buttons, because
     * modes 0, 1, 3, 4 and 5 branch again on the clicked view's id.
     */
    public ScreenClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Turns any text Integer.parseInt rejects into 0, so the amount check treats it as not
     * positive. For example "10.5" gives 0, "" gives 0, and "9999999999" gives 0 because it
     * exceeds the int range.
     */
    private static int parseIntOrZero(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Each branch ends in a return or falls out of the switch, and none of them throws on purpose.
     * A rejected input shows an alert instead of an exception.
     */
    @Override
    public final void onClick(View view) {
        // The final field is read once into a local, and the casts below work on that local.
        Object target = this.target;
        switch (this.mode) {
            // Form validation for the micro-finance screen. The first rejected field shows an
            // alert and returns, so at most one alert appears per click.
            case 0: {
                // Only the initiate-payment button starts validation; any other view reaches the
                // return at the end of this case.
                if (view.getId() == R.id.btn_next_for_initiate_payment) {
                    int state = LntMicroFinanceScreen.defaultState;
                    LntMicroFinanceScreen screen = (LntMicroFinanceScreen) target;
                    new ArrayList<>();
                    // Stays null until the first field is accepted, and is created lazily at that
                    // point.
                    ArrayList list = null;
                    // Holds the value of the top-level field whose tag key is "empcode" and is
                    // passed to collect. It stays null when no such field exists.
                    String employeeCode = null;
                    // Children are visited in layout order, and only Spinners and top-level
                    // EditTexts are handled. The LinearLayout that follows a spinner is also
                    // visited on its own turn but ignored there, so its fields are read only
                    // through the spinner branch.
                    for (int i = 0; i < screen.containerLayout.getChildCount(); i++) {
                        View child = screen.containerLayout.getChildAt(i);
                        if (child instanceof Spinner) {
                            // The selected item is cast to String, so the spinner's adapter must
                            // supply String items or this cast throws.
                            String selectedItem = (String) ((Spinner) child).getSelectedItem();
                            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                            int next = i + 1;
                            // the fields belonging to a spinner sit in the layout right after it
                            LinearLayout group = null;
                            // The bounds check lets a spinner be the last child; in that case it
                            // has no field group and adds nothing.
                            if (next < screen.containerLayout.getChildCount()) {
                                View nextChild = screen.containerLayout.getChildAt(next);
                                if (nextChild instanceof LinearLayout) {
                                    group = (LinearLayout) nextChild;
                                }
                            }
                            if (group != null) {
                                // Only EditText children of the group are checked; other views
                                // inside the group are passed over.
                                for (int j = 0; j < group.getChildCount(); j++) {
                                    View field = group.getChildAt(j);
                                    if (field instanceof EditText) {
                                        EditText editText = (EditText) field;
                                        String value = editText.getText().toString();
                                        // tag format: key;label;pattern
                                        String[] parts = editText.getTag().toString().split(";", -1);
                                        Arrays.toString(parts);
                                        MediaPlayer player = CmsUtils.mediaPlayer;
                                        String key = parts[0];
                                        // Stops at the first LengthFilter found; the other filters
                                        // on the field are not looked at.
                                        for (InputFilter filter : editText.getFilters()) {
                                            if (filter instanceof InputFilter.LengthFilter) {
                                                ((InputFilter.LengthFilter) filter).getMax();
                                                break;
                                            }
                                        }
                                        // The pattern is compiled even when it is empty. A
                                        // malformed pattern throws PatternSyntaxException here,
                                        // out of onClick, before any alert is shown.
                                        Pattern.compile(parts[2]).matcher(value).matches();
                                        // A blank grouped field ends the whole click with an alert
                                        // naming the field by its label, for example "Enter valid
                                        // Amount" when parts[1] is "Amount".
                                        if (!CmsUtils.isNotBlank(value)) {
                                            // The alert replaces screen.messageDialog and cannot
                                            // be cancelled, so the user has to press its button.
                                            screen.messageDialog = new ConfirmDialog((Activity) screen.activity,
                                                    "Enter valid " + parts[1], false);
                                            screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                            screen.messageDialog.setCancelable(false);
                                            screen.messageDialog.show();
                                            return;
                                        }
                                        // When the tag carries a pattern, the value must satisfy
                                        // ScreenHelper.matchesPattern. When the pattern is empty,
                                        // any non-blank value is accepted by the branch further
                                        // down.
                                        if (CmsUtils.isNotBlank(parts[2])) {
                                            if (ScreenHelper.matchesPattern(parts[2], value)) {
                                                // The list is created only when CmsUtils.hasItems
                                                // reports no items, so entries already collected are
                                                // kept.
                                                if (!CmsUtils.hasItems(list)) {
                                                    list = new ArrayList<>();
                                                }
                                                ByteStringHelper entity = new ByteStringHelper();
                                                String entityKey = parts[0];
                                                list.add(entity);
                                                // The accepted field skips the mismatch alert below
                                                // and moves on to the next field in the group.
                                                continue;
                                            }
                                            // A value that does not satisfy the pattern stops
                                            // validation, using the same alert text as a blank
                                            // value.
                                            screen.messageDialog = new ConfirmDialog((Activity) screen.activity,
                                                    "Enter valid " + parts[1], false);
                                            screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                            screen.messageDialog.setCancelable(false);
                                            screen.messageDialog.show();
                                            return;
                                        }
                                        // This path is for a non-blank value with no pattern, and
                                        // it is accepted unconditionally.
                                        if (!CmsUtils.hasItems(list)) {
                                            list = new ArrayList<>();
                                        }
                                        ByteStringHelper entity = new ByteStringHelper();
                                        String entityKey = parts[0];
                                        list.add(entity);
                                    }
                                }
                            }
                        } else if (child instanceof EditText) {
                            // Unlike grouped fields, a top-level field is accepted only after the
                            // mobile number check below passes.
                            EditText editText = (EditText) child;
                            String value = editText.getText().toString();
                            String[] parts = editText.getTag().toString().split(";", -1);
                            Arrays.toString(parts);
                            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                            String key = parts[0];
                            for (InputFilter filter : editText.getFilters()) {
                                if (filter instanceof InputFilter.LengthFilter) {
                                    ((InputFilter.LengthFilter) filter).getMax();
                                    break;
                                }
                            }
                            Pattern.compile(parts[2]).matcher(value).matches();
                            // The mobile number is read and checked again for every top-level
                            // field, before that field's own value is examined. A bad number
                            // therefore stops validation at the first top-level field, even when
                            // that field is filled in correctly.
                            String mobileNumber = screen.mobileNumberInput.getText().toString();
                            // The mobile number must be non-blank, exactly 10 characters, and
                            // start with a digit of 6 or more. For example "9876543210" passes and
                            // "5876543210" fails. A non-digit first character also fails and shows
                            // the alert.
                            if (CmsUtils.isNotBlank(mobileNumber) && mobileNumber.length() == 10
                                    && Character.isDigit(mobileNumber.charAt(0))
                                    && Integer.parseInt("" + mobileNumber.charAt(0)) >= 6) {
                                // The employee code is captured before the blank check. A blank
                                // empcode still ends in the alert below, so collect never receives
                                // a blank code from this field.
                                if (parts[0].equals("empcode")) {
                                    employeeCode = value;
                                }
                                // The order of checks matters: a blank value gives the alert
                                // below, and a present value goes on to the pattern check.
                                if (CmsUtils.isNotBlank(value)) {
                                    if (CmsUtils.isNotBlank(parts[2])) {
                                        if (ScreenHelper.matchesPattern(parts[2], value)) {
                                            if (!CmsUtils.hasItems(list)) {
                                                list = new ArrayList<>();
                                            }
                                            ByteStringHelper entity = new ByteStringHelper();
                                            String entityKey = parts[0];
                                            list.add(entity);
                                            continue;
                                        }
                                        screen.messageDialog = new ConfirmDialog((Activity) screen.activity,
                                                "Enter valid " + parts[1], false);
                                        screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                        screen.messageDialog.setCancelable(false);
                                        screen.messageDialog.show();
                                        return;
                                    }
                                    if (!CmsUtils.hasItems(list)) {
                                        list = new ArrayList<>();
                                    }
                                    ByteStringHelper entity = new ByteStringHelper();
                                    String entityKey = parts[0];
                                    list.add(entity);
                                    continue;
                                }
                                // A blank top-level field stops validation with an alert naming
                                // its label.
                                screen.messageDialog = new ConfirmDialog((Activity) screen.activity,
                                        "Enter valid " + parts[1], false);
                                screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                screen.messageDialog.setCancelable(false);
                                screen.messageDialog.show();
                                return;
                            }
                            // This alert is reached when the mobile number check fails, and it
                            // returns before the field value is used.
                            screen.messageDialog = new ConfirmDialog((Activity) screen.activity,
                                    "Enter valid mobile number", false);
                            screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                            screen.messageDialog.setCancelable(false);
                            screen.messageDialog.show();
                            return;
                        }
                    }
                    // The amount must parse as an int greater than zero. "0" reaches the alert
                    // below, as does a decimal such as "10.5".
                    if (CmsUtils.isNotBlank(screen.amountInput.getText().toString())
                            && parseIntOrZero(screen.amountInput.getText().toString()) > 0
                            && ScreenHelper.trimmedLength(screen.amountInput) <= 10) {
                        // Reached only when the amount is a positive int and
                        // ScreenHelper.trimmedLength reports at most 10 for the amount field. For
                        // example, "500" gets here, while "0", "-5" and "abc" get the amount
                        // alert.
                        Double.valueOf(screen.amountInput.getText().toString());
                        screen.mobileNumberInput.getText().toString();
                        CmsUtils.isNotBlank(((CallbackHandler) screen.storage.handler).getStoredValue("USERNAME_PREF"));
                        String.valueOf(275);
                        // The employee's demand is collected with the OTP screen, as on the other agent screens.
                        ScreenClickListener2.collect(screen, screen.superMerchantId, employeeCode,
                                screen.amountInput.getText().toString(), screen.mobileNumberInput.getText().toString());
                        // Returning here means the amount alert is shown only when the amount
                        // check fails. collect receives the raw amount text and the employee code,
                        // which may be null.
                        return;
                    }
                    // The amount alert goes through CmsUtils.showAlertDialog, so
                    // screen.messageDialog is not replaced by this alert.
                    CmsUtils.showAlertDialog(screen, "Please enter valid amount");
                }
                return;
            }
            // Handles two buttons on the LntScreen: btn_next validates the form and sends it, and
            // the initiate-payment button checks the amount against the demand before collecting.
            case 1: {
                int id = view.getId();
                int nextButtonId = R.id.btn_next;
                LntScreen screen = (LntScreen) target;
                if (id == nextButtonId) {
                    int state = LntScreen.defaultState;
                    // Every accepted field adds a DataParamValues with its tag key and value to
                    // request.entries. This request is the single item the task sends.
                    DataListModel request = new DataListModel();
                    String.valueOf(189);
                    new ArrayList<>();
                    // Unlike mode 0, a rejected field here shows its alert and the loop carries
                    // on. One click can raise several alerts, and screen.messageDialog keeps only
                    // the last one.
                    Object shownDialog = screen.messageDialog;
                    // Becomes true only when a non-blank top-level field is accepted and the
                    // mobile number passes the check right after it.
                    boolean submit = false;
                    for (int i = 0; i < screen.containerLayout.getChildCount(); i++) {
                        View child = screen.containerLayout.getChildAt(i);
                        if (child instanceof Spinner) {
                            String selectedItem = (String) ((Spinner) child).getSelectedItem();
                            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                            int next = i + 1;
                            // the fields belonging to a spinner sit in the layout right after it
                            LinearLayout group = null;
                            if (next < screen.containerLayout.getChildCount()) {
                                View nextChild = screen.containerLayout.getChildAt(next);
                                if (nextChild instanceof LinearLayout) {
                                    group = (LinearLayout) nextChild;
                                }
                            }
                            if (group != null) {
                                for (int j = 0; j < group.getChildCount(); j++) {
                                    View field = group.getChildAt(j);
                                    if (field instanceof EditText) {
                                        EditText editText = (EditText) field;
                                        String value = editText.getText().toString();
                                        String[] parts = editText.getTag().toString().split(";", -1);
                                        Arrays.toString(parts);
                                        MediaPlayer player = CmsUtils.mediaPlayer;
                                        String key = parts[0];
                                        for (InputFilter filter : editText.getFilters()) {
                                            if (filter instanceof InputFilter.LengthFilter) {
                                                ((InputFilter.LengthFilter) filter).getMax();
                                                break;
                                            }
                                        }
                                        Pattern.compile(parts[2]).matcher(value).matches();
                                        // A blank grouped field here shows its alert and the loop
                                        // moves on, unlike mode 0 where it returns.
                                        if (CmsUtils.isNotBlank(value)) {
                                            if (CmsUtils.isNotBlank(parts[2])) {
                                                if (ScreenHelper.matchesPattern(parts[2], value)) {
                                                    List items;
                                                    // Accepted fields accumulate on request.entries: the
                                                    // existing list is reused once it has entries,
                                                    // otherwise a fresh one replaces it.
                                                    if (CmsUtils.hasItems((ArrayList) request.entries)) {
                                                        items = request.entries;
                                                    } else {
                                                        items = new ArrayList<>();
                                                    }
                                                    // Stores the tag key and the value as typed, with no
                                                    // trimming.
                                                    com.selbetix.ubercms_bc_sdk.data.DataParamValues entity = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(parts[0], value);
                                                    String entityKey = parts[0];
                                                    items.add(entity);
                                                    // The list is written back so that request.entries
                                                    // points to it even when it was just created.
                                                    request.entries = items;
                                                    continue;
                                                }
                                                screen.messageDialog = new ConfirmDialog((Activity) screen.activity,
                                                        "Enter valid " + parts[1], false);
                                                screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                                screen.messageDialog.setCancelable(false);
                                                screen.messageDialog.show();
                                                // A pattern mismatch shows its alert and moves on to
                                                // the next grouped field; nothing is added for this
                                                // field.
                                                continue;
                                            }
                                            List items;
                                            if (CmsUtils.hasItems((ArrayList) request.entries)) {
                                                items = request.entries;
                                            } else {
                                                items = new ArrayList<>();
                                            }
                                            com.selbetix.ubercms_bc_sdk.data.DataParamValues entity = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(parts[0], value);
                                            String entityKey = parts[0];
                                            items.add(entity);
                                            request.entries = items;
                                        } else {
                                            // A blank grouped field gives an alert, and its value
                                            // is not added to the request.
                                            screen.messageDialog = new ConfirmDialog((Activity) screen.activity,
                                                    "Enter valid " + parts[1], false);
                                            screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                            screen.messageDialog.setCancelable(false);
                                            screen.messageDialog.show();
                                        }
                                    }
                                }
                            }
                        } else if (child instanceof EditText) {
                            // A top-level field is added to the request first, and the mobile
                            // number is checked afterwards.
                            EditText editText = (EditText) child;
                            String value = editText.getText().toString();
                            String[] parts = editText.getTag().toString().split(";", -1);
                            String key = parts[0];
                            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                            key.equalsIgnoreCase("AgreementNo");
                            Arrays.toString(parts);
                            String fieldKey = parts[0];
                            for (InputFilter filter : editText.getFilters()) {
                                if (filter instanceof InputFilter.LengthFilter) {
                                    ((InputFilter.LengthFilter) filter).getMax();
                                    break;
                                }
                            }
                            Pattern.compile(parts[2]).matcher(value).matches();
                            // A blank top-level field gets the alert in the else branch, and the
                            // mobile check is skipped for it.
                            if (CmsUtils.isNotBlank(value)) {
                                if (CmsUtils.isNotBlank(parts[2])) {
                                    if (ScreenHelper.matchesPattern(parts[2], value)) {
                                        List items;
                                        if (CmsUtils.hasItems((ArrayList) request.entries)) {
                                            items = request.entries;
                                        } else {
                                            items = new ArrayList<>();
                                        }
                                        com.selbetix.ubercms_bc_sdk.data.DataParamValues entity = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(parts[0], value);
                                        String entityKey = parts[0];
                                        items.add(entity);
                                        request.entries = items;
                                    } else {
                                        screen.messageDialog = new ConfirmDialog((Activity) screen.activity,
                                                "Enter valid " + parts[1], false);
                                        screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                        screen.messageDialog.setCancelable(false);
                                        screen.messageDialog.show();
                                        // Skips the mobile check, so a top-level field that fails
                                        // its pattern can never set submit.
                                        continue;
                                    }
                                } else {
                                    List items;
                                    if (CmsUtils.hasItems((ArrayList) request.entries)) {
                                        items = request.entries;
                                    } else {
                                        items = new ArrayList<>();
                                    }
                                    com.selbetix.ubercms_bc_sdk.data.DataParamValues entity = new com.selbetix.ubercms_bc_sdk.data.DataParamValues(parts[0], value);
                                    String entityKey = parts[0];
                                    items.add(entity);
                                    request.entries = items;
                                }
                                // The mobile check runs after each accepted top-level field. A pass
                                // marks the request for sending, and the task starts once after the
                                // loop when no alert was shown.
                                String mobileNumber = screen.mobileNumberInput.getText().toString();
                                // For example, "9123456789" sets submit, while "912345678" (9
                                // digits) or "4123456789" shows the mobile alert. The field has
                                // already been added to request.entries even when this check
                                // fails.
                                if (CmsUtils.isNotBlank(mobileNumber) && mobileNumber.length() == 10
                                        && Character.isDigit(mobileNumber.charAt(0))
                                        && Integer.parseInt("" + screen.mobileNumberInput.getText().toString().charAt(0)) >= 6) {
                                    // If submit is already true from an earlier field, a later
                                    // failure cannot clear it. The dialog comparison after the
                                    // loop is what stops the send in that case.
                                    submit = true;
                                    continue;
                                }
                                screen.messageDialog = new ConfirmDialog((Activity) screen.activity,
                                        "Enter valid mobile number", false);
                                screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                screen.messageDialog.setCancelable(false);
                                screen.messageDialog.show();
                            } else {
                                // Alert for a blank top-level field; submit is left as it was.
                                screen.messageDialog = new ConfirmDialog((Activity) screen.activity,
                                        "Enter valid " + parts[1], false);
                                screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                screen.messageDialog.setCancelable(false);
                                screen.messageDialog.show();
                            }
                        }
                    }
                    // Sends only if some top-level field set submit and no alert replaced the
                    // saved dialog. For example, with two top-level fields where the second is
                    // blank, submit is true but the dialog changed, so nothing is sent. A form
                    // with only grouped fields never sets submit.
                    if (submit && screen.messageDialog == shownDialog) {
                        // The task runs with mode 0, and the built request is its only parameter.
                        new LntRequestTask(screen, 0).execute(new DataListModel[]{request});
                    }
                } else if (id == R.id.btn_next_for_initiate_payment) {
                    String amount;
                    try {
                        // Parsing and re-formatting normalise the text, so "250" becomes "250.0"
                        // and "1e3" becomes "1000.0". Text Double.parseDouble rejects becomes
                        // null, and that leads to the invalid-amount alert.
                        amount = String.valueOf(Double.parseDouble(screen.amountInput.getText().toString()));
                    } catch (NumberFormatException e) {
                        amount = null;
                    }
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    // A break out of this labelled block goes to the "Enter valid amount" alert
                    // after it.
                    validation: {
                        // A null or empty amount skips the block, so control reaches the
                        // invalid-amount alert.
                        if (amount != null && !amount.isEmpty()) {
                            // Tries an int parse, then a double, then a float. Control leaves the
                            // block only when all three throw. For "250.0" the int parse throws
                            // and the double parse succeeds.
                            try {
                                Integer.parseInt(amount);
                            } catch (NumberFormatException e1) {
                                try {
                                    Double.parseDouble(amount);
                                } catch (NumberFormatException e2) {
                                    try {
                                        Float.parseFloat(amount);
                                    } catch (NumberFormatException e3) {
                                        break validation;
                                    }
                                }
                            }
                            // Up to what the agency owes: collected with the OTP screen.
                            if (Double.parseDouble(amount) >= 1 && Double.parseDouble(amount) <= screen.demand.get("due").getAsDouble()) {
                                // The amount must be between 1 and the "due" value of
                                // screen.demand, both ends included. With a due of 500, "500" and
                                // "1" pass, and "0.5" or "500.01" get the range alert. The
                                // demand's "key" value is passed where mode 0 passes the employee
                                // code.
                                ScreenClickListener2.collect(screen, screen.superMerchantId, screen.demand.get("key").getAsString(),
                                        amount, screen.mobileNumberInput.getText().toString());
                                return;
                            }
                            // Returns after the range alert, so the general invalid-amount alert
                            // is not shown as well.
                            screen.messageDialog = new ConfirmDialog((Activity) screen.activity,
                                    "Amount should be in between 1 and Recommended Amt To Pay(Rs.)", false);
                            screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                            screen.messageDialog.setCancelable(false);
                            screen.messageDialog.show();
                            return;
                        }
                    }
                    // Reached when the amount could not be parsed at all.
                    screen.messageDialog = new ConfirmDialog((Activity) screen.activity, "Enter valid amount", false);
                    screen.messageDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                    screen.messageDialog.setCancelable(false);
                    screen.messageDialog.show();
                }
                return;
            }
            case 2: {
                // Returns the chosen coordinates to the caller.
                Intent intent = new Intent();
                // The branch does not check the view id, so any view with this listener returns
                // the activity's current latitude and longitude fields, then finishes it with
                // RESULT_OK.
                MapsActivity mapsActivity = (MapsActivity) target;
                intent.putExtra("latitude", mapsActivity.latitude);
                intent.putExtra("longitude", mapsActivity.longitude);
                mapsActivity.setResult(Activity.RESULT_OK, intent);
                mapsActivity.finish();
                return;
            }
            case 3: {
                // Only the collect button acts on this screen.
                if (view.getId() == R.id.btn_collect) {
                    OtpRefIdScreen screen = (OtpRefIdScreen) target;
                    // The OTP is trimmed before the blank check, and the trimmed text is what the
                    // task receives. An OTP of only spaces gets the valid_otp alert.
                    if (CmsUtils.isNotBlank(screen.otpEditText.getText().toString().trim())) {
                        // The reference's collection (SessionData.session) paid with the OTP.
                        new TransactionTask(screen, 0).execute(screen.otpEditText.getText().toString().trim());
                        return;
                    }
                    CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_otp));
                }
                return;
            }
            // btn_next looks up a reference through a TransactionTask, and btn_confirm moves on to
            // the OTP screen.
            case 4: {
                int id = view.getId();
                int nextButtonId = R.id.btn_next;
                ReferenceScreen screen = (ReferenceScreen) target;
                if (id == nextButtonId) {
                    // The reference id is read through ScreenHelper.trimmedText before the blank
                    // check.
                    String referenceId = ScreenHelper.trimmedText(screen.referenceField);
                    if (CmsUtils.isNotBlank(referenceId)) {
                        // A one-element array holds the model, which carries the reference id, the
                        // screen's location and its merchant id as the login id. It is passed to
                        // the task started with mode 20.
                        ReferenceModel[] referenceModels = new ReferenceModel[1];
                        ReferenceModel referenceModel = new ReferenceModel();
                        referenceModel.referenceId = referenceId;
                        referenceModel.bcLatitude = screen.latitude;
                        referenceModel.bcLongitude = screen.longitude;
                        referenceModel.bcLoginId = screen.merchantId;
                        referenceModels[0] = referenceModel;
                        new TransactionTask(screen, 20).execute(referenceModels);
                    } else {
                        // A blank reference id shows this flagged alert, and no task is started.
                        CmsUtils.showFlaggedAlertDialog(screen, "Please enter a valid Reference Id", true);
                    }
                } else if (view.getId() == R.id.btn_confirm) {
                    int flag = ReferenceScreen.NO_FLAG;
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    // The reference confirmed: the OTP its customer was sent pays it.
                    Intent intent = new Intent(screen, OtpRefIdScreen.class);
                    // Every extra of the screen's own intent is copied, and REFERENCE_ID is taken
                    // from the text currently shown in tv_refid.
                    intent.putExtras(screen.getIntent());
                    intent.putExtra("REFERENCE_ID", ((TextView) screen.findViewById(R.id.tv_refid)).getText().toString());
                    // FLAG_ACTIVITY_FORWARD_RESULT makes the result OtpRefIdScreen sets go to the
                    // activity that started ReferenceScreen. For that reason ReferenceScreen
                    // finishes right after starting it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    screen.startActivity(intent);
                    screen.finish();
                }
                return;
            }
            case 5: {
                // Only the print-receipt button acts; other views do nothing here.
                if (view.getId() == R.id.btn_print_receipt) {
                    // The collection is done: the module closes, back to the app that started it.
                    ((Successscreen) target).finish();
                }
                return;
            }
            // The dialog is dismissed first. If it is cancelable, its flags are tested in a fixed
            // order: showCancel, showHeader, showIcon, showProgress, appCompat, then not
            // fromActivity. Only the first true flag acts, and each flag expects its own activity
            // type.
            case 6: {
                ConfirmDialog confirmDialog = (ConfirmDialog) target;
                confirmDialog.dismiss();
                if (confirmDialog.cancelable) {
                    if (confirmDialog.showCancel) {
                        // The cast expects a ConfirmationScreen host; the null check covers a
                        // dialog with no activity.
                        ConfirmationScreen confirmationScreen = (ConfirmationScreen) confirmDialog.activity;
                        if (confirmationScreen != null) {
                            // The ConfirmationScreen builds its own result from the message.
                            confirmationScreen.finishWithResult(confirmDialog.message);
                        }
                    } else if (confirmDialog.showHeader) {
                        HistoryScreen historyScreen = (HistoryScreen) confirmDialog.activity;
                        if (historyScreen != null) {
                            String message = confirmDialog.message;
                            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                            // The result carries TRANS_STATUS false and the message. A non-blank
                            // message gives RESULT_OK and a blank one gives RESULT_CANCELED, so
                            // the caller can tell a failure with a message from a plain cancel.
                            Intent intent = new Intent();
                            intent.putExtra("TRANS_STATUS", false);
                            intent.putExtra("MESSAGE", message);
                            if (CmsUtils.isNotBlank(message)) {
                                historyScreen.setResult(Activity.RESULT_OK, intent);
                            } else {
                                historyScreen.setResult(Activity.RESULT_CANCELED, intent);
                            }
                            historyScreen.finish();
                        }
                    } else if (confirmDialog.showIcon) {
                        // Same result pattern as the history branch, with the host cast to
                        // CmsIciciDenominationsScreen.
                        CmsIciciDenominationsScreen denominationsScreen = (CmsIciciDenominationsScreen) confirmDialog.activity;
                        if (denominationsScreen != null) {
                            String message = confirmDialog.message;
                            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                            Intent intent = new Intent();
                            intent.putExtra("TRANS_STATUS", false);
                            intent.putExtra("MESSAGE", message);
                            if (CmsUtils.isNotBlank(message)) {
                                denominationsScreen.setResult(Activity.RESULT_OK, intent);
                            } else {
                                denominationsScreen.setResult(Activity.RESULT_CANCELED, intent);
                            }
                            denominationsScreen.finish();
                        }
                    } else if (confirmDialog.showProgress) {
                        // Same result pattern, with the host cast to ReferenceScreen.
                        ReferenceScreen referenceScreen = (ReferenceScreen) confirmDialog.activity;
                        if (referenceScreen != null) {
                            String message = confirmDialog.message;
                            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                            Intent intent = new Intent();
                            intent.putExtra("TRANS_STATUS", false);
                            intent.putExtra("MESSAGE", message);
                            // TXN_ID is put with a null value, so the key is present in the result
                            // but holds no id.
                            intent.putExtra("TXN_ID", (String) null);
                            if (CmsUtils.isNotBlank(message)) {
                                referenceScreen.setResult(Activity.RESULT_OK, intent);
                            } else {
                                referenceScreen.setResult(Activity.RESULT_CANCELED, intent);
                            }
                            referenceScreen.finish();
                        }
                    } else if (confirmDialog.appCompat) {
                        // Finishes the host without setting a result here.
                        confirmDialog.activity.finish();
                    } else if (!confirmDialog.fromActivity) {
                        // Reached when no earlier flag holds and fromActivity is false. The host
                        // must be a LoginScreen, or this cast throws.
                        LoginScreen loginScreen = (LoginScreen) confirmDialog.activity;
                        if (loginScreen != null) {
                            confirmDialog.activity.finish();
                        }
                    }
                } else {
                    // A dialog that is not cancelable is only dismissed, and its activity stays
                    // open.
                    confirmDialog.dismiss();
                }
                return;
            }
            case 7: {
                // Finishes the host when showHeader is true, or when showHeader is false and the
                // dialog is cancelable. Only a dialog with both flags false is dismissed and
                // leaves its activity running.
                FingpayDialog fingpayDialog = (FingpayDialog) target;
                fingpayDialog.dismiss();
                if (!fingpayDialog.showHeader) {
                    if (fingpayDialog.cancelable) {
                        fingpayDialog.activity.finish();
                    }
                } else {
                    fingpayDialog.activity.finish();
                }
                return;
            }
            case 8: {
                // Finishes the host only when finishOnClose is set; otherwise the click just
                // dismisses the dialog.
                MessageDialog messageDialog = (MessageDialog) target;
                messageDialog.dismiss();
                if (messageDialog.finishOnClose) {
                    Gson gson = FingpayUtils.gson;
                    Intent intent = new Intent();
                    intent.putExtra("TRANS_STATUS", false);
                    String message = messageDialog.message;
                    intent.putExtra("MESSAGE", message);
                    // FingpayUtils decides blankness here. A blank message gives RESULT_CANCELED
                    // and a non-blank one gives RESULT_OK.
                    boolean hasMessage = FingpayUtils.isNotBlank(message);
                    Activity activity = messageDialog.activity;
                    if (hasMessage) {
                        activity.setResult(Activity.RESULT_OK, intent);
                    } else {
                        activity.setResult(Activity.RESULT_CANCELED, intent);
                    }
                    // The shared static response is set to null before the activity finishes, so
                    // later reads of SdkHelper.microAtmTransactionResponse see null.
                    SdkHelper.microAtmTransactionResponse = null;
                    activity.finish();
                }
                return;
            }
            default: {
                // Any mode above 8 arrives here. A dialog that is not cancelable is only
                // dismissed.
                FingpayDialog fingpayDialog = (FingpayDialog) target;
                fingpayDialog.dismiss();
                if (fingpayDialog.cancelable) {
                    boolean showHeader = fingpayDialog.showHeader;
                    Activity activity = fingpayDialog.activity;
                    if (showHeader) {
                        activity.finish();
                    } else {
                        // Without showHeader, the host must be a MicroAtmLoginScreen; it returns a
                        // result before finishing.
                        MicroAtmLoginScreen microAtmLoginScreen = (MicroAtmLoginScreen) activity;
                        if (microAtmLoginScreen != null) {
                            Gson gson = FingpayUtils.gson;
                            Intent intent = new Intent();
                            intent.putExtra("TRANS_STATUS", false);
                            String message = fingpayDialog.message;
                            intent.putExtra("MESSAGE", message);
                            // The result carries the login screen's transactionId along with
                            // TRANS_STATUS false and the message, and RESULT_OK or RESULT_CANCELED
                            // follows the same blank-message rule as mode 8.
                            intent.putExtra("TXN_ID", microAtmLoginScreen.transactionId);
                            if (FingpayUtils.isNotBlank(message)) {
                                microAtmLoginScreen.setResult(Activity.RESULT_OK, intent);
                            } else {
                                microAtmLoginScreen.setResult(Activity.RESULT_CANCELED, intent);
                            }
                            microAtmLoginScreen.finish();
                        }
                    }
                }
                return;
            }
        }
    }
}
