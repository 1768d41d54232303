/*
 * Handles the buttons on the FNPAeps transaction screen, one listener per button, chosen by the
 * action code given at construction. Action 0 checks the Aadhaar number, mobile number, amount,
 * fingerprint capture and bank in that order, stops at the first failure with an error dialog, and
 * otherwise asks the user to confirm. Action 1 opens onboarding in update mode, 2 closes the
 * screen and 3 resets the form. Any other code starts a biometric capture, by face or by
 * fingerprint device depending on the KYC type spinner. The actions read and write shared public
 * fields of the activity, such as captureData, bankPos and the confirm button state.
 */
package com.elreto.fingpayaeps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CMSOnboardingActivity;
import com.elreto.ClickDispatcher;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public final class FingpayAepsActionListener implements View.OnClickListener {
    /**
     * Picks the branch taken in onClick and stays fixed for this instance.
     */
    public final int action;
    public final FNPAeps aeps;

    public FingpayAepsActionListener(FNPAeps fnpAeps, int i) {
        this.action = i;
        this.aeps = fnpAeps;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FNPAeps fnpAeps = aeps;
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(fnpAeps.etUIdNo)) {
                    String mess = fnpAeps.getString(StringIds.plsenteraadharno);
                    BasePage.showErrorDialog(DrawableIds.error, fnpAeps, mess);
                    fnpAeps.etUIdNo.requestFocus();
                    return;
                } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(fnpAeps.etMobno) || fnpAeps.etMobno.getText().toString().length() != 10) {
                    String mess1 = fnpAeps.getString(StringIds.plsentermobileno);
                    BasePage.showErrorDialog(DrawableIds.error, fnpAeps, mess1);
                    fnpAeps.etMobno.requestFocus();
                    return;
                } else {
                    String message = "";
                    if (fnpAeps.isAEPS) {
                        // A negative position means the spinner has no selection.
                        if (fnpAeps.sp_trntype.getSelectedItemPosition() < 0) {
                            BasePage.showErrorDialog(DrawableIds.error, fnpAeps, "Please Select Action");
                            return;
                        }
                        // Only cash withdrawal needs an amount; other AEPS transaction types go
                        // straight to the fingerprint and bank checks.
                        if (fnpAeps.sp_trntype.getSelectedItemPosition() == fnpAeps.CASH_WITHDRAWAL) {
                            String str = fnpAeps.cashAmount.getText().toString();
                            if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(fnpAeps.cashAmount)) {
                                String mess2 = fnpAeps.getString(StringIds.plsenteramnt);
                                BasePage.showErrorDialog(DrawableIds.error, fnpAeps, mess2);
                                fnpAeps.cashAmount.requestFocus();
                                return;
                            }
                            // Text that is not a whole number within int range counts as 0 and is
                            // rejected as an incorrect amount below.
                            try {
                                fnpAeps.bankPos = Integer.parseInt(fnpAeps.cashAmount.getText().toString());
                            } catch (NumberFormatException e) {
                                fnpAeps.bankPos = 0;
                            }
                            // Amounts of 2 or less are rejected, so "2" fails and "3" passes on to
                            // the remainderOf100 test.
                            if (fnpAeps.bankPos <= 2) {
                                String mess3 = fnpAeps.getString(StringIds.plsentercrectamnt);
                                BasePage.showErrorDialog(DrawableIds.error, fnpAeps, mess3);
                                fnpAeps.cashAmount.requestFocus();
                                return;
                            } else if (FNPAeps.remainderOf100(fnpAeps, str) >= 1 && FNPAeps.remainderOf100(fnpAeps, str) <= 99) {
                                Toast.makeText(fnpAeps, "Please enter last digit only 0", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } else {
                        // Outside AEPS mode an amount is always required, with the same parse,
                        // minimum and remainder checks as cash withdrawal.
                        String str2 = fnpAeps.cashAmount.getText().toString();
                        if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(fnpAeps.cashAmount)) {
                            String mess4 = fnpAeps.getString(StringIds.plsenteramnt);
                            BasePage.showErrorDialog(DrawableIds.error, fnpAeps, mess4);
                            fnpAeps.cashAmount.requestFocus();
                            return;
                        }
                        try {
                            fnpAeps.bankPos = Integer.parseInt(fnpAeps.cashAmount.getText().toString());
                        } catch (NumberFormatException e) {
                            fnpAeps.bankPos = 0;
                        }
                        if (fnpAeps.bankPos <= 2) {
                            String mess5 = fnpAeps.getString(StringIds.plsentercrectamnt);
                            BasePage.showErrorDialog(DrawableIds.error, fnpAeps, mess5);
                            fnpAeps.cashAmount.requestFocus();
                            return;
                        } else if (FNPAeps.remainderOf100(fnpAeps, str2) >= 1 && FNPAeps.remainderOf100(fnpAeps, str2) <= 99) {
                            Toast.makeText(fnpAeps, "Please enter last digit only 0", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // An empty captureData means no biometric capture is stored; the capture
                    // branch below clears it before each new attempt.
                    if (fnpAeps.captureData.equals("")) {
                        BasePage.showErrorDialog(DrawableIds.error, fnpAeps, "Please Provide Customer Fingerprint");
                        return;
                    } else if (fnpAeps.BankName.isEmpty() || fnpAeps.BankId == 0) {
                        BasePage.showErrorDialog(DrawableIds.error, fnpAeps, "Please Select Bank");
                        return;
                    } else {
                        try {
                            message = "Please Confirm Transaction\nType : " + fnpAeps.txnaction.getText().toString() + "\nBank : " + fnpAeps.BankName;
                            // The amount line is added only for cash withdrawal; other types list
                            // just the type and the bank.
                            if (fnpAeps.sp_trntype.getSelectedItemPosition() == fnpAeps.CASH_WITHDRAWAL) {
                                message = message + "\nAmount : " + fnpAeps.bankPos;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            String error = fnpAeps.getString(StringIds.error_occured);
                            BasePage.showErrorDialog(DrawableIds.error, fnpAeps, error);
                        }
                        // The transaction goes ahead only through this confirm dialog, whose
                        // action is this listener wrapped by ClickDispatcher with code 15.
                        BasePage.showDialogWithAction(fnpAeps, message, DrawableIds.ic_complainsts, new ClickDispatcher(this, 15));
                        return;
                    }
                }
            case 1:
                FNPAeps fnpAeps2 = aeps;
                Intent intent = new Intent(fnpAeps2, CMSOnboardingActivity.class);
                // toString is called on object, so it must be non-null here; it is sent with TYPE
                // and isUpdate true, the same extras the 2FA listener uses.
                intent.putExtra("data", fnpAeps2.object.toString());
                intent.putExtra("type", fnpAeps2.TYPE);
                intent.putExtra("isUpdate", true);
                fnpAeps2.startActivity(intent);
                return;
            case 2:
                FNPAeps fnpAeps3 = aeps;
                // A close request is ignored when ClickThrottle refuses the click.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    fnpAeps3.finish();
                    return;
                }
                return;
            case 3:
                FNPAeps fnpAeps4 = aeps;
                // Returns the form to its starting state by clearing the transaction code, inputs,
                // bank selection, amount, device choice and any capture.
                fnpAeps4.TrnCode = "28";
                fnpAeps4.cashAmount.setText("");
                fnpAeps4.sp_trntype.setSelection(0);
                fnpAeps4.etUIdNo.setText("");
                fnpAeps4.Lbank_list.setText("");
                fnpAeps4.BankName = "";
                fnpAeps4.BankId = 0;
                fnpAeps4.bankPos = 0;
                fnpAeps4.captureData = "";
                fnpAeps4.etMobno.setText("");
                fnpAeps4.serviceOptionSpinner.setSelection(0);
                fnpAeps4.Tbutton_confirm.setVisibility(View.VISIBLE);
                fnpAeps4.etUIdNo.requestFocus();
                fnpAeps4.rdServicePackage = "";
                fnpAeps4.captureData = "";
                fnpAeps4.doneImg.setVisibility(View.GONE);
                // The confirm button stays visible but disabled until a new capture is made.
                fnpAeps4.Tbutton_confirm.setEnabled(false);
                return;
            default:
                FNPAeps fnpAeps5 = aeps;
                // Any earlier capture is dropped and confirmation is disabled before a new capture
                // starts.
                fnpAeps5.captureData = "";
                fnpAeps5.doneImg.setVisibility(View.GONE);
                fnpAeps5.Tbutton_confirm.setEnabled(false);
                // Position 0 of the KYC type spinner means fingerprint capture; any other position
                // uses the face capture app.
                if (fnpAeps5.sp_kyc_type.getSelectedItemPosition() != 0) {
                    if (fnpAeps5.isClickable) {
                        PackageManager pm = fnpAeps5.getPackageManager();
                        try {
                            // getPackageInfo throws NameNotFoundException when the face app is
                            // missing, and the catch below then opens its Play Store page.
                            pm.getPackageInfo("in.gov.uidai.facerd", 1);
                            Intent intent2 = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                            intent2.setPackage("in.gov.uidai.facerd");
                            // nextInt(90000000) gives 0 to 89999999, so adding 10000000 yields an
                            // eight-digit id from 10000000 to 99999999.
                            String txnId = Integer.toString(new Random(System.nanoTime()).nextInt(90000000) + 10000000);
                            try {
                                Base64.encodeToString(MessageDigest.getInstance("SHA256").digest("1000PYNNN".getBytes()), Base64.NO_WRAP);
                            } catch (NoSuchAlgorithmException e2) {
                                throw new RuntimeException(e2);
                            }
                            // The generated txnId is placed inside the request; the capture result
                            // comes back to the activity under request code 100.
                            intent2.putExtra("request", "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"\" fType=\"\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\"\nformat=\"\" pidVer=\"2.0\" timeout=\"\" otp=\"\"\nwadh=\"\" posh=\"\" /><CustOpts><Param\nname=\"txnId\" value=\"" + txnId + "\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\"\nvalue=\"en\"/></CustOpts></PidOptions>");
                            fnpAeps5.startActivityForResult(Intent.createChooser(intent2, "Select app for fingerprint capture"), 100);
                            return;
                        } catch (PackageManager.NameNotFoundException e3) {
                            fnpAeps5.openPlayStore("in.gov.uidai.facerd");
                            return;
                        }
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, fnpAeps5, "Face service is currently unavailable.");
                        return;
                    }
                } else if (fnpAeps5.serviceOptionSpinner.getSelectedItemPosition() == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, fnpAeps5, "Please Select Device Type");
                    fnpAeps5.serviceOptionSpinner.requestFocus();
                    return;
                } else {
                    try {
                        // rdServicePackage is the package probed and launched below; action 3
                        // resets it to an empty string.
                        String packageName = fnpAeps5.rdServicePackage;
                        boolean isInstalled = false;
                        PackageManager pm2 = fnpAeps5.getPackageManager();
                        try {
                            pm2.getPackageInfo(packageName, 1);
                            isInstalled = true;
                        } catch (PackageManager.NameNotFoundException e4) {
                        }
                        // If the package is installed, its INFO action starts with request code
                        // 7003; otherwise the Play Store opens for that package.
                        if (isInstalled) {
                            Intent intent3 = new Intent("in.gov.uidai.rdservice.fp.INFO");
                            intent3.setPackage(fnpAeps5.rdServicePackage);
                            fnpAeps5.startActivityForResult(Intent.createChooser(intent3, "Select app for fingerprint capture"), 7003);
                            return;
                        }
                        fnpAeps5.openPlayStore(fnpAeps5.rdServicePackage);
                        return;
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        return;
                    }
                }
        }
    }
}
