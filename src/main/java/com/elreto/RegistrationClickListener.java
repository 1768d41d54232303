/*
 * Handles the registration screen's clicks, picked by the key passed at construction. Key 0 goes
 * back, key 1 posts a PAN verification SOAP request, and key 2 opens a date picker fed a
 * ResponseDispatcher with case 11. Every other key validates the whole form, copies the field
 * values into Registration and hands them, with a RegistrationCallback, to the registration call.
 * The register button is disabled on entry to that last path, and every validation failure
 * re-enables it before showing its error, so the user can correct the field and tap again.
 */
package com.elreto;

import android.util.Log;
import android.view.View;

import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.ListEntry;
import com.norvalia.BeansLib.StatusMessage;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

import java.util.regex.Pattern;

public final class RegistrationClickListener implements View.OnClickListener {
    /**
     * Selects which branch of onClick runs and stays fixed for the listener's lifetime.
     */
    public final int caseId;
    public final Registration registration;

    public RegistrationClickListener(Registration activity, int key) {
        caseId = key;
        registration = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                // Back navigation runs only when ClickThrottle.allowClick() returns true; otherwise the click does
                // nothing.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    registration.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            // Also gated by ClickThrottle, so a tap it rejects posts nothing and shows nothing.
            case 1:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    // Only an empty PAN is rejected here; unlike the register path, neither its
                    // length nor its format is checked before verification.
                    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(registration.panInput) == 0) {
                        registration.panVerifyButton.setEnabled(true);
                        BasePage.showErrorDialog(DrawableIds.error, registration, "Enter Pan Number");
                        registration.panInput.requestFocus();
                    } else {
                        // The body puts the stored mobile number and SMS password, both trimmed,
                        // and the PAN exactly as typed into an MRREQ with REQTYPE PANVER. The same
                        // "PanVerify" name is passed again to withEnvelope below.
                        String request = BasePage.buildSoapRequest("<MRREQ><REQTYPE>PANVER</REQTYPE><MOBILENO>"
                                + AppPrefs.getMobileNo().trim() + "</MOBILENO><SMSPWD>"
                                + AppPrefs.getSmsPwd().trim() + "</SMSPWD><PANNO>"
                                + registration.panInput.getText().toString() + "</PANNO></MRREQ>", "PanVerify");
                        // The progress dialog is shown before the asynchronous post. The reply is
                        // handled by ApiResponseHandler with case 15.
                        BasePage.showProgressDialog(registration);
                        // Posted with the SOAP 1.2 content type at high priority, and the reply is
                        // read as a plain string.
                        androidx.navigation.RequestHelper.withEnvelope(request,
                                AndroidNetworking.post("https://www.service.example/ws/Service.asmx")
                                        .setContentType("application/soap+xml"), "PanVerify")
                                .setPriority(Priority.HIGH).build()
                                .getAsString(new ApiResponseHandler(registration, 15));
                    }
                }
                break;
            case 2:
                // Unlike keys 0 and 1, this path is not gated by ClickThrottle, so each tap opens
                // a picker.
                ResponseDispatcher newRes = new ResponseDispatcher(this, 11);
                com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.showDatePicker(registration, newRes);
                break;
            default:
                // Disabled first so that no further click on it is delivered while this attempt is
                // checked and sent; each early exit below sets it back to true.
                registration.registerButton.setEnabled(false);
                // Checks run in screen order and stop at the first failure, so only one error
                // dialog appears and focus usually moves to the field at fault.
                if (androidx.navigation.RequestHelper.isBlank(registration.firmInput)) {
                    registration.registerButton.setEnabled(true);
                    String msg = registration.getResources().getString(StringIds.plsenterfirm);
                    BasePage.showErrorDialog(DrawableIds.error, registration, msg);
                    registration.firmInput.requestFocus();
                } else if (androidx.navigation.RequestHelper.isBlank(registration.firstNameInput)) {
                    registration.registerButton.setEnabled(true);
                    String msg = registration.getResources().getString(StringIds.plsenterfname);
                    BasePage.showErrorDialog(DrawableIds.error, registration, msg);
                    registration.firstNameInput.requestFocus();
                } else if (androidx.navigation.RequestHelper.isBlank(registration.lastNameInput)) {
                    registration.registerButton.setEnabled(true);
                    String msg = registration.getResources().getString(StringIds.plsenterlname);
                    BasePage.showErrorDialog(DrawableIds.error, registration, msg);
                    registration.lastNameInput.requestFocus();
                } else if (androidx.navigation.RequestHelper.isBlank(registration.mobileInput)) {
                    registration.registerButton.setEnabled(true);
                    String msg = registration.getResources().getString(StringIds.plsentermobileno);
                    BasePage.showErrorDialog(DrawableIds.error, registration, msg);
                    registration.mobileInput.requestFocus();
                } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(registration.mobileInput) != 10) {
                    registration.registerButton.setEnabled(true);
                    String msg = registration.getResources().getString(StringIds.mobilelength);
                    BasePage.showErrorDialog(DrawableIds.error, registration, msg);
                } else if (androidx.navigation.RequestHelper.isBlank(registration.aadharInput)) {
                    registration.registerButton.setEnabled(true);
                    BasePage.showErrorDialog(DrawableIds.error, registration, "Enter Aadhaar Number");
                    registration.aadharInput.requestFocus();
                } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(registration.panInput) != 10) {
                    registration.registerButton.setEnabled(true);
                    BasePage.showErrorDialog(DrawableIds.error, registration, "Enter Pan Number");
                    registration.panInput.requestFocus();
                } else {
                    // The previous branch already rejected every other trimmed length. The pattern
                    // then needs five capital letters, four digits and one capital letter:
                    // "ABCDE1234F" matches, while "abcde1234f" fails on case.
                    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(registration.panInput) == 10) {
                        if (!Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(registration.panInput.getText().toString())
                                .matches()) {
                            registration.registerButton.setEnabled(true);
                            BasePage.showErrorDialog(DrawableIds.error, registration, "Enter Valid Pan Number");
                            registration.panInput.requestFocus();
                            return;
                        }
                    }
                        // Checked inline with trim, so a city made only of spaces counts as empty.
                        if (registration.cityInput.getText().toString().trim().isEmpty()) {
                            registration.registerButton.setEnabled(true);
                            BasePage.showErrorDialog(DrawableIds.error, registration, "Please Enter City");
                            registration.cityInput.requestFocus();
                            return;
                        }
                        // A position below zero means nothing is selected
                        // (AdapterView.INVALID_POSITION is -1). These spinners are static fields
                        // of Registration, not fields of the instance.
                        if (Registration.discountSpinner.getSelectedItemPosition() < 0) {
                            registration.registerButton.setEnabled(true);
                            String msg = registration.getResources().getString(StringIds.plsenterdiscount);
                            BasePage.showErrorDialog(DrawableIds.error, registration, msg);
                            Registration.discountSpinner.requestFocus();
                            return;
                        }
                        if (Registration.groupSpinner.getSelectedItemPosition() < 0) {
                            registration.registerButton.setEnabled(true);
                            String msg = registration.getResources().getString(StringIds.plsentergroup);
                            BasePage.showErrorDialog(DrawableIds.error, registration, msg);
                            Registration.groupSpinner.requestFocus();
                            return;
                        }
                        // The scheme spinner is required only when registration.loaded is true;
                        // otherwise schemeId is not assigned below and keeps its earlier value.
                        if (registration.loaded) {
                            if (Registration.schemeSpinner.getSelectedItemPosition() < 0) {
                                registration.registerButton.setEnabled(true);
                                BasePage.showErrorDialog(DrawableIds.error, registration, "Please Select Scheme");
                                Registration.schemeSpinner.requestFocus();
                                return;
                            }
                        }
                        // State is required in every case; here focus moves before the dialog is
                        // shown rather than after.
                        if (Registration.stateSpinner.getSelectedItemPosition() < 0) {
                            Registration.stateSpinner.requestFocus();
                            BasePage.showErrorDialog(DrawableIds.error, registration, "Please Select State");
                            registration.registerButton.setEnabled(true);
                            return;
                        }
                    try {
                        // The age text must parse as an integer of at least 18. "17" fails with
                        // the birth-date message, while "" or "abc" throw NumberFormatException
                        // and fall into the catch with "Invalid Age".
                        if (Integer.parseInt(registration.ageView.getText().toString().trim()) < 18) {
                            registration.registerButton.setEnabled(true);
                            BasePage.showErrorDialog(DrawableIds.error, registration, "Please Select Valid Birth Date");
                            return;
                        }
                    } catch (Exception e) {
                        registration.registerButton.setEnabled(true);
                        BasePage.showErrorDialog(DrawableIds.error, registration, "Invalid Age");
                        return;
                    }
                    // Email is optional: an empty field skips the format check, and only a
                    // non-empty value has to pass BasePage.isValidEmail.
                    registration.email = registration.emailInput.getText().toString();
                    if (!registration.email.isEmpty()) {
                        boolean valid = BasePage.isValidEmail(registration.email);
                        Log.d("reesult", Boolean.valueOf(valid).toString());
                        if (!valid) {
                            registration.registerButton.setEnabled(true);
                            String msg = registration.getResources().getString(StringIds.plsenteremailformat);
                            BasePage.showErrorDialog(DrawableIds.error, registration, msg);
                            registration.emailInput.requestFocus();
                            return;
                        }
                    }
                    // Values are copied into Registration only after every check has passed, so a
                    // failed attempt leaves the previously stored values as they were.
                    registration.firstName = registration.firstNameInput.getText().toString();
                    registration.lastName = registration.lastNameInput.getText().toString();
                    registration.firmName = registration.firmInput.getText().toString();
                    registration.pincode = registration.pincodeInput.getText().toString();
                    registration.pan = registration.panInput.getText().toString();
                    registration.aadhaar = registration.aadharInput.getText().toString();
                    registration.area = registration.addressInput.getText().toString();
                    registration.city = registration.cityInput.getText().toString();
                    registration.birthDateView.getText().toString();
                    registration.mobileNo = registration.mobileInput.getText().toString();
                    // Each selected position indexes the list paired with its spinner, so each
                    // list must hold its spinner's entries in the same order. The
                    // negative-position checks above keep these get calls from receiving -1.
                    registration.discountPattern = ((ListEntry) registration.discountList
                            .get(Registration.discountSpinner.getSelectedItemPosition())).patternId;
                    registration.groupId = ((ListEntry) registration.groupList
                            .get(Registration.groupSpinner.getSelectedItemPosition())).groupId;
                    // The state id is the selected StatusMessage's count, turned into a string by
                    // concatenation with "".
                    String stateId = "" + ((StatusMessage) registration.stateList
                            .get(Registration.stateSpinner.getSelectedItemPosition())).count;
                    if (registration.loaded) {
                        registration.schemeId = ((ListEntry) registration.schemeList
                                .get(Registration.schemeSpinner.getSelectedItemPosition())).code;
                    }
                    try {
                        // Without a connection the error is shown and the button re-enabled. If
                        // building or running the call throws, the exception is only printed and
                        // sent to Crashlytics, and the button is not re-enabled here.
                        if (BasePage.isInternetAvailable(registration)) {
                            // Arguments are positional: first name, firm, address text, last name,
                            // mobile, email, group, discount pattern, scheme, PAN, Aadhaar, state,
                            // area, pincode, city, birth date, trimmed age and trimmed GST number.
                            // Address and area both carry addressInput's text. u is then called
                            // with "MemberRegistration".
                            new com.cashfree.pg.image_caching.b(registration, new RegistrationCallback(this),
                                    registration.firstName, registration.firmName,
                                    registration.addressInput.getText().toString(), registration.lastName,
                                    registration.mobileNo, registration.email, registration.groupId,
                                    registration.discountPattern, registration.schemeId, registration.pan,
                                    registration.aadhaar, "" + stateId, registration.area, registration.pincode,
                                    registration.city, registration.birthDateView.getText().toString(),
                                    registration.ageView.getText().toString().trim(),
                                    registration.et_gst.getText().toString().trim())
                                    .u("MemberRegistration");
                        } else {
                            String msg = registration.getResources().getString(StringIds.checkinternet);
                            BasePage.showErrorDialog(DrawableIds.error, registration, msg);
                            registration.registerButton.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    // This runs as soon as the registration request has been started, not when it
                    // finishes. It reads whatever status code is stored at that moment: "0" sends
                    // a member-list request, any other value shows the stored message.
                    String stCode = AppPrefs.getStCode();
                    if (stCode.equals("0")) {
                        try {
                            if (BasePage.isInternetAvailable(registration)) {
                                // ActionHandler receives the registration screen and an object
                                // built with 28, and runRequest is invoked on it.
                                new ActionHandler(registration, new com.google.firebase.heartbeatinfo.e(28)).runRequest();
                            } else {
                                // A missing connection here shows the error but, unlike the
                                // earlier check, leaves the register button as it is.
                                String msg = registration.getResources().getString(StringIds.checkinternet);
                                BasePage.showErrorDialog(DrawableIds.error, registration, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    } else {
                        String msg = AppPrefs.getStMsg();
                        BasePage.showErrorDialog(DrawableIds.error, registration, msg);
                    }
                }
        }
    }
}
