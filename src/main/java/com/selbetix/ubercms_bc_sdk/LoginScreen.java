/*
 * Starts an SDK login session from the extras of the launching intent. onCreate reads merchant
 * ids, secret key, IMEI and coordinates, and builds an AES-encrypted login payload. It then stops
 * with a toast if the IMEI is blank or either coordinate is exactly 0.0. Otherwise it asks
 * Firebase for a messaging token and either requests missing permissions or goes straight to
 * submitLogin; the permission callbacks return to submitLogin once access is granted. submitLogin
 * and submitTransaction hand request models to LoginRequestTask, passing this screen and a mode of
 * 0 or 1.
 */
package com.selbetix.ubercms_bc_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.elreto.DialogButtonListener;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.data.CmsUberDeviceRegReqModel;
import com.selbetix.ubercms_bc_sdk.data.LoginRequestData;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import garteto.PermissionRequestClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginScreen  extends Activity{

    /**
     * Filled from intent extras in onCreate; the request builders below read them, so they must be
     * called only after onCreate has run.
     */
    public String superMerchantId, merchantId, secretKey, mobileNumber, amount, imei;
    public double latitude, longitude;
    /**
     * Permissions checked by getMissingPermissions; onActivityResult rechecks only the first
     * entry.
     */
    public final String[] permissions = new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA};
    public final Gson gson = new Gson();
    public ConfirmDialog alertDialog;
    public com.google.firebase.messaging.LocalStore storage;
    /**
     * Set to this in onCreate and used as the context in getMissingPermissions, so that method
     * needs onCreate to have run first.
     */
    public LoginScreen screen;
    public TextView versionView;
    public String referenceId;
    public int typeRef;
    public SharedPreferences preferences;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_screen);
        MediaPlayer player = CmsUtils.mediaPlayer;
        screen = this;
        storage = new com.google.firebase.messaging.LocalStore(this);
        preferences = getSharedPreferences("uber_sdk", MODE_PRIVATE);
        versionView = findViewById(R.id.tv_version);
        if(CmsUtils.isNotBlank("8.2")){
            versionView.setText("Version : 8.2");
        }

        Intent vIntent = this.getIntent();
        if (vIntent != null) {
            superMerchantId = vIntent.getStringExtra("SUPER_MERCHANTID");
            merchantId = vIntent.getStringExtra("MERCHANT_ID");
            secretKey = vIntent.getStringExtra("SECRET KEY");
            String uniqId = vIntent.getStringExtra("UNIQUE_ID");
            String userName = vIntent.getStringExtra("NAME");
            mobileNumber = vIntent.getStringExtra("MOBILE_NUMBER");
            String custName = vIntent.getStringExtra("NAME");
            // A mobile number that CmsUtils.isNotBlank rejects becomes an empty string before it
            // goes into the payload.
            if (!CmsUtils.isNotBlank(mobileNumber)) {
                mobileNumber = "";
            }
            vIntent.getStringExtra("AMOUNT");
            amount = "";
            imei = vIntent.getStringExtra("IMEI");
            SessionData.imei = imei;
            boolean amountEditable = vIntent.getBooleanExtra("AMOUNT_EDITABLE", false);

            // A missing coordinate extra defaults to 0.0, which the checks after this block
            // reject.
            latitude = vIntent.getDoubleExtra("LATITUDE", 0.0);
            longitude = vIntent.getDoubleExtra("LONGITUDE", 0.0);

            Map<String, String> additionalParams = null;
            if (vIntent.hasExtra("ADDITIONAL_PARAMS")) {
                additionalParams = (Map<String, String>) vIntent.getSerializableExtra("ADDITIONAL_PARAMS");
            }
            int billType = vIntent.getIntExtra("TYPE", 3);
            int cashType = vIntent.getIntExtra("CASHTYPE", 2);
            typeRef = vIntent.getIntExtra("TYPE_REF", 100);
            referenceId =  vIntent.getStringExtra("REFERENCE_ID");

            // Creating a Json object.
            JSONObject jsObj = new JSONObject();

            // Each put can throw JSONException and buildLoginUrl can throw crypto exceptions;
            // every failure is rethrown as RuntimeException, which ends onCreate with a crash
            // rather than a toast.
            try {
                jsObj.put("additionalParams", "");
                jsObj.put("latitude", String.valueOf(latitude));
                jsObj.put("loginType", "2");
                jsObj.put("longitude", String.valueOf(longitude));
                jsObj.put("supermerchantId", superMerchantId);
                jsObj.put("merchantId", merchantId);
                jsObj.put("merchantPin", "");
                jsObj.put("mobileNumber", mobileNumber);
                jsObj.put("amount", amount);
                jsObj.put("superMerchantSkey", secretKey);

                buildLoginUrl(jsObj.toString(), secretKey);
            } catch (JSONException jsonException) {
                throw new RuntimeException(jsonException);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (Exception e){
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        // Validation runs after the payload is built. Exactly 0.0 counts as invalid, so a location
        // on the equator or the prime meridian is also rejected. Each failure shows a toast and
        // finishes the activity.
        if (!CmsUtils.isNotBlank(imei)) {
            CmsUtils.showToast(screen, "Invalid IMEI " + imei);
            finish();
        } else if (latitude == 0.0) {
            CmsUtils.showToast(screen, "Invalid Latitude");
            finish();
        } else if (longitude == 0.0) {
            CmsUtils.showToast(screen, "Invalid Longitude");
            finish();
        }else{
            // The token arrives asynchronously through CallbackHandler; permission handling below
            // continues without waiting for it.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new CallbackHandler(this, 4));

            ArrayList<String> permissionsList = getMissingPermissions();
            if (!permissionsList.isEmpty()) {
                // Request code 100 is the one onRequestPermissionsResult answers; the WIFI_STATE
                // flag written next marks in the uber_sdk preferences that a request was made.
                ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]),
                        100);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(Manifest.permission.ACCESS_WIFI_STATE, true);
                editor.commit();
            } else {
                submitLogin();
            }
        }
        ((CallbackHandler) storage.d).savePrefValue("USERNAME_PREF", merchantId);
        ((CallbackHandler) storage.d).savePrefValue("SUPER_MERCHANTID", superMerchantId);

    }

    // Encrypts the login payload with AES and assembles the SDK login URL.
    public final void buildLoginUrl(String data, String skey) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A null key or one shorter than 32 characters makes the method return without encrypting
        // anything.
        if (skey == null || skey.length() < 32) {
            return;
        }
        // Only the first 32 characters are used. Encoding them to Base64 and decoding back leaves
        // their bytes unchanged, so a 32-character ASCII key gives a 32-byte AES-256 key.
        String skeyString = skey.substring(0, 32);
        byte[] encSkey = null;
        // java.util.Base64 exists from API 26; older devices use android.util.Base64, whose
        // DEFAULT flag also inserts line breaks into encoded output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encSkey = Base64.getEncoder().encode(skeyString.getBytes());
        } else {
            encSkey = android.util.Base64.encode(skeyString.getBytes(), android.util.Base64.DEFAULT);
        }
        // skey now holds the Base64 text of the key: 32 bytes encode to 44 characters ending in
        // "=". This text, not the raw key, is what goes into the URL.
        skey = new String(encSkey);
        MediaPlayer player = CmsUtils.mediaPlayer;
        byte[] skeyBytes = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            skeyBytes = Base64.getDecoder().decode(skey.getBytes());
        } else {
            skeyBytes = android.util.Base64.decode(skey, android.util.Base64.DEFAULT);
        }
        SecretKeySpec secretKey = new SecretKeySpec(skeyBytes, "AES");
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.ENCRYPT_MODE, secretKey);

        byte[] encrypted = c.doFinal(data.getBytes());
        String encryptedString = new String(encrypted);

        System.out.println("Encrypted:" + encryptedString);
        String base64Encoded = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The ciphertext is Base64-encoded once here and again when the data parameter is
            // built, so that parameter is Base64 of Base64 text.
            base64Encoded = Base64.getEncoder().encodeToString(encrypted);
        } else {
            base64Encoded = android.util.Base64.encodeToString(encrypted, android.util.Base64.DEFAULT);
        }
        String base64str = base64Encoded;
        System.out.println("Cipher Text: Encryption of str = " + base64Encoded);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            com.google.firebase.messaging.Api26Calls.encodeToString(Base64.getEncoder(), base64Encoded.getBytes());
        } else {
            android.util.Base64.encodeToString(base64Encoded.getBytes(), android.util.Base64.DEFAULT);
        }

        String url = null;
        // The key text goes through URLEncoder, turning "=" into %3D and any + or / into %2B and
        // %2F; the data parameter is not URL-encoded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            url = "https://cms.example/portal/#/login-from-sdk?data=" +
                    Base64.getEncoder().encodeToString(base64str.getBytes()) +
                    "&skey=" + URLEncoder.encode(skey) + "&billerName=";

        } else {
            url = "https://cms.example/portal/#/login-from-sdk?data=" +
                    android.util.Base64.encodeToString(base64str.getBytes(), android.util.Base64.DEFAULT) +
                    "&skey=" + URLEncoder.encode(skey) + "&billerName=";
        }
    }

    @Override
    public final void onDestroy() {
        // The progress dialog is dismissed only when the activity is destroyed without finishing;
        // any exception from that is swallowed so super.onDestroy always runs.
        try {
            if (!this.isFinishing()) {
                CmsUtils.dismissProgressDialog();
            }
        } catch (Exception e) {
            e.toString();
            MediaPlayer player = CmsUtils.mediaPlayer;
        }
        super.onDestroy();
    }

    /**
     * Returns the entries of permissions not yet granted, in array order; an empty list means
     * everything is granted.
     */
    public final ArrayList<String> getMissingPermissions() {
        ArrayList<String> permissionsList = new ArrayList<String>();

        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(screen, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        permissionsList.toString();
        MediaPlayer player = CmsUtils.mediaPlayer;

        return permissionsList;
    }


    // Shows a pending session message, if any; returns false when a dialog was shown.
    public static boolean showPendingAlert(LoginScreen screen) {
        // A non-empty SessionData.errorMessage is cleared before the dialog appears, so the same
        // text is shown at most once. An exception thrown before toSubmitRequest is set leaves the
        // result true.
        boolean toSubmitRequest = true;
        try {
            if (!screen.isFinishing()) {
                if (SessionData.errorMessage != null && SessionData.errorMessage.length() > 0) {
                    screen.alertDialog = new ConfirmDialog(screen, SessionData.errorMessage, true, false, false, false, false);
                    screen.alertDialog.setTitle(screen.getString(R.string.alert_dialog_title));
                    screen.alertDialog.setCancelable(false);
                    SessionData.errorMessage = "";
                    CmsUtils.dismissProgressDialog();
                    toSubmitRequest = false;
                    screen.alertDialog.show();
                }
            }
        } catch (Exception e) {
            MediaPlayer player = CmsUtils.mediaPlayer;
        }
        return toSubmitRequest;
    }


    public final void submitLogin() {
        MediaPlayer player = CmsUtils.mediaPlayer;
        // LoginRequestTask is given mode 0 here and 1 in submitTransaction; loginType 2 matches
        // the loginType in the JSON payload built in onCreate.
        LoginRequestTask loginRequestTask = new LoginRequestTask(this, 0);
        LoginRequestData loginRequestData = new LoginRequestData();
        loginRequestData.loginType = 2;
        loginRequestData.superMerchantId = superMerchantId;
        loginRequestData.merchantId = merchantId;
        loginRequestData.superMerchantSkey = secretKey;
        loginRequestData.latitude = latitude;
        loginRequestData.longitude = longitude;
        loginRequestTask.execute(new LoginRequestData[]{loginRequestData});
    }

    /**
     * Sends a CmsUberDeviceRegReqModel carrying the given token, the Android id and the merchant
     * ids through LoginRequestTask in mode 1. superMerchantId must be a decimal integer string,
     * otherwise Integer.valueOf throws NumberFormatException.
     */
    public final void submitTransaction(String token) {
        LoginRequestTask transactionTask = new LoginRequestTask(this, 1);
        CmsUberDeviceRegReqModel cmsUberDeviceRegReqModel = new CmsUberDeviceRegReqModel();
        cmsUberDeviceRegReqModel.fcmToken = token;
        cmsUberDeviceRegReqModel.macAddress = CmsUtils.getAndroidId(getApplicationContext());
        cmsUberDeviceRegReqModel.merchantLoginId = merchantId;
        cmsUberDeviceRegReqModel.superMerchantId = Integer.valueOf(superMerchantId);
        cmsUberDeviceRegReqModel.sdkType = 2;
        transactionTask.execute(new CmsUberDeviceRegReqModel[]{cmsUberDeviceRegReqModel});
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 101 only: login proceeds when the first permission (ACCESS_WIFI_STATE) is
        // granted, even if CAMERA is still missing; otherwise nothing happens.
        if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                submitLogin();
                return;
            }
            MediaPlayer player = CmsUtils.mediaPlayer;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Granted only when at least one result arrived and none was denied.
            boolean granted = false;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
                granted = true;
            }
            if (granted) {
                MediaPlayer player = CmsUtils.mediaPlayer;
                submitLogin();
            } else {
                // If some permission is still missing, the user gets a dialog whose Grant button
                // hands over to PermissionRequestClickListener. If none is missing despite a
                // denial, the user only sees a toast.
                if (CmsUtils.hasItems(getMissingPermissions())) {
                    getMissingPermissions().toString();

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.need_permissions));
                    builder.setMessage(getString(R.string.device_permission));
                    builder.setPositiveButton(getString(R.string.grant), new PermissionRequestClickListener(this, 1));
                    builder.setNegativeButton(getString(R.string.cancel_btn), new DialogButtonListener(10));
                    builder.show();

                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.unable_toget_permission), Toast.LENGTH_LONG).show();
                }
            }

            return;
        }

    }


}
