/*
 * Drives a bank account form with fields for bank name, branch, account number, holder name, IFSC
 * code, account type and a default flag, plus photos of a statement, a cancelled cheque and a
 * passbook. onCreate binds the views, queues a GetBankList and a GetMemberSelfBank SOAP request on
 * the shared Volley queue, and wires the click handlers. A saved entry reaches the form through
 * the bankdetails callback or through Intent extras, and both paths match its bank name against
 * bankItems. The static imageTarget decides which image view a camera or crop result fills.
 */
package com.elreto;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.BankInfo;
import com.norvalia.BeansLib.BankItem;
import com.norvalia.DialogClickHandler;
import com.norvalia.ModuleViewIds;
import com.norvalia.ServiceRequest;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.Interfaces.bankdetails;
import com.elreto.adapter.SelfBankAdapter;
import com.elreto.adapter.SelfMemberBankAdapter;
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

public class SelfBankMaster extends BaseActivity implements  bankdetails {

    public AutoCompleteTextView bankNameInput;
    public EditText branchNameInput;
    public EditText accountNoInput;
    public EditText accountNameInput;
    public EditText ifscInput;
    public EditText accountTypeInput;
    public Button submitButton;
    /**
     * Each of these three views is both the tap target that starts image selection and the preview
     * that later shows the picked image.
     */
    public ImageView statementImage;
    public ImageView cancelledChequeImage;
    public ImageView passbookImage;

    /**
     * Elements of bankItems must be BankInfo objects, since the matching loops cast each one. The
     * list must also be non-null before onSelfbankdetails or fillFromIntent runs.
     */
    public ArrayList bankItems, memberBanks;

    public RecyclerView bankListRecycler;
    public SelfMemberBankAdapter memberBankAdapter;
    public CheckBox defaultCheckBox;

    /**
     * Stays null until a loaded bank name matches an element of bankItems. A later entry that
     * matches nothing does not reset it.
     */
    public Long selectedBankId;
    public ImageView backButton;
    /**
     * Holds the list's own spelling of the matched bank name, which can differ in case from the
     * text shown in bankNameInput. It starts empty.
     */
    public String selectedBankCode = "";
    /**
     * Static, so every instance shares one value. onActivityResult compares it with equals against
     * "BankSatement", "CancelledChequek" and "BankPassbook". Any other value, including the empty
     * default, leaves all three image views untouched.
     */
    public static String imageTarget = "";
    public static SelfBankAdapter selfBankAdapter;
    public int statusFlag = 0;
    /**
     * Holds the autono of the entry last loaded into the form, and stays empty until one is
     * loaded.
     */
    public String autoNumber = "";


    /**
     * The content view is set first because every findViewById below depends on it. Both network
     * requests are queued before the storage and camera prompt, so they go out whether or not
     * those permissions are granted.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.selfbankmaster);

        LocationPermissionActivity.requestLocationPermission(this);

        // The handler is installed only when the current default is not already an
        // ExceptionHandler. Recreating the activity therefore keeps the existing handler instead
        // of replacing it with one bound to the new instance.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(SelfBankMaster.this));
        }
        backButton = findViewById(ModuleViewIds.back);
        TextView title = findViewById(ViewIds.selfbanklist);
        backButton.setOnClickListener(new SelfBankClickListener(this, 0));
        BasePage.setHomeTitle(getResources().getString(StringIds.selfbamk));

        bankNameInput = findViewById(ViewIds.bankList);
        branchNameInput = findViewById(ViewIds.branchName);
        bankListRecycler = findViewById(ViewIds.bankList_lv);
        accountNoInput = findViewById(ViewIds.AccountNo);
        accountNameInput = findViewById(ViewIds.AccountName);
        ifscInput = findViewById(ViewIds.ifscCode);
        accountTypeInput = findViewById(ViewIds.accType);
        submitButton = findViewById(ViewIds.btnSubmit);
        passbookImage = findViewById(ViewIds.imgbankpass);
        cancelledChequeImage = findViewById(ViewIds.imgcancelled);
        statementImage = findViewById(ViewIds.imgbankstatment);
        defaultCheckBox = findViewById(ViewIds.chkdefalut);


        try {

            // The request body is plain XML built by string concatenation. It carries REQTYPE GBL
            // and TYPE 12 and embeds the mobile number and SMS password from AppPrefs, and
            // buildSoapEnvelope then wraps it for the GetBankList operation.
            String sMobile = "<MRREQ><REQTYPE>GBL</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><TYPE>12</TYPE></MRREQ>";
            String envelope = BasePage.buildSoapEnvelope(sMobile, "GetBankList");

            ResponseCallback responseCallback = new ResponseCallback(this, 17);
            CallbackHandler callbackHandler = new CallbackHandler(this, 19);
            // ServiceRequest is used as a Volley StringRequest, so the standard retry policy and
            // request queue below apply to it.
            com.android.volley.toolbox.StringRequest bankList = new ServiceRequest(10, callbackHandler, responseCallback, envelope);
            // The timeout is 60000 ms with Volley's default retry count of 1 and backoff
            // multiplier of 1. The first attempt waits 60 s and the retry waits 60000 + 60000 × 1
            // = 120 s, so a dead connection can take about three minutes to fail.
            bankList.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(bankList, "GetBankList");
        } catch (Exception ex) {
            // A failure while building or queueing the request is printed and sent to the crash
            // reporter. The screen still goes on to request the saved banks.
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

        // Queued right after the bank list request, so both requests are in flight together and
        // their replies can arrive in either order.
        loadSelfBanks();

        // Write and read storage plus camera are asked for together, because images are both
        // captured and written to a cache file.
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        };

        // This prompt uses request code 1, which has no case in onRequestPermissionsResult. Its
        // result is passed only to the superclass.
        if (!BasePage.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }

        // Selecting a suggestion in the bank name field is handled by ItemClickHandler with code
        // 4, not by this class.
        bankNameInput.setOnItemClickListener(new ItemClickHandler(this, 4));

        // Each image view gets its own listener code: 1 for the statement, 2 for the cancelled
        // cheque and 3 for the passbook. Code 0 is taken by the back button above.
        statementImage.setOnClickListener(new SelfBankClickListener(this, 1));
        cancelledChequeImage.setOnClickListener(new SelfBankClickListener(this, 2));
        passbookImage.setOnClickListener(new SelfBankClickListener(this, 3));
        submitButton.setOnClickListener(new SelfBankSubmitListener(this));

    }


    /**
     * Static, and takes the activity explicitly, so helper classes that hold a SelfBankMaster
     * reference can open the picker.
     */
    public static void showImageSourceDialog(SelfBankMaster activity) {
        final String[] items = new String[]{"Camera", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleIds.MyAlertDialogTheme);
        builder.setTitle("Pick Image From");
        // AlertDialog reports the tapped row by index, so DialogClickHandler sees 0 for Camera and
        // 1 for Gallery. Reordering the array changes what each index selects.
        builder.setItems(items, new DialogClickHandler(activity, 20));

        final AlertDialog m_statementTypeAlert = builder.create();
        m_statementTypeAlert.show();
    }

    /**
     * Sends REQTYPE GSBL for the GetMemberSelfBank operation, with the same credentials and 60 s
     * timeout as the bank list request. The reply goes to ResponseDispatcher and
     * ApiResponseHandler rather than to this method.
     */
    public final void loadSelfBanks() {
        try {

            String sMobile = "<MRREQ><REQTYPE>GSBL</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD></MRREQ>";
            String envelope = BasePage.buildSoapEnvelope(sMobile, "GetMemberSelfBank");
            com.android.volley.toolbox.StringRequest getSelfMemberBank = new ServiceRequest(new ResponseDispatcher(this, 13),
                    new ApiResponseHandler(this, 17), envelope, 11, false);
            getSelfMemberBank.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(getSelfMemberBank, "getMemberSelfBank");
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            // Unlike the bank list request in onCreate, a failure here also calls
            // BasePage.dismissProgressDialog.
            BasePage.dismissProgressDialog();
        }
    }

    /**
     * Copies one saved entry into the form fields and records its bank code, bank id and autono
     * for later use. The bank name is matched against bankItems first, and the remaining fields
     * are copied as given.
     */
    @Override
    public final void onSelfbankdetails(String bankcode, String bankBranch,
                                  String accountNo, String accountName, String Ifsccode,
                                  String accountType, int default_bank, String autono) {
        if (!bankItems.isEmpty()) {
            for (int i = 0; i < bankItems.size(); i++) {
                // The comparison ignores case and the loop has no break. With a list holding "SBI"
                // and "sbi", both match and the later element's bankId is kept.
                if (bankcode.equalsIgnoreCase(((BankInfo) bankItems.get(i)).bankName)) {
                    // The visible text is bankcode as passed in, while selectedBankCode takes the
                    // list's spelling. For bankcode "hdfc bank" and list entry "HDFC Bank", the
                    // field shows "hdfc bank" but selectedBankCode becomes "HDFC Bank".
                    bankNameInput.setText(bankcode);
                    selectedBankCode = ((BankInfo) bankItems.get(i)).bankName;
                    selectedBankId = ((BankInfo) bankItems.get(i)).bankId;
                }

            }

        }
        // These fields are set whether or not a bank matched. An unknown bank name still fills the
        // rest of the form and leaves selectedBankCode and selectedBankId at their previous
        // values.
        branchNameInput.setText(bankBranch);
        accountNoInput.setText(accountNo);
        accountNameInput.setText(accountName);
        ifscInput.setText(Ifsccode);
        accountTypeInput.setText(accountType);
        // The checkbox follows default_bank, so an entry with default_bank 0 clears it.
        defaultCheckBox.setChecked(default_bank == 1);

        // autoNumber is overwritten even when autono is empty.
        autoNumber = autono;
    }



    /**
     * LayoutParams sizes are raw pixels, so the preview is 150 × 200 px whatever the screen
     * density. FIT_XY stretches the bitmap to that box without keeping its aspect ratio.
     */
    public static void resizeImageView(ImageView passbookImage) {
        passbookImage.getLayoutParams().height = 200;
        passbookImage.getLayoutParams().width = 150;
        passbookImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    /**
     * Intent-based counterpart of onSelfbankdetails, reading the extra keys SelfBanklist puts.
     */
    public static void fillFromIntent(SelfBankMaster activity, Intent fromIntent) {
        // Nothing is filled unless the "bankname" extra is non-empty, so an Intent with an empty
        // bank name leaves the whole form untouched.
        if (fromIntent.getStringExtra("bankname").length() > 0) {
            // Same case-insensitive, no-break match as onSelfbankdetails, so the last matching
            // element wins.
            if (activity.bankItems.size() > 0) for (int i = 0; i < activity.bankItems.size(); i++)
                if (fromIntent.getStringExtra("bankname").equalsIgnoreCase(((BankInfo) activity.bankItems.get(i)).bankName)) {
                    activity.bankNameInput.setText(fromIntent.getStringExtra("bankname"));
                    activity.selectedBankCode = ((BankInfo) activity.bankItems.get(i)).bankName;
                    activity.selectedBankId = ((BankInfo) activity.bankItems.get(i)).bankId;
                }
            // The keys "accounno" and "accholdername" are spelled exactly as SelfBanklist writes
            // them. Changing either side alone leaves that field blank.
            activity.branchNameInput.setText(fromIntent.getStringExtra("branchname"));
            activity.accountNoInput.setText(fromIntent.getStringExtra("accounno"));
            activity.accountNameInput.setText(fromIntent.getStringExtra("accholdername"));
            activity.ifscInput.setText(fromIntent.getStringExtra("ifsccode"));
            activity.accountTypeInput.setText(fromIntent.getStringExtra("acctype"));

            // getIntExtra defaults to 0 when the extra is absent. Unlike onSelfbankdetails, this
            // path only ever ticks the checkbox and does not clear it.
            if (fromIntent.getIntExtra("isdefault", 0) == 1)
                activity.defaultCheckBox.setChecked(true);

            // Overwrites autoNumber with the extra, which is null if the Intent has no "autono".
            activity.autoNumber = fromIntent.getStringExtra("autono");

        }
    }

    /**
     * Two request codes are handled: 203 for a crop result and 100 for a camera capture. Within
     * each, imageTarget picks the image view to fill, and separate ifs on one unchanged value mean
     * at most one branch runs per result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cropper result
        if (requestCode == 203) {
            // The crop result is parsed before resultCode is checked. It is only used when the
            // result is RESULT_OK.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (imageTarget.equals("BankSatement")) {

                    try {
                        Uri imageUri = result.getUri();
                        // Picasso shows the cropped image at once, then the decoded bitmap set a
                        // few lines below replaces it in the same view.
                        Picasso.get().load(imageUri).into(statementImage);
                        BasePage.getFileName(imageUri, this);
                        // The format test is a substring search on the whole URI string, not an
                        // extension check. Both "…/cropped.jpg" and "…/x.png.tmp" pass, while
                        // "…/cropped.webp" falls to the error dialog.
                        if (imageUri.toString().contains(".jpg") || imageUri.toString().contains(".jpeg") || imageUri.toString().contains(".png")) {
                            try {
                                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                                Bitmap bm = BitmapFactory.decodeStream(imageStream);
                                imageStream.close();
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                bm.compress(Bitmap.CompressFormat.JPEG, 0, bao);
                                statementImage.setImageBitmap(bm);
                                resizeImageView(statementImage);
                                // The encoding format follows the URI text. ".png" anywhere gives
                                // PNG, and every other accepted URI, including ".jpeg", gives
                                // JPEG.
                                if (imageUri.toString().contains(".png")) {
                                    BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.PNG);
                                } else {
                                    BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.JPEG);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            BasePage.showErrorDialog(DrawableIds.error, this, "Support Only Image Formats(JPG,PNG)");
                        }
                    } catch (Exception ex) {
                        // Any other exception in this branch is sent to the crash reporter and
                        // shown as a generic processing error. A FileNotFoundException from
                        // opening the stream above is only printed.
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                        BasePage.showErrorDialog(DrawableIds.error, this, "Unable to process the selected image");
                    }
                }
                if (imageTarget.equals("CancelledChequek")) {

                    try {
                        // Unlike the statement branch, no Picasso preview is loaded first, so the
                        // view changes only once the bitmap is decoded.
                        Uri imageUri = result.getUri();

                        BasePage.getFileName(imageUri, this);
                        if (imageUri.toString().contains(".jpg") || imageUri.toString().contains(".jpeg") || imageUri.toString().contains(".png")) {
                            try {
                                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                                Bitmap bm = BitmapFactory.decodeStream(imageStream);
                                imageStream.close();
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                bm.compress(Bitmap.CompressFormat.JPEG, 0, bao);
                                cancelledChequeImage.setImageBitmap(bm);
                                resizeImageView(cancelledChequeImage);
                                if (imageUri.toString().contains(".png")) {
                                    BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.PNG);
                                } else {
                                    BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.JPEG);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            BasePage.showErrorDialog(DrawableIds.error, this, "Support Only Image Formats(JPG,PNG)");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                        BasePage.showErrorDialog(DrawableIds.error, this, "Unable to process the selected image");
                    }
                }
                if (imageTarget.equals("BankPassbook")) {

                    try {
                        // Same steps as the cheque branch, writing into passbookImage instead.
                        Uri imageUri = result.getUri();

                        BasePage.getFileName(imageUri, this);
                        if (imageUri.toString().contains(".jpg") || imageUri.toString().contains(".jpeg") || imageUri.toString().contains(".png")) {
                            try {
                                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                                Bitmap bm = BitmapFactory.decodeStream(imageStream);
                                imageStream.close();
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                bm.compress(Bitmap.CompressFormat.JPEG, 0, bao);
                                passbookImage.setImageBitmap(bm);
                                resizeImageView(passbookImage);
                                if (imageUri.toString().contains(".png")) {
                                    BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.PNG);
                                } else {
                                    BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.JPEG);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            BasePage.showErrorDialog(DrawableIds.error, this, "Support Only Image Formats(JPG,PNG)");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                        BasePage.showErrorDialog(DrawableIds.error, this, "Unable to process the selected image");
                    }
                }


            }
        }

        //Camera Intent
        if (requestCode == 100) {
            // The camera branch reads the bitmap carried in the result's "data" extra. A standard
            // capture intent with no output file returns only a small thumbnail there.
            if (imageTarget.equals("BankSatement")) {

                try {


                    // The thumbnail is shown immediately, before it is written to disk and decoded
                    // again below.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    statementImage.setImageBitmap(photo);
                    // The same extras bitmap is read a second time, to be written to the temp
                    // file.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                    File m_dirImg;
                    // The temp directory is "<cacheDir>/.temp/". mkdir simply returns false if it
                    // already exists, so repeated captures reuse it.
                    File root = getCacheDir();
                    m_dirImg = new File(root.getAbsolutePath() + "/.temp/");
                    m_dirImg.mkdir();
                    File destination = null;
                    try {
                        // createTempFile adds a unique middle part to the prefix and suffix,
                        // giving a name like "topup1234567890.jpg", so captures do not overwrite
                        // one another.
                        destination = File.createTempFile("topup", ".jpg", m_dirImg);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Quality 100 is the highest JPEG quality, so this round trip loses as little
                    // detail as JPEG allows.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    byte[] byteArray = bytes.toByteArray();
                    FileOutputStream fo = null;
                    try {
                        fo = new FileOutputStream(destination);
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        fo.write(byteArray);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        fo.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        fo.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }


                    // The file name always ends in ".jpg" because of the suffix given to
                    // createTempFile. The format check below therefore always passes, and the JPEG
                    // encoding path is always taken here.
                    Uri imageUri = Uri.fromFile(destination);
                    BasePage.getFileName(imageUri, this);
                    if (imageUri.toString().contains(".jpg") || imageUri.toString().contains(".jpeg") || imageUri.toString().contains(".png")) {
                        try {
                            InputStream imageStream = getContentResolver().openInputStream(imageUri);
                            Bitmap bm = BitmapFactory.decodeStream(imageStream);
                            imageStream.close();
                            ByteArrayOutputStream bao = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, bao);
                            statementImage.setImageBitmap(bm);
                            resizeImageView(statementImage);

                            if (imageUri.toString().contains(".png")) {
                                BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.PNG);
                            } else {
                                BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.JPEG);
                            }

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {

                        BasePage.showErrorDialog(DrawableIds.error, this, "Support Only Image Formats(JPG,PNG)");
                    }
                } catch (Exception e) {
                    // Failures in the camera branches are only printed. No error dialog is shown
                    // and nothing goes to the crash reporter, unlike the crop branches.
                    e.printStackTrace();
                }
            }
            // This branch sets no preview before writing the file, so the cheque view changes only
            // after the bitmap is read back from disk.
            if (imageTarget.equals("CancelledChequek")) {

                try {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                    File m_dirImg;
                    File root = getCacheDir();
                    m_dirImg = new File(root.getAbsolutePath() + "/.temp/");
                    m_dirImg.mkdir();
                    File destination = null;
                    try {
                        destination = File.createTempFile("topup", ".jpg", m_dirImg);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    byte[] byteArray = bytes.toByteArray();
                    FileOutputStream fo = null;
                    try {
                        fo = new FileOutputStream(destination);
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        fo.write(byteArray);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        fo.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        fo.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }


                    Uri imageUri = Uri.fromFile(destination);
                    BasePage.getFileName(imageUri, this);
                    if (imageUri.toString().contains(".jpg") || imageUri.toString().contains(".jpeg") || imageUri.toString().contains(".png")) {
                        try {
                            InputStream imageStream = getContentResolver().openInputStream(imageUri);
                            Bitmap bm = BitmapFactory.decodeStream(imageStream);
                            imageStream.close();
                            ByteArrayOutputStream bao = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, bao);
                            cancelledChequeImage.setImageBitmap(bm);
                            resizeImageView(cancelledChequeImage);
                            if (imageUri.toString().contains(".png")) {
                                BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.PNG);
                            } else {
                                BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.JPEG);
                            }

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {

                        BasePage.showErrorDialog(DrawableIds.error, this, "Support Only Image Formats(JPG,PNG)");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (imageTarget.equals("BankPassbook")) {

                try {
                    // The passbook thumbnail is previewed at once, as in the statement branch,
                    // before being written and decoded again.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    passbookImage.setImageBitmap(photo);
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                    File m_dirImg;
                    File root = getCacheDir();
                    m_dirImg = new File(root.getAbsolutePath() + "/.temp/");
                    m_dirImg.mkdir();
                    File destination = null;
                    try {
                        destination = File.createTempFile("topup", ".jpg", m_dirImg);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    byte[] byteArray = bytes.toByteArray();
                    FileOutputStream fo = null;
                    try {
                        fo = new FileOutputStream(destination);
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        fo.write(byteArray);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        fo.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        fo.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }


                    Uri imageUri = Uri.fromFile(destination);
                    BasePage.getFileName(imageUri, this);
                    if (imageUri.toString().contains(".jpg") || imageUri.toString().contains(".jpeg") || imageUri.toString().contains(".png")) {
                        try {
                            InputStream imageStream = getContentResolver().openInputStream(imageUri);
                            Bitmap bm = BitmapFactory.decodeStream(imageStream);
                            imageStream.close();
                            ByteArrayOutputStream bao = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 0, bao);
                            passbookImage.setImageBitmap(bm);
                            resizeImageView(passbookImage);
                            if (imageUri.toString().contains(".png")) {
                                BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.PNG);
                            } else {
                                BasePage.encodeBitmapToBase64(bm, Bitmap.CompressFormat.JPEG);
                            }

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {

                        BasePage.showErrorDialog(DrawableIds.error, this, "Support Only Image Formats(JPG,PNG)");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only request codes 100 and 200 are handled here, and on a grant both start the crop flow.
     * The crop result is then read in the 203 branch of onActivityResult.
     */
    @Override
    public final void onRequestPermissionsResult(int requestcode, String[] permission, int grantResults[]) {
        super.onRequestPermissionsResult(requestcode, permission, grantResults);
        switch (requestcode) {
            // Expects the write and read storage results at indexes 0 and 1. Both must be granted
            // before cropping starts, otherwise a toast asks for camera and storage access.
            case 100:
                if (grantResults.length > 0) {
                    boolean WriteExtPer = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ReadExtPer = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (WriteExtPer && ReadExtPer) {
                        // CropImage.activity() is given no source image, so the crop flow itself
                        // obtains the image before cropping.
                        CropImage.activity().start(this);
                    } else {
                        Toast.makeText(this, "Please Enable Camera and Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Only the first result is checked, which is treated as read storage. A denial shows a
            // storage-only toast.
            case 200:
                if (grantResults.length > 0) {
                    boolean ReadExtPer = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (ReadExtPer) {
                        CropImage.activity().start(this);
                    } else {
                        Toast.makeText(this, "Please Enable Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                }
                break;


        }
    }

}
