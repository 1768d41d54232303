/*
 * Collects a DTH activation customer's details from seven text fields and a state spinner.
 * onCreate pairs two string-array resources into a state-name-to-id map, fills the spinner from
 * the names array and wires the submit button. Back presses go to a callback that finishes the
 * activity.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.activity.OnBackPressedCallback;

import com.norvalia.BasePage;

import java.util.HashMap;

/**
 * Form for the customer details of a DTH activation. On submit it copies the fields into the public
 * strings, resolves the chosen state to its id, and DispatchClickListener case 14 checks and sends them.
 */
public class DTHActivation_customer extends BaseActivity {

    public EditText firstNameField, lastNameField, mobileField, emailField, pincodeField, addressField, cityField;
    public Spinner stateSpinner;
    public Button submitButton;

    /**
     * Each submit fills these strings afresh. state holds the id looked up in stateMap, not the
     * name shown in the spinner.
     */
    public String firstName, lastName, email, mobile, pincode, address, city, state;
    public String[] stateNames;
    public String[] stateIds;
    /**
     * Raw map from state name to state id. It stays empty when the two resource arrays differ in
     * length.
     */
    public HashMap stateMap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dthactivation_customer);
        // Passing true makes the callback active at once, so back presses reach it instead of the
        // default handling.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button press here
               finish();

            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        getResources().getString(com.example.commonutils.R.string.dth_activation);

        firstNameField = (EditText) findViewById(R.id.fname);
        lastNameField = (EditText) findViewById(R.id.lname);
        emailField = (EditText) findViewById(R.id.email);
        mobileField = (EditText) findViewById(R.id.mobile);
        pincodeField = (EditText) findViewById(R.id.pincode);
        addressField = (EditText) findViewById(R.id.address);
        cityField = (EditText) findViewById(R.id.city);

        stateSpinner = (Spinner) findViewById(R.id.state);
        submitButton = (Button) findViewById(R.id.btn_submit);

        stateNames = getResources().getStringArray(com.example.commonutils.R.array.stateOption);
        stateIds = getResources().getStringArray(com.example.commonutils.R.array.stateID);
        stateMap = new HashMap();
        // Pairing is by index: stateNames[2] maps to stateIds[2], so the two arrays must list
        // states in the same order.
        if (stateNames.length == stateIds.length) {
            for (int i = 0; i < stateNames.length; i++) {
                stateMap.put(stateNames[i], stateIds[i]);
            }
        } else {
            // After this dialog the spinner is still filled from stateNames below, while the map
            // stays empty.
            BasePage.showMessageDialog(com.example.commonutils.R.drawable.error, this, "Error in State List");
        }


        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, stateNames);
        stateSpinner.setAdapter(adapter);

        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                firstName = firstNameField.getText().toString();
                lastName = lastNameField.getText().toString();
                email = emailField.getText().toString();
                mobile = mobileField.getText().toString();
                pincode = pincodeField.getText().toString();
                address = addressField.getText().toString();
                city = cityField.getText().toString();

                // If a state name appears twice in the array, the later put wins, so that name
                // resolves to the id at its last position.
                state = stateMap.get(stateSpinner.getSelectedItem().toString()).toString();
                // This call comes after every string above is assigned because, per the class
                // comment, case 14 reads and sends these fields.
                new com.norvalia.DispatchClickListener(DTHActivation_customer.this, 14).onClick(v);

            }
        });
    }
}
