/*
 * Builds the complaint form. Labels from the complaintType string array fill a spinner, and the
 * PIN field shows only when AppPrefs.isSmsPin() is true. The submit button hands the spinner, the
 * details field and the PIN field to MultiActionClickListener with selector 0.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.ModuleLayoutIds;
import com.norvalia.ModuleViewIds;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.AttrResIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ComplaintRegister extends BaseActivity {

    public String selectedCode;
    /**
     * Maps each complaint label to its position in the string array, stored as text.
     */
    public final HashMap complaintCodes = new HashMap<>();
    public String selectedComplaint;
    public final ArrayList complaintTypes = new ArrayList<>();
    public SpinnerAdapter complaintAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.complaintregister);
        LocationPermissionActivity.registerBackPressHandler(this);
        BasePage.setHomeTitle(getResources().getString(StringIds.txt_complaint));

        ImageView back = findViewById(ModuleViewIds.back);
        back.setOnClickListener(new DispatchClickListener(this, 10));
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        complaintCodes.clear();
        final Spinner compSpinner = findViewById(ViewIds.compspinner);
        final EditText compdtls = findViewById(ViewIds.compdtls);
        final EditText ePin = findViewById(ViewIds.ePin);
        // GONE rather than INVISIBLE, so the hidden PIN field takes no layout space.
        if (AppPrefs.isSmsPin()) {
            ePin.setVisibility(View.VISIBLE);
        } else {
            ePin.setVisibility(View.GONE);
        }
        final Button button1 = findViewById(ViewIds.button1);
        String[] complaintType = getResources().getStringArray(AttrResIds.complaintType);
        // Codes are array positions, so the third label maps to "2". A label repeated in the array
        // keeps only its last index in complaintCodes, while complaintTypes lists it twice.
        for (int i = 0; i < complaintType.length; i++) {
            complaintCodes.put(complaintType[i], String.valueOf(i));
            complaintTypes.add(complaintType[i]);
        }
        complaintAdapter = new SpinnerAdapter(ComplaintRegister.this, ModuleLayoutIds.listview_raw, ViewIds.desc, complaintTypes);
        compSpinner.setAdapter(complaintAdapter);
        compSpinner.setClickable(true);

        button1.setOnClickListener(new MultiActionClickListener(this, compSpinner, compdtls, ePin, 0));

    }


}
