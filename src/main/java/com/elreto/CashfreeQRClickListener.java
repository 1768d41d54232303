/*
 * Serves four buttons of a CashfreeQRScan screen with one listener class: the action code given at
 * construction picks back, share, download or pay. Every branch first calls AppUtils.claimFirstRun
 * and does nothing when it returns false. Pay reads the amount field, keeps a whole-number copy in
 * the screen's walletType, checks the typed amount against the screen's amountValue and
 * amountValue2, and opens a chooser for a VIEW intent built from the screen's upiId. Share and
 * download both write the screen's qrData to a JPEG through saveBase64Image and keep the returned
 * file in qrFile.
 */
package com.elreto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class CashfreeQRClickListener implements View.OnClickListener {
    public final int action;
    public final CashfreeQRScan scan;

    public CashfreeQRClickListener(CashfreeQRScan screen, int i) {
        this.action = i;
        this.scan = screen;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 is back, 1 share, 2 download; 3 and any other value, negatives included, run pay.
        switch (this.action) {
            case 0:
                onBackClick(view);
                return;
            case 1:
                onShareClick(view);
                return;
            case 2:
                onDownloadClick(view);
                return;
            default:
                onPayClick(view);
                return;
        }
    }

    private void onPayClick(View view) {
        if (AppUtils.claimFirstRun()) {
            String strAmt = this.scan.amountField.getText().toString();
            if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(this.scan.amountField) != 0) {
                // A decimal such as "10.5" is parsed as a double and truncated to a whole number.
                // Text that is no number, such as a lone ".", counts as 0.
                try {
                    this.scan.walletType = (int) Double.parseDouble(this.scan.amountField.getText().toString());
                } catch (NumberFormatException e) {
                    this.scan.walletType = 0;
                }
            }
            // This empty check comes after the parse. An empty field leaves walletType as an
            // earlier press set it, but this branch reports the empty field first anyway.
            if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(this.scan.amountField) == 0) {
                BasePage.showErrorDialog(DrawableIds.error, this.scan, this.scan.getResources().getString(StringIds.plsenteramnt));
            } else if (this.scan.walletType <= 0) {
                BasePage.showErrorDialog(DrawableIds.error, this.scan, this.scan.getResources().getString(StringIds.plsentercrectamnt));
            } else if (!(Double.parseDouble(strAmt) <= this.scan.amountValue) && !(Double.parseDouble(strAmt) >= this.scan.amountValue2)) {
                // An empty upiId with a valid amount ends the press silently, with no dialog.
                if (!this.scan.upiId.equals("")) {
                    // replace changes every "&am=" in the string, not just the first. For example,
                    // "pa=x&am=&cu=INR" with amount 250 becomes "pa=x&am=250&cu=INR". A upiId
                    // without "&am=" is sent unchanged.
                    String updatedUrl = this.scan.upiId.replace("&am=", "&am=" + this.scan.amountField.getText().toString());
                    Intent paymentIntent = new Intent();
                    paymentIntent.setAction("android.intent.action.VIEW");
                    paymentIntent.setData(Uri.parse(updatedUrl));
                    // The result comes back to the screen's onActivityResult with request code
                    // 123.
                    this.scan.startActivityForResult(Intent.createChooser(paymentIntent, "Pay with..."), 123);
                }
            } else {
                BasePage.showErrorDialog(DrawableIds.error, this.scan, this.scan.getResources().getString(StringIds.pls_enter_amount) + this.scan.amountValue + " and " + this.scan.amountValue2);
            }
        }
    }

    private void onShareClick(View view) {
        if (AppUtils.claimFirstRun()) {
            Intent intent = new Intent();
            try {
                // Share checks only that qrData is non-null, while download checks that upiId is
                // non-empty.
                if (this.scan.qrData != null) {
                    CashfreeQRScan.decodeBase64Bitmap(this.scan, this.scan.qrData);
                    this.scan.qrFile = this.scan.saveBase64Image(this.scan.qrData, "QRCode.jpeg", ".jpeg");
                    // When no file is produced, no chooser opens. Exceptions anywhere in the try
                    // are only printed, so the user sees nothing.
                    if (this.scan.qrFile != null && this.scan.qrFile.exists()) {
                        intent.setAction("android.intent.action.SEND");
                        intent.setType("image/*");
                        // A content Uri from the app's FileProvider, with the read grant, lets the
                        // chosen app open the image.
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.scan, this.scan.getPackageName() + ".provider", this.scan.qrFile));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        this.scan.startActivity(Intent.createChooser(intent, "Pay with..."));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onDownloadClick(View view) {
        if (AppUtils.claimFirstRun()) {
            try {
                if (!this.scan.upiId.equals("")) {
                    CashfreeQRScan.decodeBase64Bitmap(this.scan, this.scan.qrData);
                    this.scan.qrFile = this.scan.saveBase64Image(this.scan.qrData, "QRCode.jpeg", ".jpeg");
                    if (this.scan.qrFile != null && this.scan.qrFile.exists()) {
                        BasePage.showErrorDialog(DrawableIds.success, this.scan, "Download Completed Please Check IN Filemeanger");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onBackClick(View view) {
        if (AppUtils.claimFirstRun()) {
            // Going through the dispatcher lets any registered OnBackPressedCallback take the
            // event before the default back handling.
            this.scan.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
