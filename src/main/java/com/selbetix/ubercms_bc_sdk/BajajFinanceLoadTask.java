/*
 * Runs one of two background network calls for a customer loan screen, chosen by mode. Mode 0
 * posts a demand-fetch request and builds payment-type controls from the reply; any other mode
 * loads a form definition and renders its search options and fields. Each run goes through
 * onPreExecute (clear the shared error message and show a progress dialog), then doInBackground
 * (HTTP call and parsing off the UI thread), then onPostExecute (dismiss the dialog and update the
 * screen's layouts). Failures are not thrown to the caller. They leave text in the static
 * SessionData.errorMessage, and UI work runs only when the screen's showPendingMessage check
 * returns true.
 */
package com.selbetix.ubercms_bc_sdk;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.CustomSpinners.ColoredSpinnerAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elreto.RdDeviceSelectListener;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsConfig;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.DemandFetchRequest;
import com.selbetix.ubercms_bc_sdk.data.PayworldBajajCustomerResponseResultModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Raw AsyncTask: params, progress and result are all Object, so each branch casts to the type it
 * expects. Because mode is fixed at construction, doInBackground and onPostExecute of one instance
 * always take the same branch and agree on the result type: a result model for mode 0, JSON text
 * or null otherwise.
 */
public final class BajajFinanceLoadTask extends AsyncTask {
    /**
     * 0 selects the demand fetch; every other value falls to the form-loading default branch.
     */
    public final int mode;
    /**
     * Host screen supplying the Gson instance, the activity for the HTTP call and progress dialog,
     * string resources, and the layouts filled in onPostExecute; the task keeps a strong reference
     * to it while it runs.
     */
    public final BajajFinanceCustomerScreen screen;

    public BajajFinanceLoadTask(BajajFinanceCustomerScreen screen, int i) {
        this.mode = i;
        this.screen = screen;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                {
                    // The varargs array is cast to DemandFetchRequest[], so the caller must supply
                    // that array type; only the first element is used.
                    DemandFetchRequest[] requests = (DemandFetchRequest[]) params;
                    BajajFinanceCustomerScreen screen = this.screen;
                    // Empty model returned on the failure paths and when accepted() gives null, so
                    // in those cases onPostExecute receives an empty model rather than null.
                    PayworldBajajCustomerResponseResultModel result = new PayworldBajajCustomerResponseResultModel();
                    try {
                        // An empty array throws here, and the catch turns the exception text into
                        // the error message.
                        DemandFetchRequest request = requests[0];
                        if (CmsUtils.isNotBlank("https://cms-gateway.example/service/api/cms/partner/demand/fetch")
                                && request != null) {
                            String jsonString = screen.gson.toJson(request);
                            if (CmsUtils.isNotBlank("https://cms-gateway.example/service/api/cms/partner/demand/fetch")) {
                                InputStream stream = CmsHttpRequests.fetchPartnerDemand(jsonString, screen.activity, String.valueOf(1319));
                                if (stream != null) {
                                    // The customer's demand, read for its payment type.
                                    CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJsonWithMessage(stream,
                                            CmsResponseModel.class, screen.getApplicationContext());
                                    // A null reply sets a generic parse error unconditionally,
                                    // replacing any message already present.
                                    if (reply != null) {
                                        // A non-null payload is mapped with CmsUtils.gson rather
                                        // than the screen's Gson instance.
                                        JsonElement demand = reply.accepted();
                                        return demand == null ? result
                                                : CmsUtils.gson.fromJson(demand, PayworldBajajCustomerResponseResultModel.class);
                                    }
                                    SessionData.errorMessage = "Error parsing response";
                                } else if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                                    SessionData.errorMessage = screen.getString(R.string.response_null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions only fill a blank message, so an error recorded earlier in
                        // this run wins over the exception text.
                        if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                            SessionData.errorMessage = e.toString();
                        }
                    }
                    return result;
                }
            default:
                {
                    BajajFinanceCustomerScreen screen = this.screen;
                    try {
                        // A blank endpoint skips the call; the method then returns null with the
                        // message still empty, as onPreExecute left it.
                        String endpoint = CmsConfig.getEndpoint(391);
                        if (CmsUtils.isNotBlank(endpoint)) {
                            // Unlike mode 0, this call also passes the session auth token.
                            InputStream stream = CmsHttpRequests.openSessionStream(endpoint, screen.activity,
                                    SessionData.authToken, String.valueOf(1319));
                            if (stream != null) {
                                // The form (JSON text) goes to onPostExecute.
                                CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJsonWithMessage(stream, CmsResponseModel.class,
                                        screen.getApplicationContext());
                                if (reply != null) {
                                    JsonElement form = reply.accepted();
                                    // The payload travels as JSON text and is parsed again on the
                                    // UI thread in onPostExecute.
                                    return form == null ? null : form.toString();
                                }
                                SessionData.errorMessage = "Error parsing response";
                            } else if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                                SessionData.errorMessage = screen.getString(R.string.response_null);
                            }
                        }
                    } catch (Exception e) {
                        if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                            SessionData.errorMessage = e.toString();
                        }
                    }
                    // Null unless the form came back.
                    return null;
                }
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        BajajFinanceCustomerScreen screen = this.screen;
        switch (mode) {
            case 0:
                {
                    PayworldBajajCustomerResponseResultModel result = (PayworldBajajCustomerResponseResultModel) o;
                    // Dismissed before the check so the dialog closes whatever the outcome.
                    CmsUtils.dismissProgressDialog();
                    // Everything below runs only when showPendingMessage returns true; otherwise
                    // the screen is left unchanged.
                    if (BajajFinanceCustomerScreen.showPendingMessage(screen)) {
                        Gson gson = screen.gson;
                        gson.toJson(result);
                        if (result != null) {
                            // screen.selectedOption may be null here, so the equals checks below
                            // are called on the literals.
                            screen.selectedOption = result.getPaymentType();
                            // Both containers are shown before the child count check; amountLayout
                            // is reached only when containerLayout already holds children.
                            screen.containerLayout.setVisibility(View.VISIBLE);
                            screen.containerLayout2.setVisibility(View.VISIBLE);
                            if (screen.containerLayout.getChildCount() == 0) {
                                gson.toJson((Object) null);
                                throw null;
                            }
                            screen.containerLayout.getChildCount();
                            screen.amountLayout.setVisibility(View.VISIBLE);
                            // A foreclosure gets only a retry toast; no choice controls are added
                            // for it.
                            if ("foreclosure".equals(screen.selectedOption)) {
                                CmsUtils.showToast(screen, "Please try again later..");
                            }
                            if ("advanceemi".equals(screen.selectedOption) || "partpayment".equals(screen.selectedOption)) {
                                // A part payment offers its choice of reduction; an advance EMI
                                // disables submitButton and offers months 1 to 5.
                                String paymentType = screen.selectedOption;
                                // The prompt occupies position 0, so real choices start at
                                // position 1; for an advance EMI the list is prompt, 1, 2, 3, 4,
                                // 5, and month 3 sits at position 3.
                                ArrayList list = new ArrayList<>();
                                TextView view = new TextView(screen);
                                list.add("Select an option");
                                if (paymentType.equals("partpayment")) {
                                    view.setText("Select your Choice");
                                    list.add("EMI Reduction");
                                    list.add("Tenure Reduction");
                                } else {
                                    screen.initiatePaymentButton.setEnabled(false);
                                    view.setText("Select Advance EMI Month");
                                    list.add("1");
                                    list.add("2");
                                    list.add("3");
                                    list.add("4");
                                    list.add("5");
                                }
                                // Full width, with
                                // height fitted to the text.
                                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                // setTextAppearance with only a style id needs API level 23 or
                                // later.
                                view.setTextAppearance(R.style.header_color_text);
                                // containerLayout3 is appended to and never cleared here, so each
                                // completed mode-0 run with these payment types adds a further
                                // label and spinner.
                                screen.containerLayout3.addView(view);
                                Spinner spinner = new Spinner(screen);
                                // 52dp high spinner
                                spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0F, screen.getResources().getDisplayMetrics())));
                                spinner.setBackgroundResource(R.drawable.merchant_box);
                                ArrayAdapter adapter = new ColoredSpinnerAdapter(screen,
                                        android.R.layout.simple_spinner_item, list, 2);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(adapter);
                                // The listener receives the spinner and payment type, so a
                                // selection can be read against the list built above.
                                spinner.setOnItemSelectedListener(new RdDeviceSelectListener(screen, spinner, paymentType, 1));
                                screen.containerLayout3.addView(spinner);
                            }
                        }
                    }
                    super.onPostExecute(result);
                    return;
                }
            default:
                CmsUtils.dismissProgressDialog();
                if (BajajFinanceCustomerScreen.showPendingMessage(screen)) {
                    try {
                        // The form: its payment types for the search spinner, then its fields.
                        JsonObject form = JsonParser.parseString((String) o).getAsJsonObject();
                        // getAsJsonArray returns null when "options" is absent, which throws into
                        // the catch before any field is added; a non-string option throws in
                        // getAsString.
                        for (JsonElement option : form.getAsJsonArray("options")) {
                            // searchOptions is appended to, so options accumulate if the task runs
                            // again on the same screen.
                            screen.searchOptions.add(option.getAsString());
                        }
                        ArrayList pendingList = screen.searchOptions;
                        // The search spinner is added only when at least one option exists; form
                        // fields are rendered either way.
                        if (pendingList != null && pendingList.size() > 0) {
                            screen.addSearchSpinner();
                        }
                        CmsUtils.addFormFields(screen, screen.containerLayout, form);
                    } catch (Exception e) {
                        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                        e.printStackTrace();
                        CmsUtils.showToast(screen, "Error parsing response");
                    }
                }
                super.onPostExecute(o);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        BajajFinanceCustomerScreen screen = this.screen;
        switch (mode) {
            case 0:
                // Cleared before each run so the blank checks in doInBackground can tell whether
                // this run recorded an error.
                SessionData.errorMessage = "";
                try {
                    // The old dialog is dismissed, then a new one shown; an exception from either
                    // is swallowed so the task still proceeds.
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(screen.activity);
                } catch (Exception e) {
                    e.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }
                return;
            // Same preparation as mode 0.
            default:
                SessionData.errorMessage = "";
                try {
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(screen.activity);
                } catch (Exception e) {
                    e.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }
                return;
        }
    }
}
