/*
 * Handles the back button (action 0) and the submit button (any other action) of the DTH
 * activation screen. Submit copies seven text fields into activity fields, checks the AppState
 * selections and each entry in a fixed order, and stops at the first failure with an error dialog
 * and focus on that field. Only when every check passes does it resolve the chosen state through
 * stateIdMap and, if the device is online, send the transaction request with the AppState
 * selections and the entered values.
 */
package com.elreto;

import android.view.View;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.ResponseHandler2;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class DthActivationClickListener implements View.OnClickListener {
    public final int action;
    public final DTHActivation_connection activity;

    public DthActivationClickListener(DTHActivation_connection activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            default:
                // Each copy goes into a field whose name differs from its source: first name to
                // selectedBoxTypeName, last name to selectedConnectionTypeName, mobile to
                // boxTypeId, email to connectionTypeId, pincode to languageId, address to offerId,
                // city to stateId. The checks and the request read these fields.
                activity.selectedBoxTypeName = activity.firstNameField.getText().toString();
                String month = activity.lastNameField.getText().toString();
                activity.selectedConnectionTypeName = month;
                String year = activity.mobileField.getText().toString();
                activity.boxTypeId = year;
                String s2 = activity.emailField.getText().toString();
                activity.connectionTypeId = s2;
                String s3 = activity.pincodeField.getText().toString();
                activity.languageId = s3;
                String s4 = activity.addressField.getText().toString();
                activity.offerId = s4;
                String s5 = activity.cityField.getText().toString();
                activity.stateId = s5;

                // This error appears when any of the five selections this screen makes is empty
                // (no screen picks selectedCity, so it goes as it is); selectedRegion is tested
                // for null, the rest for "".
                if (AppState.selectedOperator.equals("") || AppState.selectedState.equals("") || AppState.selectedCircle.equals("") || AppState.selectedRegion == null || AppState.selectedBank.equals("")) {
                    BasePage.showErrorDialog(DrawableIds.error, activity, "Please Select All Details");
                } else if (activity.selectedBoxTypeName.length() <= 0) {
                    String v4 = activity.getResources().getString(StringIds.plsenterfname);
                    BasePage.showErrorDialog(DrawableIds.error, activity, v4);
                    activity.firstNameField.requestFocus();
                } else if (activity.selectedConnectionTypeName.length() <= 0) {
                    String v4 = activity.getResources().getString(StringIds.plsenterlname);
                    BasePage.showErrorDialog(DrawableIds.error, activity, v4);
                    activity.lastNameField.requestFocus();
                } else if (activity.boxTypeId.length() <= 0) {
                    String mobileno = activity.getResources().getString(StringIds.plsentermobileno);
                    BasePage.showErrorDialog(DrawableIds.error, activity, mobileno);
                    activity.mobileField.requestFocus();
                } else if (activity.boxTypeId.length() < 10) {
                    String mobilelength = activity.getResources().getString(StringIds.mobilelength);
                    BasePage.showErrorDialog(DrawableIds.error, activity, mobilelength);
                    activity.mobileField.requestFocus();
                } else if (activity.languageId.length() <= 0) {
                    String plsPincode = activity.getResources().getString(StringIds.plsenterpincode);
                    BasePage.showErrorDialog(DrawableIds.error, activity, plsPincode);
                    activity.pincodeField.requestFocus();
                } else if (activity.offerId.length() <= 0) {
                    String v4 = activity.getResources().getString(StringIds.plsenteradres);
                    BasePage.showErrorDialog(DrawableIds.error, activity, v4);
                    activity.addressField.requestFocus();
                } else if (activity.stateId.length() <= 0) {
                    String plCity = activity.getResources().getString(StringIds.plsentercity);
                    BasePage.showErrorDialog(DrawableIds.error, activity, plCity);
                    activity.cityField.requestFocus();
                } else if (activity.stateSpinner.getSelectedItemPosition() <= 0) {
                    String v4 = activity.getResources().getString(StringIds.plsselectstate);
                    BasePage.showErrorDialog(DrawableIds.error, activity, v4);
                    activity.stateSpinner.requestFocus();
                } else if (activity.connectionTypeId.length() > 0 && !BasePage.isValidEmail(activity.connectionTypeId)) {
                    String v4 = activity.getResources().getString(StringIds.plsenteremailformat);
                    BasePage.showErrorDialog(DrawableIds.error, activity, v4);
                    activity.emailField.requestFocus();
                } else {


                    String stateName = activity.stateSpinner.getSelectedItem().toString();
                    // The state name is looked up in stateIdMap, and the result is kept in cityId,
                    // which the request sends. parseInt runs before the try below, so a null or
                    // non-integer value throws NumberFormatException here.
                    String state_id = activity.cityId = (String) activity.stateIdMap.get(stateName);
                    int id = Integer.parseInt(state_id);
                    // An id of 0 or less, for example a map value of "0", gives the State ID not
                    // Found error instead of a request.
                    if (id > 0)

                    {

                        try {
                            // With no network, no request is made and the check-internet message is shown.
                            if (BasePage.isNetworkConnected(activity)) {

                                // After the six AppState values come the entered ones in this
                                // order: first name, last name, address, pincode, city text,
                                // cityId, mobile, email, then four empty strings. A
                                // ResponseHandler2 built on this listener with code 7 is passed
                                // in.
                                com.cashfree.pg.image_caching.b c = new com.cashfree.pg.image_caching.b(activity, new ResponseHandler2(this, 7), AppState.selectedOperator, AppState.selectedCircle, AppState.selectedRegion, AppState.selectedState, AppState.selectedBank, AppState.selectedCity, activity.selectedBoxTypeName, activity.selectedConnectionTypeName, activity.offerId, activity.languageId, activity.stateId, activity.cityId, activity.boxTypeId, activity.connectionTypeId, "", "", "", "");
                                c.u("DA_TransactionRequest");
                            } else {
                                String networkErrMsg = activity.getResources().getString(StringIds.checkinternet);
                                BasePage.showErrorDialog(DrawableIds.error, activity, networkErrMsg);
                            }
                        } catch (Exception e) {
                            // Exceptions from the network check or the request are only printed,
                            // and the user sees no message.
                            e.printStackTrace();
                        }
                    }
                    else{
                        BasePage.showErrorDialog(DrawableIds.error, activity, "State ID not Found");
                    }
                }

                return ;
        }
    }
}
