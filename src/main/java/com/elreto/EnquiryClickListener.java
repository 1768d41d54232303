/*
 * Click handler for the membership enquiry screen. Its mode is fixed at construction and chooses
 * between two actions: mode 0 opens the member-type dialog, and any other mode submits the form.
 * Submitting copies the text fields into the Enquiry's fields and runs the checks in a fixed
 * order. Only the first failure is reported, as an error dialog with focus moved to the field
 * concerned. When every check passes, it shows a progress dialog, builds an XML request body and
 * queues a Volley ServiceRequest whose response goes to EnquiryResponseListener.
 */
package com.elreto;

import static androidx.navigation.RequestHelper.isBlank;

import android.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.ServiceRequest;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper;

public final class EnquiryClickListener implements View.OnClickListener {

    /**
     * 0 selects the member-type dialog; every other value selects form submission.
     */
    public final int mode;
    /**
     * The screen whose fields this listener reads and writes; the request built from them is sent
     * on its behalf.
     */
    public final Enquiry enquiry;

    public EnquiryClickListener(Enquiry enquiry, int i) {
        this.mode = i;
        this.enquiry = enquiry;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                FragmentManager fm = this.enquiry.getFragmentManager();
                MemberTypeDialog dialog = new MemberTypeDialog();
                dialog.show(fm, "dialog");
                break;
            default:

                enquiry.firstName = enquiry.firstNameField.getText().toString();
                enquiry.lastName = enquiry.lastNameField.getText().toString();
                enquiry.firm = enquiry.firmField.getText().toString();
                enquiry.email = enquiry.emailField.getText().toString();
                enquiry.mobile = enquiry.mobileField.getText().toString();
                enquiry.city = enquiry.refMobileField.getText().toString();
                enquiry.refMobile = enquiry.cityField.getText().toString();
                Enquiry.mtypeView.getText().toString();


                // The checks run in this order: member type, firm, first name, last name, mobile
                // present, mobile length, city, reference mobile, then e-mail. Each failure
                // returns through the else-if chain, so no request is sent.
                if (Enquiry.mtypeView.getText().toString().isEmpty()) {
                    String mtypemsg = enquiry.getResources().getString(StringIds.plsselectmtype);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, mtypemsg);
                    Enquiry.mtypeView.requestFocus();
                } else if (isBlank(enquiry.firmField)) {
                    String firmmsg = enquiry.getResources().getString(StringIds.plsenterfirm);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, firmmsg);
                    enquiry.firmField.requestFocus();
                } else if (isBlank(enquiry.firstNameField)) {
                    String firstnamemsg = enquiry.getResources().getString(StringIds.plsenterfname);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, firstnamemsg);
                    enquiry.firstNameField.requestFocus();
                } else if (isBlank(enquiry.lastNameField)) {
                    String lastnamemsg = enquiry.getResources().getString(StringIds.plsenterlname);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, lastnamemsg);
                    enquiry.lastNameField.requestFocus();
                } else if (isBlank(enquiry.mobileField)) {
                    String mobilemsg = enquiry.getResources().getString(StringIds.plsentermobileno);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, mobilemsg);
                    enquiry.mobileField.requestFocus();
                } else if (ScreenHelper.trimmedLength(enquiry.mobileField) != 10) {
                    String smmmobile = enquiry.getResources().getString(StringIds.mobilelength);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, smmmobile);
                    enquiry.mobileField.requestFocus();
                } else if (isBlank(enquiry.cityField)) {
                    String citymsg = enquiry.getResources().getString(StringIds.plsentergroup);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, citymsg);
                    enquiry.cityField.requestFocus();
                } else if (!isBlank(enquiry.refMobileField) && ScreenHelper.trimmedLength(enquiry.refMobileField) != 10) {
                    String smmmobile = enquiry.getResources().getString(StringIds.mobilelength);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, smmmobile);
                    enquiry.refMobileField.requestFocus();
                } else {
                    boolean valid;
                    // The e-mail is optional, but must be well-formed when given.
                    if (ScreenHelper.trimmedLength(enquiry.emailField) > 0) {
                        valid = BasePage.isValidEmail(enquiry.email);
                        Log.d("reesult", Boolean.valueOf(valid).toString());
                        if (!valid) {
                            String email = enquiry.getResources().getString(StringIds.plsenteremailformat);
                            BasePage.showErrorDialog(DrawableIds.error, enquiry, email);

                            enquiry.emailField.requestFocus();
                            return;
                        }
                    }

                    // The progress dialog opens before the request is built. If anything below
                    // throws, the dialog is not closed in this method.
                    try {

                        BasePage.showProgressDialog(enquiry);

                        String strURL = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx/MembershipEnquiry");
                        // The body is built from the values copied above plus the static
                        // member-type value chosen in the dialog.
                        String xmlInputString = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildEnquiryRequest(enquiry.firstName, enquiry.firm, enquiry.lastName,
                                enquiry.mobile, enquiry.email, enquiry.city, enquiry.refMobile, Enquiry.mtypeValue);
                        // Success goes to EnquiryResponseListener and errors go to the c object;
                        // both get this listener, so they can reach the enquiry.
                        ServiceRequest serviceRequest = new ServiceRequest(strURL, new EnquiryResponseListener(EnquiryClickListener.this), new com.google.firebase.platforminfo.c(EnquiryClickListener.this, 28), xmlInputString, 5);
                        // Each attempt may wait 60000 ms, with Volley's default retry count and
                        // backoff multiplier.
                        serviceRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        // The request joins the application-wide queue under the tag
                        // "Enquiry_Req".
                        AppController.getInstance().addToRequestQueue(serviceRequest, "Enquiry_Req");

                    } catch (Exception e) {
                        // A failure while building or queuing is printed and reported to
                        // Crashlytics, but no message is shown to the user.
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }


                break;
        }    }}
