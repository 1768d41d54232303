/*
 * KYC upload screen. It has number fields and image slots for PAN, Aadhaar front and back, driving
 * licence, election and GST proofs. Picked, captured and cropped images come back through
 * activity-result launchers registered when the activity is constructed, each with its own
 * KycImagePickResultListener mode. A member picker appears only under one AppState condition;
 * otherwise the upload uses the logged-in member's code. uploadKycDetails joins the typed numbers
 * with the activity's member fields into a MemberKYCUpload SOAP request. The reply goes to
 * ResponseHandler mode 5. Permission results for codes 100 and 200 open the gallery picker.
 */
package com.elreto;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import com.norvalia.AppState;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.MemberSearchAutoCompleteAdapter;

import java.util.ArrayList;

public class New_KYCUpload extends BaseActivity {

    public static final int defaultValue = 0;

    /**
     * Stays null unless the member picker is set up in onCreate.
     */
    public ArrayList memberList = null;

    public EditText panNumberField, aadhaarNumberField, drivingNumberField,
            electionNumberField, gstNumberField;

    /**
     * Sent as the member code. onCreate sets it from AppPrefs before any request can be made.
     */
    public String selectedMemberCode = "";

    /**
     * These start empty, so a request built before member data is loaded sends empty values for
     * them.
     */
    public String memberName = "", memberaddress = "", memberstate = "", membercity = "",
            memberpincode = "", memberdob = "", membermobile = "", memberemail = "",
            memberstateinfo = "", membercityinfo = "", memberpincodeinfo = "", memberGSTHolder = "";

    public AutoCompleteTextView memberAutoComplete;
    public RadioButton selfRadio;
    public Button submitButton;
    public MemberSearchAutoCompleteAdapter memberAdapter;

    public ImageView proofPanImage, proofAadhaarImage, proofAadhaarBackImage, proofDrivingImage, proofElectionImage, proofGstImage;
    public LinearLayout memberLayout;

    public TextView tvLabelFirm;
    public ServiceTaskHandler handler;

    /**
     * Registered as a field initializer because the Activity Result API requires launchers to be
     * registered before the activity reaches STARTED. Its results go to listener mode 0.
     */
    public final ActivityResultLauncher storageImageLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new KycImagePickResultListener(this, 0));

    public final ActivityResultLauncher cropImageLauncher;

    public New_KYCUpload() {
        registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.TakePicture(), new KycImagePickResultListener(this, 1));
        // Crop results go to listener mode 2. Gallery picks use mode 0 and camera captures use
        // mode 1.
        cropImageLauncher = registerForActivityResult(
                new com.canhub.cropper.CropImageContract(),
                new KycImagePickResultListener(this, 2));
    }

    /**
     * Static helper that takes the activity explicitly. When offline it shows an error dialog and
     * returns. Otherwise it shows progress, builds the request and posts it. Any exception is
     * printed and swallowed, so the caller gets no failure signal.
     */
    public static void uploadKycDetails(New_KYCUpload activity,
                                     String panNumber,
                                     String phoneNumber,
                                     String aadharNumber,
                                     String drivingNumber,
                                     String gstNumber) {
        try {
            // Runs before the progress dialog, so the offline path never opens one.
            if (!BasePage.isNetworkConnected(activity)) {
                String networkMessage = activity.getResources().getString(com.example.commonutils.R.string.checkinternet);
                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, activity, networkMessage);
                return;
            }

            BasePage.showProgressDialog(activity);

            // Every argument is a String, so the compiler cannot catch two that are swapped. Keep
            // this order in line with buildKycUpdateRequest's parameter list.
            String requestXml = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildKycUpdateRequest(
                    activity.selectedMemberCode,
                    panNumber,
                    activity.memberName,
                    activity.membermobile,
                    phoneNumber,
                    activity.memberaddress,
                    activity.memberemail,
                    activity.memberdob,
                    activity.memberGSTHolder,
                    gstNumber,
                    activity.memberstate,
                    activity.memberstateinfo,
                    aadharNumber,
                    activity.membercity,
                    activity.membercityinfo,
                    drivingNumber,
                    activity.memberpincode,
                    activity.memberpincodeinfo
            );

            String soapEnvelope = BasePage.buildSoapEnvelope(requestXml, "MemberKYCUpload");

            // The body is set directly with addByteBody. getBytes() uses the platform default
            // charset, which on Android is UTF-8.
            AndroidNetworking
                    .post("https://www.rechargeportal.example/mRechargeWSA/Service.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(soapEnvelope.getBytes())
                    .setTag("MemberKYCUpload")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new ResponseHandler(activity, 5));

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_kycupload);
        LocationPermissionActivity.checkLocationPermission(this);

        // Installs the crash handler only if the current default is not already an
        // ExceptionHandler, so reopening the screen keeps the existing one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.kyc_upload));
        ((ImageView) findViewById(com.norvalia.R.id.back)).setOnClickListener(new KycUploadClickListener(this, 2));

        // Asks for storage and camera together under request code 1, and only when at least one is
        // missing.
        String[] requiredPermissions = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
        };
        if (!BasePage.hasPermissions(this, requiredPermissions)) {
            ActivityCompat.requestPermissions(this, requiredPermissions, 1);
        }

        this.panNumberField = (EditText) findViewById(R.id.proof_pancard_no);
        this.aadhaarNumberField = (EditText) findViewById(R.id.proof_aadhaarcard_no);
        this.drivingNumberField = (EditText) findViewById(R.id.proof_driving_no);
        this.electionNumberField = (EditText) findViewById(R.id.proof_election_no);
        this.gstNumberField = (EditText) findViewById(R.id.proof_gst_no);
        this.proofAadhaarBackImage = (ImageView) findViewById(R.id.proof_aadhaarcardback_image);
        this.proofPanImage = (ImageView) findViewById(R.id.proof_pancard_image);
        this.proofAadhaarImage = (ImageView) findViewById(R.id.proof_aadhaarcard_image);
        this.proofDrivingImage = (ImageView) findViewById(R.id.proof_driving_image);
        this.proofElectionImage = (ImageView) findViewById(R.id.proof_election_image);
        this.proofGstImage = (ImageView) findViewById(R.id.proof_gst_image);
        this.tvLabelFirm = (TextView) findViewById(R.id.tv_lbl_firm);

        this.selfRadio = (RadioButton) findViewById(R.id.rdbSelf);
        this.memberAutoComplete = (AutoCompleteTextView) findViewById(R.id.autoCompleteMember);
        this.memberLayout = (LinearLayout) findViewById(R.id.memberLayou);
        this.submitButton = (Button) findViewById(R.id.submitBtn);

        this.selectedMemberCode = AppPrefs.getMemberCode();
        // Example: with pageIndex 3, the picker shows only when retryCount is 2.
        if (AppState.retryCount == AppState.pageIndex - 1) {
            this.memberLayout.setVisibility(View.VISIBLE);
            // Loads members through searchChildUsers with an empty search string.
            this.memberList = searchChildUsers(New_KYCUpload.this, "");
            this.memberAdapter = new MemberSearchAutoCompleteAdapter(this, R.layout.autocompletetextview_layout, this.memberList);
            // Suggestions appear only after three characters are typed.
            this.memberAutoComplete.setThreshold(3);
            this.memberAutoComplete.setAdapter(this.memberAdapter);

            this.selfRadio.setOnCheckedChangeListener(new ToggleCheckListener(this, 0));
            this.memberAutoComplete.setOnItemClickListener(new ItemClickHandler(this, 3));
        } else {
            this.memberLayout.setVisibility(View.GONE);
        }

        this.submitButton.setOnClickListener(new KycUploadClickListener(this, 3));
        // The handler is wired to ResponseDispatcher mode 8.
        this.handler = new ServiceTaskHandler(this, new ResponseDispatcher(this, 8));

        // Each control has its own KycUploadClickListener mode. Back is 2, submit 3, PAN 4,
        // Aadhaar 5, Aadhaar back 6, driving 7, election 0 and GST 1, so the modes must stay
        // distinct.
        this.proofPanImage.setOnClickListener(new KycUploadClickListener(this, 4));
        this.proofAadhaarImage.setOnClickListener(new KycUploadClickListener(this, 5));
        this.proofAadhaarBackImage.setOnClickListener(new KycUploadClickListener(this, 6));
        this.proofDrivingImage.setOnClickListener(new KycUploadClickListener(this, 7));
        this.proofElectionImage.setOnClickListener(new KycUploadClickListener(this, 0));
        this.proofGstImage.setOnClickListener(new KycUploadClickListener(this, 1));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 100 treats the first result as camera and the second as storage. Both must be
        // granted before the gallery opens. An empty result array, as when the request is
        // cancelled, skips both branches.
        if (requestCode == 100 && grantResults.length > 0) {
            boolean cameraGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean storageGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (cameraGranted && storageGranted) {
                // Use AndroidX Activity Result API
                this.storageImageLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
            } else {
                Toast.makeText(New_KYCUpload.this, "Please Enable Camera and Storage Permissions", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 200 && grantResults.length > 0) {
            // Code 200 needs storage alone and opens the same gallery picker. Its result goes to
            // listener mode 0.
            boolean storageGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (storageGranted) {
                // Use AndroidX Activity Result API
                this.storageImageLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
            } else {
                Toast.makeText(New_KYCUpload.this, "Please Enable Storage Permissions", Toast.LENGTH_LONG).show();
            }
        }
    }

}
