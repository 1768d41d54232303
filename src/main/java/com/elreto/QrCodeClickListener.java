/*
 * Click handling for the add-money QR screen of CF_AddMoney, chosen by mode. The request mode
 * checks the typed amount and posts a SOAP request whose reply goes to a separate callback. The
 * save and share modes work on the Base64 image text in the activity's pendingText. They write it
 * out with saveBase64Image and keep the result in imageFile. Each mode first needs
 * AppUtils.claimFirstRun() to return true and does nothing otherwise.
 */
package com.elreto;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.core.content.FileProvider;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

// mode 0 saves the QR code, mode 1 shares it on WhatsApp, any other mode requests a new QR code
public final class QrCodeClickListener implements View.OnClickListener {
    public final CF_AddMoney activity;
    public final int mode;

    public QrCodeClickListener(CF_AddMoney cF_AddMoney, int i) {
        this.mode = i;
        this.activity = cF_AddMoney;
    }

    @Override
    public final void onClick(View view) {
        CF_AddMoney cF_AddMoney = this.activity;
        switch (this.mode) {
            case 0:
                if (AppUtils.claimFirstRun()) {
                    try {
                        // pendingText has no null check here. A null value therefore throws inside
                        // the try and ends in the Download Failed dialog. Text that Base64.decode
                        // rejects ends the same way.
                        byte[] decode = Base64.decode(cF_AddMoney.pendingText.getBytes(), Base64.DEFAULT);
                        BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        // The success dialog appears only when saveBase64Image returns a file that
                        // exists. A null or missing file shows nothing.
                        cF_AddMoney.imageFile = cF_AddMoney.saveBase64Image(cF_AddMoney.pendingText, "QRCode.jpeg", ".jpeg");
                        if (cF_AddMoney.imageFile != null && cF_AddMoney.imageFile.exists()) {
                            BasePage.showErrorDialog(DrawableIds.success, cF_AddMoney, "Download Completed Please Check IN Filemeanger");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.showErrorDialog(DrawableIds.error, cF_AddMoney, "Download Failed Please Try Again");
                    }
                    return;
                }
                return;
            case 1:
                if (AppUtils.claimFirstRun()) {
                    try {
                        String str2 = cF_AddMoney.pendingText;
                        // A null pendingText makes the share button do nothing, without any
                        // message.
                        if (str2 != null) {
                            byte[] decode2 = Base64.decode(str2.getBytes(), Base64.DEFAULT);
                            BitmapFactory.decodeByteArray(decode2, 0, decode2.length);
                            cF_AddMoney.imageFile = cF_AddMoney.saveBase64Image(cF_AddMoney.pendingText, "QRCode.jpeg", ".jpeg");
                            if (cF_AddMoney.imageFile != null && cF_AddMoney.imageFile.exists()) {
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.setType("image/*");
                                // The stream is a content Uri from the app's FileProvider, with the
                                // read grant, so WhatsApp can open the image. setPackage limits the
                                // send to WhatsApp, and an ActivityNotFoundException from
                                // startActivity is only logged.
                                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(cF_AddMoney, cF_AddMoney.getPackageName() + ".provider", cF_AddMoney.imageFile));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setPackage("com.whatsapp");
                                cF_AddMoney.startActivity(intent);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                if (!AppUtils.claimFirstRun()) {
                    return;
                }
                // amount is parsed only when this check is nonzero. A zero result then shows the
                // enter-amount error. Text that is no number, such as a lone ".", counts as 0.
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(cF_AddMoney.amountField) != 0) {
                    try {
                        cF_AddMoney.amount = Double.parseDouble(cF_AddMoney.amountField.getText().toString());
                    } catch (NumberFormatException e) {
                        cF_AddMoney.amount = 0.0d;
                    }
                }
                // A blank field shows the enter-amount message and returns, before any amount left
                // from an earlier click can be used.
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(cF_AddMoney.amountField) == 0) {
                    String string = cF_AddMoney.getResources().getString(StringIds.plsenteramnt);
                    BasePage.showErrorDialog(DrawableIds.error, cF_AddMoney, string);
                    return;
                }
                // Worked cases: "50" gives 50.0 and continues. "0", "-5" and "." are not above
                // zero, so they reach the correct-amount message below.
                if (cF_AddMoney.amount > 0.0d) {
                    // The QR view and button row are made visible before the network check, so
                    // they stay visible even when the offline message is shown.
                    cF_AddMoney.qrCodeView.setVisibility(View.VISIBLE);
                    cF_AddMoney.buttonLayout.setVisibility(View.VISIBLE);
                    try {
                        if (BasePage.isNetworkConnected(cF_AddMoney)) {
                            // This method opens the progress dialog but never closes it.
                            BasePage.showProgressDialog(cF_AddMoney);
                            // The request XML carries the mobile number and SMS password trimmed,
                            // the amount text exactly as typed, and the wallet index from
                            // BaseActivity. None of these values is escaped.
                            StringBuilder sb = new StringBuilder("<MRREQ><REQTYPE>CFPGQRC</REQTYPE><MOBILENO>");
                            sb.append(AppPrefs.getMobno().trim());
                            sb.append("</MOBILENO><SMSPWD>");
                            sb.append(AppPrefs.getSmsPwd().trim());
                            sb.append("</SMSPWD><AMT>");
                            sb.append(cF_AddMoney.amountField.getText().toString());
                            sb.append("</AMT><WT>");
                            sb.append(BaseActivity.selectedWalletIndex);
                            sb.append("</WT></MRREQ>");
                            // buildSoapEnvelope wraps the XML for the CFPG_QRCode call.
                            // getAsString returns at once and hands the reply to the callback
                            // later.
                            AndroidNetworking.post("https://www.recharge-service.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml").addByteBody(BasePage.buildSoapEnvelope(sb.toString(), "CFPG_QRCode").getBytes()).setTag("CFPG_QRCode").setPriority(Priority.HIGH).build().getAsString(new com.airbnb.lottie.network.c(cF_AddMoney, 27));
                            return;
                        } else {
                            String string = cF_AddMoney.getResources().getString(StringIds.checkinternet);
                            BasePage.showErrorDialog(DrawableIds.error, cF_AddMoney, string);
                            return;
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                // Reached when the text parsed to zero or less, including text that failed to
                // parse and was set to 0.
                String string = cF_AddMoney.getResources().getString(StringIds.plsentercrectamnt);
                BasePage.showErrorDialog(DrawableIds.error, cF_AddMoney, string);
                return;
        }
    }
}
