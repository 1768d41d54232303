/*
 * Shows a Cashfree QR code for one of the user's wallets. onCreate binds the views, then either
 * shows a wallet chooser when AppPrefs.getDmr() is 2, or sets the wallet index to 1 and fetches at
 * once. After the user picks a wallet, selectCall starts the same fetch. fetchQrCode sends a SOAP
 * request that carries the mobile number, SMS password and BaseActivity.selectedWalletIndex, and
 * hands the reply to a callback built with this activity and code 25. The back arrow uses
 * CashfreeQRClickListener code 0, and the share, download and UPI buttons use codes 1 to 3.
 */
package com.elreto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.LibViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.Interfaces.clearControl;

import java.io.File;

/**
 * Cashfree QR screen. When two wallets are available the user picks
 * one (regular / AEPS) first; then the QR code is requested with the
 * GCFVQC call. Download / share / UPI actions are wired to the buttons.
 */
public class CashfreeQRScan extends BaseActivity implements clearControl {

    public TextView ifscView;

    public Button downloadButton;

    public LinearLayout detailsLayout;

    public ImageView qrImageView;

    public Button upiButton;

    public String upiId = "";

    public EditText amountField;

    public String qrData = "";

    public String statusText = "";

    public String ifscCode = "";

    public TextView accountView;

    public String accountNumber = "";

    public File qrFile;

    public int walletType;

    public Double amountValue2 = 0.0;

    public Button shareButton;

    public Double amountValue = 0.0;

    /**
     * Left empty, so a clearControl request changes nothing on this screen.
     */
    @Override
    public final void onClearControl() {
    }

    /**
     * The Base64 text is decoded with DEFAULT flags and turned into a Bitmap. Base64.decode throws
     * IllegalArgumentException on bad input, and BitmapFactory returns null when the bytes are not
     * a supported image.
     */
    public static Bitmap decodeBase64Bitmap(CashfreeQRScan scan, String base64) {
        byte[] bytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    public final void fetchQrCode() {
        try {
            // With no connection, the method shows the check-internet error and returns before the
            // progress dialog is shown.
            if (!BasePage.isNetworkConnected(this)) {
                String msg = getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, this, msg);
                return;
            }
            BasePage.showProgressDialog(this);
            // The wallet index is read from the static BaseActivity.selectedWalletIndex. The
            // chooser or onCreate must set it before this runs.
            String soap = BasePage.buildSoapEnvelope(
                    "<MRREQ><REQTYPE>GCFVQC</REQTYPE><MOBILENO>" + AppPrefs.getMobno()
                            + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd()
                            + "</SMSPWD><WT>" + BaseActivity.selectedWalletIndex + "</WT></MRREQ>",
                    "GetCFVPAQRCode");
            // The tag repeats the SOAP method name, which lets AndroidNetworking find or cancel
            // this request by tag.
            AndroidNetworking.post("https://www.app-backend.example/mRechargeWSA/OtherService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soap.getBytes())
                    .setTag("GetCFVPAQRCode")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new com.google.firebase.platforminfo.c(this, 25));
        } catch (Exception e) {
            // Any exception while building or queuing the request is only printed to the stack
            // trace.
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 clears the amount field. Any other result gets only the superclass
        // handling.
        if (requestCode == 123) {
            amountField.setText("");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_cashfreeqr_scan);
        LocationPermissionActivity.registerBackPressHandler(this);

        // Only used to show the wallet chooser below.
        BaseActivity base = new BaseActivity();
        qrImageView = findViewById(ViewIds.iv_qrcode);
        accountView = findViewById(ViewIds.tv_accno);
        ifscView = findViewById(ViewIds.tv_ifsccode);
        detailsLayout = findViewById(ViewIds.detailslayout);
        amountField = findViewById(ViewIds.et_amount);
        downloadButton = findViewById(ViewIds.btndownload);
        shareButton = findViewById(ViewIds.btnshare);
        upiButton = findViewById(ViewIds.btnupi);

        BasePage.setHomeTitle(getResources().getString(StringIds.cashfereeqr));
        ImageView back = findViewById(LibViewIds.back);
        back.setOnClickListener(new CashfreeQRClickListener(this, 0));

        // A DMR value of 2 opens the chooser, with Regular Wallet listed first and AEPS Wallet
        // second, and the fetch waits for selectCall. Any other value sets wallet 1 and fetches
        // immediately.
        if (AppPrefs.getDmr() == 2) {
            CharSequence[] items = new CharSequence[]{"Regular Wallet", "AEPS Wallet"};
            base.showWalletDialog(this, items);
        } else {
            BaseActivity.selectedWalletIndex = 1;
            fetchQrCode();
        }

        shareButton.setOnClickListener(new CashfreeQRClickListener(this, 1));
        downloadButton.setOnClickListener(new CashfreeQRClickListener(this, 2));
        upiButton.setOnClickListener(new CashfreeQRClickListener(this, 3));
    }

    /**
     * The walletIndex argument is not read here; fetchQrCode takes the index from
     * BaseActivity.selectedWalletIndex instead.
     */
    @Override
    public final void selectCall(int walletIndex) {
        this.fetchQrCode();
    }
}
