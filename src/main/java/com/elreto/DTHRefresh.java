/*
 * Screen for refreshing a DTH account. onCreate reads the service id, operator code, service name
 * and opcode from the launching Intent, caps the customer id length by service id and shows an
 * operator image found by the drawable name "d" plus the opcode. Submit goes to
 * DthRefreshClickListener with a themed dialog builder. Through clearControl, onClearControl
 * broadcasts a balance update and empties the customer id field for the next entry.
 */
package com.elreto;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.Interfaces.clearControl;
import com.squareup.picasso.Picasso;

public class DTHRefresh  extends BaseActivity implements clearControl{
    /**
     * opCode comes from the "opcode" extra and picks the operator drawable.
     */
    public String tempValueA, tempValueB, tempValueC, opCode;
    public EditText customerIdField;
    public ImageView oprImage;
    /**
     * The "" default is replaced by the "serid" extra in onCreate.
     */
    public String serviceId = "", serviceName;
    public Button submitButton;
    public TextView oprName, noteView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dth_refresh);
        LocationPermissionActivity.checkLocationPermission(DTHRefresh.this);
        // The instanceof check installs ExceptionHandler only when it is not already the default
        // handler, so recreating the screen does not replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        ImageView back = findViewById(com.norvalia.R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        BasePage.setToolbarTitle(serviceName);
        Intent i = getIntent();
        serviceId = i.getStringExtra("serid");
        savedMessage=i.getStringExtra("oprCode");
        serviceName = i.getStringExtra("serName");
        opCode = i.getStringExtra("opcode");
        // Sets the title once serviceName has been read from the Intent.
        BasePage.setToolbarTitle(serviceName);
        AppDatabaseHelper db = new AppDatabaseHelper(this);
        oprImage = (ImageView) findViewById(R.id.oprImage);
        oprName = (TextView) findViewById(R.id.oprName);
        ScrollView scrollView = findViewById(R.id.rootLayout);
        submitButton = (Button) findViewById(R.id.btn_submit);
        noteView = (TextView) findViewById(R.id.note);
        customerIdField = (EditText) findViewById(R.id.txtcustomerid);
        // The builder is created here and handed to the submit listener.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DTHRefresh.this, com.example.commonutils.R.style.MyAlertDialogTheme);
        noteView.setText("Note: Please ensure to keep your product switched on.\n Post successful recharge wait for 10 minutes  before refreshing your account ");
        // Validation based on Service Id
        if (serviceId.equals("1000036") || serviceId.equals("1000034") || serviceId.equals("1000086") || serviceId.equals("1000033"))
            customerIdField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        else if (serviceId.equals("1000031") || serviceId.equals("1000035"))
            customerIdField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        customerIdField.getText().toString();
        submitButton.setOnClickListener(new DthRefreshClickListener(this, alertDialogBuilder));
        //////////////////////DISPLAY OPERATOR IMAGE/////////////////
        String pickImage = "d" + opCode;
        // getIdentifier returns 0 when no drawable has that name, e.g. opCode "12" looks up "d12"
        // and yields 0 if it is absent.
        int resourceID = getResources().getIdentifier(pickImage, "drawable", getPackageName());
        // Picasso refuses id 0 (no drawable of that name); the screen then keeps the image view as it is, as DTH does.
        if (resourceID != 0) Picasso.get()
                .load(resourceID)
                .placeholder(com.example.commonutils.R.drawable.imagenotavailable)
                .fit()
                .error(com.example.commonutils.R.drawable.imagenotavailable)
                .into(oprImage);
        oprName.setText(serviceName);
    }

    @Override
    public final void onClearControl() {
        // Broadcasts a balance update before clearing, after the listener calls back.
        BasePage.broadcastBalanceUpdate(this);
        customerIdField.setText("");
    }

    /**
     * Required by clearControl. This screen has nothing to do on that call.
     */
    @Override
    public final void selectCall(int designationPos) {

    }
}
