/*
 * Handles four kinds of click on the IcIcIUPI screen, all working from two strings held by that
 * screen: pendingQrText and the Base64 image data in pendingQrData. Kind 0 goes back. Kind 1 opens
 * pendingQrText as a link, with the typed amount inserted into it. Kind 2 saves the decoded image
 * to a file. Any other kind saves the same image and shares it through a chooser. Kinds 0, 1 and
 * the default are throttled by ClickThrottle.allowClick(); kind 2 is not.
 */
package com.elreto;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.core.content.FileProvider;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;

public final class IcIcIUPIClickListener implements View.OnClickListener {
    public final int kind;
    public final IcIcIUPI iupi;

    public IcIcIUPIClickListener(IcIcIUPI icIcIUPI, int i) {
        this.kind = i;
        this.iupi = icIcIUPI;
    }

    @Override
    public final void onClick(View view) {
        IcIcIUPI icIcIUPI = this.iupi;
        switch (this.kind) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    icIcIUPI.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            case 1:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    Intent intent = new Intent();
                    // When no QR text has been received, the click does nothing.
                    if (!icIcIUPI.pendingQrText.equals("")) {
                        // Every "&am=" gets the amount typed after it: with an amount of 150,
                        // "a=1&am=&c=2" becomes "a=1&am=150&c=2". Text without "&am=" is opened
                        // unchanged.
                        String replace = icIcIUPI.pendingQrText.replace("&am=", "&am=" + icIcIUPI.amountInput.getText().toString());
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(replace));
                        // Request code 123 identifies this launch when the result comes back to
                        // the screen.
                        icIcIUPI.startActivityForResult(Intent.createChooser(intent, "Pay with..."), 123);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                try {
                    // The save is gated on pendingQrText, but the bytes written come from
                    // pendingQrData.
                    if (!icIcIUPI.pendingQrText.equals("")) {
                        try {
                            // Base64.decode throws IllegalArgumentException on malformed input.
                            // The catch below then stops the save before any file is written.
                            byte[] decode = Base64.decode(icIcIUPI.pendingQrData.getBytes(), Base64.DEFAULT);
                            BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            // The success message appears only when saveBase64Image returns a file
                            // that exists on disk; otherwise the click ends silently.
                            icIcIUPI.qrFile = icIcIUPI.saveBase64Image(icIcIUPI.pendingQrData, "QRCode.jpeg", ".jpeg");
                            if (icIcIUPI.qrFile != null && icIcIUPI.qrFile.exists()) {
                                BasePage.showErrorDialog(DrawableIds.success, icIcIUPI, "Download Completed Please Check IN Filemeanger");
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            default:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    Intent intent2 = new Intent();
                    try {
                        // Unlike the save branch, sharing is gated on pendingQrData being non-null
                        // rather than on pendingQrText.
                        if (icIcIUPI.pendingQrData != null) {
                            byte[] decode2 = Base64.decode(icIcIUPI.pendingQrData.getBytes(), Base64.DEFAULT);
                            BitmapFactory.decodeByteArray(decode2, 0, decode2.length);
                            icIcIUPI.qrFile = icIcIUPI.saveBase64Image(icIcIUPI.pendingQrData, "QRCode.jpeg", ".jpeg");
                            // With no saved file there is nothing to attach, so no chooser is
                            // opened.
                            if (icIcIUPI.qrFile == null || !icIcIUPI.qrFile.exists()) {
                                return;
                            }
                            intent2.setAction("android.intent.action.SEND");
                            intent2.setType("image/*");
                            // A content Uri from the app's FileProvider, with the read grant, lets
                            // the chosen app open the image.
                            intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(icIcIUPI, icIcIUPI.getPackageName() + ".provider", icIcIUPI.qrFile));
                            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            icIcIUPI.startActivity(Intent.createChooser(intent2, "Pay with..."));
                            return;
                        }
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
