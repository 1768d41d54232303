/*
 * Runs the DTH new-connection screen, where an operator, box type, connection type, language and
 * offer are chosen through chained spinners. onCreate sets the activation type to "1" in AppState,
 * loads operators and attaches one DthSpinnerSelectListener per spinner. It also builds a map from
 * state names to state ids. The offer row opens the customer form; when that form returns
 * RESULT_OK, clearSessionData wipes the DTH lists and ids kept in AppState and resetSpinners
 * returns the form to its start. startAsyncRequest sends the operator, box type and connection
 * type held in AppState through a RequestDispatcher.
 */
package com.elreto;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AppState;
import com.norvalia.AsyncLib.RequestDispatcher;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.RequestBean;
import com.norvalia.BeansLib.SessionBean;
import com.norvalia.LibLayoutIds;
import com.norvalia.LibViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.AttrResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.adapter.SPAdapterRecharge;
import com.elreto.adapter.SpinnerAdapterDTHBox_Type;
import com.elreto.adapter.SpinnerAdapterDTHConnection_Type;
import com.elreto.adapter.SpinnerAdapterDTHLanguange;
import com.elreto.adapter.SpinnerAdapterDTHOffer;

import java.util.ArrayList;
import java.util.HashMap;

public class DTHActivation_connection extends BaseActivity {
    /**
     * Ties startActivityForResult for the customer form to the check in onActivityResult.
     */
    public final int activationRequestCode = 89;
    public static final int ZERO_CODE = 0;

    public final String serviceCode = "855";
    public String serviceId;
    public SPAdapterRecharge operatorAdapter;
    public Spinner operatorSpinner, boxTypeSpinner, connectionTypeSpinner, offerPackSpinner, languageSpinner,
            stateSpinner;

    public Button submitButton;
    public LinearLayout offerLayout;
    public ArrayList operatorList3;
    public RequestBean boxRequestHelper;
    public RequestBean connectionRequestHelper;
    public RequestBean offerRequestHelper;

    public SessionBean sessionHelper;
    public TextView offerView, offerAmountView, offerDiscountView;
    public EditText firstNameField, lastNameField, emailField, mobileField, pincodeField, addressField, cityField;
    public SpinnerAdapterDTHBox_Type boxTypeAdapter;
    public SpinnerAdapterDTHConnection_Type connectionTypeAdapter;
    public SpinnerAdapterDTHOffer offerAdapter;
    public SpinnerAdapterDTHLanguange languageAdapter;


    public String selectedConnectionTypeName, selectedBoxTypeName, boxTypeId, connectionTypeId, offerId, languageId, stateId, cityId;
    public String[] stateNames, stateIds;
    /**
     * Keyed by state display name, with the id at the same index as its value. If a name appears
     * twice, the later id wins.
     */
    public HashMap<String, String> stateIdMap;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results leave the form and AppState untouched.
        if (requestCode == activationRequestCode) {
            if (resultCode == RESULT_OK) {
                clearSessionData();
                resetSpinners();
            }
        }
    }

    /**
     * Clears every DTH list and id in AppState so nothing from a finished activation carries into
     * the next one. dthActivationType becomes "" here and is set back to "1" only by onCreate.
     */
    public final void clearSessionData() {
        AppState.dthBoxTypeList = null;
        AppState.dthLanguageList = null;
        AppState.dthConnectionTypeList = null;
        AppState.dthOfferList = null;
        AppState.dthOperatorId = "";
        AppState.dthBoxTypeId = "";
        AppState.dthConnectionTypeId = "";
        AppState.dthLanguageId = "";
        AppState.dthOfferId = "";
        AppState.dthActivationType = "";
        offerLayout.setVisibility(View.GONE);
    }

    /**
     * The operator spinner goes back to its first item. The dependent spinners lose their adapters
     * and show nothing until new adapters are set.
     */
    public final void resetSpinners() {
        operatorSpinner.setSelection(0);
        boxTypeSpinner.setAdapter(null);
        connectionTypeSpinner.setAdapter(null);
        languageSpinner.setAdapter(null);
        offerPackSpinner.setAdapter(null);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dthactivation_connection);

        LocationPermissionActivity.registerBackPressHandler(this);

        String headingText = getResources().getString(StringIds.dth_activation);
        BasePage.setHeading(headingText);

        ImageView backIconImage = (ImageView) findViewById(LibViewIds.back);
        backIconImage.setOnClickListener(new DthActivationClickListener(this, 0));

        boxTypeSpinner = (Spinner) findViewById(ViewIds.boxType);
        connectionTypeSpinner = (Spinner) findViewById(ViewIds.connectionType);
        offerPackSpinner = (Spinner) findViewById(ViewIds.offerPack);
        languageSpinner = (Spinner) findViewById(ViewIds.languange);

        offerLayout = (LinearLayout) findViewById(ViewIds.offer_layout);
        offerView = (TextView) findViewById(ViewIds.offer);
        offerAmountView = (TextView) findViewById(ViewIds.oamount);
        offerDiscountView = (TextView) findViewById(ViewIds.odisc);
        firstNameField = (EditText) findViewById(ViewIds.fname);
        lastNameField = (EditText) findViewById(ViewIds.lname);
        emailField = (EditText) findViewById(ViewIds.email);
        mobileField = (EditText) findViewById(ViewIds.mobile);
        pincodeField = (EditText) findViewById(ViewIds.pincode);
        addressField = (EditText) findViewById(ViewIds.address);
        cityField = (EditText) findViewById(ViewIds.city);
        stateSpinner = (Spinner) findViewById(ViewIds.state);
        submitButton = (Button) findViewById(ViewIds.btn_submit);

        // These two resource arrays are read as parallel lists: the same index must hold a state's
        // name and its id.
        stateNames = getResources().getStringArray(AttrResIds.stateOption);
        stateIds = getResources().getStringArray(AttrResIds.stateID);
        stateIdMap = new HashMap<>();

        operatorSpinner = (Spinner) findViewById(ViewIds.oprList);
        BaseActivity baseObj = new BaseActivity();
        offerLayout.setVisibility(View.GONE);
        serviceId = getResources().getString(StringIds.dthserviceid);
        // Set before operators load and the spinner listeners are attached.
        AppState.dthActivationType = "1";
        loadOperators();

        operatorSpinner.setOnItemSelectedListener(new DthSpinnerSelectListener(this, 0));


        // On a length mismatch the map stays empty, yet the spinner below still lists every name,
        // so looking up any chosen name gives null.
        if (stateNames.length == stateIds.length) {
            for (int i = 0; i < stateNames.length; i++) {
                stateIdMap.put(stateNames[i], stateIds[i]);
            }
        } else {
            BasePage.showMessage(DrawableIds.error, DTHActivation_connection.this, "Error in State List");
        }

        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, stateNames);
        stateSpinner.setAdapter(stateAdapter);

        // Only the box-type spinner gets the white bordered background.
        boxTypeSpinner.setBackground(getResources().getDrawable(DrawableIds.white_background_border, null));

        boxTypeSpinner.setOnItemSelectedListener(new DthSpinnerSelectListener(this, 1));
        connectionTypeSpinner.setOnItemSelectedListener(new DthSpinnerSelectListener(this, 2));
        languageSpinner.setOnItemSelectedListener(new DthSpinnerSelectListener(this, 3));
        offerPackSpinner.setOnItemSelectedListener(new DthSpinnerSelectListener(this, 4));
        submitButton.setOnClickListener(new DthActivationClickListener(this, 1));
        // The chosen offer opens the customer's details form; its result comes back to request 89.
        offerLayout.setOnClickListener(v -> startActivityForResult(new Intent(this, DTHActivation_customer.class), activationRequestCode));
    }

    /**
     * The old list is emptied before a new one replaces it, so an adapter built on the old list
     * sees no items. A fresh adapter over the new list is then set on the spinner.
     */
    public final void loadOperators() {
        if (operatorList3 != null && operatorList3.size() > 0) {
            operatorList3.clear();
        }
        operatorList3 = getOperatorsByType(DTHActivation_connection.this, serviceId, "d");
        operatorAdapter = new SPAdapterRecharge(DTHActivation_connection.this, LibLayoutIds.rpa_spinner_item_row, operatorList3, "d");
        operatorSpinner.setAdapter(operatorAdapter);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1 is handled; on a grant, operators are reloaded, and on a denial a fixed
        // message is shown.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        loadOperators();
                    } catch (Exception e) {

                        // The error text combines the error_occured string with the prefix "855 -
                        // ".
                        StringBuilder errorBuilder = new StringBuilder().append(serviceCode).append(" - ");
                        String error = androidx.navigation.RequestHelper.appendString(getResources(), StringIds.error_occured, errorBuilder);
                        BasePage.showMessage(DrawableIds.error, DTHActivation_connection.this,  error);
                        e.printStackTrace();
                    }

                } else {
                    String error = "Permission Compulsary for Image Save";
                    BasePage.showMessage(DrawableIds.error, DTHActivation_connection.this,error);
                }
                break;
        }


    }

    /**
     * Static, so the caller passes the activity. When offline, nothing is sent and no message is
     * shown, and exceptions are only printed.
     */
    public static void startAsyncRequest(DTHActivation_connection obj) {

        try {
            if (BasePage.isInternetAvailable(obj)) {

                ApiResponseHandler callback = new ApiResponseHandler(obj, 1);
                // AppState's selectedCircle and selectedRegion are sent as the box type id and the
                // connection type id.
                String operatorId = AppState.selectedOperator;
                String boxTypeId = AppState.selectedCircle;
                String connectionTypeId = AppState.selectedRegion;

                // All dispatcher fields must be set before execute(); the reply goes to
                // ApiResponseHandler with selector 1.
                RequestDispatcher dispatcher = new RequestDispatcher(1);
                dispatcher.inputField2 = "";
                dispatcher.container = obj;
                dispatcher.activity = callback;
                dispatcher.sessionId = operatorId;
                dispatcher.responseData = boxTypeId;
                dispatcher.ctid = connectionTypeId;
                dispatcher.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
