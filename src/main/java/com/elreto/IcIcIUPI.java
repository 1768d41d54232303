/*
 * Shows a UPI QR code screen where the user can pay, download or share. onCreate wires back, pay,
 * download and share to IcIcIUPIClickListener with codes 0 to 3 and asks for storage permissions
 * if they are missing. When online, it posts a GetQRCode SOAP request whose string reply goes to
 * CallbackHandler with code 9. saveBase64Image writes base64 image text to a file in the app's QR
 * folder, and onActivityResult empties the amount when request 123 returns.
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

import androidx.core.app.ActivityCompat;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ModuleViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IcIcIUPI extends BaseActivity {
    public String pendingQrText = "";
    public EditText amountInput;
    public File qrFile;
    public ImageView backButton, qrImageView;
    public String pendingQrData = "";
    public final BaseActivity baseHelper = new BaseActivity();

    @Override
    public final File saveBase64Image(String base64Image, String fileName, String imageType) throws IOException {
        // decodeByteArray returns null for data it cannot decode, and
        // the compress call below then throws NullPointerException.
        byte[] decodedImage = Base64.decode(base64Image, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
        // The folder name is the app name with "QRCODE" appended; an app named "Pay" gets a
        // "PayQRCODE" folder.
        File imageDir = BasePage.getPhotoDirectory();
        String folderName = getResources().getString(StringIds.app_name) + "QRCODE";
        File qrCodeDir = new File(imageDir.getAbsoluteFile() + "/" + folderName);
        if (!qrCodeDir.exists()) {
            // A second mkdirs call is made if the first fails, and its result is not checked. If
            // the folder still does not exist, FileOutputStream throws FileNotFoundException to
            // the caller.
            if (!qrCodeDir.mkdirs()) {
                qrCodeDir.mkdirs();
            }
        }
        File file = new File(imageDir.getAbsoluteFile() + "/" + folderName + "/" + fileName);
        // An older file with the same name is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        // This is the same path as file above, built from qrCodeDir, so the returned file is the
        // one written here.
        File imageFile = new File(qrCodeDir.getAbsolutePath() + "/" + fileName);
        FileOutputStream fos = new FileOutputStream(imageFile);
        // Quality 90 matters only for JPEG, since PNG is lossless and ignores it. Any other
        // imageType writes nothing, and an empty file is still returned.
        if (imageType.equalsIgnoreCase(".jpeg") || imageType.equalsIgnoreCase(".jpg")) {
            decodedByte.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } else if (imageType.equalsIgnoreCase(".png")) {
            decodedByte.compress(Bitmap.CompressFormat.PNG, 90, fos);
        }
        fos.flush();
        fos.close();
        return file;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 clears the amount whatever the resultCode is, so a canceled payment
        // also empties the field.
        if (requestCode == 123) {
            amountInput.setText("");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_iciciupi);
        LocationPermissionActivity.registerBackPressHandler(this);
        backButton = findViewById(ModuleViewIds.back);
        amountInput = findViewById(ViewIds.amount);
        backButton.setOnClickListener(new IcIcIUPIClickListener(this, 0));
        Button payButton = findViewById(ViewIds.btnupipayment);
        Button btnDownload = findViewById(ViewIds.btndownload);
        Button btnShare = findViewById(ViewIds.btnshare);
        qrImageView = findViewById(ViewIds.iv_qrcode);
        // Permissions are requested with code 1 only when at least one is missing; the screen goes
        // on loading either way.
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        boolean hasFilePermissions = BasePage.hasPermissions(IcIcIUPI.this, permissions);
        if (!hasFilePermissions) {
            ActivityCompat.requestPermissions(IcIcIUPI.this, permissions, 1);
        }
        payButton.setOnClickListener(new IcIcIUPIClickListener(this, 1));
        btnDownload.setOnClickListener(new IcIcIUPIClickListener(this, 2));
        btnShare.setOnClickListener(new IcIcIUPIClickListener(this, 3));
        try {
            // When offline, the error dialog shows and onCreate returns before any progress
            // dialog, with the buttons already wired.
            if (!BasePage.isNetworkConnected(this)) {
                BasePage.showErrorDialog(DrawableIds.error, this, getResources().getString(StringIds.checkinternet));
                return;
            }
            BasePage.showProgressDialog(this);
            // The request XML carries REQTYPE GQC with the trimmed mobile number and SMS password
            // from AppPrefs. buildSoapEnvelope wraps it for the GetQRCode operation.
            String param = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>GQC</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD></MRREQ>", "GetQRCode");
            // The envelope is sent as soap+xml bytes from getBytes(), which uses the platform
            // default charset. The GetQRCode tag names the request in the networking queue.
            AndroidNetworking.post("https://www.recharge-host.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml").addByteBody(param.getBytes()).setTag("GetQRCode").setPriority(Priority.HIGH).build().getAsString(new CallbackHandler(this, 9));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
