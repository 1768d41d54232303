/*
 * Builds the top-up request screen. It fills the payment-mode spinner from the local PaymentMode
 * table, or asks the server for the list through a RequestDispatcher when that table is empty. It
 * wires the radio buttons, date field, receipt image and submit button to listener objects that
 * receive this activity. Receipt images come back through onActivityResult, either from the crop
 * activity (request 203) or as a bitmap in the result extras (request 100), and are handled only
 * while pendingAction is "recieptimage". Both paths leave picturePath, imageExtension and
 * imageBase64 on the instance. The static requestBankList takes the activity and posts a
 * GetBankList SOAP request whose response goes to an ApiResponseHandler. The payment-mode cursor
 * stays open for the activity's life and is closed in onDestroy.
 */
package com.elreto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.norvalia.AsyncLib.RequestDispatcher;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ClickDispatcher;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.LayoutIds;
import com.norvalia.SpinnerSelectionListener;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;
import com.elreto.cropper.CropImage;
import com.elreto.cropper.CropImageView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TopupRequest extends BaseActivity {

    public EditText et_amount, et_remarks, et_reference, et_smspin;
    public Button btnSubmit;
    public RadioButton rd_parent, rd_regular, rd_admin;
    public LinearLayout accountgroup, radioGroup;
    public ImageView receiptImage;
    public LinearLayout upload_layout;
    public TextView setTrnFromdate, lbl_date, tv_lbl_ref_no, tv_bankname;
    public int year, month, day;
    public Spinner paymentOption, bankOption;
    /**
     * Raw lists: paymentModes holds the PaymentMode names shown in the paymentOption spinner, in
     * cursor order; bankNames starts empty here.
     */
    public ArrayList paymentModes, bankNames;
    public String strPostName = "";
    public int intTrnType = 1;
    public int intAccountInput = 0;

    /**
     * Stays open after onCreate has read it and is closed only in onDestroy.
     */
    public Cursor paymentModeCursor = null;
    /**
     * Static, so one value is shared by every instance of the screen; onActivityResult processes
     * an image only when it equals "recieptimage", spelled exactly as here.
     */
    public static String pendingAction = "";
    public int serviceID = 1;

    /**
     * After the loading loop these hold the last row read; each row's name-to-id pair is also put
     * into BasePage.objTopUpServiceid.
     */
    public String paymentModeName;
    public int paymentModeId;
    // set by the submit check (ClickDispatcher 17) and sent as BID, WT, OT and ACNO
    public int bankId, secondIndex, thirdIndex;
    public String bankNo;
    /**
     * Filled by onActivityResult: picturePath from BasePage.getFileName, imageExtension "png" or
     * "jpg" from the URI text, and imageBase64 from the decoded bitmap encoded in the matching
     * format; they stay null until an image is processed.
     */
    public String imageBase64;
    public String imageExtension;
    public String picturePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.topup_request);
        LocationPermissionActivity.registerBackPressHandler(this);

        String title = getResources().getString(StringIds.topuprequest);
        BasePage.setHomeTitle(title);

        // Reads the whole PaymentMode table; a null or empty cursor sends the screen to the server
        // for the list instead.
        AppDatabaseHelper objAppDatabaseHelper = new AppDatabaseHelper(TopupRequest.this);
        paymentModeCursor = objAppDatabaseHelper.selectAll("PaymentMode");
        paymentModes = new ArrayList<>();
        bankNames = new ArrayList<>();

        tv_bankname = (TextView) findViewById(AppIds.banklable);
        paymentOption = (Spinner) findViewById(AppIds.paymentOption);
        bankOption = (Spinner) findViewById(AppIds.bankOption);
        et_amount = (EditText) findViewById(AppIds.et_amount);
        radioGroup = (LinearLayout) findViewById(AppIds.radioGroup);
        et_remarks = (EditText) findViewById(AppIds.et_remarks);
        et_reference = (EditText) findViewById(AppIds.et_reference);
        EditText et_bankreference = (EditText) findViewById(AppIds.et_bankreference);
        btnSubmit = (Button) findViewById(AppIds.btnSubmit);
        rd_parent = (RadioButton) findViewById(AppIds.rd_parent);
        rd_regular = (RadioButton) findViewById(AppIds.rd_regular);
        upload_layout = (LinearLayout) findViewById(AppIds.upload_layout);
        rd_admin = (RadioButton) findViewById(AppIds.rd_admin);
        accountgroup = (LinearLayout) findViewById(AppIds.walletGroup);
        receiptImage = (ImageView) findViewById(AppIds.receipt_image);

        setTrnFromdate = (TextView) findViewById(AppIds.setTrnFromdate);

        et_smspin = (EditText) findViewById(AppIds.et_smspin);
        tv_lbl_ref_no = (TextView) findViewById(AppIds.tv_lbl_ref_no);
        lbl_date = (TextView) findViewById(AppIds.lbl_date);

        String[] permissionRequested = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        // Asked with request code 1, which the switch in onRequestPermissionsResult has no case
        // for; that method acts only on 100 and 200.
        if (!BasePage.hasPermissions(TopupRequest.this, permissionRequested)) {
            ActivityCompat.requestPermissions(TopupRequest.this, permissionRequested, 1);
        }

        if (paymentModeCursor != null && paymentModeCursor.getCount() > 0) {
            // A fresh map on each load, so names from an earlier load do not linger; if two rows
            // share a mode name, the id of the later row wins.
            BasePage.objTopUpServiceid = new HashMap<>();
            // moveToFirst before the do-while makes the first row readable; the loop's first pass
            // relies on getCount() > 0, checked above.
            paymentModeCursor.moveToFirst();
            do {

                paymentModeId = paymentModeCursor.getInt(paymentModeCursor.getColumnIndex("ID"));
                paymentModeName = paymentModeCursor.getString(paymentModeCursor.getColumnIndex("PaymentMode"));
                paymentModes.add(paymentModeName);
                BasePage.objTopUpServiceid.put(paymentModeName, paymentModeId);

            } while (paymentModeCursor.moveToNext());

        } else {
            try {

                // The lambda, when the dispatcher calls it, hands
                // RequestDispatcher.paymentModeList to a CallbackHandler built with code 21 on
                // this activity.
                RequestDispatcher objpaymentMode = new RequestDispatcher(TopupRequest.this, () -> new CallbackHandler(TopupRequest.this, 21).run(RequestDispatcher.paymentModeList));
                objpaymentMode.execute();

            } catch (Exception e) {
                e.printStackTrace();
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TopupRequest.this));
            }
        }
        // Relabels the parent option by comparing AppState.retryCount with topLevel: two below
        // gives "Distributor", one below gives "Super Distributor", and any other value keeps the
        // layout's text. For example, topLevel 5 with retryCount 3 gives "Distributor".
        if (com.norvalia.AppState.retryCount == com.norvalia.AppState.topLevel - 2) {
            rd_parent.setText("Distributor");
        }
        if (com.norvalia.AppState.retryCount == com.norvalia.AppState.topLevel - 1) {
            rd_parent.setText("Super Distributor");
        }

        // Codes 0 and 1 let one listener class tell the admin button from the parent button.
        rd_admin.setOnCheckedChangeListener(new TopupCheckChangeListener(TopupRequest.this, 0));
        rd_parent.setOnCheckedChangeListener(new TopupCheckChangeListener(TopupRequest.this, 1));


        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Stored 1-based because Calendar.MONTH counts from 0, so January is 1. The shown text
        // comes from DateFieldHelper.today(), not from these fields.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        setTrnFromdate.setText(com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.today());
        setTrnFromdate.setOnClickListener(new TopupDateImageClickListener(TopupRequest.this, 0));

        SpinnerAdapter modeAdapter = new SpinnerAdapter(TopupRequest.this, LayoutIds.listview_raw, AppIds.desc, paymentModes);
        paymentOption.setAdapter(modeAdapter);


        if (AppPrefs.getDmr() == 2) {
            accountgroup.setVisibility(View.GONE);

        } else {
            accountgroup.setVisibility(View.GONE);

        }

        // Member types "2" and "3" see both the admin and the parent choice, and every other type
        // sees only admin; admin starts checked either way.
        if (AppPrefs.getMemberType().equals("2") || AppPrefs.getMemberType().equals("3")) {
            rd_admin.setVisibility(View.VISIBLE);
            rd_parent.setVisibility(View.VISIBLE);
            rd_admin.setChecked(true);
        } else {
            rd_admin.setVisibility(View.VISIBLE);
            rd_admin.setChecked(true);
            rd_parent.setVisibility(View.GONE);
        }

        // Reads "channel" directly from the shared preferences, with 0 when they are not loaded.
        // Above 1, the radio group is hidden and the parent option is checked, which overrides the
        // admin default set just above, so this must run after it.
        int channel = AppPrefs.prefs != null ? AppPrefs.prefs.getInt("channel", 0) : 0;
        if (channel > 1) {
            radioGroup.setVisibility(View.GONE);
            rd_parent.setChecked(true);

        }

        paymentOption.setOnItemSelectedListener(new SpinnerSelectionListener(TopupRequest.this, 8));

        // Same listener class as the date field, told apart by code 1; submit goes to
        // ClickDispatcher with code 17.
        receiptImage.setOnClickListener(new TopupDateImageClickListener(TopupRequest.this, 1));


        btnSubmit.setOnClickListener(new ClickDispatcher(TopupRequest.this, 17));
    }

    /**
     * Sends a GetBankList request for the given account type. The XML carries the trimmed mobile
     * number and SMS password, plus a TYPE element only when accountVal is not 0; for example,
     * accountVal 2 appends <TYPE>2</TYPE> before </MRREQ>. With no network it shows an error
     * dialog and returns before the progress dialog is opened.
     */
    public static void requestBankList(TopupRequest request, int accountVal) {
        String str = "";
        StringBuilder sb = null;

        try {
            if (!BasePage.isNetworkConnected(request)) {
                String msg = request.getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, request, msg);
                return;
            }

            BasePage.showProgressDialog(request);

            if (accountVal == 0) {
                sb = new StringBuilder();
                sb.append("<MRREQ><REQTYPE>GBL</REQTYPE><MOBILENO>");
                sb.append(AppPrefs.getMobno().trim());
                sb.append("</MOBILENO><SMSPWD>");
                sb.append(AppPrefs.getSmsPwd().trim());
                sb.append("</SMSPWD></MRREQ>");

            } else {
                sb = new StringBuilder();
                sb.append("<MRREQ><REQTYPE>GBL</REQTYPE><MOBILENO>");
                sb.append(AppPrefs.getMobno().trim());
                sb.append("</MOBILENO><SMSPWD>");
                sb.append(AppPrefs.getSmsPwd().trim());
                sb.append("</SMSPWD><TYPE>");
                sb.append(accountVal);
                sb.append("</TYPE></MRREQ>");

            }

            // buildSoapEnvelope wraps the XML for the GetBankList operation; the envelope goes out
            // as the raw byte body in the platform default charset, which is UTF-8 on Android.
            str = BasePage.buildSoapEnvelope(sb.toString(), "GetBankList");

            // The response goes to ApiResponseHandler with code 19, and the "GetBankList" tag lets
            // AndroidNetworking cancel the request by that name.
            AndroidNetworking.post("https://api.recharge-portal.example/mRechargeWSA/Service.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(str.getBytes())
                    .setPriority(Priority.HIGH)
                    .setTag("GetBankList")
                    .build().getAsString(new ApiResponseHandler(request, 19));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] grantResults, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, grantResults, paramArrayOfInt);

        switch (requestCode) {
            case 100: {

                if (paramArrayOfInt.length > 0) {

                    boolean cameraPermission = paramArrayOfInt[0]
                            == PackageManager.PERMISSION_GRANTED;
                    boolean storagePermission = paramArrayOfInt[1]
                            == PackageManager.PERMISSION_GRANTED;
                    if (cameraPermission && storagePermission) {

                        CropImage.activity().start(this);

                    } else {
                        Toast.makeText(this, "Please Enable Camera and Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                }

                break;
            }
            case 200: {

                if (paramArrayOfInt.length > 0) {
                    boolean storagePermission = paramArrayOfInt[0]
                            == PackageManager.PERMISSION_GRANTED;
                    if (storagePermission) {

                        CropImage.activity().start(this);

                    } else {
                        Toast.makeText(this, "Please Enable Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                }

                break;
            }

        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 203: result of the crop image activity
        if (requestCode == 203) {
            // Read before the result code is checked; the URI is used only when the result is OK.
            CropImageView.CropResult result = CropImage.getActivityResult(intent);
            if (resultCode == Activity.RESULT_OK && pendingAction.equals("recieptimage")) {
                try {

                    Uri resultUri = result.getUri();

                    final Bitmap thumbnail;

                    Picasso.get().load(resultUri).into(receiptImage);

                    picturePath = BasePage.getFileName(resultUri, TopupRequest.this);

                    if (resultUri.toString().contains(".jpg") || resultUri.toString().contains(".jpeg") || resultUri.toString().contains(".png")) {

                        // try-with-resources closes the stream; a FileNotFoundException is only
                        // printed and leaves the image fields as they were.
                        try (InputStream image_stream = getContentResolver().openInputStream(resultUri)) {
                            thumbnail = BitmapFactory.decodeStream(image_stream);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            thumbnail.compress(Bitmap.CompressFormat.JPEG, 0, stream);
                            receiptImage.setImageBitmap(thumbnail);
                            receiptImage.getLayoutParams().height = 150;
                            receiptImage.getLayoutParams().width = 200;
                            receiptImage.setScaleType(ImageView.ScaleType.FIT_XY);

                            if (resultUri.toString().contains(".png")) {
                                imageExtension = "png";
                                imageBase64 = BasePage.encodeBitmapToBase64(thumbnail, Bitmap.CompressFormat.PNG);
                            } else {
                                imageExtension = "jpg";
                                imageBase64 = BasePage.encodeBitmapToBase64(thumbnail, Bitmap.CompressFormat.JPEG);
                            }

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    } else {

                        BasePage.showErrorDialog(DrawableIds.error, TopupRequest.this, "Support Only Image Formats(JPG,PNG)");
                    }

                } catch (Exception e) {
                    // Any other failure in the crop path shows a generic error dialog after
                    // printing the trace.
                    e.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, TopupRequest.this, "Unable to process the selected image");
                }

            }

        }


        // The bitmap from the "data" extra is written as a quality-100 JPEG to a temp file under
        // DCIM/.temp, so it can then be read back through a file URI just like the crop result.
        if (requestCode == 100 && pendingAction.equals("recieptimage")) {
            try {

                Bitmap image = (Bitmap) intent.getExtras().get("data");
                receiptImage.setImageBitmap(image);


                Bitmap bitmap = (Bitmap) intent.getExtras().get("data");

                File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File dest = new File(sd.getAbsolutePath() + "/.temp/");
                dest.mkdir();
                File image_temp = null;

                try {
                    // createTempFile puts a generated part between "topup" and ".jpg", so each
                    // capture gets its own file and the extension check below always chooses JPEG.
                    image_temp = File.createTempFile("topup", ".jpg", dest);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                final Bitmap thumbnail;

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                byte[] bitmapdata = bytes.toByteArray();

                FileOutputStream fos = null;

                try {
                    fos = new FileOutputStream(image_temp);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    fos.write(bitmapdata);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Uri resultUri = Uri.fromFile(image_temp);

                picturePath = BasePage.getFileName(resultUri, TopupRequest.this);


                if (resultUri.toString().contains(".jpg") || resultUri.toString().contains(".jpeg") || resultUri.toString().contains(".png")) {

                    try (InputStream image_stream = getContentResolver().openInputStream(resultUri)) {
                        thumbnail = BitmapFactory.decodeStream(image_stream);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        receiptImage.setImageBitmap(thumbnail);
                        receiptImage.getLayoutParams().height = 150;
                        receiptImage.getLayoutParams().width = 200;
                        receiptImage.setScaleType(ImageView.ScaleType.FIT_XY);

                        if (resultUri.toString().contains(".png")) {
                            imageExtension = "png";
                            imageBase64 = BasePage.encodeBitmapToBase64(thumbnail, Bitmap.CompressFormat.PNG);
                        } else {
                            imageExtension = "jpg";
                            imageBase64 = BasePage.encodeBitmapToBase64(thumbnail, Bitmap.CompressFormat.JPEG);
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {

                    BasePage.showErrorDialog(DrawableIds.error, TopupRequest.this, "Support Only Image Formats(JPG,PNG)");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes the cursor opened in onCreate; it is null only if selectAll returned null.
        if (paymentModeCursor != null) {
            paymentModeCursor.close();
        }
        super.onDestroy();
    }


}
