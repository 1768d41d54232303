/*
 * Recharge screen for one operator. onCreate reads the service id, operator code and name from the
 * launching Intent, binds the form, loads the operator logo and posts a SOAP request for the last
 * recharges, whose reply goes to ResponseCallback action 15. Clicks, touches and amount edits go
 * to ROfferRechargeClickListener, ROfferRechargeTouchListener and MultiTextWatcher, which work on
 * the public fields. showPlanDialog lists plans and passes a tapped row to PlanItemClickListener.
 * onActivityResult fills the number from a picked contact, and onClearControl resets the form and
 * reloads the last recharges.
 */
package com.elreto;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.CommonViewIds;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.MultiTextWatcher;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;
import com.google.android.material.textfield.TextInputLayout;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.Interfaces.clearControl;
import com.elreto.adapter.AdapterRofferPlan;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;

public class ROfferRecharge extends BaseActivity implements clearControl {

    /**
     * onCreate matches opCode, not serviceId, against this list, and a match hides the radio
     * group.
     */
    public static final String[] noAmountServiceIds = {"1", "4", "3", "5", "6", "9", "17", "18"};
    public String serviceId = "";
    public String opCode;
    public String serviceName = "";
    public String prepaidServiceId;
    public String planDetail;
    public String serviceCode;
    public String confirmMessage;
    /**
     * Static, so one list is shared by every instance of this screen.
     */
    public static ArrayList msubcatList = null;

    public EditText mobileInput;
    public TextView amountText;
    public ImageView oprImage;
    public TextView oprNameLabel;
    public ImageView refreshButton;
    public Button proceedButton;

    public int dialogStep;
    public AlertDialog.Builder alertBuilder;
    public Object pendingResponse;
    public final String fixedCode = "555";
    public RadioGroup radioGroup;
    public EditText pinInput;
    public TextInputLayout pinLayout;
    public RecyclerView lastTrnList;
    public JSONObject lastRechargeJson;
    public File imageDir;
    public RadioButton radioOption0;
    public RadioButton radioOption1;
    public JSONObject responseJson;
    public TextView noteView;
    /**
     * Mirrors the radio group's visibility as set in onCreate: true when opCode is in
     * noAmountServiceIds.
     */
    public boolean hideRadioGroup;

    /**
     * Shows the given plan rows in a cancelable, title-less dialog. The click listener receives
     * the same list and the dialog itself along with this activity.
     */
    public final void showPlanDialog(final ArrayList subcartList) {
        Dialog dialog = new Dialog(ROfferRecharge.this, StyleIds.DialogSlideAnim);
        // The transparent window background leaves only the layout's own drawing visible.
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.product_fragment_layout);
        dialog.setCancelable(true);

        ListView listView = dialog.findViewById(ViewIds.product_listview);
        listView.setDividerHeight(1);
        AdapterRofferPlan adpPlanProducts = new AdapterRofferPlan(ROfferRecharge.this, LayoutIds.roffer_plan_row, subcartList);
        listView.setAdapter(adpPlanProducts);
        listView.setOnItemClickListener(new PlanItemClickListener(this, subcartList, dialog));
        listView.setTextFilterEnabled(true);
        dialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 is handled, and only with RESULT_OK. The number from
        // getContactPhoneNumber replaces whatever was typed; other codes and cancelled picks
        // change nothing.
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    String contactNumber = getContactPhoneNumber(data);
                    mobileInput.setText(contactNumber);
                }
                break;
        }
    }

    @Override
    public final void onClearControl() {
        // Hides the keyboard, empties the number, amount and PIN fields and puts focus back on the
        // number. loadLastRecharge then shows the progress dialog again and re-requests the list.
        BasePage.closeKeyboard(this);
        mobileInput.setText("");
        amountText.setText("");
        pinInput.setText("");
        mobileInput.requestFocus();
        loadLastRecharge();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.roffer_recharge);
        LocationPermissionActivity.registerBackPressHandler(this);
        // The handler is installed only when the current default is not already an
        // ExceptionHandler, so reopening screens does not replace it each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        ImageView btn_back = findViewById(CommonViewIds.back);
        btn_back.setOnClickListener(new ROfferRechargeClickListener(this, 0));

        Intent intent = getIntent();
        intent.getIntExtra("position", 0);

        serviceId = intent.getStringExtra("serid");
        // The operator code goes into the static BaseActivity.savedMessage, where any other screen
        // can read it.
        BaseActivity.savedMessage = intent.getStringExtra("oprCode");
        serviceName = intent.getStringExtra("serName");
        opCode = intent.getStringExtra("opcode");
        intent.getStringExtra("planLink");

        new AppDatabaseHelper(this);

        // Prepaid operators are listed under this resource-defined service id, with type "pr".
        prepaidServiceId = getResources().getString(StringIds.prepaidserviceid);

        radioOption0 = findViewById(ViewIds.radio0);
        radioOption1 = findViewById(ViewIds.radio1);
        mobileInput = findViewById(ViewIds.pCustomermobile);
        amountText = findViewById(ViewIds.pAmount);
        proceedButton = findViewById(ViewIds.button4);
        noteView = findViewById(ViewIds.note);
        BasePage.setHomeTitle(serviceName);
        pinInput = findViewById(ViewIds.pPin);
        pinLayout = findViewById(ViewIds.pin);
        lastTrnList = findViewById(ViewIds.lasttrn);
        oprImage = findViewById(ViewIds.oprImage);
        oprNameLabel = findViewById(ViewIds.oprName);
        radioGroup = findViewById(ViewIds.radioGroup1);
        refreshButton = findViewById(ViewIds.refresh);

        noteView.setText("Note: please verify recharge amount and benefit with your operator before proceeding. Plan have been shown basis latest available information and might not be accurate always. You can choose  to recharge with any amount and benefit will be decided by your telecom operator.");

        new ArrayList<>();
        getOperatorsByType(ROfferRecharge.this, prepaidServiceId, "pr");

        // Storage permissions are requested with code 1, and the answer arrives in
        // onRequestPermissionsResult.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!BasePage.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        try {
            // Both prefs must be non-empty before they are parsed into the AppState counters. A
            // non-numeric value is logged to Crashlytics and stops the assignments at that point.
            if (!AppPrefs.getMemberType().equalsIgnoreCase("") && !AppPrefs.getRtLevel().equalsIgnoreCase("")) {
                AppState.retryCount = Integer.parseInt(AppPrefs.getMemberType());
                AppState.pageIndex = Integer.parseInt(AppPrefs.getRtLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // Kept in a field so later dialogs on this screen can reuse the same themed builder.
        alertBuilder = new AlertDialog.Builder(ROfferRecharge.this, StyleIds.MyAlertDialogTheme);

        new AlertDialog.Builder(ROfferRecharge.this, StyleIds.MyAlertDialogTheme);

        // Operator logo: bundled drawable first, then a cached file, else the placeholder and a download
        String sImgName = "pr" + opCode;
        String path;

        imageDir = BasePage.getPhotoDirectory();
        // The cached logo path joins the photo directory, the app name, "/pr", the operator code
        // and ".jpg"; for example, opCode 12 ends in "/pr12.jpg".
        StringBuilder builder = new StringBuilder();
        androidx.navigation.RequestHelper.appendDirectory(imageDir, builder, "/");
        path = androidx.browser.trusted.StringBuildHelper.finishWith(builder.append(com.selbetix.ubercms_bc_sdk.data.AppSettings.appName).append("/pr"), opCode, ".jpg");
        File file = new File(path);
        // getIdentifier returns 0 when no drawable named "pr" plus the operator code, such as
        // "pr12", ships with the app, and that falls through to the file check.
        int resId = getResources().getIdentifier(sImgName, "drawable", getPackageName());
        if (resId != 0) {
            Picasso.get().load(resId).placeholder(DrawableIds.imagenotavailable).fit().error(DrawableIds.imagenotavailable).into(oprImage);
        } else if (file.exists()) {
            Picasso.get().load(file).fit().placeholder(DrawableIds.imagenotavailable).error(DrawableIds.imagenotavailable).into(oprImage);
        } else {
            try {
                Picasso.get().load(DrawableIds.imagenotavailable).fit().placeholder(DrawableIds.imagenotavailable).error(DrawableIds.imagenotavailable).into(oprImage);
                // Runs after the placeholder is set and is given the service id and the "pr" image
                // name; any exception is only printed.
                fetchServiceLogo(serviceId, sImgName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        oprNameLabel.setText(serviceName);
        // The operator's logo opens its plans page (the plans link the operator list gives).
        oprImage.setOnClickListener(v -> startActivity(new Intent(this, ViewPlans.class).putExtra("link", intent.getStringExtra("planLink"))));

        String[] PostpaidOpCodeID = noAmountServiceIds;

        // For example, opCode "4" is in the list and hides the radio group, while "7" is not and
        // shows it.
        if (Arrays.asList(PostpaidOpCodeID).contains(opCode)) {
            hideRadioGroup = true;
            radioGroup.setVisibility(View.GONE);
        } else {
            hideRadioGroup = false;
            radioGroup.setVisibility(View.VISIBLE);
        }

        refreshButton.setOnClickListener(new ROfferRechargeClickListener(this, 1));

        // The amount field and the number field share one listener class, told apart by action
        // codes 0 and 1.
        amountText.setOnTouchListener(new ROfferRechargeTouchListener(this, 0));
        mobileInput.setOnTouchListener(new ROfferRechargeTouchListener(this, 1));

        // The PIN field and its layout are shown only when SMS PIN is enabled in AppPrefs.
        if (AppPrefs.isSmsPin()) {
            pinLayout.setVisibility(View.VISIBLE);
            pinInput.setVisibility(View.VISIBLE);
        } else {
            pinLayout.setVisibility(View.GONE);
            pinInput.setVisibility(View.GONE);
        }

        // MultiTextWatcher action 15 reacts to each change in the amount.
        amountText.addTextChangedListener(new MultiTextWatcher(this, 15));

        proceedButton.setOnClickListener(new ROfferRechargeClickListener(this, 2));
        // Runs last, after every view field is bound and every listener is set.
        loadLastRecharge();
    }

    @Override
    public final void selectCall(int serviceType) {
    }

    public final void loadLastRecharge() {
        try {
            // The progress dialog is shown before the post. The request XML carries the trimmed
            // mobile number and SMS password and is wrapped in a SOAP envelope for
            // GetLastRecharge.
            BasePage.showProgressDialog(this);
            final String xPath = "<MRREQ><REQTYPE>LASTRECH</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim()
                    + "</SMSPWD></MRREQ>";
            String soapRequest = BasePage.buildSoapEnvelope(xPath, "GetLastRecharge");
            // getBytes uses the platform default charset. The request goes out at HIGH priority,
            // and ResponseCallback action 15 receives the reply.
            AndroidNetworking.post("https://recharge.example/mRechargeWSA/service.asmx").setContentType("application/soap+xml").addByteBody(soapRequest.getBytes()).setTag("GetLastRecharge").setPriority(Priority.HIGH).build().getAsString(new ResponseCallback(this, 15));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the storage request from onCreate, and only the first result is checked.
        // A denial or an empty result, which means the request was cancelled, shows an error
        // dialog; a grant does nothing more.
        if (requestCode == 1) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                BasePage.showErrorDialog(DrawableIds.error, this, "Permission Compulsary for Image Save");
            }
        }
    }
}
