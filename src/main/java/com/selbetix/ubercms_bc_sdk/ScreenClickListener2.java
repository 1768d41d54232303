/*
 * Handles button clicks for many collection screens through one View.OnClickListener: the int kind
 * given with the screen picks a switch case, which casts the stored object to that case's screen
 * or adapter type and acts on the id of the view tapped. Many cases follow the same path: a lookup
 * button sends the typed id in a one-element request array to a background task, and a next or
 * collect button checks the amount and mobile, then opens an OTP or payment screen or starts a
 * task. The shared helpers collect and openOtp do the last checks and pack an OtpRequestData as
 * JSON for CmsOtpScreen; the denomination and QR flows build a TataInitiatePaymentRequestModel
 * themselves instead. State lives on the screens and in SessionData's static fields, so a screen's
 * earlier lookup must have filled those fields before its next or collect button can send them.
 */
package com.selbetix.ubercms_bc_sdk;

import android.text.TextUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.text.InputFilter;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.norvalia.AdapterLib.MultiTypeArrayAdapter;
import com.norvalia.DialogClickHandler;
import com.example.commonutils.DatePickerListener;
import com.fingpay.microatmsdk.TransactionTask;
import com.elreto.ByteStringHelper;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.AgentRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.AgentLookupRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.AmulReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.BajajAgentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.CustTokenCenterRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.CustomerRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandData;
import com.selbetix.ubercms_bc_sdk.cmsdata.EmptyModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.HeroRequestModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.MuthootRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.OtpRequestData;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SvatantraDemandRequest;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.data.DataListModel;
import com.selbetix.ubercms_bc_sdk.data.DataParamValues;
import com.selbetix.ubercms_bc_sdk.data.GenericQrDenominations;
import com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.data.PostPaymentRequest;
import com.selbetix.ubercms_bc_sdk.data.TataInitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * One listener type for many screens; each instance is bound to one screen object and one kind,
 * and since both fields are final the pair is fixed for the listener's life.
 */
public final class ScreenClickListener2 implements View.OnClickListener {
    /**
     * Chooses the switch case in onClick and, with it, the type the screen object must have: most
     * kinds expect an activity, while kind 10 expects a MultiTypeArrayAdapter and kinds 12 and 13
     * an ImageGridAdapter. Any kind without its own case, 29 included, falls to the default case
     * and its cast. A screen of the wrong type is not caught at construction; it fails with a
     * ClassCastException on the first click.
     */
    public final int screenKind;
    /**
     * Held as Object so activities and adapters can share this listener; each switch case casts
     * it, and the private handlers cast this field directly rather than taking it as a parameter.
     */
    public final Object screen;

    /**
     * Note the argument order: the screen comes first and the kind second.
     */
    public ScreenClickListener2(Object screen, int type) {
        this.screenKind = type;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        final Object s = this.screen;
        switch (this.screenKind) {
            case 0: {
                int id = view.getId();
                BajajFinanceCustomerScreen screen = (BajajFinanceCustomerScreen) s;
                // Next gathers every dynamic field into a new DataListModel, validating each as it
                // goes, then checks the mobile number and the payment type before starting the
                // lookup task. The first failure shows a dialog and returns, so later fields are
                // neither checked nor stored.
                if (id == R.id.btn_next) {
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    int paymentType = BajajFinanceCustomerScreen.initialState;
                    // A new model on every press, so entries from an earlier attempt, whether it
                    // completed or stopped at a bad field, are never sent again with this one.
                    screen.resultHolder = new DataListModel();
                    String.valueOf(391);
                    new ArrayList<>();
                    screen.containerLayout.getChildCount();
                    // Children are visited in layout order and entries are appended in that order.
                    // A LinearLayout child is neither a Spinner nor an EditText, so this loop
                    // passes over it at its own position; its fields are only read through the
                    // Spinner just before it.
                    for (int i = 0; i < screen.containerLayout.getChildCount(); i++) {
                        View rowView = screen.containerLayout.getChildAt(i);
                        if (rowView instanceof Spinner) {
                            String selectedItem = (String) ((Spinner) rowView).getSelectedItem();
                            MediaPlayer rowPlayer = CmsUtils.mediaPlayer;
                            // a spinner may be followed by a layout holding its input fields
                            LinearLayout childLayout = null;
                            // The bound check keeps a Spinner that is the last child from reading
                            // past the end; such a Spinner, or one followed by anything other than
                            // a LinearLayout, adds no entries.
                            if (i + 1 < screen.containerLayout.getChildCount()) {
                                View childAt = screen.containerLayout.getChildAt(i + 1);
                                if (childAt instanceof LinearLayout) {
                                    childLayout = (LinearLayout) childAt;
                                }
                            }
                            if (childLayout != null) {
                                // Only direct EditText children of that layout are read; nested
                                // layouts and other views inside it are skipped.
                                for (int i2 = 0; i2 < childLayout.getChildCount(); i2++) {
                                    View childView = childLayout.getChildAt(i2);
                                    if (childView instanceof EditText) {
                                        EditText editText = (EditText) childView;
                                        String value = editText.getText().toString();
                                        // tag format: key;label;pattern
                                        String[] tags = editText.getTag().toString().split(";", -1);
                                        Arrays.toString(tags);
                                        // Blankness is tested before the pattern, so an empty
                                        // field reports "Enter valid" followed by the tag's label,
                                        // for example "Enter valid Application Id", whatever its
                                        // pattern would say.
                                        if (!CmsUtils.isNotBlank(value)) {
                                            // The dialog replaces whatever screen.progressDialog
                                            // referred to before; it is built with the field's
                                            // label from the tag, so each field's tag must carry
                                            // that second part.
                                            screen.progressDialog = new ConfirmDialog((Activity) screen.activity, "Enter valid " + tags[1], false);
                                            screen.progressDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                            screen.progressDialog.setCancelable(false);
                                            screen.progressDialog.show();
                                            return;
                                        }
                                        // A non-blank third part is a pattern the value must
                                        // satisfy through ScreenHelper.matchesPattern; a blank
                                        // third part means any non-blank value is accepted as
                                        // typed.
                                        if (CmsUtils.isNotBlank(tags[2])) {
                                            if (!com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.matchesPattern(tags[2], value)) {
                                                screen.progressDialog = new ConfirmDialog((Activity) screen.activity, "Enter valid " + tags[1], false);
                                                screen.progressDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                                screen.progressDialog.setCancelable(false);
                                                screen.progressDialog.show();
                                                return;
                                            }
                                            List entries;
                                            // The list already on resultHolder is reused when it
                                            // has items and otherwise replaced with a new
                                            // ArrayList; either way the entry is appended, so the
                                            // entries end up in field order.
                                            if (CmsUtils.hasItems((ArrayList) screen.resultHolder.entries)) {
                                                entries = screen.resultHolder.entries;
                                            } else {
                                                entries = new ArrayList<>();
                                            }
                                            // Each entry pairs the tag's key with the raw text of
                                            // the field, not trimmed.
                                            DataParamValues entry = new DataParamValues(tags[0], value);
                                            String headName = tags[0];
                                            entries.add(entry);
                                            screen.resultHolder.entries = entries;
                                        } else {
                                            // Same append as above, reached when the tag has no
                                            // pattern.
                                            List entries;
                                            if (CmsUtils.hasItems((ArrayList) screen.resultHolder.entries)) {
                                                entries = screen.resultHolder.entries;
                                            } else {
                                                entries = new ArrayList<>();
                                            }
                                            DataParamValues entry = new DataParamValues(tags[0], value);
                                            String headName = tags[0];
                                            entries.add(entry);
                                            screen.resultHolder.entries = entries;
                                        }
                                    }
                                }
                            }
                        } else if (rowView instanceof EditText) {
                            MediaPlayer rowPlayer = CmsUtils.mediaPlayer;
                            EditText editText = (EditText) rowView;
                            String value = editText.getText().toString();
                            // The same key;label;pattern tag, split with limit -1 so a missing
                            // pattern reads as an empty third part instead of a missing one.
                            String[] tags = editText.getTag().toString().split(";", -1);
                            Arrays.toString(tags);
                            String headName = tags[0];
                            for (InputFilter filter : editText.getFilters()) {
                                if (filter instanceof InputFilter.LengthFilter) {
                                    ((InputFilter.LengthFilter) filter).getMax();
                                    break;
                                }
                            }
                            Pattern.compile(tags[2]).matcher(value).matches();
                            MediaPlayer patternPlayer = CmsUtils.mediaPlayer;
                            tags[0].equals("applid");
                            // As for grouped fields, the blank check comes first and a blank value
                            // stops the whole press.
                            if (!CmsUtils.isNotBlank(value)) {
                                screen.progressDialog = new ConfirmDialog((Activity) screen.activity, "Enter valid " + tags[1], false);
                                screen.progressDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                screen.progressDialog.setCancelable(false);
                                screen.progressDialog.show();
                                return;
                            }
                            if (CmsUtils.isNotBlank(tags[2])) {
                                // On a match the entry is appended and continue moves on to the
                                // next child; falling through means the pattern did not match and
                                // the dialog below is shown instead.
                                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.matchesPattern(tags[2], value)) {
                                    screen.gson.toJson(screen.resultHolder);
                                    Objects.toString(screen.resultHolder.entries);
                                    List currentEntries = screen.resultHolder.entries;
                                    List entries;
                                    // A null or empty list is replaced with a new ArrayList;
                                    // otherwise the existing list grows.
                                    if (currentEntries != null && currentEntries.size() != 0) {
                                        entries = screen.resultHolder.entries;
                                    } else {
                                        entries = new ArrayList<>();
                                    }
                                    DataParamValues entry = new DataParamValues(tags[0], value);
                                    Arrays.toString(tags);
                                    String entryKey = tags[0];
                                    entries.add(entry);
                                    screen.resultHolder.entries = entries;
                                    continue;
                                }
                                screen.progressDialog = new ConfirmDialog((Activity) screen.activity, "Enter valid " + tags[1], false);
                                screen.progressDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                                screen.progressDialog.setCancelable(false);
                                screen.progressDialog.show();
                                return;
                            }
                            // Reached only when the pattern part is blank: the value is stored
                            // with no format check.
                            List entries;
                            if (CmsUtils.hasItems((ArrayList) screen.resultHolder.entries)) {
                                entries = screen.resultHolder.entries;
                            } else {
                                entries = new ArrayList<>();
                            }
                            DataParamValues entry = new DataParamValues(tags[0], value);
                            tags.toString();
                            String entryKey = tags[0];
                            entries.add(entry);
                            screen.resultHolder.entries = entries;
                        }
                    }

                    String mobileNumber = screen.mobileNumberField.getText().toString();
                    // Accepted only when the number is non-blank, exactly 10 characters long, and
                    // starts with a digit of 6 or more. For example "9876543210" passes and
                    // "5876543210" is refused. A non-digit first character such as "+" is
                    // refused with the same dialog.
                    // This check runs only after every dynamic field has passed, so field errors
                    // are reported first.
                    if (CmsUtils.isNotBlank(mobileNumber) && mobileNumber.length() == 10
                            && mobileNumber.charAt(0) >= '6' && mobileNumber.charAt(0) <= '9') {
                        screen.resultHolder.getClass();
                        String value = "";
                        // Every Spinner in paymentTypeContainer adds a paymentType entry and
                        // overwrites value, so with several spinners the last one decides the
                        // check below. With no Spinner at all, value stays "" and the press goes
                        // on without any paymentType entry.
                        for (int k = 0; k < screen.paymentTypeContainer.getChildCount(); k++) {
                            View childAt = screen.paymentTypeContainer.getChildAt(k);
                            if (childAt instanceof Spinner) {
                                value = (String) ((Spinner) childAt).getSelectedItem();
                                // The payment type chosen goes with the fields.
                                screen.resultHolder.entries.add(new DataParamValues("paymentType", value));
                                MediaPlayer typePlayer = CmsUtils.mediaPlayer;
                            } else {
                                MediaPlayer typePlayer = CmsUtils.mediaPlayer;
                            }
                        }
                        screen.paymentTypeContainer.getChildCount();
                        MediaPlayer mediaPlayer4 = CmsUtils.mediaPlayer;
                        // The comparison is with the literal "Select an option", so the spinner's
                        // placeholder item must read exactly that for an unchosen type to be
                        // refused.
                        if (value.equals("Select an option")) {
                            CmsUtils.showAlertDialog(screen, "Please select a payment type");
                        } else {
                            // Output of a previous lookup is removed, the amount section hidden
                            // and the amount cleared, so nothing from an earlier customer stays on
                            // screen while the new task runs.
                            screen.containerLayout2.removeAllViews();
                            screen.containerLayout3.removeAllViews();
                            screen.amountLayout.setVisibility(LinearLayout.GONE);
                            screen.amountField.setText("");
                            // The task receives the model just filled; a press that failed a check
                            // never reaches here, so the task only sees a set of entries in which
                            // every field passed.
                            new BajajFinanceLoadTask(screen, 0).execute(new DataListModel[]{screen.resultHolder});
                        }
                    } else {
                        screen.progressDialog = new ConfirmDialog((Activity) screen.activity, "Enter valid mobile number", false);
                        screen.progressDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                        screen.progressDialog.setCancelable(false);
                        screen.progressDialog.show();
                    }
                } else if (id == R.id.btn_next_for_initiate_payment) {
                    // The part payment's choice of reduction (kept on customerData) goes with the payment.
                    String flexiType = screen.customerData.flexiType;
                    // Replacing customerData drops every field of the previous model except
                    // flexiType, which was read out just before and is put back at once.
                    screen.customerData = new InitiatePaymentRequestModel();
                    screen.customerData.flexiType = flexiType;
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    // The amount must be non-blank here; collect then also refuses the string "0"
                    // and checks the mobile, so the amount passes two checks.
                    if (CmsUtils.isNotBlank(screen.amountField.getText().toString())) {
                        Double.parseDouble(screen.amountField.getText().toString());
                        // The demand fetched (the form's first field) is collected with the OTP screen.
                        collect(screen, screen.superMerchantId, ((DataParamValues) screen.resultHolder.entries.get(0)).value,
                                screen.amountField.getText().toString(), screen.mobileNumberField.getText().toString());
                        return;
                    }
                    CmsUtils.showAlertDialog(screen, "Enter a valid amount");
                }
                return;
            }
            case 1: {
                CMSTataCapitalSelectionScreen screen = (CMSTataCapitalSelectionScreen) s;
                // Views with other ids do nothing in this case.
                if (screen.proceedButton.getId() == view.getId()) {
                    // -1 is what RadioGroup reports when no button is checked.
                    if (screen.radioGroup.getCheckedRadioButtonId() == -1) {
                        CmsUtils.showAlertDialog(screen.activity, screen.getString(R.string.valid_tata_type));
                    } else if (screen.radioGroup.getCheckedRadioButtonId() != R.id.rb_tata_home) {
                        Intent target = screen.radioGroup.getCheckedRadioButtonId() == R.id.rb_tata_micro
                                ? new Intent(screen.activity, CmsTataCapitalScanScreen.class)
                                : new Intent(screen.activity, CmsTataCapitalNewScreen.class);

                        // FLAG_ACTIVITY_FORWARD_RESULT hands the started screen's result back to
                        // whoever started this one, so a chain of screens can report to the host;
                        // the other payment screens opened in this file use the same flag.
                        target.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        target.putExtra("SUPER_MERCHANTID", screen.superMerchantId);
                        target.putExtra("AMOUNT", screen.amount);
                        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                        target.putExtra("LATITUDE", screen.latitude);
                        target.putExtra("LONGITUDE", screen.longitude);
                        screen.activity.startActivity(target);
                    } else {
                        CmsUtils.showAlertDialog(screen.activity, "Coming soon");
                    }
                }
                return;
            }
            case 2: {
                // Autofocus is requested only when the activity has an open camera; the callback
                // is built with this listener.
                Camera camera = ((CameraActivity) s).camera;
                if (camera != null) {
                    camera.autoFocus(new CameraAutoFocusCallback(this));
                }
                return;
            }
            case 3: {
                int defaultValue = CameraScreen.DEFAULT_VALUE;
                CameraScreen cameraScreen = (CameraScreen) s;
                // A list dialog with a single item; the choice goes to DialogClickHandler, built
                // with the camera screen and kind 27.
                AlertDialog.Builder builder = new AlertDialog.Builder(cameraScreen.screen);
                builder.setItems(new String[]{"Take Picture"}, new DialogClickHandler(cameraScreen, 27));
                builder.create().show();
                return;
            }
            case 4: {
                int id = view.getId();
                CmsAmulScreen screen = (CmsAmulScreen) s;
                // Go sends the trimmed distributor code as the sapCode of a one-element
                // AmulReqModel array to TransactionTask kind 4; a blank code shows the distributor
                // message instead.
                if (id == R.id.iv_go) {
                    String sapCode = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.distributorIdInput);
                    if (CmsUtils.isNotBlank(sapCode)) {
                        CmsUtils.hideKeyboard(screen.distributorIdInput);
                        AmulReqModel[] amulRequestArray = new AmulReqModel[1];
                        AmulReqModel amulRequest = new AmulReqModel();
                        amulRequest.sapCode = sapCode;
                        amulRequestArray[0] = amulRequest;
                        new TransactionTask(screen, 4).execute(amulRequestArray);
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_distributor));
                    }
                } else if (id == R.id.btn_next) {
                    String amount = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.amountInput);
                    // The zero test is on the string, so "0" is refused but "0.0" or "00" goes on
                    // to the later steps.
                    if (CmsUtils.isNotBlank(amount) && !amount.equalsIgnoreCase("0")) {
                        Double.valueOf(amount);
                        try {
                            CmsUtils.hideKeyboard(screen.amountInput);
                            Double.valueOf(amount);
                            // The distributor id is read again from the field, so whatever is
                            // typed now goes to openOtp; a blank id ends the press with no
                            // message.
                            if (CmsUtils.isNotBlank(screen.distributorIdInput.getText().toString().trim())) {
                                // The corporate id comes from the default of a freshly made
                                // AmulReqModel, and the mobile is null.
                                openOtp(screen, new AmulReqModel().corporateSuperMerchantId, screen.distributorIdInput.getText().toString().trim(), amount, null);
                            }
                        } catch (Throwable exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_amount));
                    }
                }
                return;
            }
            case 5: {
                int id = view.getId();
                CmsBajajAgentScreen screen = (CmsBajajAgentScreen) s;
                // The one input holds the agency id before termsAcceptedFlag is set and the
                // application id after; go sends the agency lookup only while the flag is false,
                // and with the flag true a non-blank value is ignored here.
                if (id == R.id.iv_go) {
                    String currentAgent = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.agencyIdInput);
                    if (CmsUtils.isNotBlank(currentAgent)) {
                        // The agent details and the amount section are hidden before the new
                        // agency lookup starts through CmsAgentRequestTask kind 0.
                        if (!screen.termsAcceptedFlag) {
                            screen.agentLayout.setVisibility(LinearLayout.GONE);
                            screen.amountMobileLayout.setVisibility(LinearLayout.GONE);
                            CmsUtils.hideKeyboard(screen.agencyIdInput);
                            BajajAgentReqModel[] requests = new BajajAgentReqModel[1];
                            BajajAgentReqModel bajajRequest = new BajajAgentReqModel();
                            bajajRequest.agentId = currentAgent;
                            requests[0] = bajajRequest;
                            new CmsAgentRequestTask(screen, 0).execute(requests);
                        }
                    } else if (screen.termsAcceptedFlag) {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_appl_id));
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_agency));
                    }
                } else if (id == R.id.proceed) {
                    String applId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.agencyIdInput);
                    if (CmsUtils.isNotBlank(applId)) {
                        if (screen.termsAcceptedFlag) {
                            // Everything shown from a previous customer lookup is hidden, the
                            // error text cleared and the amount's text watcher removed before the
                            // new request goes out.
                            screen.nextButton.setVisibility(View.GONE);
                            screen.errorLayout.setVisibility(LinearLayout.GONE);
                            screen.errorMessageView.setText("");
                            screen.amountInput.removeTextChangedListener(screen.textWatcher);
                            screen.customerLayout.setVisibility(LinearLayout.GONE);
                            screen.customerDetailsLayout.setVisibility(LinearLayout.GONE);
                            screen.amountMobileLayout.setVisibility(LinearLayout.GONE);
                            screen.advancedEmiTable.setVisibility(View.GONE);
                            screen.flexLayout.setVisibility(LinearLayout.GONE);
                            CmsUtils.hideKeyboard(screen.agencyIdInput);
                            CustomerRequest customerRequest = new CustomerRequest();
                            customerRequest.applicationId = applId;

                            // The label of the checked payment-type radio button picks the request
                            // type and whether the amount field can be edited.
                            RadioButton paymentTypeButton = (RadioButton) screen.findViewById(screen.paymentTypeGroup.getCheckedRadioButtonId());
                            screen.paymentTypeButton = paymentTypeButton;

                            screen.deviceImei = screen.paymentTypeButton.getText().toString();
                            screen.nextButton.setEnabled(true);
                            // Label mapping: "Overdue Payment" gives "overdue" and "Part Payment"
                            // gives "partpayment", both leaving the amount editable; "ForeClosure
                            // Payment" gives "foreclosure" and "Advance EMI Payment" gives
                            // "advanceemi", both locking it. The tests are exact string matches,
                            // so any other label leaves message as the previous press set it.
                            if (screen.deviceImei.equals("Overdue Payment")) {
                                screen.message = "overdue";
                                screen.amountInput.setFocusable(true);
                                screen.amountInput.setFocusableInTouchMode(true);
                            }
                            if (screen.deviceImei.equals("Part Payment")) {
                                screen.message = "partpayment";
                                screen.amountInput.setFocusable(true);
                                screen.amountInput.setFocusableInTouchMode(true);
                            }
                            if (screen.deviceImei.equals("ForeClosure Payment")) {
                                screen.message = "foreclosure";
                                screen.amountInput.setFocusable(false);
                                screen.amountInput.setFocusableInTouchMode(false);
                            }
                            if (screen.deviceImei.equals("Advance EMI Payment")) {
                                screen.message = "advanceemi";
                                screen.amountInput.setFocusable(false);
                                screen.amountInput.setFocusableInTouchMode(false);
                            }
                            customerRequest.type = screen.message;
                            // The chosen label is kept in customerId as well as in deviceImei.
                            screen.customerId = screen.deviceImei;
                            new CmsAgentRequestTask(screen, 1).execute(new CustomerRequest[]{customerRequest});
                            // Proceed is hidden as soon as the task starts, so this button cannot
                            // send the same lookup a second time.
                            screen.proceedButton.setVisibility(View.GONE);
                        }
                    } else if (screen.termsAcceptedFlag) {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_appl_id));
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_agency));
                    }
                } else {
                    if (id == R.id.btn_next) {
                        // Values are trimmed here; collect checks the amount and the mobile but
                        // not the agency id.
                        String amt = screen.amountInput.getText().toString().trim();
                        String mo = screen.mobileInput.getText().toString().trim();
                        String agencyId = screen.agencyIdInput.getText().toString().trim();
                        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                        // The agency looked up is collected from, as on the other agent screens.
                        collect(screen, new BajajAgentReqModel().corporateSuperMerchantId, agencyId, amt, mo);
                        return;
                    }
                    if (id == R.id.tv_terms) {
                        // The terms link opens WebPage with the document's address under the "URL"
                        // extra.
                        Intent target = new Intent(screen.screen, WebPage.class);
                        target.putExtra("URL", "https://docs.example/terms.pdf");
                        screen.startActivity(target);
                    }
                }
                return;
            }
            case 6: {
                int id = view.getId();
                Integer anInt2 = 0;
                Integer anInt = 1;
                CmsDvaraScreen screen = (CmsDvaraScreen) s;
                // The lookup request depends on termsAccepted: when set, flag is 1 and mode is
                // left unset; otherwise flag is 0 and mode is 1. Both carry the screen's
                // superMerchantId as productCode and go to TransactionTask kind 5.
                if (id == R.id.iv_go) {
                    String dvaraId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.memberIdInput);
                    if (CmsUtils.isNotBlank(dvaraId)) {
                        // With termsAccepted false both detail layouts are hidden; the amount
                        // section is hidden in either case before the lookup.
                        if (!screen.termsAccepted) {
                            screen.customerMlLayout.setVisibility(LinearLayout.GONE);
                            screen.agentMlLayout.setVisibility(LinearLayout.GONE);
                        }
                        screen.amountMobileLayout.setVisibility(LinearLayout.GONE);
                        if (screen.termsAccepted) {
                            AgentLookupRequest[] dvaraRequests = new AgentLookupRequest[1];
                            AgentLookupRequest request2 = new AgentLookupRequest();
                            request2.id = dvaraId;
                            request2.productCode = screen.superMerchantId;
                            request2.flag = anInt;
                            dvaraRequests[0] = request2;
                            request2.toString();
                            new TransactionTask(screen, 5).execute(dvaraRequests);
                        } else {
                            AgentLookupRequest[] dvaraRequestArray = new AgentLookupRequest[1];
                            AgentLookupRequest dvaraRequest = new AgentLookupRequest();
                            dvaraRequest.id = dvaraId;
                            dvaraRequest.productCode = screen.superMerchantId;
                            dvaraRequest.flag = anInt2;
                            dvaraRequest.mode = anInt;
                            dvaraRequestArray[0] = dvaraRequest;
                            new TransactionTask(screen, 5).execute(dvaraRequestArray);
                        }
                        // The keyboard is hidden only when a lookup was sent, after the task has
                        // started.
                        CmsUtils.hideKeyboard(screen.memberIdInput);
                    } else if (screen.termsAccepted) {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_member_id));
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_employee_id));
                    }
                } else if (id == R.id.btn_next) {
                    String amt = screen.amountInput.getText().toString().trim();
                    String mo = screen.mobileInput.getText().toString().trim();
                    String memberId = screen.memberIdInput.getText().toString().trim();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    // termsAccepted only picks the message for a blank id; a non-blank id goes
                    // straight to collect with the screen's superMerchantId.
                    boolean termsAccepted = screen.termsAccepted;
                    if (CmsUtils.isNotBlank(memberId)) {
                        collect(screen, screen.superMerchantId, memberId, amt, mo);
                        return;
                    }
                    if (termsAccepted) {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_member_id));
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_employee_id));
                    }
                }
                return;
            }
            case 7: {
                int id = view.getId();
                CmsEurekaForbesAgentScreen screen = (CmsEurekaForbesAgentScreen) s;
                if (id == R.id.iv_go) {
                    // The employee id is stored in screen.label, which btn_next forwards as
                    // EMPLOYEED_ID. Go must succeed before next can send a non-empty id. The
                    // request itself is an empty model.
                    if (CmsUtils.isNotBlank(screen.label = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.employeeIdInput))) {
                        CmsUtils.hideKeyboard(screen.employeeIdInput);
                        EmptyModel[] requests = {new EmptyModel()};
                        new TransactionTask(screen, 6).execute(requests);
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_employee));
                    }
                } else if (id == R.id.btn_next) {
                    // Next forwards the employee id saved by the last successful go press; "1251"
                    // is put as a String extra, so the receiving screen has to read it with
                    // getStringExtra, since an int lookup on a String extra returns its default.
                    Intent intent = new Intent(screen, EurekaForbesMerchantDetailsScreen.class);
                    intent.putExtra("SUPER_MERCHANTID", String.valueOf(1251));
                    intent.putExtra("LATITUDE", screen.latitude);
                    intent.putExtra("LONGITUDE", screen.longitude);
                    intent.putExtra("EMPLOYEED_ID", screen.label);
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    intent.putExtra("LONGITUDE", screen.longitude);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    screen.startActivity(intent);
                    // This screen finishes after starting the next one, so Back does not return to
                    // it.
                    screen.finish();
                }
                return;
            }
            case 8: {
                int id = view.getId();
                CmsHeroScreen screen = (CmsHeroScreen) s;
                if (id == R.id.iv_go) {
                    // The annexure number is sent as the sapCode of a one-element HeroRequestModel
                    // array to TransactionTask kind 7.
                    String currentSapCode = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.annexureNoInput);
                    if (CmsUtils.isNotBlank(currentSapCode)) {
                        CmsUtils.hideKeyboard(screen.annexureNoInput);
                        HeroRequestModel[] heroRequests = new HeroRequestModel[1];
                        HeroRequestModel heroRequestModel = new HeroRequestModel();
                        heroRequestModel.sapCode = currentSapCode;
                        heroRequests[0] = heroRequestModel;
                        new TransactionTask(screen, 7).execute(heroRequests);
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_annexure));
                    }
                } else if (id == R.id.btn_next) {
                    String amt = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.amountInput);
                    String mo = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.mobileInput);
                    // The amount is checked first (non-blank, not the string "0"), then the
                    // mobile, which must be exactly 10 characters with no check on its first
                    // digit.
                    if (CmsUtils.isNotBlank(amt) && !amt.equalsIgnoreCase("0")) {
                        if (CmsUtils.isNotBlank(mo) && mo.length() == 10) {
                            Double.valueOf(amt);
                            try {
                                CmsUtils.hideKeyboard(screen.amountInput);
                                Double.valueOf(amt);
                                // The annexure number is read again and must be non-blank;
                                // otherwise nothing happens and no message is shown.
                                if (CmsUtils.isNotBlank(screen.annexureNoInput.getText().toString().trim())) {
                                    openOtp(screen, new HeroRequestModel().corporateSuperMerchantId, screen.annexureNoInput.getText().toString().trim(), amt, mo);
                                }
                            } catch (Throwable exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_mobile));
                        }
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_amount));
                    }
                }
                return;
            }
            case 9: {
                int id = view.getId();
                CmsIciciAgentScreen screen = (CmsIciciAgentScreen) s;
                if (id == R.id.iv_add) {
                    // size() <= 2 lets the camera open while 0, 1 or 2 images are held, so a third
                    // image can still be added, but a tap with three held shows the max-images
                    // toast.
                    if (screen.images.size() <= 2) {
                        screen.startActivityForResult(new Intent(screen.activity, CameraActivity.class), 1);
                    } else {
                        CmsUtils.showToast(screen.activity, screen.getString(R.string.max_images));
                    }
                } else if (id == R.id.btn_collect) {
                    String mo = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.mobileInput);
                    // Checks run in this order: a 10-character mobile, the total box ticked, then
                    // the notes box either unticked or ticked with at least one image; each
                    // failure shows its own alert.
                    if (CmsUtils.isNotBlank(mo) && mo.length() == 10) {
                        if (screen.totalCheckBox.isChecked()) {
                            // The condition comes down to: notes unticked, or images present.
                            if (!screen.notesCheckBox.isChecked()
                                    || screen.notesCheckBox.isChecked() && CmsUtils.hasItems(screen.images)) {
                                CmsUtils.hideKeyboard(screen.mobileInput);
                                // The pickup collected, the depositor's mobile with it.
                                screen.postModel.mobileNumber = mo;
                                // postModel is the screen's own collection object; only its mobile
                                // number is set here before it goes to TransactionTask kind 23.
                                new TransactionTask(screen, 23).execute(screen.postModel);
                                return;
                            }
                            CmsUtils.showAlertDialog(screen, screen.getString(R.string.notes_confirm));
                        } else {
                            CmsUtils.showAlertDialog(screen, screen.getString(R.string.total_confirm));
                        }
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_mobile));
                    }
                } else if (id == R.id.btn_ok) {
                    // OK closes the image preview that the grid's item click opens.
                    screen.imagePopupLayout.setVisibility(LinearLayout.GONE);
                }
                return;
            }
            case 10: {
                // The tapped view's tag must hold its adapter position as an Integer; the bitmap
                // at that position is shown in the owning screen's image popup, and a null item
                // leaves the popup closed.
                int position = (Integer) view.getTag();
                MultiTypeArrayAdapter adapter = (MultiTypeArrayAdapter) s;
                Bitmap bitmap = (Bitmap) adapter.getItem(position);
                if (bitmap != null) {
                    ((CmsIciciAgentScreen) adapter.items).imageView.setImageBitmap(bitmap);
                    ((CmsIciciAgentScreen) adapter.items).imagePopupLayout.setVisibility(LinearLayout.VISIBLE);
                }
                return;
            }
            case 11: {
                int id = view.getId();
                CmsIciciDenominationsScreen screen = (CmsIciciDenominationsScreen) s;
                // The real-note and fake-note add buttons share one limit and one picker: with
                // fewer than three images the picker dialog opens, otherwise the max-images toast.
                if (id == R.id.iv_add) {
                    if (screen.images.size() <= 2) {
                        CmsIciciDenominationsScreen.showImagePickerDialog(screen);
                    } else {
                        CmsUtils.showToast(CmsIciciDenominationsScreen.instance, screen.getString(R.string.max_images));
                    }
                } else if (id == R.id.iv_fakeadd) {
                    if (screen.images.size() <= 2) {
                        CmsIciciDenominationsScreen.showImagePickerDialog(screen);
                    } else {
                        CmsUtils.showToast(CmsIciciDenominationsScreen.instance, screen.getString(R.string.max_images));
                    }
                } else if (id == R.id.btn_collect) {
                    screen.fake1Input.getText().toString().trim();
                    screen.fake2Input.getText().toString().trim();
                    screen.e3.getText().toString().trim();
                    screen.fakedenomination1Input.getText().toString().trim();
                    screen.fakedenomination2Input.getText().toString().trim();
                    screen.fakedenomination3Input.getText().toString().trim();
                    String f50 = androidx.navigation.RequestHelper.trimmedText(screen.fiveHundredTotalText);
                    String t200 = androidx.navigation.RequestHelper.trimmedText(screen.twoHundredTotalText);
                    String h = androidx.navigation.RequestHelper.trimmedText(screen.hundredTotalText);
                    String f = androidx.navigation.RequestHelper.trimmedText(screen.fiftyTotalText);
                    String t20 = androidx.navigation.RequestHelper.trimmedText(screen.twentyTotalText);
                    String t10 = androidx.navigation.RequestHelper.trimmedText(screen.tenTotalText);
                    String f5 = androidx.navigation.RequestHelper.trimmedText(screen.fiveTotalText);
                    String t2 = androidx.navigation.RequestHelper.trimmedText(screen.twoTotalText);
                    String o = androidx.navigation.RequestHelper.trimmedText(screen.oneTotalText);
                    String mobile = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.mobileInput);

                    if (CmsUtils.isNotBlank(f50)) {
                        Integer.parseInt(f50);
                    }
                    if (CmsUtils.isNotBlank(t200)) {
                        Integer.parseInt(t200);
                    }
                    if (CmsUtils.isNotBlank(h)) {
                        Integer.parseInt(h);
                    }
                    if (CmsUtils.isNotBlank(f)) {
                        Integer.parseInt(f);
                    }
                    if (CmsUtils.isNotBlank(t20)) {
                        Integer.parseInt(t20);
                    }
                    if (CmsUtils.isNotBlank(t10)) {
                        Integer.parseInt(t10);
                    }
                    if (CmsUtils.isNotBlank(f5)) {
                        Integer.parseInt(f5);
                    }
                    if (CmsUtils.isNotBlank(t2)) {
                        Integer.parseInt(t2);
                    }
                    if (CmsUtils.isNotBlank(o)) {
                        Integer.parseInt(o);
                    }
                    if (CmsUtils.isNotBlank(mobile)) {
                        throw null;
                    }
                    // A blank mobile ends the press with the valid-mobile alert, shown through
                    // showFlaggedAlertDialog with false.
                    CmsUtils.showFlaggedAlertDialog(screen, screen.getString(R.string.valid_mobile), false);
                } else if (id == R.id.btn_ok) {
                    // OK and the second OK each hide only their own popup.
                    screen.imagePopupLayout.setVisibility(LinearLayout.GONE);
                } else if (id == R.id.btn_ok_fake) {
                    screen.popup_Layout2.setVisibility(LinearLayout.GONE);
                }
                return;
            }
            case 12: {
                int position = (Integer) view.getTag();
                // Same preview as kind 10, but the adapter holds its screen directly in a screen
                // field.
                ImageGridAdapter adapter = (ImageGridAdapter) s;
                Bitmap bitmap = (Bitmap) adapter.getItem(position);
                if (bitmap != null) {
                    adapter.screen.imageView.setImageBitmap(bitmap);
                    adapter.screen.imagePopupLayout.setVisibility(LinearLayout.VISIBLE);
                }
                return;
            }
            case 13: {
                int position = (Integer) view.getTag();
                // Same as kind 12; both kinds can be bound to an ImageGridAdapter.
                ImageGridAdapter adapter = (ImageGridAdapter) s;
                Bitmap bitmap = (Bitmap) adapter.getItem(position);
                if (bitmap != null) {
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    adapter.screen.imageView.setImageBitmap(bitmap);
                    adapter.screen.imagePopupLayout.setVisibility(LinearLayout.VISIBLE);
                }
                return;
            }
            case 14: {
                int id = view.getId();
                Activity activity = (CmsIciciTestScreen) s;
                // OK and Retry both just close the test screen.
                if (id == R.id.btn_ok) {
                    int delay = CmsIciciTestScreen.SHORT_DELAY;
                    activity.finish();
                } else if (id == R.id.btn_retry) {
                    int delay = CmsIciciTestScreen.SHORT_DELAY;
                    activity.finish();
                }
                return;
            }
            case 15: {
                int id = view.getId();
                CmsMahindraAgentScreen screen = (CmsMahindraAgentScreen) s;
                if (id == R.id.iv_go) {
                    // Lookup uses the fixed product code 522, and the same number is sent as the
                    // corporate id when the OTP screen opens, so the two must change together.
                    String sc = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.sapCodeInput);
                    if (CmsUtils.isNotBlank(sc)) {
                        CmsUtils.hideKeyboard(screen.sapCodeInput);
                        AgentLookupRequest[] agentRequests = new AgentLookupRequest[1];
                        AgentLookupRequest agentRequest = new AgentLookupRequest();
                        agentRequest.id = sc;
                        agentRequest.productCode = 522;
                        agentRequests[0] = agentRequest;
                        new TransactionTask(screen, 8).execute(agentRequests);
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_sap));
                    }
                } else if (id == R.id.btn_submit) {
                    String s1 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.amountInput);
                    if (CmsUtils.isNotBlank(s1) && !s1.equalsIgnoreCase("0")) {
                        Double.valueOf(s1);
                        try {
                            CmsUtils.hideKeyboard(screen.amountInput);
                            // The sap code goes to openOtp as typed, trimmed, with the mobile
                            // null.
                            openOtp(screen, 522, screen.sapCodeInput.getText().toString().trim(), s1, null);
                        } catch (Throwable exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_amount));
                    }
                }
                return;
            }
            case 16: {
                int id = view.getId();
                Integer anInt = 0;
                Integer anInt2 = 1;
                Integer anInt3 = 771;
                CmsMidlandScreen screen = (CmsMidlandScreen) s;
                // Like kind 6's lookup but with product code 771 and no mode: active sends flag 1
                // and hides the customer layout, inactive sends flag 0 and hides the agent layout,
                // and both go to TransactionTask kind 9.
                if (id == R.id.iv_go) {
                    String memberId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.memberIdInput);
                    if (CmsUtils.isNotBlank(memberId)) {
                        if (screen.active) {
                            screen.customerLayout.setVisibility(LinearLayout.GONE);
                        } else {
                            screen.agentLayout.setVisibility(LinearLayout.GONE);
                        }
                        screen.amountMobileLayout.setVisibility(LinearLayout.GONE);
                        if (screen.active) {
                            AgentLookupRequest[] agentRequests = new AgentLookupRequest[1];
                            AgentLookupRequest agentRequest2 = new AgentLookupRequest();
                            agentRequest2.id = memberId;
                            agentRequest2.productCode = anInt3;
                            agentRequest2.flag = anInt2;
                            agentRequests[0] = agentRequest2;
                            agentRequest2.toString();
                            new TransactionTask(screen, 9).execute(agentRequests);
                        } else {
                            AgentLookupRequest[] agentRequests = new AgentLookupRequest[1];
                            AgentLookupRequest agentRequest3 = new AgentLookupRequest();
                            agentRequest3.id = memberId;
                            agentRequest3.productCode = anInt3;
                            agentRequest3.flag = anInt;
                            agentRequests[0] = agentRequest3;
                            new TransactionTask(screen, 9).execute(agentRequests);
                        }
                        CmsUtils.hideKeyboard(screen.memberIdInput);
                    } else if (screen.active) {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_member_id));
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_employee_id));
                    }
                } else if (id == R.id.btn_next) {
                    String amt = screen.amountInput.getText().toString().trim();
                    String mo = screen.mobileInput.getText().toString().trim();
                    String memberId = screen.memberIdInput.getText().toString().trim();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    boolean active = screen.active;
                    if (CmsUtils.isNotBlank(memberId)) {
                        // The same 771 is the corporate id, so it stays in step with the lookup's
                        // product code.
                        collect(screen, anInt3, memberId, amt, mo);
                        return;
                    }
                    if (active) {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_member_id));
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_employee_id));
                    }
                }
                return;
            }
            case 17: {
                int id = view.getId();
                CmsMuthootScreen screen = (CmsMuthootScreen) s;
                // The employee id and the screen's superMerchantId go in a one-element
                // MuthootRequest array to TransactionTask kind 10.
                if (id == R.id.iv_go) {
                    String employeeIdText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.employeeIdInput);
                    if (CmsUtils.isNotBlank(employeeIdText)) {
                        CmsUtils.hideKeyboard(screen.employeeIdInput);
                        MuthootRequest[] muthootRequests = new MuthootRequest[1];
                        MuthootRequest muthootRequest = new MuthootRequest();
                        muthootRequest.employeeId = employeeIdText;
                        muthootRequest.superMerchantId = screen.superMerchantId;
                        muthootRequests[0] = muthootRequest;
                        new TransactionTask(screen, 10).execute(muthootRequests);
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_employee));
                    }
                } else if (id == R.id.et_receipt_date) {
                    // The picker opens on today's date, and the year, month and day are kept on
                    // the screen in counter, limit and step. Calendar.MONTH is zero-based (January
                    // is 0), the same convention DatePickerDialog takes, so the month is passed
                    // without adjustment.
                    Calendar calendar = Calendar.getInstance();
                    screen.counter = calendar.get(Calendar.YEAR);
                    screen.limit = calendar.get(Calendar.MONTH);
                    screen.step = calendar.get(Calendar.DAY_OF_MONTH);
                    // The chosen date goes to DatePickerListener, built with this listener and
                    // kind 7.
                    new DatePickerDialog(screen.activity, new DatePickerListener(this, 7), screen.counter, screen.limit,
                            screen.step).show();
                } else if (id == R.id.btn_next) {
                    String amt = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.amountInput);
                    String receiptNumberText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.receiptInput);
                    String receiptDateText = androidx.navigation.RequestHelper.trimmedText(screen.receiptDateText);
                    // Checks in order: amount (non-blank, not the string "0"), receipt number,
                    // then receipt date; the first one missing shows its own alert.
                    if (CmsUtils.isNotBlank(amt) && !amt.equalsIgnoreCase("0")) {
                        if (CmsUtils.isNotBlank(receiptNumberText)) {
                            if (!CmsUtils.isNotBlank(receiptDateText)) {
                                CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_date));
                            } else {
                                Double.valueOf(amt);
                                try {
                                    CmsUtils.hideKeyboard(screen.amountInput);
                                    Double.valueOf(amt);
                                    if (CmsUtils.isNotBlank(screen.employeeIdInput.getText().toString().trim())) {
                                        // The request carries the employee id and the amount, with
                                        // mobile null.
                                        openOtp(screen, screen.superMerchantId, screen.employeeIdInput.getText().toString().trim(), amt, null);
                                    }
                                } catch (Throwable exception) {
                                    exception.printStackTrace();
                                }
                            }
                        } else {
                            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_receipt));
                        }
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_amount));
                    }
                }
                return;
            }
            case 18: {
                int id = view.getId();
                CmsOtpScreen screen = (CmsOtpScreen) s;
                if (id == R.id.btn_resend) {
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    // Resend starts ResendOtpTask kind 0 with a one-element array holding null, so
                    // this call passes no request of its own.
                    new ResendOtpTask(screen, 0).execute(new OtpRequestData[]{null});
                } else if (id == R.id.btn_collect) {
                    String otpText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.otpInput);
                    if (CmsUtils.isNotBlank(otpText)) {
                        // A non-blank OTP goes as a String to the same task class with kind 1.
                        new ResendOtpTask(screen, 1).execute(new String[]{otpText});
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_otp));
                    }
                }
                return;
            }
            case 19:
                // Kinds 19 to 21 and 23 to 28 hand off to private handlers, each of which casts
                // the screen field itself.
                this.onBranchClick(view);
                return;
            case 20:
                this.onCenterClick(view);
                return;
            case 21:
                this.onCustomersClick(view);
                return;
            case 22:
                // Only the scan button acts here; any other id is ignored.
                if (view.getId() == R.id.btn_scan) {
                    int defaultCode = CmsScanQrScreen.DEFAULT_CODE;
                    ((CmsScanQrScreen) s).startScan();
                } else {
                    view.getId();
                }
                return;
            case 23:
                this.onSuccessClick(view);
                return;
            case 24:
                this.onSvatantraCustClick(view);
                return;
            case 25:
                this.onSvatantraClick(view);
                return;
            case 26:
                this.onTataCapitalClick(view);
                return;
            case 27:
                this.onTataOtpClick(view);
                return;
            case 28:
                this.onDenominationClick(view);
                return;
            case 30: {
                // Tata's notes counted for the batch: they must make up its amount; the collection (the
                // notes, the customer's mobile) goes to the OTP screen, which opens it.
                CmsTataDenominationsScreen screen = (CmsTataDenominationsScreen) s;
                String counted = androidx.navigation.RequestHelper.trimmedText(screen.totalCountTxt);
                // A blank or zero count stops first. The counted total must then equal the
                // expected total as doubles, so "1200" and "1200.0" match while "1200" against
                // "1150" shows the amount-mismatch alert.
                if (!CmsUtils.isNotBlank(counted) || Double.parseDouble(counted) == 0) {
                    CmsUtils.showAlertDialog(screen, "Please select denominations");
                    return;
                }
                if (Double.parseDouble(counted) != Double.parseDouble(androidx.navigation.RequestHelper.trimmedText(screen.totalAmtTxt))) {
                    CmsUtils.showFlaggedAlertDialog(screen, screen.getString(R.string.amount_match), false);
                    return;
                }
                // counts is read in the order 500, 200, 100, 50, 20, 10, 5, 2, 1, so the screen's
                // array must list its fields in that order and hold at least nine; a blank field
                // counts as zero notes.
                int[] n = new int[screen.counts.length];
                for (int i = 0; i < n.length; i++) {
                    String count = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.counts[i]);
                    n[i] = CmsUtils.isNotBlank(count) ? Integer.parseInt(count) : 0;
                }
                GenericQrDenominations notes = new GenericQrDenominations();
                notes.denominations500 = n[0];
                notes.denominations200 = n[1];
                notes.denominations100 = n[2];
                notes.denominations50 = n[3];
                notes.denominations20 = n[4];
                notes.denominations10 = n[5];
                notes.denominations5 = n[6];
                notes.denominations2 = n[7];
                notes.denominations1 = n[8];
                // The total sent is the counted sum from the text, not recomputed from the note
                // counts, and notesType is always 1 on this path.
                notes.totalAmount = Double.parseDouble(counted);
                notes.notesType = 1;
                TataInitiatePaymentRequestModel request = new TataInitiatePaymentRequestModel();
                request.dropAmount = notes.totalAmount;
                request.mobileNumber = screen.mobileNo;
                request.corporateIdentifier = screen.batchId;
                // superMerchId is held as a String on this screen and must parse as an int.
                request.corporateSuperMerchantId = Integer.parseInt(screen.superMerchId);
                request.bcLatitude = screen.latitude;
                request.bcLongitude = screen.longitude;
                request.genericQrDenominations = notes;
                Intent intent = new Intent(screen, CmsTataOtpScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                // The whole model goes as the "postmodel" extra and this screen finishes, so Back
                // does not return to the count.
                intent.putExtra("postmodel", request);
                screen.startActivity(intent);
                screen.finish();
                return;
            }
            // Every kind without its own case lands here, 29 included, and the screen must then be
            // of the type cast below.
            default: {
                MediaPlayer mediaPlayer5 = CmsUtils.mediaPlayer;
                EurekaForbesOTPScreen screen = (EurekaForbesOTPScreen) s;
                // When the OTP is blank or isAgent is false nothing happens, not even an alert.
                if (CmsUtils.isNotBlank(com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.otpInput))
                        && screen.isAgent) {
                    // The orders' collection (SessionData.session) paid with the OTP.
                    ((OtpRequestData) SessionData.session).otp = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.otpInput);
                    // The OTP is written onto the shared SessionData.session, which must already
                    // hold an OtpRequestData; PostPaymentTask kind 0 gets a one-element array
                    // holding null, so nothing is passed in the array itself.
                    new PostPaymentTask(screen, 0).execute(new com.selbetix.ubercms_bc_sdk.data.AbstractModel[1]);
                }
                return;
            }
        }
    }

    /**
     * Handles the branch screen: the employee lookup, the token lookup, the next button in its
     * three states and the hand-off to QR scanning.
     */
    private final void onBranchClick(View view) {
        int id = view.getId();
        CmsSamastaBranchScreen screen = (CmsSamastaBranchScreen) this.screen;
        if (id == R.id.iv_go) {
            String employeeIdText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.memberIdField);
            if (CmsUtils.isNotBlank(employeeIdText)) {
                // The employee lookup sends flag 0 and mode 1 with the screen's superMerchantId
                // through ServerRequestTask kind 0; the keyboard is left open here.
                AgentLookupRequest[] agentRequestArray = new AgentLookupRequest[1];
                AgentLookupRequest agentRequest2 = new AgentLookupRequest();
                agentRequest2.id = employeeIdText;
                agentRequest2.productCode = screen.superMerchantId;
                agentRequest2.flag = 0;
                agentRequest2.mode = 1;
                agentRequestArray[0] = agentRequest2;
                new ServerRequestTask(screen, 0).execute(agentRequestArray);
                return;
            }
            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_employee_id));
            return;
        }

        // The token lookup uses loanFetchType 3 and the center lookup below uses 2; both go
        // through ServerRequestTask kind 2.
        if (id == R.id.iv_go_token) {
            String tokenIdText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.tokenIdField);
            if (CmsUtils.isNotBlank(tokenIdText)) {
                CmsUtils.hideKeyboard(screen.tokenIdField);
                CustTokenCenterRequest[] tokenRequests = new CustTokenCenterRequest[1];
                CustTokenCenterRequest tokenRequest = new CustTokenCenterRequest();
                tokenRequest.tokenId = tokenIdText;
                tokenRequest.loanFetchType = 3;
                tokenRequests[0] = tokenRequest;
                new ServerRequestTask(screen, 2).execute(tokenRequests);
                return;
            }
            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_token_id));
            return;
        }

        if (id == R.id.btn_next) {
            // Next has three states checked in order: with canSubmit set the collection goes to
            // collect; otherwise with isBusy set the center lookup is sent; otherwise nothing is
            // sent.
            boolean canSubmit = screen.canSubmit;
            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
            if (canSubmit) {
                String mobile = screen.mobileCustomerField.getText().toString().trim();
                String amount = screen.amountField.getText().toString().trim();
                String employeeId = screen.memberIdField.getText().toString().trim();
                // The employee looked up is collected from, as on the other agent screens.
                collect(screen, screen.superMerchantId, employeeId, amount, mobile);
                return;
            }
            if (screen.isBusy) {
                String selectedCenterText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.centerNumberField);
                String branchIdText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.branchIdField);
                // The center number is checked before the branch id, so with both blank only the
                // center message appears.
                if (CmsUtils.isNotBlank(selectedCenterText)) {
                    if (CmsUtils.isNotBlank(branchIdText)) {
                        CmsUtils.hideKeyboard(screen.centerNumberField);
                        CustTokenCenterRequest[] custTokenCenterRequests = new CustTokenCenterRequest[1];
                        CustTokenCenterRequest centerRequest = new CustTokenCenterRequest();
                        centerRequest.branchId = branchIdText;
                        centerRequest.centerId = selectedCenterText;
                        centerRequest.loanFetchType = 2;
                        custTokenCenterRequests[0] = centerRequest;
                        new ServerRequestTask(screen, 2).execute(custTokenCenterRequests);
                        return;
                    }
                    CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_branch_id));
                    return;
                }
                CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_center_num));
                return;
            }
            screen.mobileField.getText().toString().trim();
            return;
        }

        if (id == R.id.btn_scan) {
            try {
                // Scan opens the QR screen with the amount, coordinates, screen title, a true
                // "is_from_satya_flow" flag and the IMEI extra this screen was itself started
                // with, then finishes this screen.
                Intent qrScanIntent = new Intent(screen, CmsScanQrScreen.class);
                qrScanIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                qrScanIntent.putExtra("AMOUNT", screen.amountText);
                MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                qrScanIntent.putExtra("LATITUDE", screen.latitude);
                qrScanIntent.putExtra("LONGITUDE", screen.longitude);
                qrScanIntent.putExtra("title", screen.getTitle());
                qrScanIntent.putExtra("is_from_satya_flow", true);
                String deviceImei = screen.getIntent().getStringExtra("IMEI");
                qrScanIntent.putExtra("IMEI", deviceImei);
                screen.startActivity(qrScanIntent);
                screen.finish();
            } catch (Throwable exception) {
                // Any failure while building or starting the intent is printed rather than shown
                // to the user.
                exception.printStackTrace();
            }
        }
    }

    /**
     * Handles the center list screen: gathering the ticked centers, and the save and cancel
     * buttons of the paid-amount popup.
     */
    private final void onCenterClick(View view) {
        int id = view.getId();
        CmsSamastaCenterScreen screen = (CmsSamastaCenterScreen) this.screen;
        if (id == R.id.btn_collect) {
            String mobileText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.mobileField);
            SparseBooleanArray checkedStates = screen.checkedStates;
            // Keys of checkedStates are list positions; a key whose value is false, or whose
            // position has no item, is skipped, and each ticked item is appended to centerList.
            if (checkedStates != null && checkedStates.size() > 0) {
                for (int i = 0; i < screen.checkedStates.size(); i++) {
                    if (screen.checkedStates.valueAt(i)
                            && screen.centersList.getItemAtPosition(screen.checkedStates.keyAt(i)) != null) {
                        // The center ticked, kept for the collection.
                        screen.centerList.add(screen.centersList.getItemAtPosition(screen.checkedStates.keyAt(i)));
                    }
                }
            }
            // The mobile must be exactly 10 characters; otherwise the valid-mobile alert is shown.
            if (CmsUtils.isNotBlank(mobileText) && mobileText.length() == 10) {
                CmsUtils.hasItems(screen.centerList);
                CmsUtils.showAlertDialog(screen, screen.getString(R.string.select_data));
                return;
            }
            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_mobile));
            return;
        }

        if (id == R.id.btn_save) {
            String amountText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.paidAmountField);
            if (CmsUtils.isNotBlank(amountText) && !amountText.equalsIgnoreCase("0")) {
                throw null;
            }
            // A blank or "0" paid amount is reported inline in errorText rather than in a dialog.
            screen.errorText.setText(screen.getString(R.string.valid_amount));
            screen.errorText.setVisibility(View.VISIBLE);
            return;
        }

        if (id == R.id.btn_cancel) {
            // Cancel only hides the popup; any amount typed stays in its field.
            screen.amountPopupLayout.setVisibility(LinearLayout.GONE);
        }
    }

    /**
     * Handles the customers screen: sending one payment for all demands, and the per-demand amount
     * popup that fills each paid amount.
     */
    private final void onCustomersClick(View view) {
        int id = view.getId();
        CmsSamastaCustomersScreen screen = (CmsSamastaCustomersScreen) this.screen;
        if (id == R.id.btn_collect) {
            String totalAmountText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.totalAmountField);
            String mobileNumber = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.mobileField);
            // Before anything else, the total must be non-blank and not the string "0", and there
            // must be at least one demand; otherwise the sel_one alert.
            if (CmsUtils.isNotBlank(totalAmountText) && !totalAmountText.equalsIgnoreCase("0")
                    && CmsUtils.hasItems(screen.demands)) {
                ArrayList demands = screen.demands;
                int size = demands.size();
                // No demand's paid amount may exceed its amount due: due 500 with 600 paid is
                // refused with amt_total, while 500 with 500 passes. A demand with either value
                // null is not compared.
                for (int i = 0; i < size; i++) {
                    DemandData demand = (DemandData) demands.get(i);
                    Double amountToBePaid = demand.amountToBePaid;
                    Double paidAmount = demand.paidAmount;
                    if (amountToBePaid != null && paidAmount != null && paidAmount > amountToBePaid) {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.amt_total));
                        return;
                    }
                }
                if (CmsUtils.isNotBlank(mobileNumber) && mobileNumber.length() == 10) {
                    try {
                        CmsUtils.hideKeyboard(screen.mobileField);
                        // The whole demand list goes as customerData, with paid amounts as the
                        // popup left them; flag is 0 and the date is the current time formatted as
                        // dd-MM-yyyy HH:mm:ss.
                        PaymentRequest paymentRequest = new PaymentRequest();
                        paymentRequest.agencyCode = screen.branchId;
                        paymentRequest.customerData = screen.demands;
                        paymentRequest.mobileNumber = mobileNumber;
                        paymentRequest.flag = 0;
                        paymentRequest.Date = CmsUtils.formatDate(new Date(), "dd-MM-yyyy HH:mm:ss");
                        paymentRequest.bcLatitude = screen.latitude;
                        paymentRequest.bcLongitude = screen.longitude;
                        // bcLoginId is the value stored under "USERNAME_PREF", read through the
                        // dbHelper's handler cast to CallbackHandler.
                        paymentRequest.bcLoginId = ((CallbackHandler) screen.dbHelper.handler).getStoredValue("USERNAME_PREF");
                        paymentRequest.amount = Double.valueOf(totalAmountText);
                        // The request is kept on SessionData before the task starts, and the task
                        // is handed that same object.
                        SessionData.paymentRequest = paymentRequest;
                        new TransactionTask(screen, 11).execute(new PaymentRequest[]{SessionData.paymentRequest});
                        return;
                    } catch (Throwable exception) {
                        exception.printStackTrace();
                        return;
                    }
                }
                CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_mobile));
                return;
            }
            CmsUtils.showAlertDialog(screen, screen.getString(R.string.sel_one));
            return;
        }
        if (id == R.id.btn_save) {
            String depositAmountText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.depositAmountField);
            // A blank or "0" deposit is refused inline in errorView.
            if (!CmsUtils.isNotBlank(depositAmountText) || depositAmountText.equalsIgnoreCase("0")) {
                screen.errorView.setText(screen.getString(R.string.valid_amount));
                screen.errorView.setVisibility(View.VISIBLE);
                return;
            }

            // The deposit may not exceed the selected demand's amount due: with 250 due, "250" is
            // accepted and "250.01" shows amt_total. When the due amount is null nothing happens
            // and the popup stays open.
            Double amountToBePaid = screen.selectedDemand.amountToBePaid;
            if (amountToBePaid != null) {
                double maxAmount = amountToBePaid;
                Double depositAmount = Double.valueOf(depositAmountText);
                if (depositAmount <= maxAmount) {
                    screen.errorView.setVisibility(View.INVISIBLE);
                    CmsUtils.hideKeyboard(screen.depositAmountField);
                    // The accepted amount is written onto the selected demand itself, then the
                    // popup closes and updateTotalAmount runs.
                    screen.selectedDemand.paidAmount = depositAmount;
                    screen.amountPopupLayout.setVisibility(LinearLayout.GONE);
                    screen.updateTotalAmount();
                    return;
                }
                screen.errorView.setText(screen.getString(R.string.amt_total));
                screen.errorView.setVisibility(View.VISIBLE);
                return;
            }
        } else if (id == R.id.btn_cancel) {
            screen.amountPopupLayout.setVisibility(LinearLayout.GONE);
        }
    }

    private final void onSuccessClick(View view) {
        int id = view.getId();
        CmsSuccessScreen screen = (CmsSuccessScreen) this.screen;
        // Home (the print-receipt button) and Back close the module, as the generic success screen does.
        if (id == R.id.btn_print_receipt) {
            screen.finish();
        }
        if (id == R.id.btn_back) {
            screen.finish();
        }
    }

    /**
     * Handles the group customers screen: collecting for the ticked customers, select-all, and the
     * per-customer amount popup.
     */
    private final void onSvatantraCustClick(View view) {
        int id = view.getId();
        CmsSvatantraCustNewScreen screen = (CmsSvatantraCustNewScreen) this.screen;
        if (id == R.id.btn_collect) {
            // Each ticked customer becomes "loanAccountNo=amount", with the amount formatted by
            // CmsUtils.formatDecimal using the pattern "#######0.##"; the list is then joined with
            // commas into the id given to openOtp.
            ArrayList customers = new ArrayList<>();
            SparseBooleanArray selectedItems = screen.selectedItems;
            if (selectedItems != null && selectedItems.size() > 0) {
                for (int i = 0; i < screen.selectedItems.size(); i++) {
                    if (screen.selectedItems.valueAt(i)
                            && screen.customersList.getItemAtPosition(screen.selectedItems.keyAt(i)) != null) {
                        DemandData customer = (DemandData) screen.customersList.getItemAtPosition(screen.selectedItems.keyAt(i));
                        customers.add(customer.loanAccountNo + "=" + CmsUtils.formatDecimal(customer.paidAmount, "#######0.##"));
                    }
                }
            }
            String mobile = screen.mobileInput.getText().toString().trim();
            String amount = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.amountInput);
            // Order of checks: the amount (non-blank and not "0", else sel_one), at least one
            // ticked customer (else amt_invalid), then a 10-character mobile; a blank mobile has
            // length 0 and so fails the length test as well.
            if (CmsUtils.isNotBlank(amount) && !amount.equalsIgnoreCase("0")) {
                if (!CmsUtils.hasItems(customers)) {
                    CmsUtils.showAlertDialog(screen, screen.getString(R.string.amt_invalid));
                } else if (mobile.length() != 10) {
                    CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_mobile));
                } else {
                    // The customers selected, each with the amount saved for it, collected with the OTP sent to the mobile.
                    openOtp(screen, screen.getIntent().getIntExtra("SUPER_MERCHANTID", 0), TextUtils.join(",", customers), amount, mobile);
                }
                return;
            }
            CmsUtils.showAlertDialog(screen, screen.getString(R.string.sel_one));
            return;
        }
        if (id == R.id.cb_all) {
            // Select-all only calls the screen's resetAmount from here.
            int defaultCode = CmsSvatantraCustNewScreen.DEFAULT_CODE;
            screen.resetAmount();
            return;
        }
        if (id == R.id.btn_save) {
            String saveAmountText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.depositAmountInput);
            if (CmsUtils.isNotBlank(saveAmountText) && !saveAmountText.equalsIgnoreCase("0")) {
                // The tapped customer's amount, up to its due: it is selected and the total written again.
                if (Double.valueOf(saveAmountText) <= SessionData.selectedDemand.amountToBePaid) {
                    SessionData.selectedDemand.paidAmount = Double.valueOf(saveAmountText);
                    // The key put is the demand's index in SessionData.customerGroups, while the
                    // collect branch reads ticks back by position through customersList, so the
                    // two orderings must line up.
                    screen.selectedItems.put(SessionData.customerGroups.indexOf(SessionData.selectedDemand), true);
                    CmsUtils.hideKeyboard(screen.depositAmountInput);
                    screen.amountPopupLayout.setVisibility(View.GONE);
                    screen.resetAmount();
                    return;
                }
                screen.errorText.setText(screen.getString(R.string.amt_total));
                screen.errorText.setVisibility(View.VISIBLE);
                return;
            }
            screen.errorText.setText(screen.getString(R.string.valid_amount));
            screen.errorText.setVisibility(View.VISIBLE);
            return;
        }

        if (id == R.id.btn_cancel) {
            screen.amountPopupLayout.setVisibility(LinearLayout.GONE);
        }
    }

    private final void onSvatantraClick(View view) {
        int id = view.getId();
        CmsSvatantraNewScreen screen = (CmsSvatantraNewScreen) this.screen;
        // The SFO code is checked before the group id; both go in a SvatantraDemandRequest to
        // DemandFetchTask kind 0.
        if (id == R.id.btn_go) {
            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
            String groupIdText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.groupIdInput);
            String sfoText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.sfoInput);
            if (CmsUtils.isNotBlank(sfoText)) {
                if (CmsUtils.isNotBlank(groupIdText)) {
                    CmsUtils.hideKeyboard(screen.groupIdInput);
                    SvatantraDemandRequest[] svatantraDemandRequests = new SvatantraDemandRequest[1];
                    SvatantraDemandRequest svatantraDemandRequest = new SvatantraDemandRequest();
                    svatantraDemandRequest.groupCode = groupIdText;
                    svatantraDemandRequest.sfoCode = sfoText;
                    svatantraDemandRequests[0] = svatantraDemandRequest;
                    new DemandFetchTask(screen, 0).execute(svatantraDemandRequests);
                    return;
                }
                CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_grp_id));
                return;
            }
            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_sfo_id));
            return;
        }
        if (id == R.id.btn_next) {
            int agencyFlag = CmsSvatantraNewScreen.DEFAULT_CODE;
            // Next opens the customers screen with the coordinates and superMerchantId, then
            // finishes this one.
            Intent svatantraIntent = new Intent(screen.selfScreen, CmsSvatantraCustNewScreen.class);
            svatantraIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            svatantraIntent.putExtra("LATITUDE", screen.latitude);
            svatantraIntent.putExtra("LONGITUDE", screen.longitude);
            svatantraIntent.putExtra("SUPER_MERCHANTID", screen.superMerchantId);
            screen.startActivity(svatantraIntent);
            screen.finish();
            return;
        }
        if (id == R.id.iv_go_agent) {
            // A non-blank token goes as the tokenNumber of an AgentRequest to DemandFetchTask kind
            // 1.
            String tokenIdText = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.tokenIdInput);
            if (CmsUtils.isNotBlank(tokenIdText)) {
                CmsUtils.hideKeyboard(screen.tokenIdInput);
                AgentRequest[] agentRequestArray = new AgentRequest[1];
                AgentRequest agentRequest = new AgentRequest();
                agentRequest.tokenNumber = tokenIdText;
                agentRequestArray[0] = agentRequest;
                new DemandFetchTask(screen, 1).execute(agentRequestArray);
                return;
            }
            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_token_id));
            return;
        }
        if (id == R.id.btn_next_agent) {
            String mobile = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.mobileInput);
            String token = screen.tokenIdInput.getText().toString().trim();
            if (!CmsUtils.isNotBlank(mobile) || mobile.length() != 10) {
                CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_mobile));
            } else {
                // The agent's demand looked up is collected, its amount as shown.
                openOtp(screen, screen.superMerchantId, token, screen.agentAmountText.getText().toString(), mobile);
            }
        }
    }

    private final void onTataCapitalClick(View view) {
        int id = view.getId();
        CmsTataCapitalScreen screen = (CmsTataCapitalScreen) this.screen;
        if (id == R.id.iv_add) {
            // The same limit of three images as the other capture screens, counted on bitmaps
            // here.
            if (screen.bitmaps.size() <= 2) {
                screen.startActivityForResult(new Intent(screen.self, CameraActivity.class), 1);
                return;
            }
            CmsUtils.showToast(screen.self, screen.getString(R.string.max_images));
            return;
        }
        if (id == R.id.btn_collect) {
            String mobileTxt = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.mobileInput);
            if (CmsUtils.isNotBlank(mobileTxt) && mobileTxt.length() == 10) {
                // The QR's demand collected in full: the OTP screen opens it, its OTP sent to the mobile typed.
                TataInitiatePaymentRequestModel request = new TataInitiatePaymentRequestModel();
                // reply's due string must parse as a double and becomes the amount; its key is
                // sent as corporateIdentifier.
                request.dropAmount = Double.parseDouble(screen.reply.due);
                request.mobileNumber = mobileTxt;
                request.corporateIdentifier = screen.reply.key;
                // SUPER_MERCHANTID is read with getIntExtra, 0 if absent.
                request.corporateSuperMerchantId = screen.getIntent().getIntExtra("SUPER_MERCHANTID", 0);
                Intent intent = new Intent(screen, CmsTataOtpScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("postmodel", request);
                screen.startActivity(intent);
                screen.finish();
                return;
            }
            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_mobile));
            return;
        }
        if (id == R.id.btn_ok) {
            screen.imagePopupLayout.setVisibility(LinearLayout.GONE);
        }
    }

    private final void onTataOtpClick(View view) {
        int id = view.getId();
        CmsTataOtpScreen screen = (CmsTataOtpScreen) this.screen;
        if (id == R.id.btn_resend) {
            // Resend sends the screen's collection model again through PaymentTask kind 2.
            new PaymentTask(screen, 2).execute(new TataInitiatePaymentRequestModel[] {screen.collection});
        }
        if (id != R.id.btn_resend && id == R.id.btn_collect) {
            if (CmsUtils.isNotBlank(com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.otpInput))) {
                CmsUtils.hideKeyboard(screen.otpInput);
                // The collection the OTP screen opened, paid with the OTP the customer gives.
                PostPaymentRequest request = new PostPaymentRequest();
                // referenceId is read from the screen and sent with the trimmed OTP through
                // PaymentTask kind 0.
                request.referenceId = screen.referenceId;
                request.otp = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.otpInput);
                new PaymentTask(screen, 0).execute(new PostPaymentRequest[] {request});
            } else {
                CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_otp));
            }
        }
    }

    private final void onDenominationClick(View view) {
        // Proceed needs the expected total and then the counted total to be non-blank, in that
        // order; each missing one has its own alert.
        if (view.getId() == R.id.btn_proceed_denomination) {
            EurekaForbesDenominationScreen screen = (EurekaForbesDenominationScreen) this.screen;
            if (CmsUtils.isNotBlank(screen.totalAmountText.getText().toString().trim())) {
                if (CmsUtils.isNotBlank(screen.totalCountText.getText().toString().trim())) {
                    String f50 = androidx.navigation.RequestHelper.trimmedText(screen.fiveHundredLabel);
                    String t200 = androidx.navigation.RequestHelper.trimmedText(screen.twoHundredLabel);
                    String h = androidx.navigation.RequestHelper.trimmedText(screen.hundredLabel);
                    String f = androidx.navigation.RequestHelper.trimmedText(screen.fiftyLabel);
                    String t20 = androidx.navigation.RequestHelper.trimmedText(screen.twentyLabel);
                    String t10 = androidx.navigation.RequestHelper.trimmedText(screen.tenLabel);
                    String f5 = androidx.navigation.RequestHelper.trimmedText(screen.fiveLabel);
                    String t2 = androidx.navigation.RequestHelper.trimmedText(screen.twoLabel);
                    String o = androidx.navigation.RequestHelper.trimmedText(screen.oneLabel);
                    // Each non-blank label is read as an int and added to screen.totalAmount.
                    if (CmsUtils.isNotBlank(f50)) {
                        screen.totalAmount += (double) Integer.parseInt(f50);
                    }
                    if (CmsUtils.isNotBlank(t200)) {
                        screen.totalAmount += (double) Integer.parseInt(t200);
                    }
                    if (CmsUtils.isNotBlank(h)) {
                        screen.totalAmount += (double) Integer.parseInt(h);
                    }
                    if (CmsUtils.isNotBlank(f)) {
                        screen.totalAmount += (double) Integer.parseInt(f);
                    }
                    if (CmsUtils.isNotBlank(t20)) {
                        screen.totalAmount += (double) Integer.parseInt(t20);
                    }
                    if (CmsUtils.isNotBlank(t10)) {
                        screen.totalAmount += (double) Integer.parseInt(t10);
                    }
                    if (CmsUtils.isNotBlank(f5)) {
                        screen.totalAmount += (double) Integer.parseInt(f5);
                    }
                    if (CmsUtils.isNotBlank(t2)) {
                        screen.totalAmount += (double) Integer.parseInt(t2);
                    }
                    if (CmsUtils.isNotBlank(o)) {
                        screen.totalAmount += (double) Integer.parseInt(o);
                    }

                    // cashAmount is the counted total and pendingAmount the expected one, both
                    // parsed from the trimmed texts as doubles.
                    screen.cashAmount = Double.parseDouble(screen.totalCountText.getText().toString().trim());
                    screen.pendingAmount = Double.parseDouble(screen.totalAmountText.getText().toString().trim());
                    // This early check applies only when the expected total text is longer than
                    // one character; for a single-character total such as "5" against a count of
                    // "3", the mismatch is caught by the later check instead, after the request
                    // has been built, with the same alert.
                    if (screen.totalAmountText.getText().toString().trim().length() > 1 && screen.cashAmount != screen.pendingAmount) {
                        CmsUtils.showFlaggedAlertDialog(screen, screen.getString(R.string.amount_match), false);
                        return;
                    }
                    TataInitiatePaymentRequestModel tataInitiatePaymentRequestModel = new TataInitiatePaymentRequestModel();
                    tataInitiatePaymentRequestModel.mobileNumber = screen.mobileNumber;
                    tataInitiatePaymentRequestModel.corporateSuperMerchantId = Integer.parseInt(screen.superMerchantId);
                    tataInitiatePaymentRequestModel.bcLatitude = screen.latitude;
                    tataInitiatePaymentRequestModel.bcLongitude = screen.longitude;
                    String loginId = ((CallbackHandler) screen.firebaseClient.handler).getStoredValue("USERNAME_PREF");
                    // bcLoginId is set only when a non-blank value is stored under
                    // "USERNAME_PREF"; otherwise it keeps the model's default.
                    if (CmsUtils.isNotBlank(loginId)) {
                        tataInitiatePaymentRequestModel.bcLoginId = loginId;
                    }
                    tataInitiatePaymentRequestModel.corporateIdentifier = screen.employeeId;
                    GenericQrDenominations genericQrDenominations = new GenericQrDenominations();
                    String i = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.fiveHundredField);
                    String i2 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.twoHundredField);
                    String i3 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.hundredField);
                    String i4 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.fiftyField);
                    String i5 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.twentyField);
                    String i6 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.tenField);
                    String i7 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.fiveField);
                    String i8 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.twoField);
                    String i9 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.oneField);
                    // Each non-blank note field sets its count and notesType 1; if every field is
                    // blank the counts and notesType keep the model's defaults.
                    if (CmsUtils.isNotBlank(i9)) {
                        genericQrDenominations.denominations1 = Integer.parseInt(i9);
                        genericQrDenominations.notesType = 1;
                    }
                    if (CmsUtils.isNotBlank(i8)) {
                        genericQrDenominations.denominations2 = Integer.parseInt(i8);
                        genericQrDenominations.notesType = 1;
                    }
                    if (CmsUtils.isNotBlank(i7)) {
                        genericQrDenominations.denominations5 = Integer.parseInt(i7);
                        genericQrDenominations.notesType = 1;
                    }
                    if (CmsUtils.isNotBlank(i6)) {
                        genericQrDenominations.denominations10 = Integer.parseInt(i6);
                        genericQrDenominations.notesType = 1;
                    }
                    if (CmsUtils.isNotBlank(i5)) {
                        genericQrDenominations.denominations20 = Integer.parseInt(i5);
                        genericQrDenominations.notesType = 1;
                    }
                    if (CmsUtils.isNotBlank(i4)) {
                        genericQrDenominations.denominations50 = Integer.parseInt(i4);
                        genericQrDenominations.notesType = 1;
                    }
                    if (CmsUtils.isNotBlank(i3)) {
                        genericQrDenominations.denominations100 = Integer.parseInt(i3);
                        genericQrDenominations.notesType = 1;
                    }
                    if (CmsUtils.isNotBlank(i2)) {
                        genericQrDenominations.denominations200 = Integer.parseInt(i2);
                        genericQrDenominations.notesType = 1;
                    }
                    if (CmsUtils.isNotBlank(i)) {
                        genericQrDenominations.denominations500 = Integer.parseInt(i);
                        genericQrDenominations.notesType = 1;
                    }
                    // totalAmount and dropAmount both come from the counted total, not from the
                    // note counts.
                    genericQrDenominations.totalAmount = Double.parseDouble(screen.totalCountText.getText().toString());
                    tataInitiatePaymentRequestModel.genericQrDenominations = genericQrDenominations;
                    if (screen.totalCountText.getText().toString().trim().length() > 0) {
                        tataInitiatePaymentRequestModel.dropAmount = Double.parseDouble(screen.totalCountText.getText().toString().trim());
                    }
                    if (screen.cashAmount != screen.pendingAmount) {
                        CmsUtils.showFlaggedAlertDialog(screen, screen.getString(R.string.amount_match), false);
                        return;
                    }
                    // The demand data fetched earlier goes along from SessionData.itemList, and
                    // the request then goes to TransactionTask kind 17.
                    tataInitiatePaymentRequestModel.eurekaDemandFetchResponseData = SessionData.itemList;
                    new TransactionTask(screen, 17).execute(new TataInitiatePaymentRequestModel[]{tataInitiatePaymentRequestModel});
                    return;
                }
                CmsUtils.showAlertDialog(screen, "Please select denominations");
                return;
            }
            CmsUtils.showAlertDialog(screen, "Please enter total amount");
        }
    }

    /**
     * The amount and the customer's mobile number checked (as the Hero screen checks them), then the
     * collection's OTP screen.
     */
    public static void collect(Activity screen, int corporate, String id, String amount, String mobile) {
        // The amount is tested before the mobile, so only the first problem is reported; "0" is
        // refused but "0.00" passes, and the amount is only parsed later, in openOtp.
        if (!CmsUtils.isNotBlank(amount) || amount.equalsIgnoreCase("0")) {
            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_amount));
        } else if (!CmsUtils.isNotBlank(mobile) || mobile.length() != 10) {
            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_mobile));
        } else {
            // The id is passed on without a check of its own.
            openOtp(screen, corporate, id, amount, mobile);
        }
    }

    /**
     * The OTP screen of a collection for the corporate: the id the agent looked up, the amount and the
     * customer's mobile number (null: the one the corporate holds) go as its "request".
     */
    private static void openOtp(Activity screen, int corporate, String id, String amount, String mobile) {
        // Everything the OTP screen needs is packed into one OtpRequestData.
        OtpRequestData request = new OtpRequestData();
        request.corporateSuperMerchantId = corporate;
        request.agentId = id;
        // Double.valueOf throws on text it cannot read, such as "12a"; callers that wrap openOtp
        // in try print that, and the screen stays as it was.
        request.amount = Double.valueOf(amount);
        request.mobileNumber = mobile;
        // flexiType is filled only for the kind-0 customer-form screen, from its customerData;
        // every other caller sends null.
        request.flexiType = screen instanceof BajajFinanceCustomerScreen ? ((BajajFinanceCustomerScreen) screen).customerData.flexiType : null;
        Intent intent = new Intent(screen, CmsOtpScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // The request goes as a JSON string made by a new Gson under the "request" key, not as a
        // parcelable object.
        intent.putExtra("request", new com.google.gson.Gson().toJson(request));
        // The calling screen is not finished, so Back returns to the form with its fields still
        // filled.
        screen.startActivity(intent);
    }
}
