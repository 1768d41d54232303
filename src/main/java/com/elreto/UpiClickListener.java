/*
 * Handles clicks on the UPI details screen, with one instance per button and the action chosen by
 * a fixed selector. Selector 0 goes back. Selector 1 checks the name and amount, then asks for
 * confirmation in a dialog whose yes button receives the amount and UPI id. Any other selector
 * checks the name and posts a SOAP verification of the name and UPI id. Both checking paths first
 * call amountReadAndNameChecked, which writes activity.amount before case 1 reads it.
 */
package com.elreto;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.awesomedialoglibrary.DialogButtonClickListener;
import com.norvalia.awesomedialoglibrary.InfoDialog;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.ColorResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class UpiClickListener implements View.OnClickListener {
  /**
   * Set once in the constructor. Any value other than 0 or 1 falls to the verification branch.
   */
  public final int selector;

  public final Upidetails activity;

  public UpiClickListener(final Upidetails activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    switch (selector){
      case 0:
        if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
          // Back navigation happens only when ClickThrottle.allowClick() returns true. Otherwise the click does
          // nothing.
          activity.getOnBackPressedDispatcher().onBackPressed();
        }
        break;
      case 1:
    // The name checks run before any dialog is built.
    if (!amountReadAndNameChecked()) {
      return;
    }

    // An empty amount field is reported first. A non-empty value that parsed to 0 or less, such as
    // "0" or ".", is then reported as an incorrect amount.
    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(activity.amountEdit) == 0) {
      String message = activity.getResources().getString(
              StringIds.plsenteramnt);
      BasePage.showMessage(DrawableIds.error, activity, message);
    } else if (activity.amount <= 0.0) {
        String message = activity.getResources().getString(
                StringIds.plsentercrectamnt);
        BasePage.showMessage(DrawableIds.error, activity, message);
    } else {
        String amt = activity.amountEdit.getText().toString();
        String upiId = activity.upiIdText.getText().toString();
        // The dialog text shows upiData, while the value handed to the yes-button handler is the
        // text of upiIdText.
        final String msg = "UPi ID : "+activity.upiData+"\n"+"Name : "+activity.upiNameEdit.getText().toString()+"\n"+"Amount :"+activity.amountEdit.getText().toString();
        final InfoDialog awesomeAlertDialog = new InfoDialog(activity);
        final String title = activity.getResources().getString(StringIds.app_name);
        final TextView titleView = awesomeAlertDialog.titleView;
        if (titleView != null) {
          titleView.setText(title);
        }
        awesomeAlertDialog.setMessage(msg);
        awesomeAlertDialog.setCircleColor(ColorResIds.dialogInfoBackgroundColor);
        awesomeAlertDialog.setDialogIconAndColor(DrawableIds.ic_dialog_info, ColorResIds.white);
        // Cancelable, so back or an outside tap dismisses the dialog without running either button
        // handler.
        awesomeAlertDialog.dialog.setCancelable(true);
        awesomeAlertDialog.setPositiveButtonText(activity.getString(StringIds.dialog_yes_button));
        awesomeAlertDialog.setPositiveButtonBackgroundColor(ColorResIds.dialogInfoBackgroundColor);
        awesomeAlertDialog.setPositiveButtonTextColor(ColorResIds.white);
        final String string = activity.getString(StringIds.dialog_no_button);
        final Button cancelButton = awesomeAlertDialog.negativeButton;
        if (cancelButton != null) {
          cancelButton.setText(string);
        }
        awesomeAlertDialog.setNegativeButtonBackgroundColor(ColorResIds.dialogInfoBackgroundColor);
        awesomeAlertDialog.setNegativeButtonTextColor(ColorResIds.white);
        awesomeAlertDialog.setPositiveButtonClick(new com.cashfree.pg.image_caching.b(this, amt, upiId, 24, false));
        cancelButton.setOnClickListener(new DialogButtonClickListener(awesomeAlertDialog, new com.google.mlkit.common.internal.model.a(28), 1));
        awesomeAlertDialog.show();
    }
    break;
      default:
        // Verification runs only when ClickThrottle.allowClick() returns true.
        if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
          // This path does not check the amount; only the name and UPI id are sent.
          if (!amountReadAndNameChecked()) {
            return;
          }

          final String name = activity.upiNameEdit.getText().toString();
         final String amount = activity.amountEdit.getText().toString();
          final String upiid = activity.upiIdText.getText().toString();

          try {
            if (BasePage.isInternetAvailable(activity)) {
              final String reqType = "PEAPO_UPIVerify";
              // Name and UPI id are HTML-encoded; the stored mobile number and password are
              // inserted as stored.
              String strXMLFilePath = "<MRREQ>"
                      + "<REQTYPE>PEAPOUV</REQTYPE>"
                      + "<MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO>"
                      + "<SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD>"
                      + "<BN>" + TextUtils.htmlEncode(name) + "</BN>"
                      + "<UPIID>" + TextUtils.htmlEncode(upiid) + "</UPIID>"
                      + "</MRREQ>";
              new BasePage();
              final String envelope = BasePage.buildSoapEnvelope(strXMLFilePath, reqType);
              BasePage.showProgressDialog(activity);
              // Posted to the configured base URL plus "OtherService.asmx", tagged with the
              // request type; the reply goes to ApiResponseHandler with selector 20.
              AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("OtherService.asmx"))
                      .setContentType("application/soap+xml")
                      .addByteBody(envelope.getBytes())
                      .setTag(reqType)
                      .setPriority(Priority.HIGH)
                      .build()
                      .getAsString(new ApiResponseHandler(activity, 20));
            } else {
              String message = activity.getResources().getString(
                      StringIds.checkinternet);
              BasePage.showMessage(DrawableIds.error, activity, message);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
        break;
    }
  }

  /**
   * Reads the typed amount into activity.amount (text that is no number, such as a lone ".",
   * counts as 0) and checks the payee name whatever the amount. A missing or too-short name shows
   * its message, moves focus to the name field and gives false.
   */
  private boolean amountReadAndNameChecked() {
    // An empty amount field skips parsing and leaves the previous activity.amount in place.
    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(activity.amountEdit) != 0) {
      try {
        activity.amount = Double.parseDouble(activity.amountEdit.getText().toString());
      } catch (NumberFormatException e) {
        activity.amount = 0.0;
      }
    }
    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(activity.upiNameEdit) == 0) {
      BasePage.showMessage(DrawableIds.error, activity, "Please Enter Name");
      activity.upiNameEdit.requestFocus(0);
      return false;
    }
    // Catches names of one or two characters after trimming; for example "Al", with a length of 2,
    // is rejected.
    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(activity.upiNameEdit) < 3) {
      BasePage.showMessage(DrawableIds.error, activity, "Please Enter Name");
      activity.upiNameEdit.requestFocus(0);
      return false;
    }
    return true;
  }
}
