/*
 * Looks up thirteen profile TextViews, reads each value once in onCreate, and sets the text.
 * Values come from AppPrefs getters or directly from keys in AppPrefs.prefs. The values read
 * straight from prefs fall back to an empty string when AppPrefs.prefs is null.
 */
package com.elreto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.location.LocationPermissionActivity;

/**
 * Read-only profile screen built from AppPrefs values. The update button opens
 * EditProfile (the member-details screen the first commit calls ChangeMemberDetails).
 */
public class MyProfile extends BaseActivity {
    public Button updateButton;
    public TextView memberIdView, memberCodeView, firmView, nameView,
            birthDateView, mobileView, emailView, addressView, cityView,
            balanceView, commissionView, patternView, parentView;
    public String memberId, memberCode, firm, fullName, mobile,
            email, address, city, balance, commission, pattern, parentFirm, birthDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.myprofile);
        LocationPermissionActivity.registerBackPressHandler(MyProfile.this);
        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.StringIds.mydetails));
        ((ImageView) findViewById(com.norvalia.ViewIds.back)).setOnClickListener(v -> onBackPressed());


        // Every lookup must find its view for the setText calls below; a missing id in the
        // myprofile layout gives null and then a NullPointerException.
        memberIdView = findViewById(ViewIds.pro_mid);
        memberCodeView = findViewById(ViewIds.pro_mcode);
        firmView = findViewById(ViewIds.pro_firm);
        nameView = findViewById(ViewIds.pro_name);
        birthDateView = findViewById(ViewIds.pro_bdate);
        mobileView = findViewById(ViewIds.pro_mobile);
        emailView = findViewById(ViewIds.pro_email);
        addressView = findViewById(ViewIds.pro_address);
        cityView = findViewById(ViewIds.pro_city);
        balanceView = findViewById(ViewIds.pro_bal);
        commissionView = findViewById(ViewIds.pro_commision);
        patternView = findViewById(ViewIds.pro_dpattern);
        parentView = findViewById(ViewIds.pro_parent);
        updateButton = findViewById(ViewIds.btn_myprofile);


        memberId = AppPrefs.getMemberId();
        memberCode = AppPrefs.getMemberCode();
        firm = AppPrefs.getFirm();
        // prefs is read again from AppPrefs.prefs before each direct lookup rather than reused. A
        // null store gives "" for lname, bdate, pattern and parentFirm.
        SharedPreferences prefs = AppPrefs.prefs;
        // First and last names are joined with nothing between them: fname "X" and lname "Y" give
        // "XY". With a null store only the first name remains.
        fullName = AppPrefs.getFname() + (prefs == null ? "" : prefs.getString("lname", ""));
        prefs = AppPrefs.prefs;
        birthDate = prefs == null ? "" : prefs.getString("bdate", "");
        mobile = AppPrefs.getMobno();
        email = AppPrefs.getFirmEmail();
        address = AppPrefs.getFirmAddress();
        city = AppPrefs.getFirmCity();
        // Balance and commission are shown exactly as the AppPrefs getters return them, with no
        // formatting here.
        balance = AppPrefs.getBalance();
        prefs = AppPrefs.prefs;
        pattern = prefs == null ? "" : prefs.getString("pattern", "");
        commission = AppPrefs.getCommission();
        prefs = AppPrefs.prefs;
        parentFirm = prefs != null ? prefs.getString("parentFirm", "") : "";


        // The views are filled only in onCreate. Edits made in EditProfile show only after
        // this screen is created again.
        memberIdView.setText(memberId);
        memberCodeView.setText(memberCode);
        firmView.setText(firm);
        nameView.setText(fullName);
        mobileView.setText(mobile);
        emailView.setText(email);
        balanceView.setText(balance);
        commissionView.setText(commission);
        patternView.setText(pattern);
        birthDateView.setText(birthDate);
        addressView.setText(address);
        cityView.setText(city);
        parentView.setText(parentFirm);

        updateButton.setOnClickListener(v -> {
            // button_click is set before EditProfile is started; this screen is not finished, so
            // it stays on the back stack.
            button_click = true;
            Intent it = new Intent(MyProfile.this, EditProfile.class);

            startActivity(it);
        });
    }


}
