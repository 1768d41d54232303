/*
 * Builds a service-detail screen whose input fields are described by the server, then collects
 * their values and sends bill-payment and payment-gateway requests as SOAP posts. onCreate reads
 * the intent extras, binds the views, loads the operator image and posts a UB_GetFieldList request
 * whose reply goes to DynamicDetailResponseListener. The static helpers add labelled edit fields
 * and master-list spinners to detailContainer, tagged "FIELD" plus the field id or "spinner" plus
 * the field id. Three collectors walk fieldList, find each view by that tag and write dataPayload,
 * which the UBBP senders then post together with the stored location. The bill dialog and
 * updateTotalAmount share billAmount, totalAmount, ccfAmount and amountafterccf, and
 * startPaymentProcess must set amountInput before buildPayUParams reads it.
 */
package com.norvalia;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AdapterLib.ReportListAdapter;
import com.norvalia.AdapterLib.SimpleTextArrayAdapter;
import com.norvalia.BeansLib.DemandBean;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.FieldSpec;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.customView.CustomEditText;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.ColorIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.FontIds;
import com.example.commonutils.StringIds;
import com.payu.base.models.PayUPaymentParams;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose public fields hold the state that its static helpers share; each helper takes the
 * activity as a parameter and reads or writes those fields directly.
 */
public class OSerDynamicDetail extends LocationPermissionActivity {
    public static final int defaultIndex = 0;
    /**
     * Instance used to call fetchServiceLogo when no local logo file exists.
     */
    public final BasePage basePage = new BasePage();

    /**
     * Raw list of FieldSpec entries; every collector casts each element, and the list order sets
     * the order of pairs in dataPayload and of lines in the summary.
     */
    public ArrayList fieldList;
    /**
     * Holds the entry list that the spinner being built starts with.
     */
    public SpinnerOptions choiceData;
    public String serviceId;
    // Collected field values, formatted as "id|value$id|value"
    public String dataPayload;
    public String notes, extraValue;
    public Button submitButton, infoButton;
    public Dialog billDialog;
    public ImageView operatorImage;
    /**
     * pinLabel keeps the label of the most recent field added with pin set to 1, which is hidden
     * together with its input.
     */
    public TextView pinLabel, homeBalance, fetchDetails, amountafterccf;
    public EditText amountInput;
    /**
     * amountFieldTag is the view tag startPaymentProcess uses to find the amount input; billAmount
     * is the BAMT string from the bill, which updateTotalAmount parses as a whole number.
     */
    public String prefix, operatorImageResourse, amountFieldTag, billAmount;
    public String serviceName = "";
    public String statusMsg = "";
    public LinearLayout detailContainer;
    public String transactionId, productInfo, merchantKey, successUrl, failureUrl;
    /**
     * Sent as the TYPE element of the PGP request built in startPaymentProcess.
     */
    public final String transactionType = "0";
    /**
     * Replaced by reference with the list last passed to updateTotalAmount.
     */
    public ArrayList amountSelectedArray = new ArrayList<>();
    public boolean isPG = false;
    /**
     * Bound from the bill dialog in showBillDialog, so they stay null until that dialog has been
     * built once.
     */
    public EditText totalAmount, ccfAmount;
    public ArrayList amountList;
    public EditText hdAmount;

    /**
     * Converts density-independent pixels to pixels with the screen's display metrics and
     * truncates the fraction; for example 5dp on a 1.5 density screen gives 7.5, stored as 7.
     */
    public static int dpToPx(float dp, OSerDynamicDetail activity)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    /**
     * Appends one vertical row, holding a label and a single-line CustomEditText, to
     * detailContainer. The input gets the caller's input type and a maximum length, and it is
     * tagged so the collectors can find it later by the field id.
     */
    public static void addEditField(OSerDynamicDetail activity, String label, String detail, int inputType, int maxLength, int pin) {
        try
        {
            LinearLayout.LayoutParams params;

            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int textsize = dpToPx(7, activity);
            int margin = dpToPx(3, activity);

            TextView textView = new TextView(activity);
            textView.setText(label + "");
            textView.setTextColor(activity.getColor(ColorIds.colorAccentApp));
            Typeface typeface1 = Typeface.create(activity.getResources().getFont(FontIds.rajdhani_semi_bold), Typeface.NORMAL);
            textView.setTypeface(typeface1);
            textView.setPadding(0, margin, 0, margin);
            textView.setTextSize(textsize);

            // The CustomEditText's public fields are assigned before customEditText(null) is
            // called on it.
            CustomEditText editText = new CustomEditText(activity);
            editText.storedValue = "";
            editText.inputType = CustomEditText.InputType.NORMAL;
            editText.context = activity;
            editText.customEditText(null);
            // The tag must be "FIELD" plus the id because every collector searches for exactly
            // that; for example detail "12" becomes "FIELD12", while "FIELDPIN" is kept as it is.
            if (detail.equals("FIELDPIN")) {
                editText.setTag(detail);
            } else {
                editText.setTag("FIELD".concat(detail));
            }
            editText.setInputType(inputType);
            // A single LengthFilter replaces the view's filter array, so typing stops at maxLength
            // characters, for example 10 for a 10-character field.
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(filterArray);
            editText.setMaxLines(1);
            // With pin set to 1, both the input and its label are hidden but still added and
            // tagged, so collectors still find the field and read its text.
            if (pin == 1) {
                editText.setVisibility(View.GONE);
                activity.pinLabel = textView;
                textView.setVisibility(View.GONE);
            }

            int spacing = dpToPx(5, activity);
            int spacing2 = dpToPx(10, activity);

            editText.setPadding(spacing, spacing2, spacing, spacing2);

            editText.setLayoutParams(params);
            linearLayout.setPadding(0, spacing, 0, spacing);
            linearLayout.addView(textView);
            linearLayout.addView((View) editText);

            // Each call adds one row to the end, so the order of calls sets the on-screen order of
            // the fields.
            activity.detailContainer.addView(linearLayout);
        }
        catch (Exception ex)
        {
            // If building fails, no tagged view is added; a collector's findViewWithTag then
            // returns null, and its catch block shows the error dialog.
            ex.printStackTrace();
        }
    }

    /**
     * Adds an unstyled TextView with the given text to the end of detailContainer.
     */
    public static void addTextView(OSerDynamicDetail activity, String text) {
        try
        {
            TextView textView = new TextView(activity);
            textView.setText(text);
            activity.detailContainer.addView(textView);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a label and a spinner for a master-list field, then requests that list from the server.
     * choiceData is replaced on every call, so the collecting methods look up each spinner's
     * value in that spinner's own adapter items by the spinner's position.
     */
    public static void loadMasterSpinner(OSerDynamicDetail activity, String label, String detail) {
        try {
            activity.choiceData = new SpinnerOptions(0);
            TextView textView = new TextView(activity);
            textView.setText(label + "");
            textView.setTextColor(activity.getColor(ColorIds.colorAccentApp));
            Typeface typeface1 = Typeface.create(activity.getResources().getFont(FontIds.rajdhani_semi_bold), Typeface.NORMAL);
            textView.setTypeface(typeface1);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams1);
            activity.detailContainer.addView(textView, layoutParams1);

            Spinner spinner = new Spinner(activity);
            // This tag is the key the collectors and buildFieldSummary use to find the spinner for
            // this field id.
            spinner.setTag("spinner" + detail);

            int layoutId = LayoutIds.listview_raw;
            ArrayList entries = activity.choiceData.entries;
            SimpleTextArrayAdapter customAdapter = new SimpleTextArrayAdapter(activity, layoutId);
            // The adapter holds a reference to the same list object as choiceData.entries at this
            // moment, not a copy.
            customAdapter.items = entries;
            customAdapter.layoutRes = layoutId;
            spinner.setAdapter(customAdapter);
            spinner.setBackground(activity.getResources().getDrawable(DrawableIds.white_background_border, null));
            // Spinner height is fixed at 35dp, converted to pixels, with full width.
            int spacing = dpToPx(35, activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, spacing);
            spinner.setLayoutParams(params);

            activity.detailContainer.addView(spinner);

            try {
                // When offline, the label and spinner stay on screen with their initial entries,
                // an error dialog is shown, and no list is requested.
                if (!BasePage.isNetworkConnected(activity)) {
                    String message = activity.getResources().getString(StringIds.checkinternet);
                    BasePage.showErrorDialog(DrawableIds.error, activity, message);
                    return;
                }

                StringBuilder builder = new StringBuilder();
                // UBGML request: the trimmed stored mobile number and SMS password, with FID set
                // to this field's id.
                builder.append("<MRREQ><REQTYPE>UBGML</REQTYPE><MOBILENO>");
                builder.append(AppPrefs.getMobno().trim());
                builder.append("</MOBILENO><SMSPWD>");
                builder.append(AppPrefs.getSmsPwd().trim());
                builder.append("</SMSPWD><FID>");
                builder.append(detail);
                builder.append("</FID></MRREQ>");
                // The inner MRREQ XML is wrapped in a SOAP envelope for the UB_GetMasterList
                // method.
                String envelope = BasePage.buildSoapEnvelope(builder.toString(), "UB_GetMasterList");
                // The envelope is posted as the raw byte body to service.asmx under the base URL;
                // the string reply goes to a callback built with this spinner's adapter and label.
                AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx"))
                        .setContentType("application/soap+xml")
                        .addByteBody(envelope.getBytes())
                        .setTag("UB_GetMasterList")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new com.cashfree.pg.image_caching.b(activity, customAdapter, label, 12, false));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Validates enabled fields and, only when all pass, writes dataPayload. For a master or choice
     * field, spinner position 0 counts as no selection. For any other field, empty text fails. The
     * first failure shows "Select" or "Enter" plus the label and returns false, leaving
     * dataPayload unchanged.
     */
    public static boolean validateAndCollectFields(OSerDynamicDetail activity) {
        StringBuilder collectedData = new StringBuilder();

        try
        {
            LinearLayout detailContainer = activity.detailContainer;

            for (int i = 0; i < activity.fieldList.size(); i++) {
                FieldSpec field = (FieldSpec) activity.fieldList.get(i);
                // The hint is compared ignoring case, so "Master" and "CHOICE" also pick the
                // spinner path.
                if (field.hint.equalsIgnoreCase("master") || field.hint.equalsIgnoreCase("choice")) {
                    Spinner spinner = (Spinner) detailContainer.findViewWithTag("spinner" + field.detail);

                    // Disabled fields skip this check but are still added to the payload with
                    // whatever they hold.
                    if (field.enabled && spinner.getSelectedItemPosition() == 0) {
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append("Select ");
                        errorMessage.append(field.label);

                        BasePage.showErrorDialog(DrawableIds.error, activity, errorMessage.toString());
                        return false;
                    }

                    collectedData.append(field.detail);
                    collectedData.append("|");
                    // Reads the value from the spinner's own adapter items at the spinner's
                    // position.
                    collectedData.append(((TextPair) ((SimpleTextArrayAdapter) spinner.getAdapter()).items.get(spinner.getSelectedItemPosition())).second);
                    collectedData.append("$");

                } else {
                    // Non-spinner fields are found by "FIELD" plus the id, which also matches the
                    // "FIELDPIN" tag when the id is "PIN".
                    EditText editText = (EditText) detailContainer.findViewWithTag("FIELD" + field.detail);

                    if (field.enabled && editText.getText().toString().isEmpty()) {
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append("Enter ");
                        errorMessage.append(field.label);

                        BasePage.showErrorDialog(DrawableIds.error, activity, errorMessage.toString());
                        return false;
                    }

                    collectedData.append(field.detail);
                    collectedData.append("|");
                    collectedData.append(editText.getText().toString());
                    collectedData.append("$");
                }
            }

            // Drops the trailing "$"; for example fields 12 = "A" and 15 = "99" build
            // "12|A$15|99$", which becomes "12|A$15|99". With an empty fieldList, substring(0, -1)
            // throws, so the catch shows the error dialog and returns false.
            activity.dataPayload = collectedData.toString().substring(0, collectedData.length() - 1);
            return true;

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, activity, "Error Occurred - Get Field Data");
            return false;
        }
    }

    /**
     * Resets enabled spinners to position 0 and clears enabled text fields, then builds
     * dataPayload from the values the fields hold afterwards; disabled fields keep their values.
     * It returns nothing, and on failure it only shows a dialog, leaving dataPayload as it was.
     */
    public static void clearAndCollectFields(OSerDynamicDetail activity) {
        StringBuilder collectedData = new StringBuilder();
        try
        {
            LinearLayout detailContainer = activity.detailContainer;

            for (int i = 0; i < activity.fieldList.size(); i++) {
                FieldSpec field = (FieldSpec) activity.fieldList.get(i);
                if (field.hint.equalsIgnoreCase("master") ||
                        field.hint.equalsIgnoreCase("choice")) {

                    Spinner spinner = (Spinner) detailContainer.findViewWithTag(
                            "spinner" + field.detail);

                    // Only spinners that are both enabled and moved off position 0 are reset.
                    if (field.enabled && spinner.getSelectedItemPosition() > 0) {
                        spinner.setSelection(0);
                    }

                    collectedData.append(field.detail);
                    collectedData.append("|");
                    collectedData.append(((TextPair) ((SimpleTextArrayAdapter) spinner.getAdapter()).items.get(spinner.getSelectedItemPosition())).second);
                    collectedData.append("$");
                } else {
                    EditText editText = (EditText) detailContainer.findViewWithTag(
                            "FIELD" + field.detail);

                    // Text is cleared only when the field is enabled and not already empty.
                    if (field.enabled &&
                            editText.getText().toString().length() > 0) {
                        editText.setText("");
                    }

                    collectedData.append(field.detail);
                    collectedData.append("|");
                    collectedData.append(editText.getText().toString());
                    collectedData.append("$");
                }
            }

            // Same trailing "$" removal as in validateAndCollectFields.
            activity.dataPayload = collectedData.toString().substring(0, collectedData.length() - 1);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, activity, "Error Occured - Get Field Data");
        }

    }

    /**
     * Validates and builds dataPayload with looser rules than validateAndCollectFields. A spinner
     * fails only with a negative position, so position 0 is accepted. Text is required only for
     * enabled fields whose position is 0. Fields with position 1 are sent with a fixed value
     * instead of their text.
     */
    public static boolean validateAndEncodeFields(OSerDynamicDetail activity) {
        StringBuilder collectedData = new StringBuilder();

        try
        {
            LinearLayout container = activity.detailContainer;

            for (int i = 0; i < activity.fieldList.size(); i++) {

                FieldSpec field = (FieldSpec) activity.fieldList.get(i);
                // The EditText is looked up for every field; for spinner fields it is not read in
                // either pass below.
                EditText editText = (EditText) container.findViewWithTag("FIELD" + field.detail);

                if (field.hint.equalsIgnoreCase("master") ||
                        field.hint.equalsIgnoreCase("choice")) {

                    Spinner spinner = (Spinner) container.findViewWithTag("spinner" + field.detail);

                    // A negative position occurs when the spinner has no selection at all, for
                    // example when its adapter has no entries.
                    if (field.enabled && spinner.getSelectedItemPosition() < 0) {
                        String errorMessage = "Select " + field.label;
                        BasePage.showErrorDialog(DrawableIds.error, activity, errorMessage);
                        return false;
                    }

                } else {

                    // Only enabled fields with position 0 must hold text; fields with other
                    // position values pass unchecked.
                    if (field.enabled && field.position == 0) {
                        if (editText.getText().toString().length() <= 0) {
                            String errorMessage = "Enter " + field.label;
                            BasePage.showErrorDialog(DrawableIds.error, activity, errorMessage);
                            return false;
                        }
                    }
                }

                // The second pass runs in the same loop iteration, so a field is appended only
                // after it has passed its own check.
                if (field.hint.equalsIgnoreCase("master") ||
                        field.hint.equalsIgnoreCase("choice")) {

                    Spinner spinner = (Spinner) container.findViewWithTag("spinner" + field.detail);

                    collectedData.append(field.detail);
                    collectedData.append("|");
                    collectedData.append(((TextPair) ((SimpleTextArrayAdapter) spinner.getAdapter()).items.get(spinner.getSelectedItemPosition())).second);
                    collectedData.append("$");

                } else {

                    // Hidden fields are always sent with the value "1"
                    if (field.position == 1) {
                        collectedData.append(field.detail);
                        collectedData.append("|");
                        collectedData.append("1");
                        collectedData.append("$");
                    } else {
                        collectedData.append(field.detail);
                        collectedData.append("|");
                        collectedData.append(editText.getText().toString());
                        collectedData.append("$");
                    }
                }
            }

            // Removes the trailing "$" separator, with the same empty-list behaviour as the other
            // collectors.
            activity.dataPayload = collectedData.toString().substring(0, collectedData.length() - 1);
            return true;

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, activity, "Error Occured - Get Field Data");
            return false;
        }
    }

    /**
     * Reports a failed gateway payment with a PGTF request carrying transactionId and the status
     * message. A progress dialog is shown before the request is posted.
     */
    public static void sendPaymentFailure(OSerDynamicDetail activity, String msg) {
        StringBuilder xml = new StringBuilder("<MRREQ><REQTYPE>PGTF</REQTYPE><MOBILENO>");
        // The helpers receive the builder and the tag text that follows the inserted value, so the
        // XML continues at the PGTRNID element.
        com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(xml, "</MOBILENO><SMSPWD>");
        com.selbetix.ubercms_bc_sdk.data.DemandResponseModel.appendSmsPassword(xml, "</SMSPWD><PGTRNID>");
        xml.append(activity.transactionId);
        // A null message is sent as empty, and htmlEncode escapes markup characters so the message
        // stays inside STATUSMSG; for example "a<b" becomes "a&lt;b".
        xml.append("</PGTRNID><STATUSMSG>").append(TextUtils.htmlEncode(msg == null ? "" : msg)).append("</STATUSMSG></MRREQ>");

        String envelope = BasePage.buildSoapEnvelope(xml.toString(), "PGTransactionFail");
        BasePage.showProgressDialog(activity);
        com.androidnetworking.common.ANRequest.PostRequestBuilder serviceUrl = androidx.navigation.RequestHelper.soapPost(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl, "Service.asmx", "application/soap+xml");
        androidx.navigation.RequestHelper.withEnvelope(envelope, serviceUrl, "PGTransactionFail")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new com.airbnb.lottie.network.c(activity, 18));
    }

    /**
     * Builds and shows the bill dialog from the bill object ja and the extra-amount array ja2,
     * storing the dialog and its amount views on the activity. A missing key throws JSONException,
     * which skips the rest of the try block, but the dialog is still shown.
     */
    public static void showBillDialog(OSerDynamicDetail context, JSONObject ja, JSONArray ja2, String operatorCode) {
        context.billDialog = new Dialog(context);
        context.billDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        context.billDialog.setContentView(LayoutIds.billavnue_layout);
        context.billDialog.setCancelable(true);
        TextView billername, customername, billdate, billperiod, billnumber, duedate;
        Button dismisspopup;
        RecyclerView rvcheckbox;

        billername = context.billDialog.findViewById(ViewIds.billername);
        customername = context.billDialog.findViewById(ViewIds.customername);
        billdate = context.billDialog.findViewById(ViewIds.billdate);
        billperiod = context.billDialog.findViewById(ViewIds.billperiod);
        billnumber = context.billDialog.findViewById(ViewIds.billnumber);
        duedate = context.billDialog.findViewById(ViewIds.duedate);
        context.totalAmount = context.billDialog.findViewById(ViewIds.tvtotalamount);
        rvcheckbox = context.billDialog.findViewById(ViewIds.rvchekbox);
        context.amountafterccf = context.billDialog.findViewById(ViewIds.tvamountafterccf);
        context.ccfAmount = context.billDialog.findViewById(ViewIds.etamountccf);
        dismisspopup = context.billDialog.findViewById(ViewIds.button4);

        try {
            billername.setText(ja.getString("Biller-Name"));
            customername.setText(ja.getString("Customer-Name"));
            billdate.setText(ja.getString("Bill-Date"));
            billperiod.setText(ja.getString("Bill-Period"));
            billnumber.setText(ja.getString("Bill-Number"));
            duedate.setText(ja.getString("DueDate"));
            context.totalAmount.setText(ja.getString("BAMT"));
            // BAMT must be a whole-number string for updateTotalAmount, which parses billAmount
            // with Integer.parseInt.
            context.billAmount = ja.getString("BAMT");
            // amountList is rebuilt each time the dialog is built, with one DemandBean per ja2
            // entry, taking its name from AMTNM and its amount from AMTVAL.
            context.amountList = new ArrayList<>();
            // The list adapter is attached only when ja2 has entries; otherwise the RecyclerView
            // is left without an adapter.
            if(ja2.length()>0){
            for (int i = 0; i < ja2.length(); i++) {
                JSONObject jo = ja2.getJSONObject(i);

                DemandBean amountEntry =new DemandBean();
                amountEntry.name = jo.getString("AMTNM");
                amountEntry.amount= jo.getString("AMTVAL");
                context.amountList.add(amountEntry);
            }
                ReportListAdapter adapter;
                adapter = new ReportListAdapter();
                adapter.screen = new ArrayList<>();
                // The row adapter gets a reference to this activity and renders amountList with
                // the billavenue_row layout.
                adapter.detailHost = context;
                adapter.layoutRes = LayoutIds.billavenue_row;
                adapter.items = context.amountList;
                rvcheckbox.setHasFixedSize(false);
                RecyclerView.LayoutManager mLayoutManager;
                mLayoutManager = new LinearLayoutManager(context.billDialog.getContext());
                rvcheckbox.setLayoutManager(mLayoutManager);
                rvcheckbox.setItemAnimator(new DefaultItemAnimator());
                rvcheckbox.setAdapter(adapter);

            }
            // The watcher is attached to the CCF field before amountafterccf gets its first value.
            context.ccfAmount.addTextChangedListener(new MultiTextWatcher(context, 0));

            // The initial amount after CCF is the total parsed as a double, so "450" is shown as
            // "450.0".
            double amount = Double.parseDouble(context.totalAmount.getText().toString());
            context.amountafterccf.setText(String.valueOf(amount));

            // The dismiss button's listener is given this activity and the operator code.
            dismisspopup.setOnClickListener(new SwitchClickListener(0, context, operatorCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.billDialog.show();
    }

    /**
     * Finds the amount input by amountFieldTag and keeps it in amountInput, which buildPayUParams
     * reads later. It then posts a PGP request with the HTML-encoded amount and transactionType,
     * and hands the reply to PaymentCallbackHandler with the caller's request code.
     */
    public static void startPaymentProcess(OSerDynamicDetail activity, int requestCode) {
        activity.amountInput = (EditText) activity.detailContainer.findViewWithTag(activity.amountFieldTag);
        String amount = activity.amountInput.getText().toString();

        // requestHead is given the XML pieces in order, ending with the opening TYPE tag, so only
        // the type value and closing tags remain to append.
        StringBuilder xml = androidx.navigation.RequestHelper.requestHead("<MRREQ><REQTYPE>PGP</REQTYPE><MOBILENO>", "</MOBILENO><SMSPWD>",
                "</SMSPWD><AMT>", TextUtils.htmlEncode(amount), "</AMT><TYPE>");
        xml.append(activity.transactionType);
        xml.append("</TYPE></MRREQ>");

        String envelope = BasePage.buildSoapEnvelope(xml.toString(), "PGPaymentProcess");
        BasePage.showProgressDialog(activity);
        com.androidnetworking.common.ANRequest.PostRequestBuilder serviceUrl = androidx.navigation.RequestHelper.soapPost(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl, "Service.asmx", "application/soap+xml");
        androidx.navigation.RequestHelper.withEnvelope(envelope, serviceUrl, "PGPaymentProcess")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new PaymentCallbackHandler(activity, requestCode));
    }

    /**
     * Returns one "label: value" line for each enabled field, in fieldList order, with the final
     * newline removed; for example "Consumer No: 123\nCircle: East". Views are looked up in the
     * container found by its view id. With no enabled fields the summary is empty and substring(0,
     * -1) throws StringIndexOutOfBoundsException, which this method does not catch.
     */
    public static String buildFieldSummary(OSerDynamicDetail activity) {
        StringBuilder summary = new StringBuilder();
        ViewGroup detailContainer = (ViewGroup) activity.findViewById(ViewIds.detail_container);

        for (int i = 0; i < activity.fieldList.size(); i++) {

            if (((FieldSpec) activity.fieldList.get(i)).hint.equalsIgnoreCase("master") ||
                    ((FieldSpec) activity.fieldList.get(i)).hint.equalsIgnoreCase("choice")) {

                Spinner spinner = (Spinner) detailContainer.findViewWithTag("spinner" + ((FieldSpec) activity.fieldList.get(i)).detail);

                // Disabled fields are left out of the summary.
                if (((FieldSpec) activity.fieldList.get(i)).enabled) {
                    summary.append(((FieldSpec) activity.fieldList.get(i)).label)
                            .append(": ")
                            .append(((TextPair) ((SimpleTextArrayAdapter) spinner.getAdapter()).items.get(spinner.getSelectedItemPosition())).second)
                            .append("\n");
                }

            } else {
                EditText editText = (EditText) detailContainer.findViewWithTag("FIELD" + ((FieldSpec) activity.fieldList.get(i)).detail);

                if (((FieldSpec) activity.fieldList.get(i)).enabled) {
                    summary.append(((FieldSpec) activity.fieldList.get(i)).label)
                            .append(": ")
                            .append(editText.getText().toString())
                            .append("\n");
                }
            }
        }
        String result = summary.toString();
        return result.substring(0, result.length() - 1);
    }

    /**
     * Dismisses any progress dialog, then posts a UBBP request with serviceId, the HTML-encoded
     * dataPayload and the stored longitude, latitude and accuracy. The request is tagged
     * "GetNewsList", and the reply goes to jmjou.ReplyCallbacks with this activity and 18.
     */
    public static void submitBillPayment(OSerDynamicDetail activity) {
        BasePage.dismissProgressDialog();
        StringBuilder mrReqBuilder = new StringBuilder("<MRREQ><REQTYPE>UBBP</REQTYPE><MOBILENO>");
        com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(mrReqBuilder, "</MOBILENO><SMSPWD>");
        com.selbetix.ubercms_bc_sdk.data.DemandResponseModel.appendSmsPassword(mrReqBuilder, "</SMSPWD><SID>");
        mrReqBuilder.append(activity.serviceId);
        mrReqBuilder.append("</SID><DATA>");
        // The encoded payload and the text "</DATA><LO>" are passed into the builder through this
        // helper.
        com.selbetix.ubercms_bc_sdk.data.n.a(mrReqBuilder, TextUtils.htmlEncode(activity.dataPayload), "</DATA><LO>");
        mrReqBuilder.append(AppPrefs.getLongitude());
        mrReqBuilder.append("</LO><LA>");
        mrReqBuilder.append(AppPrefs.getLatitude());
        mrReqBuilder.append("</LA><GA>");
        mrReqBuilder.append(AppPrefs.getAccuracy());
        mrReqBuilder.append("</GA></MRREQ>");

        String soapEnvelope = BasePage.buildSoapEnvelope(mrReqBuilder.toString(), "UB_BillPayment");
        com.androidnetworking.common.ANRequest.PostRequestBuilder serviceUrl = androidx.navigation.RequestHelper.soapPost(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl, "service.asmx", "application/soap+xml");

        androidx.navigation.RequestHelper.withEnvelope(soapEnvelope, serviceUrl, "GetNewsList")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new jmjou.ReplyCallbacks(activity, 18));
    }

    /**
     * Builds the gateway parameters from the amount input and the transaction fields set on this
     * activity. amountInput must already be set by startPaymentProcess, or getText fails on null.
     * udf1 and udf2 carry the member id and member code, and udf3 to udf5 are empty.
     */
    public static PayUPaymentParams buildPayUParams(OSerDynamicDetail activity) {
        HashMap additionalDetails = new HashMap<>();

        additionalDetails.put("udf1", AppPrefs.getMemberId());
        additionalDetails.put("udf2", AppPrefs.getMemberCode());
        additionalDetails.put("udf3", "");
        additionalDetails.put("udf4", "");
        additionalDetails.put("udf5", "");

        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();

        // The user credential joins the merchant key and the mobile number, for example "K1" and
        // "5550100" give "K15550100". The email falls back to empty when the preferences object is
        // null, and production mode is always on.
        builder.setAmount(activity.amountInput.getText().toString())
                .setTransactionId(activity.transactionId)
                .setProductInfo(activity.productInfo)
                .setEmail(AppPrefs.prefs == null ? "" : AppPrefs.prefs.getString("cuemail", ""))
                .setPhone(AppPrefs.getMobno())
                .setKey(activity.merchantKey)
                .setFirstName(AppPrefs.getFname())
                .setUserCredential(activity.merchantKey + AppPrefs.getMobno())
                .setSurl(activity.successUrl)
                .setFurl(activity.failureUrl)
                .setIsProduction(true)
                .setAdditionalParams(additionalDetails);

        return builder.build();
    }

    /**
     * Posts the UBBP bill-payment request with trimmed credentials, serviceId, the trimmed and
     * encoded dataPayload and the stored location, tagged UB_BillPayment. The reply goes to
     * DynamicDetailResponseListener in mode 0. A null dataPayload throws inside the try, so
     * nothing is sent and the exception is only printed.
     */
    public final void sendBillPayment() {


        try {
            BasePage.dismissProgressDialog();
            StringBuilder xml = new StringBuilder();
            xml.append("<MRREQ><REQTYPE>UBBP</REQTYPE><MOBILENO>");
            xml.append(AppPrefs.getMobno().trim());
            xml.append("</MOBILENO><SMSPWD>");
            xml.append(AppPrefs.getSmsPwd().trim());
            xml.append("</SMSPWD><SID>");
            xml.append(serviceId);
            xml.append("</SID><DATA>");
            xml.append(TextUtils.htmlEncode(dataPayload.trim()));
            xml.append("</DATA><LO>");
            xml.append(AppPrefs.getLongitude());
            xml.append("</LO><LA>");
            xml.append(AppPrefs.getLatitude());
            xml.append("</LA><GA>");
            xml.append(AppPrefs.getAccuracy());
            xml.append("</GA></MRREQ>");
            String envelope = BasePage.buildSoapEnvelope(xml.toString(), "UB_BillPayment");

            AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx"))
                    .setContentType("application/soap+xml")
                    .addByteBody(envelope.getBytes())
                    .setTag("UB_BillPayment")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new DynamicDetailResponseListener(this, 0));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the same UBBP body as sendBillPayment, but only after a connectivity check that shows
     * an error dialog instead when offline; the request is tagged "GetNewsList" and its reply goes
     * to a different callback.
     */
    public final void retryBillPayment() {

        try {
            if (!BasePage.isNetworkConnected(this)) {
                String message = getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, this, message);
            } else {
                StringBuilder xml = new StringBuilder();
                xml.append("<MRREQ><REQTYPE>UBBP</REQTYPE><MOBILENO>");
                xml.append(AppPrefs.getMobno().trim());
                xml.append("</MOBILENO><SMSPWD>");
                xml.append(AppPrefs.getSmsPwd().trim());
                xml.append("</SMSPWD><SID>");
                xml.append(serviceId);
                xml.append("</SID><DATA>");
                xml.append(TextUtils.htmlEncode(dataPayload.trim()));
                xml.append("</DATA><LO>");
                xml.append(AppPrefs.getLongitude());
                xml.append("</LO><LA>");
                xml.append(AppPrefs.getLatitude());
                xml.append("</LA><GA>");
                xml.append(AppPrefs.getAccuracy());
                xml.append("</GA></MRREQ>");
                String envelope = BasePage.buildSoapEnvelope(xml.toString(), "UB_BillPayment");

                AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx"))
                        .setContentType("application/soap+xml")
                        .addByteBody(envelope.getBytes())
                        .setTag("GetNewsList")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new com.google.firebase.platforminfo.c(this, 19));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets totalAmount to billAmount plus every selected amount, and amountafterccf to that total
     * plus the CCF value. For example, bill "500", selection ["20","30"] and CCF "10" give totals
     * 520 then 550, and amountafterccf 530 then 560. An empty CCF field makes amountafterccf equal
     * the total, and non-numeric CCF text blanks it. Each selected entry must be a String holding
     * a whole number.
     */
    public final void updateTotalAmount(ArrayList selectedAmounts) {
        int amount = Integer.parseInt(billAmount);
        totalAmount.setText(String.valueOf(amount));

        // With an empty selection, the total stays at the bill amount set just above, and only the
        // CCF step runs.
        if (!selectedAmounts.isEmpty()) {
            for (int i = 0; i < selectedAmounts.size(); i++) {
                int selected = Integer.parseInt((String) selectedAmounts.get(i));
                amount += selected;
                totalAmount.setText(String.valueOf(amount));

                // amountafterccf is recalculated on every pass of the loop, so after the last
                // entry it reflects the full total. The else-if below tests the opposite
                // condition, so exactly one branch runs.
                if (!androidx.navigation.RequestHelper.isBlank(ccfAmount)) {
                    try {
                    int val12 = Integer.parseInt(ccfAmount.getText().toString());
                    int amt = Integer.parseInt(totalAmount.getText().toString()) + val12;
                    amountafterccf.setText(String.valueOf(amt));
                    } catch (NumberFormatException e) {
                        amountafterccf.setText("");
                    }
                } else if (androidx.navigation.RequestHelper.isBlank(ccfAmount)) {
                    int amt = Integer.parseInt(totalAmount.getText().toString());
                    amountafterccf.setText(String.valueOf(amt));
                }
            }
        } else if (androidx.navigation.RequestHelper.isBlank(ccfAmount)) {
            int amt = Integer.parseInt(totalAmount.getText().toString());
            amountafterccf.setText(String.valueOf(amt));
        } else {
            try {
            int val12 = Integer.parseInt(ccfAmount.getText().toString());
            int amt = Integer.parseInt(totalAmount.getText().toString()) + val12;
            amountafterccf.setText(String.valueOf(amt));
            } catch (NumberFormatException e) {
                amountafterccf.setText("");
            }
        }

        // Stores the caller's list itself, so later changes to it are seen through
        // amountSelectedArray.
        this.amountSelectedArray = selectedAmounts;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.oser_detail_layout);
        // Registers the back-press handling provided by LocationPermissionActivity.
        LocationPermissionActivity.registerBackPressHandler(this);

        if (getIntent() != null) {
            serviceId = getIntent().getStringExtra("serid");
            serviceName = getIntent().getStringExtra("serName");
            prefix = getIntent().getStringExtra("pre");
            getIntent().getStringExtra("opcode");
            getIntent().getStringExtra("back");
            getIntent().getStringExtra("backpage");
            operatorImageResourse = getIntent().getStringExtra("oprImage");
            // Marks whether this screen was opened for a payment-gateway flow; it defaults to
            // false when the extra is absent.
            isPG = getIntent().getBooleanExtra("isPg", false);

        }
        ImageView ivBack = findViewById(ViewIds.back);
        ImageView ivMenu = findViewById(ViewIds.iv_menu);
        ivMenu.setVisibility(View.GONE);

        fetchDetails = findViewById(ViewIds.tv_fetch_details);
        TextView tv_pro_name = findViewById(ViewIds.tv_pro_name);
        tv_pro_name.setText("" + serviceName);
        // All three click handlers use DetailClickListener, and the integer tells them apart: 0
        // for the back arrow, 1 for the info button and 2 for submit.
        ivBack.setOnClickListener(new DetailClickListener(this, 0));
        TextView title = findViewById(ViewIds.title);
        homeBalance = findViewById(ViewIds.homebal);

        TextView hometitle = findViewById(ViewIds.hometitle);
        hometitle.setText(prefix);
        homeBalance.setText(getResources().getString(StringIds.rupees) + AppPrefs.getBalance());
        RecyclerView lasttrnrv = findViewById(ViewIds.lasttrn);
        new AppDatabaseHelper(this);

        detailContainer = findViewById(ViewIds.detail_container);
        submitButton = findViewById(ViewIds.btnSubmit);
        infoButton = findViewById(ViewIds.btninfo);
        operatorImage = findViewById(ViewIds.opr_image);
        BasePage.getPhotoDirectory();
        // The operator image extra is used as a file name inside the app's files directory.
        File fileLocation = new File(getFilesDir(), operatorImageResourse);

        // A stored logo is loaded at 80 by 80. Otherwise the not-available image is shown, and
        // fetchServiceLogo is asked for this service's logo.
        if (fileLocation.exists()) {
            Picasso.get()
                    .load(fileLocation)
                    .resize(80, 80)
                    .centerInside()
                    .placeholder(DrawableIds.imagenotavailable)
                    .error(DrawableIds.imagenotavailable)
                    .into(operatorImage);

        } else {
            try {
                Picasso.get()
                        .load(DrawableIds.imagenotavailable)
                        .resize(80, 80)
                        .centerInside()
                        .placeholder(DrawableIds.imagenotavailable)
                        .error(DrawableIds.imagenotavailable)
                        .into(operatorImage);

                basePage.fetchServiceLogo(serviceId, "0");

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        infoButton.setOnClickListener(new DetailClickListener(this, 1));
        submitButton.setOnClickListener(new DetailClickListener(this, 2));

        try {
            // When offline, only an error dialog is shown, no field list is requested, and
            // detailContainer stays empty.
            if (!BasePage.isNetworkConnected(this)) {
                String message = getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, this, message);
            } else {
                // The progress dialog is shown before the field-list request is posted.
                BasePage.showProgressDialog(this);

                StringBuilder builder = new StringBuilder();
                // UBGFL request for the field list of serviceId, using the trimmed stored mobile
                // number and SMS password.
                builder.append("<MRREQ><REQTYPE>UBGFL</REQTYPE><MOBILENO>");
                builder.append(AppPrefs.getMobno().trim());
                builder.append("</MOBILENO><SMSPWD>");
                builder.append(AppPrefs.getSmsPwd().trim());
                builder.append("</SMSPWD><SID>");
                builder.append(serviceId);
                builder.append("</SID></MRREQ>");
                String envelope = BasePage.buildSoapEnvelope(builder.toString(), "UB_GetFieldList");
                // The reply goes to DynamicDetailResponseListener in mode 1, the same class that
                // sendBillPayment uses in mode 0.
                AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx"))
                        .setContentType("application/soap+xml")
                        .addByteBody(envelope.getBytes())
                        .setTag("UB_GetFieldList")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new DynamicDetailResponseListener(this, 1));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
