/*
 * Provides the base activity for the money-transfer screens together with a set of static dialog
 * helpers. Each helper first calls BasePage.dismissProgressDialog, then inflates the dialog_toast
 * layout and sets its message and icon. It makes the dialog non-cancelable with a transparent
 * window background and hands the buttons to listener objects that decide what happens next. The
 * activity part hides the soft keyboard when a press lands outside the focused EditText, and it
 * configures the status bar in onCreate. showTransactionReceipt renders a receipt as HTML into a
 * newly created WebView that has a FingpayAepsPrintWebViewClient attached.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.DialogDismissListener;
import com.norvalia.LayoutIds;
import com.norvalia.SwitchClickListener;
import com.norvalia.ViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StyleIds;
import com.elreto.ResponseCallback;
import com.elreto.fingpayaeps.FingpayAepsPrintWebViewClient;
import com.selbetix.ubercms_bc_sdk.cmsdata.SystemUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class DMRCMNBasePage extends LocationPermissionActivity {
    public static final int DEFAULT_RESULT = 0;


    /**
     * Shows a fixed success message. OK goes to DialogActionClickListener with the dialog, the
     * caller's ActionCallback and action 0. Every step runs inside one try block, so any exception
     * while building is printed and no dialog is shown.
     */
    public static void showBeneficiaryAddedDialog(Context context, ActionCallback actionCallback) {
        try {
            BasePage.dismissProgressDialog();
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(LayoutIds.dialog_toast, null);

            ImageView iconView = dialogView.findViewById(ViewIds.dialogIcon);
            TextView messageView = dialogView.findViewById(ViewIds.dialogMessage);
            Button okButton = dialogView.findViewById(ViewIds.dialogOkButton);

            messageView.setText("Beneficiary added successfully");
            iconView.setImageDrawable(context.getDrawable(DrawableIds.success));

            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.CustomDialogTheme);
            builder.setView(dialogView);
            // Non-cancelable on both the builder and the dialog, so back presses and outside taps
            // cannot close it; only a button listener can.
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            // Replacing the window background with a transparent color removes the theme's default
            // dialog background behind the inflated view.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(false);

            okButton.setOnClickListener(new DialogActionClickListener(dialog, actionCallback, 0));

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same shape as the success dialog but uses the error icon and the caller's message.
     * OK goes to DialogDismissListener with code 3 and no callback, so the caller gets nothing
     * back when the dialog closes.
     */
    public static void showErrorDialog(Context context, String message) {
        try {
            BasePage.dismissProgressDialog();

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(LayoutIds.dialog_toast, null);

            ImageView iconView = dialogView.findViewById(ViewIds.dialogIcon);
            TextView messageView = dialogView.findViewById(ViewIds.dialogMessage);
            Button okButton = dialogView.findViewById(ViewIds.dialogOkButton);

            messageView.setText(message);
            iconView.setImageDrawable(context.getDrawable(DrawableIds.error));

            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.CustomDialogTheme);
            builder.setView(dialogView);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(false);

            okButton.setOnClickListener(new DialogDismissListener(dialog, 3));

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like showErrorDialog, except that OK goes to SwitchClickListener with the dialog, the
     * caller's callback and code 9. The callback type here is com.elreto.ResponseCallback, not the
     * package's own ResponseCallback interface that DMRCMNBMTRefund implements.
     */
    public static void showErrorDialogWithListener(Context context, String message, ResponseCallback dialogCallback) {
        try {
            BasePage.dismissProgressDialog();

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(LayoutIds.dialog_toast, null);

            ImageView iconView = dialogView.findViewById(ViewIds.dialogIcon);
            TextView messageView = dialogView.findViewById(ViewIds.dialogMessage);
            Button okButton = dialogView.findViewById(ViewIds.dialogOkButton);

            messageView.setText(message);
            iconView.setImageDrawable(context.getDrawable(DrawableIds.error));

            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.CustomDialogTheme);
            builder.setView(dialogView);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(false);

            okButton.setOnClickListener(new SwitchClickListener(dialog, dialogCallback, 9));

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On every press, if the focused view is an EditText and the raw touch point lies outside that
     * field's global visible rectangle, focus is cleared and the keyboard is hidden. The event is
     * always passed on to super, so the tapped view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    hideKeyboard(this);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtils.configureStatusBar(this);
    }

    /**
     * Only this helper makes the cancel button visible and relabels OK as "Confirm". Confirm goes
     * to DialogActionClickListener with the callback and action 1. Cancel goes to
     * DialogDismissListener with code 5 and receives no callback.
     */
    public static void showConfirmDialog(Context context, String message, ActionCallback actionCallback) {
        try {
            BasePage.dismissProgressDialog();

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(LayoutIds.dialog_toast, null);

            ImageView iconView = dialogView.findViewById(ViewIds.dialogIcon);
            TextView messageView = dialogView.findViewById(ViewIds.dialogMessage);
            Button okButton = dialogView.findViewById(ViewIds.dialogOkButton);
            Button cancelButton = dialogView.findViewById(ViewIds.dialogCancelBtn);

            cancelButton.setVisibility(View.VISIBLE);
            okButton.setText("Confirm");
            messageView.setText(message);
            iconView.setImageDrawable(context.getDrawable(DrawableIds.ic_complainsts));

            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.CustomDialogTheme);
            builder.setView(dialogView);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(false);

            okButton.setOnClickListener(new DialogActionClickListener(dialog, actionCallback,1));
            cancelButton.setOnClickListener(new DialogDismissListener(dialog, 5));

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the success icon with the caller's message. OK goes to DialogDismissListener with code
     * 4 and no callback.
     */
    public static void showSuccessDialog(Context context, String message) {
        try {
            BasePage.dismissProgressDialog();

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(LayoutIds.dialog_toast, null);

            ImageView iconView = dialogView.findViewById(ViewIds.dialogIcon);
            TextView messageView = dialogView.findViewById(ViewIds.dialogMessage);
            Button okButton = dialogView.findViewById(ViewIds.dialogOkButton);

            messageView.setText(message);
            iconView.setImageDrawable(context.getDrawable(DrawableIds.success));

            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.CustomDialogTheme);
            builder.setView(dialogView);
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(false);

            okButton.setOnClickListener(new DialogDismissListener(dialog, 4));

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the receipt page from the given values and loads it into a WebView created on the
     * given DMRCMNReportList. That WebView's client is given this activity, the report-list
     * activity and 1. Every value passed in goes through htmlText, so markup characters are
     * escaped and null values print as "null".
     */
    public final void showTransactionReceipt(DMRCMNReportList activity, String utr, String trn, String sender, String senderMob, String beneficiary, String bankName, String account, String amount, String date, String status, String mode) {
        WebView webView = new WebView(activity);
        FingpayAepsPrintWebViewClient viewClient = new FingpayAepsPrintWebViewClient(this, activity, 1);
        webView.setWebViewClient(viewClient);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String company = AppPrefs.getFirm();
        String dateString = String.valueOf(day);
        String monthString = String.valueOf(month);
        String yearString = String.valueOf(year);
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));
        String seconds = String.valueOf(calendar.getActualMinimum(Calendar.SECOND));
        // An empty UTR is shown as "-" so the UTR cell is never blank.
        if(utr.isEmpty()){
            utr="-";
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head>" +
                "<meta charset='UTF-8'>" +
                "<style>" +
                "body { font-family: Arial, sans-serif; padding: 20px; }" +
                "table { width: 100%; border-collapse: collapse; margin-top: 20px; }" +
                "td, th { padding: 8px; font-size: 16px; }" +
                ".title { text-align: center; font-size: 28px; font-weight: bold; }" +
                ".subtitle { text-align: center; font-size: 18px; font-weight: bold; text-decoration: underline; margin-top: 10px; }" +
                ".border-table th, .border-table td { border: 1px solid black; text-align: center; }" +
                "</style></head><body>");
        // The logo is read from the app's assets folder under images/icon.png.
        html.append("<div class='title'><img src='file:///android_asset/images/icon.png' style='height:60px;' alt='logo'/></div>");
        html.append("<div class='subtitle'>Money Transfer Receipt</div>");
        html.append("<table>");
        // Each row of this first, borderless table pairs two label-and-value couples: company with
        // sender number, beneficiary with bank, and sender mobile with mode.
        html.append("<tr><td><b>Company Name:</b></td><td><b>").append(htmlText(company)).append("</b></td><td><b>Sender No:</b></td><td><b>").append(htmlText(sender)).append("</b></td></tr>");
        html.append("<tr><td><b>Beneficiary:</b></td><td><b>").append(htmlText(beneficiary)).append("</b></td><td><b>Bank Name:</b></td><td><b>").append(htmlText(bankName)).append("</b></td></tr>");
        html.append("<tr><td><b>Sender Mob.:</b></td><td><b>").append(htmlText(senderMob)).append("</b></td><td><b>Mode:</b></td><td><b>").append(htmlText(mode)).append("</b></td></tr>");
        html.append("</table><br/>");
        // The border-table class gives this second table its cell borders; its six header cells
        // line up in order with the six cells of the data row below.
        html.append("<table class='border-table'><tr><th>Trn ID</th><th>Trn Date</th><th>Account No</th><th>Amount</th><th>UTR No</th><th>Status</th></tr>");
        html.append("<tr><td>").append(htmlText(trn)).append("</td><td>").append(htmlText(date)).append("</td><td>").append(htmlText(account)).append("</td><td>").append(htmlText(amount)).append("</td><td>").append(htmlText(utr)).append("</td><td><b>").append(htmlText(status)).append("</b></td></tr>");
        html.append("</table></body></html>");

        // Loaded with the assets folder as base URL and UTF-8 as encoding, matching the page's
        // meta charset.
        webView.loadDataWithBaseURL("file:///android_asset/", html.toString(), "text/HTML", "UTF-8", null);
    }

    /**
     * String.valueOf turns null into the text "null", and the result is then HTML-escaped, so
     * "A&B" becomes "A&amp;B" and values cannot break the markup.
     */
    private static String htmlText(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
