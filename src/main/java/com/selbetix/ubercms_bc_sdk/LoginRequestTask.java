/*
 * Runs LoginScreen's two background requests: mode 0 posts the login data and any other mode posts
 * a device registration. Both send JSON through postEncryptedJsonForMerchant with the screen's
 * IMEI and super-merchant id. doInBackground always returns null, so success or failure reaches
 * onPostExecute only through SessionData.errorMessage and LoginScreen.showPendingAlert. After a
 * successful login the FCM token is handed to submitTransaction. After a successful registration
 * the screen opens ReferenceScreen or CmsScreen, passing location and merchant extras, and
 * finishes.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.solritra.nppmoneytransfer.MixedCallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.CmsUberDeviceRegReqModel;
import com.selbetix.ubercms_bc_sdk.data.LoginRequestData;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;

public final class LoginRequestTask extends AsyncTask {

    public final int mode;
    public final LoginScreen screen;

    public LoginRequestTask(LoginScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch(this.mode) {
            case 0: {
                // The cast runs outside the try, so execute must be given LoginRequestData values.
                LoginRequestData[] requests = (LoginRequestData[])params;
                LoginScreen loginScreen = this.screen;

                try {
                    LoginRequestData loginData = requests[0];
                    if (CmsUtils.isNotBlank("https://backend.example/corporateservice/auth/authenticate/login/cms/uber")
                            && loginData != null) {
                        String jsonData = loginScreen.gson.toJson(loginData);
                        // Blank JSON skips the request without recording a message, and the task
                        // still returns null.
                        if (CmsUtils.isNotBlank(jsonData)) {
                            InputStream stream = CmsHttpRequests.postEncryptedJsonForMerchant(loginScreen.screen, "https://backend.example/corporateservice/auth/authenticate/login/cms/uber", jsonData, loginScreen.imei, loginScreen.superMerchantId);
                            if (stream != null) {
                                // The login reply is parsed with the gzip setting read from the
                                // screen, unlike the registration path below.
                                CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseResponse(stream, CmsResponseModel.class, CmsUtils.isGzipEnabled(loginScreen.screen), loginScreen.screen);
                                if (reply != null) {
                                    // The accepted value is discarded; only the absence of an
                                    // error message tells onPostExecute that the login worked.
                                    reply.accepted();
                                    return null;
                                }

                                // An unparseable reply replaces any earlier message with the
                                // generic null-response text.
                                SessionData.errorMessage = loginScreen.getString(R.string.response_null);
                            }
                        }
                    }
                } catch (Exception e) {
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e.toString();
                    }
                }

                return null;
            }
            default: {
                CmsUberDeviceRegReqModel[] requests = (CmsUberDeviceRegReqModel[])params;
                LoginScreen loginScreen = this.screen;

                try {
                    CmsUberDeviceRegReqModel regData = requests[0];
                    if (CmsUtils.isNotBlank("https://backend.example/corporateservice/api/uber/cms/device/registration")
                            && regData != null) {
                        String jsonData = loginScreen.gson.toJson(regData);
                        if (CmsUtils.isNotBlank(jsonData)) {
                            InputStream stream = CmsHttpRequests.postEncryptedJsonForMerchant(loginScreen.screen, "https://backend.example/corporateservice/api/uber/cms/device/registration", jsonData, loginScreen.imei, loginScreen.superMerchantId);
                            if (stream != null) {
                                // A registration reply is parsed with parseJsonWithMessage, which
                                // takes the application context instead of a gzip flag.
                                CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJsonWithMessage(stream, CmsResponseModel.class, loginScreen.getApplicationContext());
                                if (reply == null) {
                                    // Throwing turns a null reply into the catch path, so its
                                    // exception text is recorded if no message exists yet.
                                    throw new NullPointerException();
                                }

                                reply.accepted();
                            }
                        }
                    }
                } catch (Exception e) {
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e.toString();
                    }
                }

                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        LoginScreen loginScreen = this.screen;
        switch(this.mode) {
            case 0:
                try {
                    // The dialog is dismissed only while the screen is not finishing, and failures
                    // are swallowed.
                    if (!loginScreen.isFinishing()) {
                        CmsUtils.dismissProgressDialog();
                    }
                } catch (Exception e) {
                    e.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }

                if (LoginScreen.showPendingAlert(loginScreen)) {
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    // A token already stored under "FCM_TOKEN" is reused. Otherwise a new one is
                    // requested from Firebase, and MixedCallbackHandler in mode 2 receives the
                    // completed task.
                    if (((CallbackHandler)loginScreen.storage.d).getStoredValue("FCM_TOKEN") != null) {
                        loginScreen.submitTransaction(((CallbackHandler)loginScreen.storage.d).getStoredValue("FCM_TOKEN"));
                    } else {
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MixedCallbackHandler(loginScreen, 2));
                    }
                }

                // Returning here keeps super.onPostExecute from being called a second time at the
                // end of the method.
                super.onPostExecute(result);
                return;
            default:
                try {
                    if (!loginScreen.isFinishing()) {
                        CmsUtils.dismissProgressDialog();
                    }
                } catch (Exception e) {
                    e.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }

                if (LoginScreen.showPendingAlert(loginScreen)) {
                    // A typeRef of 100 routes to ReferenceScreen, which also gets REFERENCE_ID.
                    // Any other value goes to CmsScreen without it.
                    if (loginScreen.typeRef == 100) {
                        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                        Intent referenceIntent = new Intent(loginScreen.screen, ReferenceScreen.class);
                        // With FORWARD_RESULT, the result of the next screen goes to whichever
                        // activity started LoginScreen for a result.
                        referenceIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        referenceIntent.putExtra("LATITUDE", loginScreen.latitude);
                        referenceIntent.putExtra("LONGITUDE", loginScreen.longitude);
                        referenceIntent.putExtra("MERCHANT_ID", loginScreen.merchantId);
                        referenceIntent.putExtra("IMEI", loginScreen.imei);
                        referenceIntent.putExtra("SUPER_MERCHANTID", loginScreen.superMerchantId);
                        // ReferenceScreen reads these same keys in onCreate; it does not read
                        // AMOUNT.
                        referenceIntent.putExtra("REFERENCE_ID", loginScreen.referenceId);
                        referenceIntent.putExtra("AMOUNT", loginScreen.amount);
                        loginScreen.startActivity(referenceIntent);
                        // Finishing the login screen after the launch keeps it out of the back
                        // stack.
                        loginScreen.finish();
                    } else {
                        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                        Intent cmsIntent = new Intent(loginScreen.screen, CmsScreen.class);
                        cmsIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        cmsIntent.putExtra("LATITUDE", loginScreen.latitude);
                        cmsIntent.putExtra("LONGITUDE", loginScreen.longitude);
                        cmsIntent.putExtra("MERCHANT_ID", loginScreen.merchantId);
                        cmsIntent.putExtra("IMEI", loginScreen.imei);
                        cmsIntent.putExtra("SUPER_MERCHANTID", loginScreen.superMerchantId);
                        cmsIntent.putExtra("AMOUNT", loginScreen.amount);
                        loginScreen.startActivity(cmsIntent);
                        loginScreen.finish();
                    }
                }
        }

        super.onPostExecute(result);
    }

    @Override
    public final void onPreExecute() {
        LoginScreen loginScreen = this.screen;
        switch(this.mode) {
            case 0:
                // The message is cleared before the request so that an error left by an earlier
                // run is not mistaken for a new one.
                SessionData.errorMessage = "";

                try {
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(loginScreen.screen);
                } catch (Exception e) {
                    e.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }
                break;
            default:
                SessionData.errorMessage = "";

                try {
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(loginScreen.screen);
                } catch (Exception e) {
                    e.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }
        }

    }

}
