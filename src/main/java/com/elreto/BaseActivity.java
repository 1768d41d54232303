/*
 * Base class for screens such as BankDetailsActivity, adding shared state and dialogs on top of
 * BasePage. onCreate installs the crash handler, registers tokenReceiver for the "token_send"
 * local broadcast, and seeds today's date into the static TransactionReportInput fields and the
 * start and end date strings. onPause unregisters the receiver and onResume registers it again.
 * Static helpers send the logout request and parse amounts and integers leniently. Instance
 * helpers start a balance payment and open the payment, operator and wallet choice dialogs, whose
 * taps are handled by separate listener classes.
 */
package com.elreto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.DialogClickHandler;
import com.norvalia.ServiceRequest;
import com.norvalia.customView.CustomEditText;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.ColorResIds;
import com.example.commonutils.DeviceEventReceiver;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.OprGridViewAdapter;
import com.selbetix.ubercms_bc_sdk.data.MobileNoAppender;
import com.selbetix.ubercms_bc_sdk.data.SmsPwdAppender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BaseActivity extends BasePage {
	
	public static Boolean visibleFlag = true;
	public static Boolean enabledFlag = true;
	public static final MutableLiveData liveData = new MutableLiveData<>();
    public static String lastAmount = "0";
    public static final String baseUrl = "https://www.paymentportal.example/";

    /**
     * One-based position of the chosen wallet. showWalletDialog subtracts 1 to get the preselected
     * row, so the default 1 checks the first item.
     */
    public static int selectedWalletIndex = 1;
    public static String savedMessage;
    // Set by a screen just before it starts another one from a tile or button.
    public boolean button_click;
	public RecyclerView operatorList;
    public static AlertDialog paymentDialog;
    public Calendar calendar;
    public String todayDate;
    public Dialog currentDialog;
    public String currentUser;
    public String startDate, endDate, previousDate;
    public Object pendingCallback;
    public SessionManage session;
    /**
     * Created with the activity and kept for its lifetime, so the same instance can be
     * unregistered in onPause and registered again in onResume.
     */
    public final DeviceEventReceiver tokenReceiver = new DeviceEventReceiver(this, 4);

    /**
     * Resets the cached amount to "0" and builds the LOGOUT request. It then shows the progress
     * dialog and hands the request to a ServiceRequest queued under the tag "Logout".
     */
    public static void logout(final Context ctx) {
        lastAmount = "0";
        StringBuilder reqBuilder = new StringBuilder("<MRREQ><REQTYPE>LOGOUT</REQTYPE><MOBILENO>");
        MobileNoAppender.append(reqBuilder, "</MOBILENO><SMSPWD>");
        SmsPwdAppender.append(reqBuilder, "</SMSPWD><LOGINLOGID>");
        // AppPrefs.prefs may not be loaded yet; in that case the LOGINLOGID tag gets an empty
        // string.
        SharedPreferences prefs = AppPrefs.prefs;
        String reqDatas = reqBuilder.append((prefs != null ? prefs.getString("loginlogid", "") : "").trim())
                .append("</LOGINLOGID></MRREQ>").toString();
        BasePage.showProgressDialog(ctx);
        com.google.android.datatransport.runtime.k s = new com.google.android.datatransport.runtime.k();
        s.a_4 = ctx;
        com.google.mlkit.common.model.d e2 = new com.google.mlkit.common.model.d(ctx, 26);
        com.android.volley.toolbox.StringRequest jsonRequest = new ServiceRequest(s, e2, reqDatas);
        // Allows 60 seconds per attempt while keeping Volley's default retry count and backoff
        // multiplier.
        jsonRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonRequest, "Logout");
    }

    /**
     * Rounds to four decimals by formatting and reparsing: " 12.34567 " becomes "12.3457" and then
     * 12.3457. Null, blank or non-numeric input gives 0.0 instead of throwing. Locale.US keeps the
     * decimal point, since a comma from another locale would make the second parse fail.
     */
    public static double parseAmount(String amountStr) {
        try {
            if (amountStr == null || amountStr.trim().isEmpty()) return Double.parseDouble("0.0000");
            return Double.parseDouble(String.format(Locale.US, "%.4f", Double.parseDouble(amountStr.trim())));
        } catch (NumberFormatException e) {
            return Double.parseDouble("0.0000");
        }
    }

    /**
     * Returns 0 for null, empty, whitespace-only, non-integer ("4.2") or out-of-range input; " 42
     * " gives 42 after trimming.
     */
    public static int parseIntOrZero(String value) {
        try {
            return !TextUtils.isEmpty(value) ? Integer.parseInt(value.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this, "BaseActivity"));
        }

        BasePage.registerLocalReceiver(this, tokenReceiver, "token_send");

        // Both the current and the saved date triples start as today. todayDate is written as
        // day/month/year without zero padding, so the fifth of March reads 5/3/ followed by the
        // year.
        calendar = Calendar.getInstance();  
        TransactionReportInput.currentYear = calendar.get(Calendar.YEAR);
        TransactionReportInput.currentMonth = calendar.get(Calendar.MONTH) + 1; // Add 1 because Calendar.MONTH is 0-indexed
        TransactionReportInput.currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        TransactionReportInput.savedYear = TransactionReportInput.currentYear;
        TransactionReportInput.savedMonth = TransactionReportInput.currentMonth;
        TransactionReportInput.savedDay = TransactionReportInput.currentDay;

        todayDate =  TransactionReportInput.currentDay + "/" + TransactionReportInput.currentMonth + "/" + TransactionReportInput.currentYear;
        startDate = todayDate;
        endDate = todayDate;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

    @Override
    public void onPause() {
        if (tokenReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (tokenReceiver != null) {
            // Unregistering first means the receiver added in onCreate is not registered a second
            // time when the first onResume follows it.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
            BasePage.registerLocalReceiver(this, tokenReceiver, "token_send");
        }
        super.onResume();
    }

    /**
     * When online, starts a BalanceRequestTask for the given amount, charges and service code,
     * with transactionId as its execute argument. When offline it shows a no-internet toast
     * instead. Any exception is printed and sent to Crashlytics rather than thrown.
     */
    public final void submitPayment(Context ctx, String amount, final double charges, final String remarkTrim, final String transactionId, final String serviceCode) {
        try {
            if (BasePage.isNetworkConnected(ctx)) {
                new BalanceRequestTask(ctx, new ClearDialogCallback(this, ctx),
                        amount, charges, 0, remarkTrim, serviceCode, "TRUE").execute(transactionId);
            } else {
                Toast.makeText(ctx, getResources().getString(StringIds.checkinternet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Tells the user the RD service app is missing, then opens the store listing for package str
     * through the web URL. If that start throws, it retries with the market scheme aimed at the
     * Play Store app.
     */
    public final void openPlayStore(final String str) {
        String err = "RD Service App Not Installed, Please Install";
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + str);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Uri uri = Uri.parse("market://details?id=" + str);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            startActivity(goToMarket);
        }
    }

    /**
     * Offers wallet payment, labelled with the current AppPrefs balance, or online payment, with
     * nothing preselected. A tap goes to ServiceConfirmDialogListener with all the passed values,
     * and the dialog is kept in the static paymentDialog field.
     */
    public final void showPaymentOptions(Context ctx, String code, double charges, String profileRemark, String tag, String gatewayConfig) {
        String walletOption = "Wallet Rs " + AppPrefs.getBalance();
        String onlineOption = "Online Payment";

        CharSequence[] paymentOptions = {walletOption, onlineOption};

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, StyleIds.MyAlertDialogTheme);
        builder.setTitle("Select Payment Option");

        builder.setSingleChoiceItems(paymentOptions, -1,
                new ServiceConfirmDialogListener(this, ctx, code, charges, profileRemark, tag, gatewayConfig));

        paymentDialog = builder.create();
        paymentDialog.show();
    }

    /**
     * Shows the operator list in a bottom sheet with a search field; a null or empty list shows
     * the empty text in place of the list. Picking an operator goes through
     * OprSelectDismissListener, which gets both the caller's listener and the sheet. Typing in the
     * search field is fed to OprFilterTextWatcher over the same list and adapter.
     */
    public final void showOperatorPicker(Context ctx, final ArrayList operators, String code, final OprGridViewAdapter.OnOprSelectListener opSelectListener) {

        View bottomSheetView = getLayoutInflater().inflate(LayoutIds.dialog_oprator_list, null);
        RecyclerView rvOperator = (RecyclerView) bottomSheetView.findViewById(ViewIds.rv_operator);
        final TextView emptyText = (TextView) bottomSheetView.findViewById(ViewIds.none);
        final TextView etOperator = (CustomEditText) bottomSheetView.findViewById(ViewIds.dialog_et_operator);

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(bottomSheetView);

        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {

            // Clears the container's default background so only the inflated layout's own
            // background shows.
            bottomSheet.setBackground(null);
        }

        if (operators == null || operators.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            rvOperator.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            rvOperator.setVisibility(View.VISIBLE);
        }

        final OprGridViewAdapter adapter = new OprGridViewAdapter(ctx, LayoutIds.gridview_operator_row, operators, code, true,
                new OprSelectDismissListener(opSelectListener, bottomSheetDialog));

        rvOperator.setHasFixedSize(false);
        rvOperator.setLayoutManager(new LinearLayoutManager(ctx));
        rvOperator.setAdapter(adapter);

        etOperator.addTextChangedListener(new OprFilterTextWatcher(operators, adapter));

        bottomSheetDialog.show();
    }

	public void showWalletDialog(Context ctx, CharSequence[] items) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(ctx, StyleIds.MyAlertDialogTheme);
	    builder.setTitle("\ud83d\udcbc Select Wallet");
	    builder.setCancelable(false);
        // Converts the one-based selectedWalletIndex to the zero-based row AlertDialog expects;
        // for example, 2 checks the second row.
        int checkedItem = selectedWalletIndex - 1;

	    builder.setSingleChoiceItems(items, checkedItem, new ChoiceDialogClickListener(0));

	    builder.setPositiveButton("\u2705 OK", new DialogClickHandler(ctx, 2));

	    builder.setNegativeButton("\u274c Cancel", new ChoiceDialogClickListener(1));

	    // AlertDialog.Builder keeps only the last setSingleChoiceItems call. This one replaces the
	    // items and listener set above, so DialogButtonListener(0) handles row taps.
	    builder.setSingleChoiceItems(items, checkedItem, new DialogButtonListener(0));

	    AlertDialog walletDialog = builder.create();
	    // show() must run before the button styling below, because getButton returns null until
	    // the dialog is shown.
	    walletDialog.show();

	    // Style buttons
	    walletDialog.getButton(AlertDialog.BUTTON_POSITIVE)
	            .setTextColor(androidx.core.content.ContextCompat.getColor(ctx, ColorResIds.colorPrimaryApp));
	    walletDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
	            .setTextColor(androidx.core.content.ContextCompat.getColor(ctx, ColorResIds.colorAccentApp));
	}
}
