/*
 * Handles two actions on the PGSettlement screen by mode. Mode 0 opens SelfBankMaster with
 * pagetype PGSettlement and a slide transition; any other mode, when ClickThrottle allows,
 * validates and posts a settlement request. The request path reads the available amount, entered
 * amount and account number from the screen. It stops at the first failed check with an error
 * dialog and focus on that field, and maps the payment mode to a code in settlement.modeindex. It
 * then sends a PG_SettlementRequest SOAP envelope whose reply goes to SettlementResponseListener.
 */
package com.elreto;

import android.content.Intent;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.AnimationResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class SettlementClickListener implements View.OnClickListener {
    public final int mode;
    public final PGSettlement settlement;

    public SettlementClickListener(PGSettlement settlement, int i) {
        this.mode = i;
        this.settlement = settlement;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Intent intent = new Intent(settlement, SelfBankMaster.class);
                intent.putExtra("pagetype", "PGSettlement");
                settlement.startActivity(intent);
                settlement.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                break;
            default:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    String charSequence = settlement.avAmount.getText().toString();
                    String obj = settlement.sAmount.getText().toString();
                    String obj2 = settlement.accountNo.getText().toString();
                    String obj3 = settlement.remarks.getText().toString();
                    // Empty text is checked first, the available amount before the entered one;
                    // only when both are present are they parsed.
                    if (charSequence.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, settlement, "Current Available Amount Not Found");
                        settlement.avAmount.requestFocus();
                    } else if (obj.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, settlement, "Please Enter Settlement Amount");
                        settlement.sAmount.requestFocus();
                    } else {
                        double parseDouble;
                        double parseDouble2;
                        try {
                            // Either value failing to parse shows the invalid-amount message and
                            // focuses the entered amount, even when the available amount is the
                            // text that failed.
                            parseDouble = Double.parseDouble(obj);
                            parseDouble2 = Double.parseDouble(charSequence);
                        } catch (NumberFormatException nfe) {
                            BasePage.showErrorDialog(DrawableIds.error, settlement, "Please Enter Valid Settlement Amount");
                            settlement.sAmount.requestFocus();
                            return;
                        }
                        // Amounts below 1 are rejected, and the entered amount may equal but not
                        // exceed the available one: with 500 available, 500 passes and 500.5
                        // fails.
                        if (parseDouble < 1.0d) {
                            BasePage.showErrorDialog(DrawableIds.error, settlement, "Please Enter Valid Settlement Amount");
                            settlement.sAmount.requestFocus();
                        } else if (parseDouble2 < parseDouble) {
                            BasePage.showErrorDialog(DrawableIds.error, settlement, "Insufficient Available Amount for Settlement");
                            settlement.sAmount.requestFocus();
                        } else if (settlement.bankRadio.isChecked() && settlement.bankSpinner.getSelectedItemPosition() == 0) {
                            BasePage.showErrorDialog(DrawableIds.error, settlement, "Please Select Bank");
                            settlement.bankSpinner.requestFocus();
                        } else if (settlement.bankRadio.isChecked() && settlement.bankSpinner.getSelectedItemPosition() == 0) {
                            BasePage.showErrorDialog(DrawableIds.error, settlement, "Please Select Bank");
                            settlement.bankSpinner.requestFocus();
                        } else if (settlement.bankRadio.isChecked() && settlement.paymentModeSpinner.getSelectedItemPosition() == 0) {
                            BasePage.showErrorDialog(DrawableIds.error, settlement, "Please select Payment Mode");
                            settlement.paymentModeSpinner.requestFocus();
                        } else {
                            try {
                                // A null selected item throws here and ends in the generic failure
                                // dialog below.
                                String obj4 = settlement.paymentModeSpinner.getSelectedItem().toString();
                                int i = -1;
                                // The outer switch compares the text's hashCode and equals
                                // confirms the match, so only exactly IMPS, NEFT or RTGS set i;
                                // any other text leaves i at -1.
                                switch (obj4.hashCode()) {
                                    case 2251303:
                                        if (obj4.equals("IMPS")) {
                                            i = 0;
                                            break;
                                        }
                                        break;
                                    case 2392261:
                                        if (obj4.equals("NEFT")) {
                                            i = 1;
                                            break;
                                        }
                                        break;
                                    case 2525870:
                                        if (obj4.equals("RTGS")) {
                                            i = 2;
                                            break;
                                        }
                                        break;
                                }
                                // Map the selected payment mode to the service's mode code
                                switch (i) {
                                    // There is no default case, so when i is -1 modeindex keeps
                                    // whatever value it already held.
                                    case 0:
                                        settlement.modeindex = 5;
                                        break;
                                    case 1:
                                        settlement.modeindex = 4;
                                        break;
                                    case 2:
                                        settlement.modeindex = 13;
                                        break;
                                }
                                if (!BasePage.isNetworkConnected(settlement)) {
                                    BasePage.showErrorDialog(DrawableIds.error, settlement, settlement.getResources().getString(StringIds.checkinternet));
                                } else {
                                    // STYPE is 1 when walletRadio is checked and 2 otherwise; the
                                    // amount is written with Double's toString, so 500 is sent as
                                    // 500.0. The mobile number and password are trimmed, while the
                                    // account number is sent as typed.
                                    String buildSoapEnvelope = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>PGSR</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><STYPE>" + (!settlement.walletRadio.isChecked() ? 2 : 1) + "</STYPE><SAMOUNT>" + parseDouble + "</SAMOUNT><BID>" + settlement.bankindex + "</BID><ACNO>" + obj2 + "</ACNO><PAYMODE>" + settlement.modeindex + "</PAYMODE></MRREQ>", "PG_SettlementRequest");
                                    // The progress dialog is shown before the asynchronous post;
                                    // SettlementResponseListener receives the parsed amount, the
                                    // account number and mode 1.
                                    BasePage.showProgressDialog(settlement);
                                    AndroidNetworking.post("https://www.payportal.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml").addByteBody(buildSoapEnvelope.getBytes()).setTag("PG_SettlementRequest").setPriority(Priority.HIGH).build().getAsString(new SettlementResponseListener(settlement, parseDouble, obj2, 1));
                                }
                            } catch (Exception e) {
                                // Any failure while building or sending the request is printed and
                                // reported with one generic dialog.
                                e.printStackTrace();
                                BasePage.showErrorDialog(DrawableIds.error, settlement, "Settlement Request Failed");
                            }
                        }
                    }
                }
                break;
        }
    }
}
