/*
 * Runs the prepaid recharge screen. onCreate binds the views, loads the operators for the prepaid
 * service and wires the back, plans, submit and R-offer taps to PrepaidClickListener. When no
 * circle code is set, plan lookup first sends a circle-list request. showCircleDialog lists the
 * circles, and picking one calls requestPlansForCircle. showOperatorDialog lists offers as
 * KeyValue items, and picking one copies its key into the amount field. Fields such as serviceid,
 * circleCode, amount, optionDialog and mplanCircleAdapter are public because the listener classes
 * read and write them.
 */
package com.elreto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.AppState;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.LibLayoutId;
import com.norvalia.LibViewId;
import com.norvalia.MultiTextWatcher;
import com.norvalia.ClickDispatcher;
import com.norvalia.customView.SmartInputField;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.AnimationRes;
import com.example.commonutils.StyleIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.Interfaces.clearControl;
import com.elreto.adapter.AdapterRofferPlan;
import com.elreto.adapter.MplanCircleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class Prepaid extends BaseActivity implements clearControl {
    public CardView cv_operator_img;
    public final String strOF2 = "555";
    public Button btnSubmit, plansBtn;
    public ImageView oprImg;
    public LinearLayout ll_opr_view;
    public File tempFile;
    public SmartInputField mobno, amt;
    public RadioButton radio0, radio1;
    public SmartInputField pin;
    /**
     * amount holds the parsed amount field and is written by the submit tap. The value 0 stands
     * for a missing or non-numeric amount.
     */
    public int amount = 0, pos = 0;
    public RadioGroup radioGroup;
    public TextView rofferTV, tv_operator_name, tv_circle_name;
    public ArrayList planlist;
    /**
     * circleCode starts empty. The plans tap treats empty as meaning no circle has been chosen
     * yet, and asks for the circle list instead of the plans.
     */
    public String operatorCode = "", selectedText, selectedCode, circleCode = "", prepaidserviceid;
    public File outFile;
    /**
     * optionDialog holds the R-offer dialog so the item listener can dismiss it after a pick.
     * showCircleDialog uses a local dialog instead.
     */
    public Dialog dialog1, optionDialog;
    public boolean flagRofferChecked = false;
    /**
     * Set by showCircleDialog. The circle item listener reads items from it by position, so it
     * must be the adapter of the dialog currently shown.
     */
    public MplanCircleAdapter mplanCircleAdapter;
    public static final String[] SERVICE_ID_LIST = {"1", "4", "3", "5", "6", "9", "17", "18"};
    public String serviceid = "";
    public ListView lv_operator;
    private static final int REQUEST_CONTACT = 1;

    @Override
    public final void selectCall(int i) {

    }

    @Override
    public final void onClearControl() {

        // Returns to HomePage with backpage set to "home", sliding in from the left.
        Intent i = new Intent(this, HomePage.class);
        i.putExtra("backpage", "home");
        startActivity(i);
        overridePendingTransition(AnimationRes.pull_in_left, AnimationRes.push_out_right);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutId.prepaid);
        LocationPermissionActivity.registerBackPressHandler(this);
        // The default handler is replaced only when it is not already an ExceptionHandler.
        // Recreating the activity therefore keeps the handler already installed instead of making
        // a new one each time.
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(currentHandler instanceof ExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        ImageView back = findViewById(LibViewId.back);

        // Action codes for PrepaidClickListener are 0 back, 1 plans and 2 submit; 3 falls through
        // to the R-offer default branch.
        back.setOnClickListener(new PrepaidClickListener(this, 0));
        Intent i = getIntent();
        int posi = i.getIntExtra("position", 0);
        // getStringExtra returns null when "serid" is missing. The plans tap treats null like
        // empty and shows the select-operator error.
        serviceid = i.getStringExtra("serid");
        savedMessage = i.getStringExtra("oprCode");
        String serviceName = i.getStringExtra("serName");
        operatorCode = i.getStringExtra("opcode");
        i.getStringExtra("planLink");
        new AppDatabaseHelper(this);
        prepaidserviceid = getResources().getString(StringIds.prepaidserviceid);
        radioGroup = findViewById(ViewId.radioGroup1);
        cv_operator_img = findViewById(ViewId.cv_opr_img);
        radio0 = findViewById(ViewId.radio0);
        radio1 = findViewById(ViewId.radio1);
        mobno = findViewById(ViewId.pCustomermobile);
        amt = findViewById(ViewId.pAmount);
        plansBtn = findViewById(ViewId.viewPlans);
        rofferTV = findViewById(ViewId.btnRoffer);
        tv_operator_name = findViewById(ViewId.oprName);
        oprImg = findViewById(ViewId.oprImage);
        ll_opr_view = findViewById(ViewId.ll_opr_view);
        LinearLayout ll_rType = findViewById(ViewId.rtypeRadio);
        tv_circle_name = findViewById(ViewId.tv_circle_name);

        BasePage.setHomeTitle(getResources().getString(StringIds.lbl_prepaid));
        pin = findViewById(ViewId.pPin);
        planlist = new ArrayList();
        // The empty list made just above is replaced by the operators of the prepaid service id
        // for type "pr".
        planlist = getOperatorsByType(this, prepaidserviceid, "pr");

        ll_opr_view.setOnClickListener(new ClickDispatcher(this, 16));

        // Both preferences must be non-empty before any parsing happens. If the member type parses
        // but the level does not, retryCount is updated while pageIndex keeps its old value, and
        // the error goes to Crashlytics.
        try {
            if (!AppPrefs.getMemberType().equalsIgnoreCase("") && !AppPrefs.getRtLevel().equalsIgnoreCase("")) {
                AppState.retryCount = Integer.parseInt(AppPrefs.getMemberType());
                AppState.pageIndex = Integer.parseInt(AppPrefs.getRtLevel());
            }
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
            Crashlytics.logException(ne);
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, StyleIds.MyAlertDialogTheme);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleIds.MyAlertDialogTheme);

        // the recharge type choice is shown only when the "ats" preference is set
        SharedPreferences preferences = AppPrefs.prefs;
        if (preferences != null && preferences.getBoolean("ats", false)) {
            radioGroup.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.GONE);
        }

        mobno.addTextWatcher(new MultiTextWatcher(this, 14));
        plansBtn.setOnClickListener(new PrepaidClickListener(this, 1));
        if (AppPrefs.isSmsPin()) {
            pin.setVisibility(View.VISIBLE);
        } else {
            pin.setVisibility(View.GONE);
        }
        btnSubmit = findViewById(ViewId.button4);
        btnSubmit.setOnClickListener(new PrepaidClickListener(this, 2));

        rofferTV.setOnClickListener(new PrepaidClickListener(this, 3));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denied contact permission shows a toast. An empty result array, as when the request is
        // interrupted, shows nothing.
        if (requestCode == REQUEST_CONTACT && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(this, "Until you grant the permission, we can't display the Contacts", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // result of the contact picker
        if (reqCode == 3 && resultCode == Activity.RESULT_OK) {

            String phoneNo = getContactPhoneNumber(data);
            mobno.setText(phoneNo);

        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        mobno.requestFocus();
    }


    /**
     * Sends a GSPLAN request for the given circle, with the service id and the customer number
     * from the mobile field. The progress dialog opens before sending and ResponseCallback 14
     * receives the reply.
     */
    public final void requestPlansForCircle(String circleCode) {
        try {
            BasePage.showProgressDialog(Prepaid.this);
            // CUID takes the trimmed mobile field, while CIRCLE takes whatever the caller passes.
            // All values are joined into the XML as they stand.
            String query = "<MRREQ>" + "<REQTYPE>GSPLAN</REQTYPE>" + "<MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO>" + "<SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD>" + "<SERID>" + serviceid + "</SERID>" + "<CIRCLE>" + circleCode + "</CIRCLE>" + "<CUID>" + mobno.getText().toString().trim() + "</CUID></MRREQ>";
            String requestBody = BasePage.buildSoapEnvelope(query, "GetSimplePlan");
            // getAsString queues the request and returns at once, so only the callback sees the
            // reply.
            AndroidNetworking.post("https://api.recharge-service.example/mRechargeWSA/OtherService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(requestBody.getBytes())
                    .setTag("GetSimplePlan")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new ResponseCallback(this, 14));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Operator Dialog with ListView
    public final void showOperatorDialog(ArrayList oplist) {
        optionDialog = new Dialog(Prepaid.this, StyleIds.DialogSlideAnim);
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(optionDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        optionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionDialog.setContentView(LayoutId.select_opertor);
        optionDialog.setCancelable(true);

        // The search box and the RecyclerView from the layout are hidden, leaving only the
        // ListView in use.
        EditText inputSearch = optionDialog.findViewById(ViewId.dialog_et_operator);
        inputSearch.setVisibility(View.GONE);

        lv_operator = optionDialog.findViewById(ViewId.dialog_operator_lv);
        RecyclerView listView = optionDialog.findViewById(ViewId.dialog_operator);
        listView.setVisibility(View.GONE);
        // The same oplist goes to both the listener and the adapter, so a tapped position indexes
        // the matching KeyValue.
        lv_operator.setOnItemClickListener(new PrepaidItemClickListener(this, oplist, 1));

        AdapterRofferPlan adapterRofferPlan = new AdapterRofferPlan(Prepaid.this, LayoutId.roffer_plan_row, oplist);
        lv_operator.setAdapter(adapterRofferPlan);

        optionDialog.show();
    }

    public final void showCircleDialog(ArrayList mplanCircleList) {

        // This local dialog shadows the optionDialog field. It is passed to the item listener as
        // its payload, so a pick closes this dialog and not the R-offer one.
        final Dialog optionDialog = new Dialog(Prepaid.this, StyleIds.DialogSlideAnim);
        optionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionDialog.setContentView(LayoutId.product_fragment_layout);
        optionDialog.setCancelable(true);

        ListView list = optionDialog.findViewById(ViewId.product_listview);
        list.setDividerHeight(1);

        mplanCircleAdapter = new MplanCircleAdapter(Prepaid.this, LibLayoutId.listview_raw, mplanCircleList);
        list.setAdapter(mplanCircleAdapter);

        list.setOnItemClickListener(new PrepaidItemClickListener(this, optionDialog, 0));
        list.setTextFilterEnabled(true);
        optionDialog.show();

    }


    public final void showPlansWebView(String htmlContext) {
        dialog1 = new Dialog(Prepaid.this, StyleIds.DialogSlideAnim);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(LayoutId.view_plans_layout);
        dialog1.setCancelable(true);

        WebView wv = dialog1.findViewById(ViewId.webview);
        // JavaScript is enabled and PrepaidJsInterface is exposed under the name "Android", so scripts in
        // the plan page can call into this activity.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.addJavascriptInterface(new PrepaidJsInterface(this), "Android");
        wv.setWebViewClient(new WebEventClient(wv, 4));
        // Base64 keeps characters such as # and % in the HTML from being read as URL syntax by
        // loadData. getBytes uses the platform default charset, which is UTF-8 on Android.
        wv.loadData(Base64.encodeToString(htmlContext.getBytes(), Base64.NO_PADDING), "text/html", "base64");
        dialog1.show();

    }
}
