/*
 * Drives the postpaid bill-payment screen. onCreate reads the operator and service from the
 * launching intent, binds the mobile, amount and PIN fields, loads the operator list for the
 * postpaid service id, and wires the back, offer, operator and submit controls to their listener
 * actions. A contact picked with request code 3 fills the mobile field. onClearControl resets the
 * form and re-enables submit, while selectCall only re-enables submit.
 */
package com.elreto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.ClickDispatcher;
import com.norvalia.customView.SmartInputField;
import com.crashlytics.android.Crashlytics;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.Interfaces.clearControl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Postpaid extends BaseActivity implements clearControl {
    public ImageView operatorImage;
    public Button submitButton;
    public TextView operatorNameView;
    public SmartInputField customerMobileInput, amountInput, pinInput;
    public String  serviceCode = "", serviceId, operatorCode, serviceName="";
    public final String countryCode = "756";
    public ArrayList offerList;
    public LinearLayout operatorView;

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 3 with RESULT_OK is used; getContactPhoneNumber reads the number from
        // the returned intent.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            customerMobileInput.setText(getContactPhoneNumber(intent));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dismissing here keeps a progress dialog from staying up once the screen is paused.
        BasePage.dismissProgressDialog();
    }

    @Override
    public final void onClearControl() {
        // Re-enables submit, broadcasts a balance update and empties mobile, amount and PIN;
        // operator and service fields are left as they are.
        submitButton.setClickable(true);

        BasePage.broadcastBalanceUpdate(this);
        customerMobileInput.setText("");
        amountInput.setText("");
        pinInput.setText("");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.elreto.R.layout.postpaid);

        // The instanceof check installs ExceptionHandler only once, even though onCreate runs for
        // each new instance of this screen.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Postpaid.this));
        }
        findViewById(com.norvalia.R.id.back).setOnClickListener(new PostpaidClickListener(this, 0));

        Intent intent = getIntent();
        intent.getIntExtra("position", 0);
        // opcode selects the operator image below; serid, oprCode and serName are stored as given
        // and may be null.
        operatorCode = intent.getStringExtra("opcode");
        serviceCode = intent.getStringExtra("serid");
        savedMessage = intent.getStringExtra("oprCode");
        serviceName = intent.getStringExtra("serName");
        AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(this);

        // serviceId comes from resources, not from the intent, and is used with type po to load
        // the operator list.
        serviceId=getResources().getString(com.example.commonutils.R.string.postpaidserviceid);
        customerMobileInput = findViewById(R.id.pCustomermobile);
        amountInput = findViewById(R.id.pAmount);
        pinInput = findViewById(R.id.pPin);
        operatorImage = findViewById(R.id.oprImage);
        operatorNameView = findViewById(R.id.oprName);
        RecyclerView recyclerView = findViewById(R.id.lasttrn);
        operatorView = findViewById(R.id.ll_opr_view);
        TextView btnRoffer = findViewById(R.id.btnRoffer);
        btnRoffer.setOnClickListener(new PostpaidClickListener(this, 2));

        if (serviceName != null && !serviceName.isEmpty()) {
            BasePage.setHomeTitle(serviceName);
        } else {
            BasePage.setHomeTitle("Postpaid Bill");
        }

        new AlertDialog.Builder(Postpaid.this, com.example.commonutils.R.style.MyAlertDialogTheme);
        new AlertDialog.Builder(Postpaid.this, com.example.commonutils.R.style.MyAlertDialogTheme);

        try {
            // Both values must be non-empty before parsing. A non-numeric value throws
            // NumberFormatException, which is logged and sent to Crashlytics. If member type
            // parsed before the level failed, retryCount has already changed while pageIndex keeps
            // its old value.
            if (!AppPrefs.getMemberType().equalsIgnoreCase("") && !AppPrefs.getRtLevel().equalsIgnoreCase("")) {
                com.norvalia.AppState.retryCount = Integer.parseInt(AppPrefs.getMemberType());
                com.norvalia.AppState.pageIndex = Integer.parseInt(AppPrefs.getRtLevel());
            }
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            Crashlytics.logException(e2);
        }

        offerList=new ArrayList();
        // The result replaces the empty list created on the line above.
        offerList=getOperatorsByType(this,serviceId,"po");

        operatorView.setOnClickListener(new ClickDispatcher(this, 15));
        // The PIN field is shown only when the SMS-PIN preference is on.
        if (AppPrefs.isSmsPin()) {
            pinInput.setVisibility(View.VISIBLE);
        } else {
            pinInput.setVisibility(View.GONE);
        }
        // The drawable name is po followed by the operator code, so code 12 gives po12, and a null
        // code gives ponull.
        String str = "po" + operatorCode;

        int resId = getResources().getIdentifier(str, "drawable", getPackageName());
        // getIdentifier returns 0 when no drawable has that name, and in that case the operator
        // image is left unchanged.
        if (resId != 0) {
            Picasso.get().load(resId).placeholder(com.example.commonutils.R.drawable.imagenotavailable).fit().error(com.example.commonutils.R.drawable.imagenotavailable).into(operatorImage);
        }
        // Uses the same fallback text as the title when serName is missing or empty.
        operatorNameView.setText(serviceName != null && !serviceName.isEmpty() ? serviceName : "Postpaid Bill");
        submitButton = findViewById(R.id.button2);
        submitButton.setOnClickListener(new PostpaidClickListener(this, 1));
    }

    @Override
    public final void selectCall(final int n) {
        submitButton.setClickable(true);
    }
}
