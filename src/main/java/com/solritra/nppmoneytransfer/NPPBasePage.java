/*
 * Base activity for the money-transfer screens, holding shared UI behaviour that subclasses
 * inherit. A touch outside a focused text field clears its focus and hides the keyboard. Static
 * helpers show modal error, success and confirm dialogs, all built the same way: they dismiss the
 * shared progress dialog, inflate one toast layout, set its icon and message, and make the dialog
 * non-cancelable with a transparent window. printReceipt renders an HTML payment receipt into an
 * offscreen WebView whose client is a FingpayAepsPrintWebViewClient; the progress dialog it opens
 * is not closed in this file.
 */
package com.solritra.nppmoneytransfer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.norvalia.LayoutIds;
import com.norvalia.SwitchClickListener;
import com.norvalia.ViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StyleIds;
import com.elreto.fingpayaeps.FingpayAepsPrintWebViewClient;
import com.selbetix.ubercms_bc_sdk.cmsdata.SystemUtils;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

public class NPPBasePage extends LocationPermissionActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Dispatch runs before any child view sees the touch, so every subclass screen gets this
     * behaviour, and `final` stops a subclass from replacing it. Only ACTION_DOWN is checked, so
     * moving or lifting a finger does not repeat the check.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                Rect outRect = new Rect();
                // The visible rectangle is in screen coordinates, which matches the
                // screen-relative getRawX/getRawY. For example, if the field spans
                // (0,200)-(1080,340) and the tap lands at raw (500,600), the point is outside, so
                // focus is cleared.
                view.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    // Focus is cleared before the keyboard is hidden so the field does not keep
                    // its cursor after the keyboard goes away.
                    view.clearFocus();
                    hideKeyboard(this);
                }
            }
        }

        // The event is always passed on, so the tapped view still receives its click even when the
        // keyboard was just hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows a one-button error dialog whose OK button only dismisses it. Any exception from
     * inflating, theming or showing is caught and only printed, so the caller gets no sign that
     * nothing appeared.
     */
    public static void showErrorDialog(Context context, String message) {
        try {
            // The progress dialog is dismissed first so it does not stay on screen over or under
            // the error.
            BasePage.dismissProgressDialog();

            // The layout is inflated with no parent because the dialog becomes its parent once
            // setView attaches it.
            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_toast, null);

            ImageView dialogIcon = dialogView.findViewById(ViewIds.dialogIcon);
            TextView dialogMessage = dialogView.findViewById(ViewIds.dialogMessage);
            Button dialogOkButton = dialogView.findViewById(ViewIds.dialogOkButton);

            dialogMessage.setText(message);
            dialogIcon.setImageDrawable(context.getDrawable(DrawableIds.error));

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, StyleIds.CustomDialogTheme);
            builder.setView(dialogView);
            builder.setCancelable(false);

            android.app.AlertDialog alertDialog = builder.create();
            // requireNonNull throws if the dialog has no window, and the catch below absorbs that.
            // The transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            // Cancelable is false on both the builder and the dialog, so the back key and outside
            // taps cannot close it and the button is the only way out.
            alertDialog.setCancelable(false);

            dialogOkButton.setOnClickListener(v -> {
                alertDialog.dismiss();

            });

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same dialog as showErrorDialog, except the OK button gets a SwitchClickListener built from
     * the dialog, the caller's callback and the value 12. What happens on click, including whether
     * the dialog closes, is decided by that listener.
     */
    public static void showErrorDialogWithCallback(Context context, String message, CallbackHandler callback) {
        try {
            BasePage.dismissProgressDialog();

            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_toast, null);

            ImageView dialogIcon = dialogView.findViewById(ViewIds.dialogIcon);
            TextView dialogMessage = dialogView.findViewById(ViewIds.dialogMessage);
            Button dialogOkButton = dialogView.findViewById(ViewIds.dialogOkButton);

            dialogMessage.setText(message);
            dialogIcon.setImageDrawable(context.getDrawable(DrawableIds.error));

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, StyleIds.CustomDialogTheme);
            builder.setView(dialogView);
            builder.setCancelable(false);

            android.app.AlertDialog alertDialog = builder.create();
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);

            dialogOkButton.setOnClickListener(new SwitchClickListener(alertDialog, callback, 12));

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Two-button variant that uses the NPPMTSend screen as its context. Cancel only dismisses and
     * never touches the callback, while Confirm hands the dialog and callback to a
     * SwitchClickListener with the value 14.
     */
    public static void showConfirmDialog(NPPMTSend nppmtSend, String message, final com.google.android.play.core.integrity.k callback) {
        try {
            BasePage.dismissProgressDialog();

            View dialogView = LayoutInflater.from(nppmtSend).inflate(LayoutIds.dialog_toast, null);

            ImageView dialogIcon = dialogView.findViewById(ViewIds.dialogIcon);
            TextView dialogMessage = dialogView.findViewById(ViewIds.dialogMessage);
            Button dialogOkButton = dialogView.findViewById(ViewIds.dialogOkButton);
            Button dialogCancelBtn = dialogView.findViewById(ViewIds.dialogCancelBtn);
            dialogCancelBtn.setVisibility(View.VISIBLE);

            // The fixed label replaces whatever text the shared layout gives the OK button.
            dialogOkButton.setText("Confirm");

            dialogMessage.setText(message);
            // Uses a different icon from the error and success dialogs so the user can tell this
            // is a prompt.
            dialogIcon.setImageDrawable(nppmtSend.getDrawable(DrawableIds.ic_complainsts));

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(nppmtSend, StyleIds.CustomDialogTheme);
            builder.setView(dialogView);
            builder.setCancelable(false);

            android.app.AlertDialog alertDialog = builder.create();
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);

            dialogOkButton.setOnClickListener(new SwitchClickListener(alertDialog, callback, 14));
            dialogCancelBtn.setOnClickListener(v -> {
                alertDialog.dismiss();
            });

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Identical to showErrorDialog except for the success icon; OK only dismisses.
     */
    public static void showSuccessDialog(Context context, String message) {
        try {
            BasePage.dismissProgressDialog();

            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_toast, null);

            ImageView dialogIcon = dialogView.findViewById(ViewIds.dialogIcon);
            TextView dialogMessage = dialogView.findViewById(ViewIds.dialogMessage);
            Button dialogOkButton = dialogView.findViewById(ViewIds.dialogOkButton);

            dialogMessage.setText(message);
            dialogIcon.setImageDrawable(context.getDrawable(DrawableIds.success));

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, StyleIds.CustomDialogTheme);
            builder.setView(dialogView);
            builder.setCancelable(false);

            android.app.AlertDialog alertDialog = builder.create();
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);

            dialogOkButton.setOnClickListener(v -> {
                alertDialog.dismiss();

            });

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Success dialog whose OK button is wired to a SwitchClickListener with the caller's
     * ResultCallback and the value 15, instead of a plain dismiss.
     */
    public static void showSuccessDialogWithCallback(Context context, String message, final ResultCallback callback) {
        try {
            BasePage.dismissProgressDialog();

            View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_toast, null);

            ImageView dialogIcon = dialogView.findViewById(ViewIds.dialogIcon);
            TextView dialogMessage = dialogView.findViewById(ViewIds.dialogMessage);
            Button dialogOkButton = dialogView.findViewById(ViewIds.dialogOkButton);

            dialogMessage.setText(message);
            dialogIcon.setImageDrawable(context.getDrawable(DrawableIds.success));

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, StyleIds.CustomDialogTheme);
            builder.setView(dialogView);
            builder.setCancelable(false);

            android.app.AlertDialog alertDialog = builder.create();
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);

            dialogOkButton.setOnClickListener(new SwitchClickListener(alertDialog, callback, 15));

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is configured after super.onCreate, once the activity's window has been
        // set up.
        SystemUtils.configureStatusBar(this);
    }

    /**
     * The receipt rows map parameters to labels as follows: trnId to Trn ID, name and mobile to
     * the sender rows, remitterName to Beneficiary Name, trnRefNo to Bank Ref No, refId to Status
     * and type to Transaction Mode. nppBasePage hosts the progress dialog and WebView, while
     * `this` is also given to the client.
     */
    public final void printReceipt(NPPBasePage nppBasePage, String trnRefNo, String trnId, String name,
                              String mobile, String remitterName, String account,
                              String amount, String trnDate, String refId, String type) {
        BasePage.showProgressDialog(nppBasePage);
        // The WebView is never added to a layout; it exists only to load the receipt page for its
        // client.
        WebView webview = new WebView(nppBasePage);

        webview.setWebViewClient(new FingpayAepsPrintWebViewClient(this, nppBasePage, 2));
        Calendar rightNow = Calendar.getInstance();
        // The time zone is fixed to Asia/Calcutta so the footer shows India time whatever the
        // device's own zone setting is.
        rightNow.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        int year = rightNow.get(Calendar.YEAR);
        int month = rightNow.get(Calendar.MONTH) + 1; // Note: January is month 0
        int day = rightNow.get(Calendar.DAY_OF_MONTH);

        // The footer is the escaped firm name, then a line break, then
        // day:month:year:hour:minute:second with no zero padding. For example, day 5 of month 3 at
        // 9:07:03 prints as 5:3:<year>:9:7:3.
        String printby = htmlText(AppPrefs.getFirm()) + "<br/> at " + day + ":" + month + ":"
                + year + ":" + rightNow.get(Calendar.HOUR_OF_DAY) + ":"
                + rightNow.get(Calendar.MINUTE) + ":"
                + rightNow.get(Calendar.SECOND);

        StringBuilder htmlContent = new StringBuilder();
        htmlContent.append("<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title></title><style type=\"text/css\" media=\"print\">\n" +
                "        @page {\n" +
                "            size: auto; /* auto is the initial value */\n" +
                "            margin: 0mm; /* this affects the margin in the printer settings */\n" +
                "        }\n" +
                "\n" +
                "        html {\n" +
                "            background-color: #FFFFFF;\n" +
                "            margin: 0px; /* this affects the margin on the html before sending to printer */\n" +
                "        }\n" +
                "    </style>\n" +
                "    <style type=\"text/css\">\n" +
                "        .auto-style2 {\n" +
                "            text-align: justify;\n" +
                "        }\n" +
                "\n" +
                "        .auto-style4 {\n" +
                "            text-align: right;\n" +
                "            height: 2px;\n" +
                "            margin-top: 0px;\n" +
                "        }\n" +
                "\n" +
                "        tr {\n" +
                "            border-bottom: 1px solid black;\n" +
                "            border-collapse: collapse;\n" +
                "        }\n" +
                "\n" +
                "        \u200b.newStyle1 {\n" +
                "            font-family: Georgia, \"Times New Roman\", Times, serif;\n" +
                "        }\n" +
                "\n" +
                "        .newStyle2 {\n" +
                "            border-collapse: collapse;\n" +
                "        }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body onload=\"gotoHtml()\">\n" +
                "    <table style=\"width: auto; margin: 0px auto auto auto; border: none; height: 100%;\">\n" +
                "        <tr style=\"border: none;\">\n" +
                "            <td class=\"auto-style2\" style=\"text-align:center;\">\n" +
                "                <img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon.png\" style=\"width:100px; height:34px;\" />\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr style=\"border: none;\">\n" +
                "            <td class=\"auto-style2\" style=\"text-align:center;\">\n" +
                "                <h5 class=\"auto-style4\" style=\"text-align:center;\"></h5>\n" +
                "                <div style=\"height: 15px; width:100%;\">\n" +
                "                    <h4 class=\"auto-style4\" style=\"text-align:center;\">\n" +
                "                        <b><font color=\"blue\"><i>PAYMENT RECEIPT</i> </font></b>\n" +
                "                    </h4>\n" +
                "                </div>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td>\n" +
                "                <table style=\"width: 250px; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; border-radius: 10px 10px; align:center;\">\n" +
                "                   <tr style=\"border: 0px;\">\n" +
                "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Trn ID</td>\n" +
                "                        <td class=\"auto-style2\">:</td>\n" +
                "                        <td id=\"txtTxDate\" style=\"font-size: 14px;\">" + htmlText(trnId) + "</td>\n" +
                "                    </tr>\n" +
                "                    <tr style=\"border: none;padding:0px;\">\n" +
                "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Sender Name</td>\n" +
                "                        <td class=\"auto-style2\">:</td>\n" +
                "                        <td id=\"txtSN\" style=\"font-size: 14px;\">" + htmlText(name) + "</td>\n" +
                "                    </tr>\n" +
                "                    <tr style=\"border: 0px;\">\n" +
                "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Sender Mobile</td>\n" +
                "                        <td class=\"auto-style2\">:</td>\n" +
                "                        <td id=\"txtCustMob\" style=\"font-size: 14px;\">" + htmlText(mobile) + "</td>\n" +
                "                    </tr>\n" +
                "                    <tr style=\"border: 0px;\">\n" +
                "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Beneficiary Name</td>\n" +
                "                        <td class=\"auto-style2\">:</td>\n" +
                "                        <td id=\"txtStatus\" style=\"font-size: 14px;\">" + htmlText(remitterName) + "</td>\n" +
                "                    </tr>\n" +
                "                    </tr>\n" +
                "                       <tr style=\"border: 0px;\">\n" +
                "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Account</td>\n" +
                "                        <td class=\"auto-style2\">:</td>\n" +
                "                        <td id=\"txtAmt\" style=\"font-size: 14px;\">" + htmlText(account) + "</td>\n" +
                "                    </tr>\n" +
                "                    </tr>\n" +
                "                       <tr style=\"border: 0px;\">\n" +
                "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Amount</td>\n" +
                "                        <td class=\"auto-style2\">:</td>\n" +
                "                        <td id=\"txtAmt\" style=\"font-size: 14px;\">" + htmlText(amount) + "</td>\n" +
                "                    </tr>\n" +
                "                    </tr>\n" +
                "                       <tr style=\"border: 0px;\">\n" +
                "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Transaction Date</td>\n" +
                "                        <td class=\"auto-style2\">:</td>\n" +
                "                        <td id=\"txtAmt\" style=\"font-size: 14px;\">" + htmlText(trnDate) + "</td>\n" +
                "                    </tr>\n" +
                "                    <tr style=\"border: none;padding:0px;\">\n" +
                "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Bank Ref No</td>\n" +
                "                        <td class=\"auto-style2\">:</td>\n" +
                "                        <td id=\"txtTID\" colspan=\"2\" style=\"font-size: 14px;\">" + htmlText(trnRefNo) + "</td>\n" +
                "                    </tr>\n" +
                "                    <tr style=\"border: none;padding:0px;\">\n" +
                "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Status</td>\n" +
                "                        <td class=\"auto-style2\">:</td>\n" +
                "                        <td id=\"txtTID\" colspan=\"2\" style=\"font-size: 14px;\">" + htmlText(refId) + "</td>\n" +
                "                    </tr>\n" +
                "                   <tr style=\"border: none;padding:0px;\">\n" +
                "                        <td class=\"newStyle2\" style=\"font-size: 14px;\">Transaction Mode</td>\n" +
                "                        <td class=\"auto-style2\">:</td>\n" +
                "                        <td id=\"txtTID\" colspan=\"2\" style=\"font-size: 14px;\">" + htmlText(type) + "</td>\n" +
                "                    </tr>\n" +
                "                </table>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "        <tr>\n" +
                "            <td style=\"text-align: center\" id=\"txtFooter\">\n" +
                "                <font name=\"Times new Roman\"> <span class=\"newStyle1\">" + printby + "</span> </font>\n" +
                "            </td>\n" +
                "        </tr>\n" +
                "    </table>\n" +
                "</body>\n" +
                "</html>");
        // The asset base URL gives relative references in the page an asset root. A null history
        // URL leaves no history entry to go back to.
        webview.loadDataWithBaseURL("file:///android_asset/", htmlContent.toString(), "text/HTML", "UTF-8", null);
    }

    /**
     * String.valueOf turns a null argument into the text "null", so a missing field prints that
     * word instead of throwing. htmlEncode then escapes markup characters, for example "A&B <Ltd>"
     * becomes "A&amp;B &lt;Ltd&gt;".
     */
    private static String htmlText(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

}
