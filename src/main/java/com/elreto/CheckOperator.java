/*
 * Lets the user look up an operator by mobile number or customer ID. In onCreate, the radio
 * toggles, the check button, the back arrow and a touch handler on the mobile field are wired to
 * listener objects chosen by numeric selectors. Tapping the operator row searches the operators
 * for selectedType and requestType for one whose service name matches lastCustomerId, and opens
 * ROfferRecharge for it. A number chosen through the contact picker is written into the mobile
 * field in onActivityResult.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.ModuleViewIds;
import com.norvalia.bannerslider.TouchHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.google.android.material.textfield.TextInputLayout;
import com.elreto.CrashingReport.ExceptionHandler;

import java.util.ArrayList;

public class CheckOperator extends BaseActivity {

    public EditText mobileInput;
    public EditText customerIdInput;
    public RadioButton radioMobile;
    public RadioButton radioCustomerId;
    public Button checkButton;
    public LinearLayout operatorView;
    public ImageView operatorImage;
    public TextView operatorName;
    public TextInputLayout customerIdLayout;
    public TextInputLayout mobileLayout;
    public ArrayList operators;
    public String operatorCode = null;
    public String lastMobile;
    public String lastCustomerId;
    /**
     * requestType and selectedType start as "pr" and "1" and are passed straight to
     * getOperatorsByType when the operator row is tapped.
     */
    public String requestType = "pr";
    public String selectedType = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.checkoperator);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        ImageView back = findViewById(ModuleViewIds.back);
        back.setOnClickListener(new OperatorClickListener(this, 0));

        BasePage.setHomeTitle(getResources().getString(StringIds.chckopr));

        mobileInput = findViewById(ViewIds.pCustomermobile);
        RadioGroup typeGroup = findViewById(ViewIds.radioGroup1);
        customerIdInput = findViewById(ViewIds.pCustomerid);
        checkButton = findViewById(ViewIds.button4);
        radioMobile = findViewById(ViewIds.radio0);
        radioCustomerId = findViewById(ViewIds.radio1);
        customerIdLayout = findViewById(ViewIds.customerid);
        mobileLayout = findViewById(ViewIds.mobileid);
        LinearLayout inputContainer = findViewById(ViewIds.checkoperinp);
        operatorView = findViewById(ViewIds.operator_view);
        operatorImage = findViewById(ViewIds.oprImage);
        operatorName = findViewById(ViewIds.oprName);

        radioMobile.setOnCheckedChangeListener(new OperatorToggleListener(this, 0));

        radioCustomerId.setOnCheckedChangeListener(new OperatorToggleListener(this, 1));

        mobileInput.setOnTouchListener(new TouchHandler(this, 1));

        checkButton.setOnClickListener(new OperatorClickListener(this, 1));

        // A mobile number's operator, once found, opens that operator's recharge screen.
        operatorView.setOnClickListener(v -> {
            // The list is fetched again on every tap, and a match needs requestType to still be
            // "pr". Service names compare ignoring case, so "ABC" matches a lastCustomerId of
            // "abc".
            for (Object o : getOperatorsByType(this, selectedType, requestType)) {
                com.norvalia.BeansLib.OperatorBean op = (com.norvalia.BeansLib.OperatorBean) o;
                if (requestType.equals("pr") && op.serviceName.equalsIgnoreCase(lastCustomerId)) {
                    // The matched operator's service id, operator id, SMS code, service name and
                    // plans link go under the keys serid, opcode, oprCode, serName and planLink.
                    startActivity(new Intent(this, ROfferRecharge.class).putExtra("serid", op.serviceId).putExtra("opcode", op.operatorId)
                            .putExtra("oprCode", op.smsCode).putExtra("serName", op.serviceName).putExtra("planLink", op.plansLink));
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String mobno = "";
        // 3 is the request code of the contact picker
        if (requestCode == 3 && resultCode == RESULT_OK) {
            mobno = getContactPhoneNumber(data);
            mobileInput.setText(mobno);
        }

    }
}
