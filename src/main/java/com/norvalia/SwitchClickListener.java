/*
 * Routes clicks from many screens through one listener. Each instance stores an action id, a
 * target object and a payload, and onClick switches on the id, casts target and payload to the
 * types that branch expects, and runs that screen's handling. The branches confirm bill-payment
 * fields, load a terminal settlement receipt in a WebView, reset a micro-ATM form, check a mobile
 * number, reveal KYC number fields, show a mini statement, add a box to an order, resend an OTP,
 * show a transfer receipt, prefill a recipient form, and dismiss dialogs before follow-up calls.
 * Whoever creates the listener must pair each id with matching target and payload types, because a
 * mismatch only fails, with ClassCastException, at click time.
 */
package com.norvalia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AdapterLib.ReportListAdapter;
import com.norvalia.AdapterLib.SimpleTextArrayAdapter;
import com.norvalia.AdapterLib.TypedListAdapter;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.FieldSpec;
import com.norvalia.awesomedialoglibrary.InfoDialog;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.elreto.ApiResponseHandler;
import com.elreto.BaseActivity;
import com.elreto.Beans.BoxModel;
import com.elreto.FingPeMATMActivity;
import com.elreto.FinoMATM_Rptinput;
import com.elreto.FipTransactionUpdateTask;
import com.elreto.HomePage;
import com.elreto.MatmTransaction;
import com.elreto.New_KYCUpload;
import com.elreto.GetWebUrl;
import com.elreto.ResponseCallback;
import com.elreto.ResponseDispatcher;
import com.elreto.WebEventClient;
import com.elreto.docReader.DocumentType;
import com.elreto.fingpayaeps.FNPAeps;
import com.elreto.steps.OrderFragment;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNReportList;
import com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardRecord;
import com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.TransactionCardAdapter;
import com.solritra.dmrcmnmoneytransfer.SendMoneyResponseListener;
import com.solritra.dmrcmnmoneytransfer.adapter.TransactionViewHolder;
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientVerification;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.solritra.nppmoneytransfer.MoneySendResponseListener;
import com.solritra.nppmoneytransfer.NPPAddRecipient;
import com.solritra.nppmoneytransfer.ResultCallback;
import com.solritra.nppmoneytransfer.Beans.NppRecipientDetails;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsUtils;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared click listener; the action id selects which screen's handler runs.
 */
public final class SwitchClickListener implements View.OnClickListener
{
    /**
     * Selects the branch: 0 to 15 have their own branches, and any other value runs the default
     * branch, which treats target as a DeviceConnectActivity.
     */
    public final int actionId;
    /**
     * Target is the screen, adapter or handler a branch acts on, and payload is the data or dialog
     * it needs. Both are typed Object, so the cast inside each branch is the only type check.
     */
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        // Arrow-form cases never fall through, so exactly one branch runs per click.
        switch (this.actionId) {
            case 0 -> {
                // Case 0 first copies the total amount into every field whose spec position is 1.
                // It then builds one "label:value" line per field and shows the text in a confirm
                // dialog, passing this listener and action 1 to DispatchClickListener.
                OSerDynamicDetail detail = (OSerDynamicDetail) target;
                StringBuilder sb = new StringBuilder();
                try {
                    View view2 = detail.detailContainer;
                    for (int i = 0; i < detail.fieldList.size(); i++) {
                        // Inputs are found by the tag "FIELD" plus the spec's detail. A missing
                        // view yields null, and the resulting exception is caught below.
                        TextView editText = (EditText) view2.findViewWithTag("FIELD" + ((FieldSpec) detail.fieldList.get(i)).detail);
                        if (((FieldSpec) detail.fieldList.get(i)).position == 1) {
                            editText.setText(detail.totalAmount.getText().toString());
                        }
                    }
                    sb.append("Please confirm bill payment details");
                    sb.append("\n");
                    for (int i2 = 0; i2 < detail.fieldList.size(); i2++) {
                        FieldSpec appGlobal = (FieldSpec) detail.fieldList.get(i2);
                        // Specs whose hint is "master" or "choice", in any case, are read from
                        // spinners tagged "spinner" plus detail. All other specs are read from
                        // text inputs.
                        if (appGlobal.hint.equalsIgnoreCase("master") || appGlobal.hint.equalsIgnoreCase("choice")) {
                            Spinner spinner = (Spinner) view2.findViewWithTag("spinner" + appGlobal.detail);
                            sb.append(appGlobal.label);
                            sb.append(":");
                            int selectedItemPosition = spinner.getSelectedItemPosition();
                            // The shown text is the second element of the option at the spinner's
                            // selected index, read from that spinner's own adapter items.
                            sb.append(((TextPair) ((SimpleTextArrayAdapter) spinner.getAdapter()).items.get(selectedItemPosition)).second);
                            sb.append("\n");
                        } else {
                            EditText editText2 = (EditText) view2.findViewWithTag("FIELD" + appGlobal.detail);
                            sb.append(appGlobal.label);
                            sb.append(":");
                            sb.append(editText2.getText().toString());
                            sb.append("\n");
                        }
                        // This is recomputed on every pass, so after the loop statusMsg holds the
                        // whole text minus its last newline. For example, "Please confirm bill
                        // payment details\nAmount:500\n" is stored ending at "500". With an empty
                        // field list the loop never runs, and statusMsg keeps its earlier value.
                        detail.statusMsg = (sb.toString()).substring(0, sb.length() - 1);
                    }
                } catch (Exception e) {
                    // Any failure while reading fields shows an error dialog and returns, so no
                    // confirm dialog appears.
                    e.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, detail, "Error Occurred - Get Field Data");
                    return;
                }
                CmsUtils.showConfirmDialog(detail, detail.statusMsg, new DispatchClickListener(this, 1));
            }
            case 1 -> {
                // The branch acts only when AppUtils.claimFirstRun() returns true; otherwise the
                // click does nothing.
                if (AppUtils.claimFirstRun()) {
                    ((ResponseDispatcher) payload).l();
                    ((InfoDialog) target).dialog.dismiss();
                }
            }
            case 2 -> {
                if (AppUtils.claimFirstRun()) {
                    new BaseActivity();
                    ReportListAdapter reportListAdapter = (ReportListAdapter) target;
                    // Case 2 builds the settlement report address from the transaction's terminal
                    // id and the stored member id, and keeps it in a static field of
                    // ReportListAdapter.
                    ReportListAdapter.reportUrl = "https://www.portal.example/fronttest/FMATMTrnRep.aspx?Call=SETR&TID=" + ((MatmTransaction) payload).terminalId +
                            "&MID=" + AppPrefs.getMemberId();
                    new GetWebUrl(0).execute();
                    // The receipt path is read from GetWebUrl's static field right after execute
                    // is called. An empty path leaves receiptUrl unchanged and loads nothing.
                    String receiptPath = GetWebUrl.getWeburl;
                    reportListAdapter.detailHost = receiptPath;
                    if (!receiptPath.equals("")) {
                        ReportListAdapter.receiptUrl = "https://www.portal.example/fronttest/" + reportListAdapter.detailHost;
                        FinoMATM_Rptinput finoMATM_Rptinput = (FinoMATM_Rptinput) reportListAdapter.screen;
                        BasePage.showProgressDialog(finoMATM_Rptinput);
                        // The WebView is created in code with JavaScript, DOM storage, database,
                        // file and content access turned on. WebEventClient, given the adapter,
                        // receives its page events, and the progress dialog is already showing
                        // before the load starts.
                        WebView webView = new WebView(finoMATM_Rptinput);
                        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setAllowContentAccess(true);
                        webView.getSettings().setAllowFileAccess(true);
                        webView.getSettings().setDatabaseEnabled(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setLoadWithOverviewMode(false);
                        webView.getSettings().setUseWideViewPort(true);
                        webView.setWebViewClient(new WebEventClient(reportListAdapter, 0));
                        webView.loadUrl(ReportListAdapter.receiptUrl);
                    }
                }
            }
            case 3 -> {
                FingPeMATMActivity fingPeMATMActivity = (FingPeMATMActivity) target;
                // Case 3 captures value before clearing the amount, mobile, IMEI and remarks
                // inputs and resetting the pay type spinner to its first item.
                String str = fingPeMATMActivity.value;
                fingPeMATMActivity.amountField.setText("");
                fingPeMATMActivity.mobileField.setText("");
                fingPeMATMActivity.imeiField.setText("");
                fingPeMATMActivity.remarksField.setText("");
                fingPeMATMActivity.payTypeSpinner.setSelection(0);
                JSONObject response = (JSONObject) payload;
                // A null value, or the literal text "null" in any case, becomes "" before the
                // update task is posted. For example, "NULL" becomes "".
                if (str == null || str.toLowerCase().equals("null")) {
                    str = "";
                }
                fingPeMATMActivity.runOnUiThread(new FipTransactionUpdateTask(fingPeMATMActivity, response, str));
            }
            case 4 -> {
                EditText mobileInput = (EditText) payload;
                String strMobile = mobileInput.getText().toString();
                // Case 4 shows a localized error for a blank mobile number. Otherwise it fetches
                // KYC parameters for the typed number, passing true.
                boolean isEmpty = androidx.navigation.RequestHelper.isBlank(mobileInput);
                HomePage homePage = (HomePage) target;
                if (isEmpty) {
                    String message = homePage.getResources().getString(StringIds.plsentermobileno);
                    BasePage.showErrorDialog(DrawableIds.error, homePage, message);
                } else {
                    HomePage.fetchKycParameters(homePage, true, strMobile);
                }
            }
            case 5 -> {
                New_KYCUpload newKyc = (New_KYCUpload) target;
                DocumentType documentType = (DocumentType) payload;
                // Case 5 only makes the chosen document type's number field visible. It never
                // hides the others, and any other document type changes nothing.
                if (documentType == DocumentType.AADHAAR) {
                    newKyc.aadhaarNumberField.setVisibility(View.VISIBLE);
                } else if (documentType == DocumentType.PAN) {
                    newKyc.panNumberField.setVisibility(View.VISIBLE);
                } else if (documentType == DocumentType.DRIVING_LICENSE) {
                    newKyc.drivingNumberField.setVisibility(View.VISIBLE);
                } else if (documentType == DocumentType.VOTER_ID) {
                    newKyc.electionNumberField.setVisibility(View.VISIBLE);
                } else if (documentType == DocumentType.GST) {
                    newKyc.gstNumberField.setVisibility(View.VISIBLE);
                }
            }
            case 6 -> {
                JSONObject statementResponse = (JSONObject) payload;
                FNPAeps aepsActivity = (FNPAeps) ((ApiResponseHandler) target).target;
                try {
                    // Both keys are required: getString throws JSONException when either is
                    // missing, and that path shows the common error dialog instead of the receipt.
                    String miniStatement = statementResponse.getString("MiniStatement");
                    String cardNumber = statementResponse.getString("CCNO");
                    aepsActivity.showReceipt(aepsActivity, miniStatement, cardNumber);
                } catch (JSONException e) {
                    String errorMessage = aepsActivity.getString(StringIds.common_error);
                    BasePage.showErrorDialog(DrawableIds.error, aepsActivity, errorMessage);
                    e.printStackTrace();
                }
            }
            case 7 -> {
                OrderFragment orderFragment = (OrderFragment) target;
                // The box is added to the list before updateBoxList runs, so the list already
                // contains it during the update.
                orderFragment.boxes.add((BoxModel) payload);
                orderFragment.updateBoxList((BoxModel) payload, false);
            }
            case 8 -> {
                TransactionCardAdapter transactionCardAdapter = (TransactionCardAdapter) target;
                try {
                    // Case 8 resends the OTP for the card's transaction id only when a network is
                    // connected; otherwise it shows an error dialog through the adapter's context.
                    // Exceptions are printed and swallowed.
                    if (BasePage.isNetworkConnected(transactionCardAdapter.context)) {
                        TransactionCardAdapter.resendOtp(transactionCardAdapter, ((CardRecord) payload).transactionId);
                    } else {
                        new DMRCMNBasePage();
                        Context context = transactionCardAdapter.context;
                        DMRCMNBasePage.showErrorDialog(context, context.getResources().getString(StringIds.checkinternet));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 9 -> {
                ((AlertDialog) payload).dismiss();
                // The dialog is dismissed first, then the unregistered sender's mobile held by the
                // listener opens the registration form.
                SendMoneyResponseListener sendMoneyResponseListener = (SendMoneyResponseListener) ((ResponseCallback) target).getOwner();
                sendMoneyResponseListener.activity.showRegistrationDialog(sendMoneyResponseListener.senderMobile);
            }
            case 10 -> {
                DMRCMNBasePage basePage = new DMRCMNBasePage();
                CardRecord transactionReceiptBean = (CardRecord) payload;
                // Records with an alternate id are shown with their alternate type and status
                if (transactionReceiptBean.alternateId.isEmpty()) {
                    // Both calls pass the same date, recipient, account, IFSC, bank, amount,
                    // charge and sender values; only the type, id and status differ. The report
                    // screen is reached through the view holder's host chain.
                    basePage.showTransactionReceipt((DMRCMNReportList) ((TransactionViewHolder) target).host.host, transactionReceiptBean.transactionType, transactionReceiptBean.transactionId, transactionReceiptBean.transactionDate, transactionReceiptBean.recipientName, transactionReceiptBean.accountNumber, transactionReceiptBean.ifscCode, transactionReceiptBean.bankName, transactionReceiptBean.transactionStatus, transactionReceiptBean.amount, transactionReceiptBean.serviceCharge, transactionReceiptBean.senderMobile);
                } else {
                    basePage.showTransactionReceipt((DMRCMNReportList) ((TransactionViewHolder) target).host.host, transactionReceiptBean.alternateType, transactionReceiptBean.alternateId, transactionReceiptBean.transactionDate, transactionReceiptBean.recipientName, transactionReceiptBean.accountNumber, transactionReceiptBean.ifscCode, transactionReceiptBean.bankName, transactionReceiptBean.alternateStatus, transactionReceiptBean.amount, transactionReceiptBean.serviceCharge, transactionReceiptBean.senderMobile);
                }
            }
            case 11 -> {
                DMRCMNAddRecipient addRecipient = (DMRCMNAddRecipient) ((TypedListAdapter) target).context;
                RecipientVerification recipient = (RecipientVerification) payload;
                String bankName = recipient.bankName;
                String accountNumber = recipient.accountNumber;
                String recipientName = recipient.recipientName;
                String ifsc = recipient.ifscCode;
                addRecipient.oldBeneficiaryDialog.dismiss();
                // A bank entry matches when the recipient's bank name, lowercased, contains the
                // entry's name. For example, "state bank of india branch" matches "State Bank of
                // India". The form is filled only on a match, and the loop does not stop at the
                // first one, so the last matching entry's id wins. With no match, the dialog is
                // still dismissed and the form stays untouched.
                if (addRecipient.bankList.size() > 0) {
                    for (int i = 0; i < addRecipient.bankList.size(); i++) {
                        if (bankName.toLowerCase().contains(addRecipient.bankList.get(i).bankName.toLowerCase())) {
                            addRecipient.bankId = addRecipient.bankList.get(i).bankId;
                            addRecipient.ifsc.setText(ifsc);
                            addRecipient.accNo.setText(accountNumber);
                            addRecipient.recepientName.setText(recipientName);
                            addRecipient.autoCompleteBank.setText(bankName);
                        }
                    }
                }
            }
            case 12 -> {
                ((AlertDialog) payload).dismiss();
                // Mirrors case 9 for the other transfer module: the dialog is dismissed first,
                // then the registration dialog opens with the listener's value.
                MoneySendResponseListener moneySendResponseListener = (MoneySendResponseListener) ((CallbackHandler) target).getTarget();
                moneySendResponseListener.sender.showRegistrationDialog(moneySendResponseListener.value);
            }
            case 13 -> {
                NPPAddRecipient addRecipient = (NPPAddRecipient) ((TypedListAdapter) target).context;
                NppRecipientDetails recipient = (NppRecipientDetails) payload;
                String bankName = recipient.bankName;
                String accountNumber = recipient.accountNumber;
                String recipientName = recipient.recipientName;
                String ifsc = recipient.ifscCode;
                addRecipient.oldBeneficiaryDialog.dismiss();
                // Case 13 uses the same containment match, but it fills IFSC, account number and
                // name whenever the bank list is non-empty, even when no bank matches. An empty
                // bank list fills nothing.
                if (addRecipient.banks.size() > 0) {
                    for (int i = 0; i < addRecipient.banks.size(); i++) {
                        if (bankName.toLowerCase().contains(addRecipient.banks.get(i).bankName.toLowerCase())) {
                            addRecipient.selectedBank = addRecipient.banks.get(i).bankId;
                            addRecipient.bankAutoComplete.setText(bankName);
                        }
                    }
                    addRecipient.ifscInput.setText(ifsc);
                    addRecipient.accountNumberInput.setText(accountNumber);
                    addRecipient.recipientNameInput.setText(recipientName);
                }
            }
            case 14 -> {
                ((AlertDialog) payload).dismiss();
                ((com.google.android.play.core.integrity.k) target).b();
            }
            case 15 -> {
                ((AlertDialog) payload).dismiss();
                ((ResultCallback) target).onFinished();
            }
            default -> {
                ((Dialog) payload).dismiss();
                // The default branch dismisses the dialog and then opens the system location
                // settings screen from the DeviceConnectActivity target.
                Intent settingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                ((DeviceConnectActivity) target).startActivity(settingsIntent);
            }
        }
    }

    /**
     * Stores the id, target and payload in the order given.
     */
    public SwitchClickListener(int i, Object obj, Object obj2) {
        this.actionId = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Stores the same three fields, with the dialog as payload and the id passed last. This suits
     * the branches that cast payload to a dialog and dismiss it.
     */
    public SwitchClickListener(AlertDialog alertDialog, Object obj, int i) {
        this.actionId = i;
        this.payload = alertDialog;
        this.target = obj;
    }
}
