/*
 * A single callback class that many screens share: it implements the Volley and Fast Android
 * Networking listeners, several app callback interfaces, a swipe-refresh listener and a Play
 * services success listener, and it picks its behaviour from the mode number fixed at
 * construction. The target field holds whatever a mode acts on, such as a screen, adapter, click
 * listener, byte stream or database holder. Network callbacks cut a JSON object out of the
 * response text, read the MRRESP envelope's STCODE (0 for success) and STMSG, then update that
 * mode's screen or show a dialog. The class also writes ASN.1 identifiers, lengths and encodings
 * into a ByteArrayOutputStream target, and upserts and reads login tokens per merchant id in
 * SQLite. Console output is filtered by stored log settings, and every path casts target, so it
 * must match the type the mode expects.
 */
package com.elreto;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.KeyValue;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.awesomedialoglibrary.InfoDialog;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.fingpay.microatmsdk.data.LoginTokenData;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.elreto.Beans.SolarInquiry;
import com.elreto.adapter.AdapterMemberList;
import com.elreto.adapter.SolarReportAdapter;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.TransactionCardAdapter;
import com.solritra.dmrcmnmoneytransfer.DMRCMNSendClickListener;
import com.solritra.nppmoneytransfer.NPPBasePage;
import com.solritra.nppmoneytransfer.NPPMTSend;
import com.solritra.nppmoneytransfer.NPPMTSendClickListener;
import com.solritra.nppmoneytransfer.RecipientClickListener;
import com.solritra.nppmoneytransfer.Beans.NppRecipientRecord;
import com.solritra.nppmoneytransfer.adapter.RecipientListAdapter;
import com.selbetix.ubercms_bc_sdk.PayByCashOnBoarding;

import in.co.eko.ekopay.EkoPayActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler
        implements com.android.volley.Response.ErrorListener,
        StringRequestListener,
        com.android.volley.Response.Listener<String>,
        com.norvalia.InterfaceLib.TaskCallback,
        com.norvalia.InterfaceLib.ListCallback,
        com.norvalia.InterfaceLib.ListResultListener,
        com.norvalia.InterfaceLib.StatusCallback,
        com.example.commonutils.DateSelectionListener,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
        com.solritra.nppmoneytransfer.ResultCallback,
        OnSuccessListener {
    // Selects which screen's callback behaviour this instance performs.
    public final int mode;

    /**
     * The object the current callback works on; its required type depends on the mode and method,
     * for example HomePage for mode 1, Insurance for mode 2, SolarReportActivity for mode 13 and
     * ByteArrayOutputStream for the writer methods. The constructors set it, but isWebLogEnabled
     * and isAndroidLogEnabled overwrite it with the configuration object they look up, so after
     * either runs, a cast of target to a screen type throws ClassCastException.
     */
    public Object target;

    /**
     * Leaves target null, so the public field must be assigned before any callback that reads it;
     * handlers such as showScanResult use the cast screen right away and would throw
     * NullPointerException on a null target.
     */
    public ResponseHandler(int handlerMode) {
        this.mode = handlerMode;
    }

    // Number of octets needed to encode a length value.
    public static int lengthOctetCount(int length) {
        // Short form: 0 to 127 fit in a single octet. Negative values are also below 128 and so
        // also count as one octet.
        if (length < 128) {
            return 1;
        }
        // Long form: one leading octet that holds the byte count, plus one octet for each
        // significant byte. For 300 the count starts at 2, 300>>>8 is 1 so it becomes 3, then
        // 1>>>8 is 0 and 3 is returned, matching the 82 01 2C that writeLength emits. For 200 one
        // shift reaches 0 and 2 is returned.
        int iCount = 2;
        while (true) {
            length >>>= 8;
            if (length == 0) {
                return iCount;
            }
            iCount++;
        }
    }

    /**
     * Total size of an element whose content is length octets long: the length octets from
     * lengthOctetCount, one more octet when addCheck is true, then the content itself. For length
     * 200 with addCheck true this gives 2 + 1 + 200 = 203.
     */
    public static int lengthFieldSize(int length, boolean addCheck) {
        int i3 = 0;
        if (addCheck) {
            i3 = 1;
        }
        return lengthOctetCount(length) + i3 + length;
    }

    // Number of octets needed to encode a tag number.
    public static int tagNumberSize(int tagNo) {
        // Numbers 0 to 30 fit in the low five bits of the identifier octet, so the whole tag is
        // one octet.
        if (tagNo < 31) {
            return 1;
        }
        // High-tag form: an identifier octet with the five low bits all set, followed by the
        // number in base-128 groups. For 200 the count starts at 2, 200>>>7 is 1 so it becomes 3,
        // and the next shift reaches 0, so 3 is returned; writeTag writes those same three octets.
        int iCount = 2;
        while (true) {
            tagNo >>>= 7;
            if (tagNo == 0) {
                return iCount;
            }
            iCount++;
        }
    }

    /**
     * Mode 11 response for ScanQRBarcodeActivity. On STCODE 0 it fills the screen's shared
     * AlertDialog builder with the app name, success icon and STMSG, adding an OK button whose
     * listener is built from this handler and the MRRESP object. Any other code shows STMSG in the
     * common error dialog.
     */
    private final void showScanResult(String response) {
        ScanQRBarcodeActivity screen = (ScanQRBarcodeActivity) target;

        BasePage.dismissProgressDialog();
        // An empty body ends here; the progress dialog has already been dismissed and no message
        // is shown.
        if (response.isEmpty()) return;

        try {
            // Keeps the text from the first '{' to the last '}', so log lines or other characters
            // around the JSON object are dropped. With no '{', indexOf returns -1 and substring
            // throws, and the catch below turns that into the generic error_occured dialog.
            JSONObject json = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
            JSONObject result = json.getJSONObject("MRRESP");

            int statusCode = result.getInt("STCODE");
            String message = result.getString("STMSG");

            if (statusCode == 0) {
                screen.AlertDialogBuilderObj.setTitle(com.example.commonutils.StringIds.app_name);
                screen.AlertDialogBuilderObj.setIcon(com.example.commonutils.DrawableIds.success);
                screen.AlertDialogBuilderObj.setMessage(message);
                // The dialog cannot be cancelled, so the user can only leave it through this
                // button and its listener.
                screen.AlertDialogBuilderObj.setPositiveButton("ok", new ResultDialogClickListener(0, this, result));
                screen.AlertDialogBuilderObj.setCancelable(false);
                screen.AlertDialogBuilderObj.show();
            } else {
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, message);
                BasePage.dismissProgressDialog();
            }

            BasePage.dismissProgressDialog();
        } catch (Exception e2) {
            BasePage.dismissProgressDialog();
            e2.printStackTrace();
            String str = screen.getResources().getString(com.example.commonutils.StringIds.error_occured);
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, str);
        }
    }

    /**
     * Mode 12 response for a SelfBankSubmitListener. On STCODE 0 it shows STMSG with the success
     * icon, resets the SelfBankMaster form and reloads the bank list; any other code shows STMSG
     * as an error.
     */
    private final void handleClearResponse(String response) {
        SelfBankSubmitListener vh = (SelfBankSubmitListener) target;
        // An empty body returns here, before any dismissProgressDialog call in this method.
        if (response.isEmpty()) return;
        try {
            String data = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
            JSONObject mainJson = new JSONObject(data);
            JSONObject mrres = mainJson.getJSONObject("MRRESP");

            int code = mrres.getInt("STCODE");
            String message = mrres.getString("STMSG");

            if (code == 0) {
                mrres.get("STMSG");
                SelfBankMaster activity = vh.selfBank;
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.success, activity, message);
                // The three document previews go back to the system gallery placeholder. The six
                // text fields are then emptied, so the next submission starts from a blank form.
                activity.passbookImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                activity.cancelledChequeImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                activity.statementImage.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                activity.bankNameInput.setText("");
                activity.branchNameInput.setText("");
                activity.accountNoInput.setText("");
                activity.accountNameInput.setText("");
                activity.ifscInput.setText("");
                activity.accountTypeInput.setText("");
                // imageTarget is static, so clearing it affects every SelfBankMaster instance, not
                // only vh.selfBank.
                SelfBankMaster.imageTarget = "";
                activity.defaultCheckBox.setChecked(false);
                activity.loadSelfBanks();
            } else {
                SelfBankMaster activity = vh.selfBank;
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, message);
            }
            // Reached after both the success and the error dialog; the catch dismisses the
            // progress dialog separately because an exception skips this line.
            BasePage.dismissProgressDialog();
        } catch (Exception e) {
            BasePage.dismissProgressDialog();
            e.printStackTrace();
            AppCompatActivity activity = vh.selfBank;
            String errorMsg = activity.getResources().getString(com.example.commonutils.StringIds.error_occured);
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, errorMsg);
        }
    }

    /**
     * Mode 13 response for SolarReportActivity. On STCODE 0 it turns STMSG, an array of inquiries
     * or a single one, into SolarInquiry objects in screen.homeReport, then binds a new
     * SolarReportAdapter over that list to a RecyclerView with a vertical LinearLayoutManager.
     * Non-zero codes show STMSG, and parse failures show common_error.
     */
    private final void handleSolarInquiries(String response) {
        JSONObject json = null;
        try {
            // The braces are located through StringsDefaults helpers. Any failure is caught on its
            // own, leaving json null, so the else branch at the end shows common_error instead of
            // an exception leaving the method.
            String errResponse = response.substring(kotlin.text.StringsDefaults.indexOf(response, "{", 0, false, 6), kotlin.text.StringsDefaults.lastIndexOf(6, response, "}") + 1);
            json = new JSONObject(errResponse);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Dismissed once, before any result dialog, whether or not extraction worked.
        BasePage.dismissProgressDialog();
        SolarReportActivity screen = (SolarReportActivity) this.target;
        if (json != null) {
            try {
                JSONObject mrresp = json.getJSONObject("MRRESP");
                int itemType = mrresp.getInt("STCODE");
                if (itemType == 0) {
                    Object obj = mrresp.get("STMSG");
                    // The server may send several inquiries as an array or one inquiry as a bare
                    // object; both branches build the same record.
                    if (obj instanceof JSONArray) {
                        JSONArray jArray = mrresp.getJSONArray("STMSG");
                        int length = jArray.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject jResponse = jArray.getJSONObject(index);
                            SolarInquiry solarInquiry = new SolarInquiry();
                            // optString gives an empty string for a missing key, so absent fields
                            // never throw here. Only a non-object entry in the array, or a missing
                            // MRRESP or STCODE, reaches the catch.
                            solarInquiry.setInquiryID(jResponse.optString("INQID"));
                            solarInquiry.setInquiryType(jResponse.optString("INQTYPE"));
                            solarInquiry.setCreatedDate(jResponse.optString("INQDT"));
                            solarInquiry.setFullName(jResponse.optString("FNAME"));
                            solarInquiry.setMobileNumber(jResponse.optString("MOBN"));
                            solarInquiry.setAlternateNumber(jResponse.optString("ALTMOBN"));
                            solarInquiry.setEmail(jResponse.optString("EMAIL"));
                            solarInquiry.setAddress(jResponse.optString("ADDRS"));
                            solarInquiry.setCity(jResponse.optString("CT"));
                            solarInquiry.setState(jResponse.optString("STATE"));
                            solarInquiry.setPinCode(jResponse.optString("PIN"));
                            solarInquiry.setCompanyName(jResponse.optString("CMPNM"));
                            solarInquiry.setDesignation(jResponse.optString("DSG"));
                            solarInquiry.setGstNumber(jResponse.optString("GST"));
                            solarInquiry.setConsumerNumber(jResponse.optString("CNSNM"));
                            solarInquiry.setStatus(jResponse.optString("ST"));
                            solarInquiry.setStatusMsg(jResponse.optString("STTSMSG"));
                            solarInquiry.setElectricityProvider(jResponse.optString("ELEPRO"));
                            solarInquiry.setMajorEquipments(jResponse.optString("MJREQ"));
                            solarInquiry.setBillingCycle(jResponse.optString("BLC"));
                            solarInquiry.setAvgMonthlyBill(jResponse.optString("AVMBL"));
                            solarInquiry.setPhaseType(jResponse.optString("PHSTYP"));
                            solarInquiry.setSystemType(jResponse.optString("SYSTYP"));
                            solarInquiry.setPanelType(jResponse.optString("PNLTYPE"));
                            solarInquiry.setBatteryRequired(jResponse.optString("BTRREQ"));
                            solarInquiry.setPurposeReduceBill(jResponse.optString("PRDB"));
                            solarInquiry.setPurposeBackupPower(jResponse.optString("PRBP"));
                            solarInquiry.setPurposeNewInstallation(jResponse.optString("PRNI"));
                            solarInquiry.setBudgetRange(jResponse.optString("BGTRNG"));
                            solarInquiry.setAdditionalNotes(jResponse.optString("ADNOTES"));
                            solarInquiry.setOwnership(jResponse.optString("OWSHIP"));
                            solarInquiry.setBuildingFloors(jResponse.optString("BFLRS"));
                            solarInquiry.setRoofType(jResponse.optString("RFTYPE"));
                            solarInquiry.setTotalRoofArea(jResponse.optString("TTLRFTYPE"));
                            solarInquiry.setStairAccess(jResponse.optString("STRACS"));
                            solarInquiry.setLiftAccess(jResponse.optString("LFTACS"));
                            solarInquiry.setRoofHeight(jResponse.optString("RFHT"));
                            // Inquiries are appended to screen.homeReport. The list is not cleared
                            // here, so earlier entries stay in it.
                            screen.homeReport.add(solarInquiry);
                        }
                    } else {
                        // Single-object form, with the same key-to-setter mapping as the array
                        // branch; a change to one mapping has to be made in both places.
                        JSONObject jResponse = mrresp.getJSONObject("STMSG");
                        SolarInquiry solarInquiry = new SolarInquiry();
                        solarInquiry.setInquiryID(jResponse.optString("INQID"));
                        solarInquiry.setInquiryType(jResponse.optString("INQTYPE"));
                        solarInquiry.setCreatedDate(jResponse.optString("INQDT"));
                        solarInquiry.setFullName(jResponse.optString("FNAME"));
                        solarInquiry.setMobileNumber(jResponse.optString("MOBN"));
                        solarInquiry.setAlternateNumber(jResponse.optString("ALTMOBN"));
                        solarInquiry.setEmail(jResponse.optString("EMAIL"));
                        solarInquiry.setAddress(jResponse.optString("ADDRS"));
                        solarInquiry.setCity(jResponse.optString("CT"));
                        solarInquiry.setState(jResponse.optString("STATE"));
                        solarInquiry.setPinCode(jResponse.optString("PIN"));
                        solarInquiry.setCompanyName(jResponse.optString("CMPNM"));
                        solarInquiry.setDesignation(jResponse.optString("DSG"));
                        solarInquiry.setGstNumber(jResponse.optString("GST"));
                        solarInquiry.setConsumerNumber(jResponse.optString("CNSNM"));
                        solarInquiry.setStatus(jResponse.optString("ST"));
                        solarInquiry.setStatusMsg(jResponse.optString("STTSMSG"));
                        solarInquiry.setElectricityProvider(jResponse.optString("ELEPRO"));
                        solarInquiry.setMajorEquipments(jResponse.optString("MJREQ"));
                        solarInquiry.setBillingCycle(jResponse.optString("BLC"));
                        solarInquiry.setAvgMonthlyBill(jResponse.optString("AVMBL"));
                        solarInquiry.setPhaseType(jResponse.optString("PHSTYP"));
                        solarInquiry.setSystemType(jResponse.optString("SYSTYP"));
                        solarInquiry.setPanelType(jResponse.optString("PNLTYPE"));
                        solarInquiry.setBatteryRequired(jResponse.optString("BTRREQ"));
                        solarInquiry.setPurposeReduceBill(jResponse.optString("PRDB"));
                        solarInquiry.setPurposeBackupPower(jResponse.optString("PRBP"));
                        solarInquiry.setPurposeNewInstallation(jResponse.optString("PRNI"));
                        solarInquiry.setBudgetRange(jResponse.optString("BGTRNG"));
                        solarInquiry.setAdditionalNotes(jResponse.optString("ADNOTES"));
                        solarInquiry.setOwnership(jResponse.optString("OWSHIP"));
                        solarInquiry.setBuildingFloors(jResponse.optString("BFLRS"));
                        solarInquiry.setRoofType(jResponse.optString("RFTYPE"));
                        solarInquiry.setTotalRoofArea(jResponse.optString("TTLRFTYPE"));
                        solarInquiry.setStairAccess(jResponse.optString("STRACS"));
                        solarInquiry.setLiftAccess(jResponse.optString("LFTACS"));
                        solarInquiry.setRoofHeight(jResponse.optString("RFHT"));
                        screen.homeReport.add(solarInquiry);
                    }
                    // The check covers the whole list, including entries kept from earlier
                    // responses, so the 'Empty Data Found!' dialog appears only when the list
                    // holds nothing at this point.
                    if (!screen.homeReport.isEmpty()) {
                        // Each successful response sets a new adapter and layout manager rather
                        // than updating an existing adapter.
                        SolarReportAdapter adapter = new SolarReportAdapter(screen, screen.homeReport);

                        RecyclerView finalRecyclerView = (RecyclerView) screen.views.c_3;
                        finalRecyclerView.setHasFixedSize(false);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(screen);
                        finalRecyclerView.setLayoutManager(layoutManager);
                        finalRecyclerView.setAdapter(adapter);
                    } else {
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, "Empty Data Found!");
                    }
                } else {
                    // On failure STMSG holds plain message text, which is shown unchanged.
                    String message = mrresp.getString("STMSG");
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, message);
                }
            } catch (Exception e2) {
                String message = screen.getResources().getString(com.example.commonutils.StringIds.common_error);
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, message);
                e2.printStackTrace();
            }
        } else {
            AppCompatActivity activity = screen;
            String s8 = activity.getResources().getString(com.example.commonutils.StringIds.common_error);
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, s8);
        }
    }

    /**
     * Mode 17 response for a TransactionCardAdapter. It shows STMSG in a long Toast on the
     * adapter's context whatever the STCODE is. STCODE is only read, so a missing or non-integer
     * code still throws and takes the error path.
     */
    private final void handleCardResponse(String response) {
        TransactionCardAdapter adapter = (TransactionCardAdapter) target;
        // Empty bodies return without dismissing the progress dialog or showing anything.
        if (response.isEmpty()) return;

        try {
            String jsonStr = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
            JSONObject main = new JSONObject(jsonStr);
            Log.d("Robin", "" + main);

            JSONObject root = main.getJSONObject("MRRESP");
            root.getInt("STCODE");
            BasePage.dismissProgressDialog();
            Toast.makeText(adapter.context, root.getString("STMSG"), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.dismissProgressDialog();
            new DMRCMNBasePage();
            Context context = adapter.context;
            DMRCMNBasePage.showErrorDialog(context, context.getResources().getString(com.example.commonutils.StringIds.common_error));
        }
    }

    /**
     * Mode 18 response for a DMRCMNSendClickListener and its DMRCMNBMTSend screen. STCODE 0 closes
     * the registration dialog if there is one, shows STMSG as a success, hides the OTP input and
     * resend link, and sends a customer login request for the number in mobInput. STCODE 4 opens
     * the KYC dialog for that number. Any other code shows STMSG as an error.
     */
    private final void handleTransferResponse(String response) {
        DMRCMNSendClickListener listener = (DMRCMNSendClickListener) target;

        // The raw body is logged under the screen's TAG before the empty check, so empty replies
        // still leave a log line.
        Log.d(listener.activity.TAG, response);
        if (response.isEmpty()) return;

        try {
            // Dismissed before parsing, so each branch below starts without the spinner. The catch
            // dismisses again because this line may be the only one that ran.
            BasePage.dismissProgressDialog();
            String jsonStr = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
            JSONObject mainJson = new JSONObject(jsonStr);
            JSONObject root = mainJson.getJSONObject("MRRESP");

            int statusCode = root.getInt("STCODE");
            if (statusCode == 0) {
                AppCompatDialog dialog = listener.activity.registrationCustomDialog;
                // The dialog field may be null; dismiss is called only on a dialog that exists.
                if (dialog != null) {
                    dialog.dismiss();
                }

                DMRCMNBMTSend screen = listener.activity;
                DMRCMNBasePage dmrcmnBasePage = screen.dmrcmnBasePage;
                String stMsg = root.getString("STMSG");
                DMRCMNBasePage.showSuccessDialog(screen, stMsg);

                listener.activity.senderOtp.setVisibility(View.GONE);
                listener.activity.resendOtpText.setVisibility(View.GONE);

                DMRCMNBMTSend sendScreen = listener.activity;
                String sendCustomerLoginRequest = sendScreen.mobInput.getText().toString();
                // The login request uses the current text of mobInput and is sent only after the
                // success dialog is up and the OTP controls are hidden.
                DMRCMNBMTSend.sendCustomerLoginRequest(sendScreen, sendCustomerLoginRequest);
            } else if (statusCode == 4) {
                DMRCMNBMTSend screen = listener.activity;
                String mobileNumber = screen.mobInput.getText().toString();
                DMRCMNBMTSend.showKycDialog(screen, mobileNumber);
            } else {
                DMRCMNBMTSend screen = listener.activity;
                DMRCMNBasePage dmrcmnBasePage = screen.dmrcmnBasePage;
                String stMsg = root.getString("STMSG");
                DMRCMNBasePage.showErrorDialog(screen, stMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DMRCMNBMTSend screen = listener.activity;
            DMRCMNBasePage dmrcmnBasePage = screen.dmrcmnBasePage;
            String errorMessage = screen.getResources().getString(com.example.commonutils.StringIds.common_error);
            DMRCMNBasePage.showErrorDialog(screen, errorMessage);
            BasePage.dismissProgressDialog();
        }
    }

    /**
     * Mode 20 response. It parses recipient records from STMSG and passes them, with the OTPREQ
     * flag and OTP value, to onTransferResult on the RecipientListAdapter's activity; the first
     * argument is the String cast from the target's b_3. A non-zero STCODE shows STMSG in the NPP
     * error dialog.
     */
    private final void handleBeneficiaryResponse(String response) {
        com.google.android.play.core.integrity.k data = (com.google.android.play.core.integrity.k) target;
        RecipientListAdapter adapter = (RecipientListAdapter) data.c_3;
        RecipientListAdapter adapterRef = (RecipientListAdapter) data.c_3;

        Log.d(adapter.logTag, response);
        if (response.isEmpty()) return;

        try {
            BasePage.dismissProgressDialog();
            String jsonStr = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
            JSONObject main = new JSONObject(jsonStr);
            Log.d(adapterRef.logTag, "" + main);

            JSONObject root = main.getJSONObject("MRRESP");
            int code = root.getInt("STCODE");
            ArrayList<NppRecipientRecord> recipientList = new ArrayList<>();

            if (code == 0) {
                // There are three success paths. OTPREQ present and not 1 parses recipients and
                // passes the OTPREQ value; OTPREQ equal to 1 passes an empty list; no OTPREQ
                // parses recipients and passes 0. For example, {STCODE:0, OTPREQ:1, OTP:"x"} calls
                // onTransferResult with 1, "x" and an empty list.
                boolean hasOtpRequest = root.has("OTPREQ");
                String accountName = (String) data.b_3;
                if (hasOtpRequest) {
                    int otpReq = root.getInt("OTPREQ");
                    if (otpReq != 1) {
                        Object stmsg = root.get("STMSG");
                        // STMSG may be an array of recipients or a single object. Any other type,
                        // such as plain text, leaves the list empty but still triggers the
                        // callback.
                        if (stmsg instanceof JSONArray) {
                            JSONArray msgArray = root.getJSONArray("STMSG");
                            for (int i = 0; i < msgArray.length(); i++) {
                                JSONObject item = msgArray.getJSONObject(i);
                                NppRecipientRecord record = new NppRecipientRecord();
                                // getString and getInt throw on a missing key, so one incomplete
                                // recipient sends the whole response to the catch; this differs
                                // from the optString reads in handleSolarInquiries.
                                record.recipientNo = item.getString("RNO");
                                record.recipientId = item.getString("RID");
                                record.recipientNameValue = item.getString("RNM");
                                record.mobileNumber = item.getString("RMNO");
                                record.bankNameValue = item.getString("RBNM");
                                record.ifscValue = item.getString("RIFSC");
                                record.accountNo = item.getString("RACNO");
                                record.verifiedStatus = item.getInt("ASTATUS");
                                recipientList.add(record);
                            }
                        } else if (stmsg instanceof JSONObject) {
                            JSONObject item = root.getJSONObject("STMSG");
                            // A lone object counts as a recipient only when it has RNO. Otherwise
                            // the list stays empty and onTransferResult is still called.
                            if (item.has("RNO")) {
                                NppRecipientRecord record = new NppRecipientRecord();
                                record.recipientNo = item.getString("RNO");
                                record.recipientId = item.getString("RID");
                                record.recipientNameValue = item.getString("RNM");
                                record.mobileNumber = item.getString("RMNO");
                                record.bankNameValue = item.getString("RBNM");
                                record.ifscValue = item.getString("RIFSC");
                                record.accountNo = item.getString("RACNO");
                                record.verifiedStatus = item.getInt("ASTATUS");
                                recipientList.add(record);
                            }
                        }
                        // OTP is optional; when the key is absent the callback receives an empty
                        // string.
                        adapterRef.activity.onTransferResult(accountName, otpReq, root.has("OTP") ? root.getString("OTP") : "", recipientList);
                    } else {
                        // With OTPREQ equal to 1 no recipients are parsed and recipientList stays
                        // empty.
                        String otpVal = root.has("OTP") ? root.getString("OTP") : "";
                        adapterRef.activity.onTransferResult(accountName, otpReq, otpVal, recipientList);
                    }
                } else {
                    Object stmsg = root.get("STMSG");
                    if (stmsg instanceof JSONArray) {
                        JSONArray msgArray = root.getJSONArray("STMSG");
                        for (int i = 0; i < msgArray.length(); i++) {
                            JSONObject item = msgArray.getJSONObject(i);
                            NppRecipientRecord record = new NppRecipientRecord();
                            record.recipientNo = item.getString("RNO");
                            record.recipientId = item.getString("RID");
                            record.recipientNameValue = item.getString("RNM");
                            record.mobileNumber = item.getString("RMNO");
                            record.bankNameValue = item.getString("RBNM");
                            record.ifscValue = item.getString("RIFSC");
                            record.accountNo = item.getString("RACNO");
                            record.verifiedStatus = item.getInt("ASTATUS");
                            recipientList.add(record);
                        }
                    } else if (stmsg instanceof JSONObject) {
                        JSONObject item = root.getJSONObject("STMSG");
                        if (item.has("RNO")) {
                            NppRecipientRecord record = new NppRecipientRecord();
                            record.recipientNo = item.getString("RNO");
                            record.recipientId = item.getString("RID");
                            record.recipientNameValue = item.getString("RNM");
                            record.mobileNumber = item.getString("RMNO");
                            record.bankNameValue = item.getString("RBNM");
                            record.ifscValue = item.getString("RIFSC");
                            record.accountNo = item.getString("RACNO");
                            record.verifiedStatus = item.getInt("ASTATUS");
                            recipientList.add(record);
                        }
                    }
                    String otpVal = root.has("OTP") ? root.getString("OTP") : "";
                    // With no OTPREQ key the flag passed is 0, the same value a server-sent 0
                    // would give.
                    adapterRef.activity.onTransferResult(accountName, 0, otpVal, recipientList);
                }
            } else {
                BasePage.dismissProgressDialog();
                new NPPBasePage();
                // The error dialog uses the adapter's activity as its context, so it appears on
                // the recipient list screen.
                NPPBasePage.showErrorDialog(adapterRef.activity, root.getString("STMSG"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.dismissProgressDialog();
            new NPPBasePage();
            AppCompatActivity activity = adapterRef.activity;
            String errorMsg = activity.getResources().getString(com.example.commonutils.StringIds.common_error);
            NPPBasePage.showErrorDialog(activity, errorMsg);
        }
    }

    /**
     * Mode 21 response for a RecipientClickListener. On STCODE 0 it disables the recipient
     * screen's resend-OTP link, and for any parsed response it shows STMSG in a long Toast.
     */
    private final void handleTransferResult(String response) {
        RecipientClickListener listener = (RecipientClickListener) target;

        Log.d(listener.recipient.tag, response);
        // Empty bodies return without dismissing the progress dialog.
        if (response.isEmpty()) return;

        try {
            BasePage.dismissProgressDialog();
            String jsonStr = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
            JSONObject main = new JSONObject(jsonStr);
            Log.d(listener.recipient.tag, "" + main);

            JSONObject root = main.getJSONObject("MRRESP");
            int statusCode = root.getInt("STCODE");

            if (statusCode == 0) {
                listener.recipient.resendOtpText.setEnabled(false);
            }
            Toast.makeText(listener.recipient, root.getString("STMSG"), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            AppCompatActivity mActivity = listener.recipient;
            String errorMsg = mActivity.getResources().getString(com.example.commonutils.StringIds.common_error);
            NPPBasePage.showErrorDialog(mActivity, errorMsg);
        }
    }

    /**
     * All ASN.1 writers below go through writeByte or writeBytes into target, which must be a
     * ByteArrayOutputStream; ByteArrayOutputStream.write(int) keeps only the low 8 bits of b.
     */
    public void writeByte(int b) throws IOException {
        ByteArrayOutputStream out = (ByteArrayOutputStream) this.target;
        out.write(b);
    }

    /**
     * Appends len bytes of buf starting at off.
     */
    public void writeBytes(byte[] buf, int off, int len) throws IOException {
        ByteArrayOutputStream out = (ByteArrayOutputStream) this.target;
        out.write(buf, off, len);
    }

    /**
     * Writes an ASN.1 definite length: one octet for 0 to 127, otherwise 0x80 ORed with the byte
     * count, followed by the value's bytes most significant first. Bytes are filled from the end
     * of a 5-byte buffer: an int needs at most four value bytes plus the count octet.
     */
    public void writeLength(int length) throws IOException {
        if (length < 128) {
            writeByte(length);
            return;
        }
        byte[] stack = new byte[5];
        int pos = 5;
        // For 300, stack[4] becomes 0x2C, then stack[3] becomes 0x01 and length reaches 0 with pos
        // 3. stack[2] is then 0x82, and three bytes, 82 01 2C, are written starting at index 2
        // with count 6 - 3.
        while (true) {
            int i = pos - 1;
            stack[i] = (byte) length;
            length >>>= 8;
            pos = i;
            if (length == 0) {
                int first = pos - 1;
                stack[first] = (byte) ((5 - pos) | 0x80);
                writeBytes(stack, first, 6 - pos);
                return;
            }
        }
    }

    /**
     * Concatenates each element's own encoding, as given by toASN1Primitive().getEncoded(), with
     * no tag or length around the group; writeIndefiniteSequence supplies those.
     */
    public void writeElements(org.bouncycastle.asn1.ASN1Encodable[] elements) throws IOException {
        for (org.bouncycastle.asn1.ASN1Encodable element : elements) {
            byte[] encoded = element.toASN1Primitive().getEncoded();
            writeBytes(encoded, 0, encoded.length);
        }
    }

    /**
     * An optional one-byte tag, then a definite length, then the raw data. writeOptionalTag writes
     * the tag as a single raw byte, so tag must already be the complete identifier octet; writeTag
     * builds multi-octet identifiers.
     */
    public void writeEncoded(byte[] data, int tag, boolean explicit) throws IOException {
        writeOptionalTag(tag, explicit);
        writeLength(data.length);
        writeBytes(data, 0, data.length);
    }

    /**
     * Indefinite-length form: an optional tag, 0x80 in place of a length, the elements, and then
     * the two zero octets of the end-of-contents marker. Nothing is buffered, so the total content
     * length never has to be known.
     */
    public void writeIndefiniteSequence(
            boolean sequence,
            int tag,
            org.bouncycastle.asn1.ASN1Encodable[] elements) throws IOException {
        writeOptionalTag(tag, sequence);
        writeByte(128);
        writeElements(elements);
        writeByte(0);
        writeByte(0);
    }

    /**
     * flags supplies the class and constructed bits of the identifier octet. When the tag number
     * is below 31 it is ORed into the low five bits of that single octet.
     */
    public void writeTag(int flags, int tagNo) throws IOException {
        if (tagNo < 31) {
            writeByte(flags | tagNo);
            return;
        }
        // Base-128 groups are stored backwards from index 5, and every group except the last gets
        // the 0x80 continuation bit. Six bytes are enough: an int needs at most five 7-bit groups
        // plus the identifier octet. For tagNo 200, stack[5] is 0x48, 200>>>7 = 1 goes to stack[4]
        // as 0x81, and the identifier goes to stack[3], so three bytes are written.
        byte[] stack = new byte[6];
        int pos = 5;
        stack[5] = (byte) (tagNo & 0x7F);
        while (tagNo > 127) {
            tagNo >>>= 7;
            pos--;
            stack[pos] = (byte) (tagNo & 0x7F | 0x80);
        }
        int first = pos - 1;
        stack[first] = (byte) (flags | 0x1F);
        writeBytes(stack, first, 6 - first);
    }

    /**
     * With explicit false nothing is written, and the caller's length and content follow directly
     * after whatever preceded them.
     */
    public void writeOptionalTag(int tag, boolean explicit) throws IOException {
        if (explicit) {
            writeByte(tag);
        }
    }

    /**
     * Appends obj's complete encoding, tag and length included, as returned by getEncoded().
     */
    public void writeObject(org.bouncycastle.asn1.ASN1Primitive obj) throws IOException {
        byte[] encoded = obj.getEncoded();
        writeBytes(encoded, 0, encoded.length);
    }

    /**
     * Does the same as writeObject for each array item, in array order.
     */
    public void writeObjects(org.bouncycastle.asn1.ASN1Primitive[] objs) throws IOException {
        for (org.bouncycastle.asn1.ASN1Primitive obj : objs) {
            byte[] encoded = obj.getEncoded();
            writeBytes(encoded, 0, encoded.length);
        }
    }

    /**
     * Looks up mId in the merchantid column of login_and_token_handling and returns the stored
     * value read as an int, or -1 when no row matches. saveToken uses -1 to decide between insert
     * and update.
     */
    public int findMerchantId(String mId) {
        Cursor cursor = null;
        try {
            cursor = ((SQLiteDatabase) ((com.airbnb.lottie.manager.a) this.target).b).query(
                    "login_and_token_handling",
                    new String[]{"merchantid"},
                    "merchantid = ?",
                    new String[]{mId},
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToFirst()) {
                int colIndex = cursor.getColumnIndex("merchantid");
                return cursor.getInt(colIndex);
            }
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onFinished() {
        // Reached through a ResponseDispatcher whose own target is the NPPMTSendClickListener. It
        // first shows screen.mobile in the sender-mobile field, then starts the customer login
        // with that same number.
        ResponseDispatcher dispatcher = (ResponseDispatcher) this.target;
        NPPMTSend screen = ((NPPMTSendClickListener) dispatcher.target).sendActivity;
        screen.getSenderMobile.setText(screen.mobile);

        NPPMTSend sendActivity = ((NPPMTSendClickListener) dispatcher.target).sendActivity;
        sendActivity.requestCustomerLogin(sendActivity.mobile);
    }

    @Override
    public void onRefresh() {
        // Defers the refresh work by 2000 ms through a ScreenRunnables built with this handler and
        // the value 14. new Handler() binds to the calling thread's Looper, which for a
        // SwipeRefreshLayout callback is the main thread.
        new Handler().postDelayed(new androidx.core.widget.ScreenRunnables(this, 14), 2000L);
    }

    /**
     * Upserts a merchant's token and expiry in login_and_token_handling inside one transaction. It
     * inserts a new row when findMerchantId returns -1, and otherwise updates token and
     * expiry_timestamp on the row with that merchantid.
     */
    public void saveToken(String msId, String token, String expiryTime) {
        com.airbnb.lottie.manager.a auth = (com.airbnb.lottie.manager.a) this.target;
        auth.b();
        try {
            ((SQLiteDatabase) auth.b).beginTransaction();
            // If GsonUtils.isNotEmpty rejects msId, no write happens and the transaction is never
            // marked successful, so endTransaction finishes it with nothing committed.
            if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(msId)) {
                ContentValues values = new ContentValues();
                // findMerchantId runs on the same database inside the open transaction, so the
                // existence check and the write belong to one unit.
                if (findMerchantId(msId) == -1) {
                    values.put("merchantid", msId);
                    values.put("token", token);
                    values.put("expiry_timestamp", expiryTime);
                    ((SQLiteDatabase) auth.b).insert("login_and_token_handling", null, values);
                } else {
                    values.put("token", token);
                    values.put("expiry_timestamp", expiryTime);
                    ((SQLiteDatabase) auth.b).update("login_and_token_handling", values, "merchantid = ?", new String[]{msId});
                }
                ((SQLiteDatabase) auth.b).setTransactionSuccessful();
            }
        } catch (Exception e5) {
            // Exceptions are printed and swallowed. Because setTransactionSuccessful was not
            // reached, endTransaction rolls back the write and the caller gets no signal.
            e5.printStackTrace();
        } finally {
            ((SQLiteDatabase) auth.b).endTransaction();
            auth.a();
        }
    }

    /**
     * Reads the token and expiry for msId. When the held database is null or closed, it first
     * reopens a readable one from the helper in the target's c_3. A LoginTokenData is always
     * returned: filled from the first matching row, or with its fields left unset when no row
     * matches or the query throws.
     */
    public LoginTokenData loadToken(String msId) {
        Gson gson = com.fingpay.microatmsdk.utils.GsonUtils.GSON;
        com.airbnb.lottie.manager.a auth = (com.airbnb.lottie.manager.a) this.target;
        SQLiteDatabase db = (SQLiteDatabase) auth.b;
        // Both halves test the same field, so the reopen happens exactly when the database is
        // missing or no longer open.
        if ((db != null && !db.isOpen()) || ((SQLiteDatabase) auth.b) == null) {
            auth.b = ((com.cashfree.pg.cf_analytics.database.AppStoreDbHelper) auth.c_3).getReadableDatabase();
        }
        LoginTokenData tokenData = new LoginTokenData();
        Cursor cursor = null;
        try {
            String query = "SELECT token, expiry_timestamp FROM login_and_token_handling WHERE merchantid = ?";
            // String.valueOf turns a null msId into the text "null" instead of passing a null bind
            // argument, which rawQuery rejects.
            cursor = ((SQLiteDatabase) auth.b).rawQuery(query, new String[]{String.valueOf(msId)});
            // Only the first row is read, and merchantId is set only when a row was found, so an
            // empty result leaves the merchant id unset.
            if (cursor.moveToFirst()) {
                tokenData.setToken(cursor.getString(0));
                tokenData.setExpiryTimestamp(cursor.getString(1));
                tokenData.setMerchantId(msId);
            }
            tokenData.toString();
        } catch (Exception ex) {
            Gson gson2 = com.fingpay.microatmsdk.utils.GsonUtils.GSON;
        } finally {
            // The cursor is closed when it was created, even if reading it threw.
            if (cursor != null) {
                cursor.close();
            }
            auth.a();
        }
        tokenData.toString();
        return tokenData;
    }

    /**
     * Logs at info level when web logs are enabled at level 1 or lower; logWebInfo applies the
     * same threshold and format.
     */
    public void logWebMessage(int lineNumber, String message, String sourceID) {
        if (isWebLogEnabled(1)) {
            Log.i("WebViewConsole", "Message: " + message + "\nLine Number: " + lineNumber + "\nSourceId: " + sourceID);
        }
    }

    /**
     * Error-level console output, passing the gate whenever web logs are on with a level of 3 or
     * less.
     */
    public void logWebError(int lineNumber, String message, String sourceID) {
        if (isWebLogEnabled(3)) {
            Log.e("WebViewConsole", "Message: " + message + "\nLine Number: " + lineNumber + "\nSourceId: " + sourceID);
        }
    }

    /**
     * Returns true only when the stored areWebLogsEnabled flag is true and webLogsLevel, which
     * defaults to 3, is at most level. With the default, debug (0), info (1) and warn (2) are
     * dropped and error (3) is logged; webLogsLevel 1 lets info, warn and error through. Any
     * exception during the lookup counts as disabled.
     */
    public boolean isWebLogEnabled(int level) {
        try {
            rmqfk.e config = (rmqfk.e) jmjou.h.c().e(rmqfk.e.class);
            // The looked-up object replaces target, so later callbacks on this instance that cast
            // target to something else will fail.
            this.target = config;
            if (config.b.b().getBoolean("areWebLogsEnabled", false) && ((rmqfk.e) target).b.b().getInt("webLogsLevel", 3) <= level) {
                return true;
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Wraps target in an ASN1OutputStream that writes DER; newBerStream below uses the library's
     * default BER encoding on the same stream.
     */
    public org.bouncycastle.asn1.ASN1OutputStream newDerStream() {
        return org.bouncycastle.asn1.ASN1OutputStream.create((ByteArrayOutputStream) target, org.bouncycastle.asn1.ASN1Encoding.DER);
    }

    /**
     * Volley failure callback, used whatever the mode is, with target cast to
     * ForgetPwdClickListener. The error is logged through VolleyLog and Crashlytics and the
     * progress dialog is dismissed. The dialog text starts with "ForgetPwd  ", adds a reason that
     * depends on the error class, and ends with text from RequestHelper.appendString using the
     * tryAgain string.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d("ForgetPwd", "Error: " + error.getMessage());
        Crashlytics.logException(error);
        BasePage.dismissProgressDialog();
        ForgetPwdClickListener listener = (ForgetPwdClickListener) target;
        // Order matters: in Volley NoConnectionError is a subclass of NetworkError, so it has to
        // be tested before NetworkError or offline errors would get the generic network text.
        if (error instanceof com.android.volley.TimeoutError) {
            ForgetPwd screen = listener.activity;
            StringBuilder builder = new StringBuilder();
            builder.append("ForgetPwd  ");
            builder.append(listener.activity.getResources().getString(com.example.commonutils.StringIds.timeout));
            builder.append(" ");
            Resources res = listener.activity.getResources();
            int tryAgainId = com.example.commonutils.StringIds.tryAgain;
            String message = androidx.navigation.RequestHelper.appendString(res, tryAgainId, builder);
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, message);
        } else if (error instanceof com.android.volley.NoConnectionError) {
            ForgetPwd screen = listener.activity;
            StringBuilder builder = new StringBuilder();
            builder.append("ForgetPwd  ");
            Resources res = listener.activity.getResources();
            int checkNetId = com.example.commonutils.StringIds.checkinternet;
            String message = androidx.navigation.RequestHelper.appendString(res, checkNetId, builder);
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, message);
        } else if (error instanceof com.android.volley.AuthFailureError) {
            ForgetPwd screen = listener.activity;
            StringBuilder builder = new StringBuilder();
            builder.append("ForgetPwd  ");
            builder.append(listener.activity.getResources().getString(com.example.commonutils.StringIds.networkAuth));
            builder.append(" ");
            Resources res = listener.activity.getResources();
            int tryAgainId = com.example.commonutils.StringIds.tryAgain;
            String message = androidx.navigation.RequestHelper.appendString(res, tryAgainId, builder);
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, message);
        } else if (error instanceof com.android.volley.ServerError) {
            ForgetPwd screen = listener.activity;
            StringBuilder builder = new StringBuilder();
            builder.append("ForgetPwd  ");
            builder.append(listener.activity.getResources().getString(com.example.commonutils.StringIds.serverError));
            builder.append(" ");
            Resources res = listener.activity.getResources();
            int tryAgainId = com.example.commonutils.StringIds.tryAgain;
            String message = androidx.navigation.RequestHelper.appendString(res, tryAgainId, builder);
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, message);
        } else if (error instanceof com.android.volley.NetworkError) {
            ForgetPwd screen = listener.activity;
            StringBuilder builder = new StringBuilder();
            builder.append("ForgetPwd  ");
            builder.append(listener.activity.getResources().getString(com.example.commonutils.StringIds.networkError));
            builder.append(" ");
            Resources res = listener.activity.getResources();
            int tryAgainId = com.example.commonutils.StringIds.tryAgain;
            String message = androidx.navigation.RequestHelper.appendString(res, tryAgainId, builder);
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, message);
        } else {
            ForgetPwd screen = listener.activity;
            StringBuilder builder = new StringBuilder();
            builder.append("ForgetPwd  ");
            builder.append(listener.activity.getResources().getString(com.example.commonutils.StringIds.error_occured));
            builder.append(" ");
            Resources res = listener.activity.getResources();
            int tryAgainId = com.example.commonutils.StringIds.tryAgain;
            String message = androidx.navigation.RequestHelper.appendString(res, tryAgainId, builder);
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, message);
        }
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        TopupDateImageClickListener listener = (TopupDateImageClickListener) this.target;
        TopupRequest request = listener.activity;
        request.day = day;
        request.month = month + 1;
        request.year = year;
        TextView label = request.setTrnFromdate;
        StringBuilder builder = new StringBuilder();
        builder.append(listener.activity.day);
        builder.append("/");
        builder.append(listener.activity.month);
        builder.append("/");
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendYearAndShow(builder, listener.activity.year, " ", label, builder);
    }

    public org.bouncycastle.asn1.ASN1OutputStream newBerStream() {
        return org.bouncycastle.asn1.ASN1OutputStream.create((ByteArrayOutputStream) target);
    }

    /**
     * Fast Android Networking failure callback. It switches on mode and casts target to the same
     * screen type onResponse uses for that mode. Most cases log code, body and detail when
     * getErrorCode() is non-zero and only the detail when it is 0, then show an error dialog.
     */
    @Override
    public void onError(ANError anError) {
        switch (this.mode) {
            case 1:
                // Mode 1 is the only case that shows a dialog without calling
                // dismissProgressDialog, and its message is the fixed English text rather than a
                // string resource.
                if (anError.getErrorCode() != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(anError, com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(anError, com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(anError, new StringBuilder("onError errorCode : "), "Robin", "onError errorBody : "), "Robin", "onError errorDetail : "), "Robin");
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(anError, new StringBuilder("onError errorDetail : "), "Robin");
                }
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, (HomePage) this.target, "Error Occured, Please try again later");
                return;
            // Mode 2 only hides the progress dialog; nothing is logged and no message is shown.
            case 2:
                BasePage.dismissProgressDialog();
                return;
            case 5: {
                BasePage.dismissProgressDialog();
                if (anError.getErrorCode() != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(anError, com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(anError, com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(anError, new StringBuilder("onError errorCode : "), "Robin", "onError errorBody : "), "Robin", "onError errorDetail : "), "Robin");
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(anError, new StringBuilder("onError errorDetail : "), "Robin");
                }
                AppCompatActivity screen = (New_KYCUpload) this.target;
                String s8 = screen.getResources().getString(com.example.commonutils.StringIds.error_occured);
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, s8);
                return;
            }
            case 7: {
                BasePage.dismissProgressDialog();
                if (anError.getErrorCode() != 0) {
                    androidx.navigation.RequestHelper.logError(anError, new StringBuilder(), "-", "-", "PayUMoneySDK Sample");
                } else {
                    Log.d("PayUMoneySDK Sample", anError.getErrorDetail());
                }
                AppCompatActivity activity = (PPPG_CashfreePG) this.target;
                String errorMsg = activity.getResources().getString(com.example.commonutils.StringIds.error_occured);
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, errorMsg);
                return;
            }
            case 8: {
                // Postpaid and Prepaid use a string field of the screen as the log tag instead of
                // a fixed tag.
                int errorCode = anError.getErrorCode();
                Postpaid screen = (Postpaid) this.target;
                if (errorCode != 0) {
                    String str = screen.countryCode;
                    androidx.navigation.RequestHelper.logError(anError, new StringBuilder(), "-", "-", str);
                } else {
                    Log.d(screen.countryCode, anError.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                String s82 = screen.getResources().getString(com.example.commonutils.StringIds.error_occured);
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, s82);
                return;
            }
            case 9: {
                int errorCode = anError.getErrorCode();
                Prepaid screen2 = (Prepaid) this.target;
                if (errorCode != 0) {
                    String str = screen2.strOF2;
                    androidx.navigation.RequestHelper.logError(anError, new StringBuilder(), "-", "-", str);
                } else {
                    Log.d(screen2.strOF2, anError.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                String s9 = screen2.getResources().getString(com.example.commonutils.StringIds.error_occured);
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen2, s9);
                return;
            }
            case 11: {
                if (anError.getErrorCode() != 0) {
                    androidx.navigation.RequestHelper.logError(anError, new StringBuilder(), "-", "-", "PayUMoneySDK Sample");
                } else {
                    Log.d("PayUMoneySDK Sample", anError.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                AppCompatActivity activity = (ScanQRBarcodeActivity) this.target;
                String errorMsg = activity.getResources().getString(com.example.commonutils.StringIds.error_occured);
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, errorMsg);
                return;
            }
            case 12: {
                if (anError.getErrorCode() != 0) {
                    androidx.navigation.RequestHelper.logError(anError, new StringBuilder(), "-", "-", "PayUMoneySDK Sample");
                } else {
                    Log.d("PayUMoneySDK Sample", anError.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                AppCompatActivity activity = ((SelfBankSubmitListener) this.target).selfBank;
                String errorMsg = activity.getResources().getString(com.example.commonutils.StringIds.error_occured);
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, errorMsg);
                return;
            }
            // Mode 13 skips logging and shows common_error right away.
            case 13: {
                BasePage.dismissProgressDialog();
                AppCompatActivity activity = (SolarReportActivity) this.target;
                String errorMsg = activity.getResources().getString(com.example.commonutils.StringIds.common_error);
                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, errorMsg);
                return;
            }
            case 17: {
                BasePage.dismissProgressDialog();
                if (anError.getErrorCode() != 0) {
                    com.selbetix.ubercms_bc_sdk.cmsdata.i.a(anError, com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(anError, com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(anError, new StringBuilder("onError errorCode : "), "Robin", "onError errorBody : "), "Robin", "onError errorDetail : "), "Robin");
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, "Robin");
                }
                new DMRCMNBasePage();
                Context context = ((TransactionCardAdapter) this.target).context;
                DMRCMNBasePage.showErrorDialog(context, context.getResources().getString(com.example.commonutils.StringIds.common_error));
                return;
            }
            case 18: {
                // Modes 18, 20 and 21 log under the tag that belongs to their screen or adapter.
                int errorCode = anError.getErrorCode();
                DMRCMNSendClickListener listener = (DMRCMNSendClickListener) this.target;
                if (errorCode != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode("onError errorCode : ", anError, listener.activity.TAG);
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody("onError errorBody : ", anError, listener.activity.TAG);
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, listener.activity.TAG);
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, listener.activity.TAG);
                }
                BasePage.dismissProgressDialog();
                DMRCMNBMTSend sendScreen = listener.activity;
                DMRCMNBasePage dmrcmnBasePage = sendScreen.dmrcmnBasePage;
                DMRCMNBasePage.showErrorDialog(sendScreen, sendScreen.getResources().getString(com.example.commonutils.StringIds.common_error));
                return;
            }
            case 20: {
                int errorCode = anError.getErrorCode();
                com.google.android.play.core.integrity.k data = (com.google.android.play.core.integrity.k) this.target;
                if (errorCode != 0) {
                    String str = ((RecipientListAdapter) data.c_3).logTag;
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode(anError, new StringBuilder("onError errorCode : "), str);
                    RecipientListAdapter adapter = (RecipientListAdapter) data.c_3;
                    String str2 = adapter.logTag;
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody(anError, new StringBuilder("onError errorBody : "), str2);
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, adapter.logTag);
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, ((RecipientListAdapter) data.c_3).logTag);
                }
                BasePage.dismissProgressDialog();
                new NPPBasePage();
                AppCompatActivity activity = ((RecipientListAdapter) data.c_3).activity;
                NPPBasePage.showErrorDialog(activity, activity.getResources().getString(com.example.commonutils.StringIds.common_error));
                return;
            }
            case 21: {
                int errorCode = anError.getErrorCode();
                RecipientClickListener listener = (RecipientClickListener) this.target;
                if (errorCode != 0) {
                    String str = listener.recipient.tag;
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode(anError, new StringBuilder("onError errorCode : "), str);
                    String str2 = listener.recipient.tag;
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody(anError, new StringBuilder("onError errorBody : "), str2);
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, listener.recipient.tag);
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, listener.recipient.tag);
                }
                BasePage.dismissProgressDialog();
                AppCompatActivity activity = listener.recipient;
                NPPBasePage.showErrorDialog(activity, activity.getResources().getString(com.example.commonutils.StringIds.common_error));
                return;
            }
            // Every mode without its own case, including 3, 4, 6 and 16, arrives here and needs
            // target to be an NPPMTSendClickListener.
            default: {
                int errorCode = anError.getErrorCode();
                NPPMTSendClickListener listener = (NPPMTSendClickListener) this.target;
                if (errorCode != 0) {
                    String str = listener.sendActivity.TAG;
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode(anError, new StringBuilder("onError errorCode : "), str);
                    String str2 = listener.sendActivity.TAG;
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody(anError, new StringBuilder("onError errorBody : "), str2);
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, listener.sendActivity.TAG);
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, listener.sendActivity.TAG);
                }
                BasePage.dismissProgressDialog();
                AppCompatActivity activity = listener.sendActivity;
                NPPBasePage.showErrorDialog(activity, activity.getResources().getString(com.example.commonutils.StringIds.common_error));
                return;
            }
        }
    }

    /**
     * Fast Android Networking success callback, switching on mode in the same way as onError.
     * Inline cases handle the HomePage, Insurance, OtpDialogFragment, KYC upload, payment,
     * Postpaid and Prepaid screens; modes 11 to 21 hand off to the private handlers above. Each
     * case cuts out the JSON object between the outer braces, reads MRRESP, and treats STCODE 0 as
     * success.
     */
    @Override
    public void onResponse(String response) {
        switch (this.mode) {
            case 1: {
                HomePage homePage = (HomePage) this.target;
                // An empty body is ignored, and the progress dialog stays up in that case.
                if (!response.isEmpty()) {
                    try {
                        JSONObject mrResp = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                                .getJSONObject("MRRESP");
                        int statusCode = mrResp.getInt("STCODE");
                        BasePage.dismissProgressDialog();
                        if (statusCode == 0) {
                            JSONObject details = mrResp.getJSONObject("STMSG");
                            // On success STMSG must contain SKT, SK, DK, IID, ACBU, UC, ILU, SN
                            // and LNG. Each one is copied into a Bundle extra next to fixed
                            // environment and product values, and a missing key throws into the
                            // catch before any activity starts.
                            Intent intent = new Intent(homePage, EkoPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("environment", "production");
                            bundle.putString("product", "aeps");
                            bundle.putString("secret_key_timestamp", details.getString("SKT"));
                            bundle.putString("secret_key", details.getString("SK"));
                            bundle.putString("developer_key", details.getString("DK"));
                            bundle.putString("initiator_id", details.getString("IID"));
                            bundle.putString("callback_url", details.getString("ACBU"));
                            bundle.putString("user_code", details.getString("UC"));
                            bundle.putString("initiator_logo_url", details.getString("ILU"));
                            bundle.putString("partner_name", details.getString("SN"));
                            bundle.putString("language", details.getString("LNG"));
                            intent.putExtras(bundle);
                            // Started for a result with homePage.ekoRequestCode, so HomePage can
                            // match the returned result to this launch.
                            homePage.startActivityForResult(intent, homePage.ekoRequestCode);
                        } else {
                            String message = mrResp.getString("STMSG");
                            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, homePage, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, homePage, "Error Occured, Please try again later");
                    }
                }
                return;
            }
            case 2: {
                if (!response.isEmpty()) {
                    try {
                        JSONObject mainJson = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                        Log.d("Robin", mainJson.toString());
                        JSONObject mrResp = mainJson.getJSONObject("MRRESP");
                        int statusCode = mrResp.getInt("STCODE");
                        Insurance screen = (Insurance) this.target;
                        if (statusCode == 0) {
                            JSONObject details = mrResp.getJSONObject("STMSG");
                            screen.webView.setHorizontalScrollBarEnabled(true);
                            screen.webView.setVerticalScrollBarEnabled(true);
                            // JavaScript is enabled and UrlLoadingWebViewClient(0) is set before
                            // the POST, so both apply to the loaded page.
                            screen.webView.getSettings().setJavaScriptEnabled(true);
                            screen.webView.setWebViewClient(new UrlLoadingWebViewClient(0));
                            String userName = details.getString("APIUSERNAME");
                            Charset charset = StandardCharsets.UTF_8;
                            // Form body built from STMSG: username, password and agentId, each
                            // passed through PlatformHelper.urlEncode and posted to APIURL.
                            // getBytes() uses the platform default charset.
                            String postData = "username=" + androidx.activity.PlatformHelper.urlEncode(userName) + "&password="
                                    + androidx.activity.PlatformHelper.urlEncode(details.getString("APIPASSWORD")) + "&agentId="
                                    + androidx.activity.PlatformHelper.urlEncode(details.getString("APIAGENTID"));
                            screen.webView.postUrl(details.getString("APIURL"), postData.getBytes());
                            BasePage.dismissProgressDialog();
                            return;
                        }
                        String message = mrResp.getString("STMSG");
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, message);
                        BasePage.dismissProgressDialog();
                        return;
                    } catch (Exception e) {
                        // Parse errors in this mode only hide the progress dialog, and no message
                        // is shown.
                        e.printStackTrace();
                        BasePage.dismissProgressDialog();
                    }
                }
                return;
            }
            case 3: {
                String emptyValue = "";
                Fragment fragment = (OtpDialogFragment) this.target;
                Log.d("Response", response);
                // Cancels every request tagged Send_Login on the app's Volley queue before the
                // reply is processed.
                AppController.getInstance().getRequestQueue().cancelAll("Send_Login");
                if (response != null && !response.isEmpty()) {
                    try {
                        JSONObject mainJson = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                        Log.d("jsonObject", "" + mainJson);
                        JSONObject mrResp = mainJson.getJSONObject("MRRESP");
                        // STMSG and STCODE are stored in AppPrefs, and the success test reads the
                        // code back from there; the default case of run also checks
                        // AppPrefs.getStCode().
                        AppPrefs.setStMsg(mrResp.getString("STMSG"));
                        AppPrefs.setStCode(mrResp.getString("STCODE"));
                        if (AppPrefs.getStCode().equals("0")) {
                            BasePage.dismissProgressDialog();
                            AppDatabaseHelper helper = new AppDatabaseHelper(fragment.getActivity());
                            SharedPreferences prefs = AppPrefs.prefs;
                            // Looks up the OTPStatus row for the saved loginId; without a
                            // preferences object an empty string is used as the number.
                            Cursor cursor = helper.queryByColumn("OTPStatus", "MobileNumber",
                                    prefs == null ? "" : prefs.getString("loginId", ""), "");
                            // When no row exists for this number, one is added with OtpStatus "0"
                            // through a writable database that is closed right after the insert.
                            if (cursor != null && cursor.getCount() <= 0) {
                                SharedPreferences loginPrefs = AppPrefs.prefs;
                                String loginId = loginPrefs != null ? loginPrefs.getString("loginId", "") : emptyValue;
                                helper.database = helper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("MobileNumber", loginId);
                                values.put("OtpStatus", "0");
                                helper.database.insert("OTPStatus", null, values);
                                helper.database.close();
                            }
                            cursor.close();
                            // Opens HomePage with the extra backpage=home after the OTP row is
                            // handled.
                            Intent intent = new Intent(fragment.getActivity(), HomePage.class);
                            intent.putExtra("backpage", "home");
                            fragment.getActivity().startActivity(intent);
                        } else {
                            BasePage.dismissProgressDialog();
                            Activity activity = fragment.getActivity();
                            String message = AppPrefs.getStMsg();
                            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        BasePage.dismissProgressDialog();
                        Activity activity = fragment.getActivity();
                        // The catch logs the exception to Crashlytics and shows the inconvinience
                        // text instead of error_occured.
                        String message = fragment.getActivity().getResources()
                                .getString(com.example.commonutils.StringIds.inconvinience);
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, message);
                    }
                }
                return;
            }
            case 5: {
                New_KYCUpload screen = (New_KYCUpload) this.target;
                // Dismissed before the empty check, so an empty reply still hides the spinner in
                // this mode.
                BasePage.dismissProgressDialog();
                if (response.isEmpty()) return;

                BasePage.dismissProgressDialog();
                try {
                    JSONObject mainJson = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                    Log.d("Robin", "" + mainJson);
                    JSONObject mrResp = mainJson.getJSONObject("MRRESP");

                    if (mrResp.getInt("STCODE") == 0) {
                        String message = mrResp.getString("STMSG");
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.success, screen, message);

                        // After a successful upload, all six proof previews go back to the gallery
                        // placeholder and the five number fields are emptied for the next upload.
                        screen.proofPanImage.setImageDrawable(screen.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                        screen.proofAadhaarImage.setImageDrawable(screen.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                        screen.proofAadhaarBackImage.setImageDrawable(screen.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                        screen.proofDrivingImage.setImageDrawable(screen.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                        screen.proofElectionImage.setImageDrawable(screen.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                        screen.proofGstImage.setImageDrawable(screen.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                        screen.panNumberField.setText("");
                        screen.aadhaarNumberField.setText("");
                        screen.drivingNumberField.setText("");
                        screen.electionNumberField.setText("");
                        screen.gstNumberField.setText("");
                    } else {
                        String message = mrResp.getString("STMSG");
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String s8 = screen.getResources().getString(com.example.commonutils.StringIds.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, s8);
                }
                return;
            }
            case 7: {
                PPPG_CashfreePG activity = (PPPG_CashfreePG) this.target;
                BasePage.dismissProgressDialog();
                if (response.isEmpty()) return;

                try {
                    JSONObject mainJson = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                    JSONObject mrResp = mainJson.getJSONObject("MRRESP");
                    int statusCode = mrResp.getInt("STCODE");
                    String message = mrResp.getString("STMSG");

                    // On success only the amount and customer mobile fields are cleared; other
                    // inputs on the screen keep their values.
                    if (statusCode == 0) {
                        BasePage.dismissProgressDialog();
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.success, activity, message);
                        activity.amountField.setText("");
                        activity.customerMobileField.setText("");
                    } else {
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, message);
                        BasePage.dismissProgressDialog();
                    }
                    BasePage.dismissProgressDialog();
                } catch (Exception e) {
                    BasePage.dismissProgressDialog();
                    e.printStackTrace();
                    String s8 = activity.getResources().getString(com.example.commonutils.StringIds.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, s8);
                }
                return;
            }
            case 8: {
                Postpaid postpaidPage = (Postpaid) this.target;
                if (response.isEmpty()) return;
                try {
                    String jsonStr = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                    JSONObject mainJson = new JSONObject(jsonStr);
                    JSONObject mrResp = mainJson.getJSONObject("MRRESP");

                    if (mrResp.getInt("STCODE") == 0) {
                        JSONObject stMsg = mrResp.getJSONObject("STMSG");
                        // Five lines: BILLNO, CNM, BILLDATE, DUEDATE and "Bill Amount : " followed
                        // by AMT, so an AMT of 450 gives a last line of "Bill Amount : 450". A
                        // missing key throws into the catch and no bill dialog is shown.
                        String billInfo = stMsg.getString("BILLNO") + "\n" + stMsg.getString("CNM") + "\n"
                                + stMsg.getString("BILLDATE") + "\n" + stMsg.getString("DUEDATE")
                                + "\nBill Amount : " + stMsg.getString("AMT");

                        InfoDialog dialog = new InfoDialog(postpaidPage);
                        int appNameId = com.example.commonutils.StringIds.app_name;
                        String appName = dialog.rootView.getContext().getString(appNameId);
                        TextView titleView = dialog.titleView;
                        // titleView may be null, in which case the app-name title is skipped and
                        // the rest of the dialog is still built.
                        if (titleView != null) {
                            titleView.setText(appName);
                        }

                        dialog.setMessage(billInfo);
                        dialog.setHeaderColor(com.example.commonutils.ColorResIds.dialogInfoBackgroundColor);
                        dialog.setDialogIcon(com.example.commonutils.DrawableIds.ic_dialog_info, com.example.commonutils.ColorResIds.white);
                        // Unlike the scan-result dialog, this one can be dismissed with Back or an
                        // outside tap.
                        dialog.dialog.setCancelable(true);
                        dialog.setButtonText(postpaidPage.getString(com.example.commonutils.StringIds.dialog_ok_button));
                        dialog.setButtonBackgroundColor(com.example.commonutils.ColorResIds.dialogInfoBackgroundColor);
                        dialog.setButtonTextColor(com.example.commonutils.ColorResIds.white);
                        dialog.setButtonClick(new com.google.mlkit.common.sdkinternal.b(27));
                        dialog.show();
                    } else {
                        String message = mrResp.getString("STMSG");
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, postpaidPage, message);
                    }
                    BasePage.dismissProgressDialog();
                } catch (Exception e) {
                    BasePage.dismissProgressDialog();
                    e.printStackTrace();
                    String s8 = postpaidPage.getResources().getString(com.example.commonutils.StringIds.error_occured);
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, postpaidPage, s8);
                }
                return;
            }
            case 9: {
                Prepaid screen = (Prepaid) this.target;
                if (!response.isEmpty()) {
                    try {
                        JSONObject offerJson = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                        JSONObject responseObj = offerJson.getJSONObject("MRRESP");

                        int statusCode = responseObj.getInt("STCODE");
                        // Read before the code is checked; on failure it appears in the error
                        // dialog with the prefix "ROffer: ".
                        String statusMsg = responseObj.getString("STMSG");
                        if (statusCode == 0) {
                            Object msgObj = responseObj.get("STMSG");
                            ArrayList<KeyValue> offerList = new ArrayList<>();

                            // STMSG is either an array of offers or one offer object. RS becomes
                            // the key and DESC the value, so {RS:"199", DESC:"..."} yields one
                            // KeyValue with key "199".
                            if (msgObj instanceof JSONArray) {
                                JSONArray jsonArray = responseObj.getJSONArray("STMSG");
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    JSONObject offerObj = jsonArray.getJSONObject(index);
                                    KeyValue kv = new KeyValue();
                                    kv.key = offerObj.getString("RS");
                                    kv.value = offerObj.getString("DESC");
                                    offerList.add(kv);
                                }
                            } else {
                                JSONObject offerObj = responseObj.getJSONObject("STMSG");
                                KeyValue kv = new KeyValue();
                                kv.key = offerObj.getString("RS");
                                kv.value = offerObj.getString("DESC");
                                offerList.add(kv);
                            }
                            // Shows the collected offers through the screen's operator dialog,
                            // even when the list holds a single item.
                            screen.showOperatorDialog(offerList);
                        } else {
                            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, "ROffer: " + statusMsg);
                        }
                        BasePage.dismissProgressDialog();
                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, screen, screen.getResources().getString(com.example.commonutils.StringIds.error_occured));
                    }
                }
                return;
            }
            // Modes 11 to 21 delegate to the private handlers. Modes with no case here, such as 4,
            // 6, 14 and 16, fall to the default branch.
            case 11:
                showScanResult(response);
                return;
            case 12:
                handleClearResponse(response);
                return;
            case 13:
                handleSolarInquiries(response);
                return;
            case 17:
                handleCardResponse(response);
                return;
            case 18:
                handleTransferResponse(response);
                return;
            case 20:
                handleBeneficiaryResponse(response);
                return;
            case 21:
                handleTransferResult(response);
                return;
            // Default: NPP sender response for an NPPMTSendClickListener. On STCODE 0 it shows
            // STMSG as a success, hides the SMS PIN field and the resend-OTP text, and requests a
            // customer login for the number in getSenderMobile; other codes show STMSG as an
            // error.
            default: {
                NPPMTSendClickListener listener = (NPPMTSendClickListener) this.target;
                Log.d(listener.sendActivity.TAG, response);
                if (response.isEmpty()) return;

                try {
                    // Dismissed before parsing, as in handleTransferResponse; the catch dismisses
                    // again in case this line did not run.
                    BasePage.dismissProgressDialog();
                    String jsonStr = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                    JSONObject mainJson = new JSONObject(jsonStr);
                    JSONObject mrResp = mainJson.getJSONObject("MRRESP");

                    if (mrResp.getInt("STCODE") == 0) {
                        NPPMTSend sendActivity = listener.sendActivity;
                        NPPBasePage nppBasePage = sendActivity.nppobjBase;
                        NPPBasePage.showSuccessDialog(sendActivity, mrResp.getString("STMSG"));
                        listener.sendActivity.edSMSPin.setVisibility(View.GONE);
                        listener.sendActivity.txtResendOTP.setVisibility(View.GONE);
                        NPPMTSend screen = listener.sendActivity;
                        // The number comes from the sender-mobile field as it currently reads, not
                        // from a stored value.
                        screen.requestCustomerLogin(screen.getSenderMobile.getText().toString());
                    } else {
                        NPPBasePage.showErrorDialog(listener.sendActivity, mrResp.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppCompatActivity activity = listener.sendActivity;
                    NPPBasePage.showErrorDialog(activity, activity.getResources().getString(com.example.commonutils.StringIds.common_error));
                    BasePage.dismissProgressDialog();
                }
                return;
            }
        }
    }

    /**
     * Play services success callback carrying a Location. A null location is ignored and leaves
     * the PayByCashOnBoarding page unchanged.
     */
    @Override
    public void onSuccess(Object obj) {
        Location location = (Location) obj;
        if (location != null) {
            double lat = location.getLatitude();
            PayByCashOnBoarding page = (PayByCashOnBoarding) this.target;
            // Latitude and longitude are stored on the page before fillAddressFields runs with the
            // same coordinates.
            page.latitude = lat;
            page.longitude = location.getLongitude();

            page.fillAddressFields(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Debug level 0 passes the gate only when webLogsLevel is set to 0.
     */
    public void logWebDebug(int lineNumber, String message, String sourceID) {
        if (isWebLogEnabled(0)) {
            Log.d("WebViewConsole", "Message: " + message + "\nLine Number: " + lineNumber + "\nSourceId: " + sourceID);
        }
    }

    /**
     * Same rule as isWebLogEnabled but reads areAndroidLogsEnabled and androidLogsLevel (default
     * 3). It also replaces target with the looked-up object and returns false on any exception.
     */
    public boolean isAndroidLogEnabled(int level) {
        try {
            rmqfk.e config = (rmqfk.e) jmjou.h.c().e(rmqfk.e.class);
            this.target = config;
            if (config.b.b().getBoolean("areAndroidLogsEnabled", false) && ((rmqfk.e) target).b.b().getInt("androidLogsLevel", 3) <= level) {
                return true;
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Same threshold (1) and format as logWebMessage.
     */
    public void logWebInfo(int lineNumber, String message, String sourceID) {
        if (isWebLogEnabled(1)) {
            Log.i("WebViewConsole", "Message: " + message + "\nLine Number: " + lineNumber + "\nSourceId: " + sourceID);
        }
    }

    /**
     * Deferred UI work chosen by mode: 4 rebuilds the member list, 6 repopulates the operator
     * grid, and any other mode finishes the transaction-status lookup for a
     * TransactionClickListener.
     */
    @Override
    public void run() {
        switch (this.mode) {
            case 4: {
                MemberList screen = (MemberList) this.target;
                // The old list object is emptied before the field is replaced with the fresh list
                // from BasePage.getChildUsers, so anything still holding the old list sees it
                // empty.
                screen.members.clear();
                ArrayList list = screen.members = BasePage.getChildUsers(screen);
                // A new adapter over the fresh list, using the memberlist_custom_row layout,
                // replaces the previous one; the list view is made visible only after the adapter
                // is set.
                screen.memberAdapter = new AdapterMemberList(screen, list, LayoutIds.memberlist_custom_row);
                LinearLayoutManager layoutManager = new LinearLayoutManager(screen);
                screen.memberListView.setLayoutManager(layoutManager);
                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(screen.memberListView);
                screen.memberListView.setAdapter(screen.memberAdapter);
                screen.memberListView.setVisibility(View.VISIBLE);
                return;
            }
            case 6: {
                ((OperatorGrid) this.target).populateList();
                return;
            }
            default: {
                // Relies on a status code stored in AppPrefs earlier, for example by onResponse
                // mode 3; "0" counts as found.
                boolean success = AppPrefs.getStCode().equals("0");
                TransactionStatus activity = ((TransactionClickListener) this.target).activity;
                if (success) {
                    // The inputs are cleared and the keyboard hidden before the report screen
                    // opens.
                    activity.transactionNumberInput.setText("");
                    activity.customerMobileInput.setText("");
                    activity.hideKeyboard(activity);
                    Intent intent = new Intent(activity, TransactionStatusReport.class);
                    intent.putExtra("activity_name", activity.activityName);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
                    // finish() removes this screen from the back stack, so Back from the report
                    // does not return to it.
                    activity.finish();
                } else {
                    // Any other stored code shows the trnnotfound message and keeps the screen
                    // open.
                    String errorMessage = activity.getResources().getString(com.example.commonutils.StringIds.trnnotfound);
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, errorMessage);
                }
                return;
            }
        }
    }

    public void logWebWarn(int lineNumber, String message, String sourceID) {
        if (isWebLogEnabled(2)) {
            Log.w("WebViewConsole", "Message: " + message + "\nLine Number: " + lineNumber + "\nSourceId: " + sourceID);
        }
    }

    /**
     * Main constructor: the mode selects the branch in each switch, and modelObject must be the
     * type that branch casts target to.
     */
    public ResponseHandler(Object modelObject, int handlerMode) {
        this.mode = handlerMode;
        this.target = modelObject;
    }

    /**
     * Fixes the mode at 16 and stores only the spinner; the layout and button arguments are not
     * kept. Mode 16 has no case of its own in onResponse, onError or run, so those methods take
     * their default branches.
     */
    public ResponseHandler(LinearLayout layout, Button button, Spinner spinner) {
        this.mode = 16;
        this.target = spinner;
    }

    /**
     * Ignores the list it receives. It reloads the discount patterns and groups from the
     * Registration screen, fills both spinners from them, and then calls fetchSchemes only when
     * AppState.retryCount equals AppState.pageIndex - 1; with pageIndex 3 that means retryCount 2.
     */
    @Override
    public void run(ArrayList arrayList) {
        int version = AppDatabaseHelper.DEFAULT_ZERO;
        Registration registration = (Registration) target;
        registration.discountList = registration.getPatterns(registration);
        registration.groupList = registration.getGroups(registration);
        registration.populateDiscountSpinner();
        registration.populateGroupSpinner();
        if (AppState.retryCount == AppState.pageIndex - 1) {
            registration.fetchSchemes();
        }
    }

    // Console messages of a gateway web page (WebChromeAdapter), written to the log by level.
    public void onConsoleLog(int line, String message, String source) {
        Log.i("WebConsole", message + " (" + source + ":" + line + ")");
    }

    public void onConsoleDebug(int line, String message, String source) {
        Log.d("WebConsole", message + " (" + source + ":" + line + ")");
    }

    /**
     * Error-level console line with the same format and the WebConsole tag.
     */
    public void onConsoleError(int line, String message, String source) {
        Log.e("WebConsole", message + " (" + source + ":" + line + ")");
    }

    /**
     * Tips are logged at verbose level, the lowest of the five console levels.
     */
    public void onConsoleTip(int line, String message, String source) {
        Log.v("WebConsole", message + " (" + source + ":" + line + ")");
    }

    /**
     * Warning-level console line. Unlike the logWeb methods, these console callbacks log with no
     * settings check.
     */
    public void onConsoleWarning(int line, String message, String source) {
        Log.w("WebConsole", message + " (" + source + ":" + line + ")");
    }
}
