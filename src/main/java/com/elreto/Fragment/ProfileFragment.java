/*
 * Builds a read-only profile screen. onCreateView inflates the layout, binds the text views and
 * two buttons, and reads the member's data from AppPrefs, either through getters or straight from
 * its shared preferences. Each field shows its value or "N/A" when the value is empty. The state
 * line is resolved by matching the stored state id against the list from BasePage.getStates.
 * Values are read once per view creation, so later changes appear only when the view is rebuilt.
 */
package com.elreto.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.StatusMessage;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.elreto.BaseActivity;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;

import java.util.ArrayList;

public class ProfileFragment extends Fragment {
    /**
     * The view fields are bound in onCreateView and stay null until it runs.
     */
    public Button btnMyProfile;
    public Button btnkyc;
    public TextView proMemberId;
    public TextView proFirmCode;
    public TextView proFirm;
    public TextView proName;
    public TextView proBirthDate;
    public TextView proMobile;
    public TextView proEmail;
    public TextView proAddress;
    public TextView proCity;
    public TextView proBalance;
    public TextView proFooter;
    public TextView proCommission;
    public TextView proDistPattern;
    public TextView proParent;
    public TextView proAadhar;
    public TextView proPAN;
    public TextView proState;
    /**
     * The profile values start empty and are replaced in onCreateView. Each one drives the "N/A"
     * choice for its matching text view.
     */
    public String memberid = "";
    public String mcode = "";
    public String frmName = "";
    public String name = "";
    public String birthdate = "";
    public String mob = "";
    public String email = "";
    public String address = "";
    public String city = "";
    public String bal = "";
    public String cmsn = "";
    public String pattern = "";
    public String parentFirm = "";
    public String aadharPrefer = "";
    public String panPrefer = "";

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View inflate = layoutInflater.inflate(LayoutIds.profile_fregment, viewGroup, false);
        new BaseActivity();
        this.proMemberId = (TextView) inflate.findViewById(ViewIds.pro_mid);
        this.proFirmCode = (TextView) inflate.findViewById(ViewIds.pro_mcode);
        this.proFirm = (TextView) inflate.findViewById(ViewIds.pro_firm);
        this.proName = (TextView) inflate.findViewById(ViewIds.pro_name);
        this.proBirthDate = (TextView) inflate.findViewById(ViewIds.pro_bdate);
        this.proMobile = (TextView) inflate.findViewById(ViewIds.pro_mobile);
        this.proEmail = (TextView) inflate.findViewById(ViewIds.pro_email);
        this.proAddress = (TextView) inflate.findViewById(ViewIds.pro_address);
        this.proCity = (TextView) inflate.findViewById(ViewIds.pro_city);
        this.proBalance = (TextView) inflate.findViewById(ViewIds.pro_bal);
        this.proCommission = (TextView) inflate.findViewById(ViewIds.pro_commision);
        this.proDistPattern = (TextView) inflate.findViewById(ViewIds.pro_dpattern);
        this.proParent = (TextView) inflate.findViewById(ViewIds.pro_parent);
        this.btnMyProfile = (Button) inflate.findViewById(ViewIds.btn_myprofile);
        this.proAadhar = (TextView) inflate.findViewById(ViewIds.adhar_details);
        this.proPAN = (TextView) inflate.findViewById(ViewIds.PANCard);
        this.proFooter = (TextView) inflate.findViewById(ViewIds.footer_login);
        this.btnkyc = (Button) inflate.findViewById(ViewIds.btn_kyc);
        this.proState = (TextView) inflate.findViewById(ViewIds.pro_state);
        // The isEmpty checks below need these getters to return non-null strings; a null would
        // throw NullPointerException.
        this.memberid = AppPrefs.getMemberId();
        this.mcode = AppPrefs.getMemberCode();
        this.frmName = AppPrefs.getFirm();
        // The first and last names are joined with no separator, so fname "X" and lname "Y"
        // display as "XY".
        StringBuilder nameBuilder = new StringBuilder().append(AppPrefs.getFname());
        // When AppPrefs.prefs is null, each direct read falls back to "", the same as a missing
        // key, and the field then shows "N/A".
        SharedPreferences namePrefs = AppPrefs.prefs;
        this.name = nameBuilder.append(namePrefs == null ? "" : namePrefs.getString("lname", "")).toString();
        SharedPreferences birthDatePrefs = AppPrefs.prefs;
        this.birthdate = birthDatePrefs == null ? "" : birthDatePrefs.getString("bdate", "");
        this.mob = AppPrefs.getMobno();
        this.email = AppPrefs.getFirmEmail();
        this.address = AppPrefs.getFirmAddress();
        this.city = AppPrefs.getFirmCity();
        this.bal = AppPrefs.getBalance();
        SharedPreferences patternPrefs = AppPrefs.prefs;
        this.pattern = patternPrefs == null ? "" : patternPrefs.getString("pattern", "");
        this.cmsn = AppPrefs.getCommission();
        SharedPreferences parentPrefs = AppPrefs.prefs;
        this.parentFirm = parentPrefs == null ? "" : parentPrefs.getString("parentFirm", "");
        SharedPreferences aadharPrefs = AppPrefs.prefs;
        this.aadharPrefer = aadharPrefs == null ? "" : aadharPrefs.getString("aadhar", "");
        SharedPreferences panPrefs = AppPrefs.prefs;
        this.panPrefer = panPrefs == null ? "" : panPrefs.getString("pancard", "");
        // Only emptiness is tested: an empty value shows "N/A", and any other value, including
        // spaces, is shown as stored.
        if (this.memberid.isEmpty()) {
            this.proMemberId.setText("N/A");
        } else {
            this.proMemberId.setText(this.memberid);
        }
        // The footer has no "N/A" fallback. It always shows "Version: " followed by
        // PaymentResponse.versionName.
        this.proFooter.setText("Version: ".concat(PaymentResponse.versionName));
        if (this.mcode.isEmpty()) {
            this.proFirmCode.setText("N/A");
        } else {
            this.proFirmCode.setText(this.mcode);
        }
        if (this.frmName.isEmpty()) {
            this.proFirm.setText("N/A");
        } else {
            this.proFirm.setText(this.frmName);
        }
        if (this.name.isEmpty()) {
            this.proName.setText("N/A");
        } else {
            this.proName.setText(this.name);
        }
        if (this.mob.isEmpty()) {
            this.proMobile.setText("N/A");
        } else {
            this.proMobile.setText(this.mob);
        }
        if (this.email.isEmpty()) {
            this.proEmail.setText("N/A");
        } else {
            this.proEmail.setText(this.email);
        }
        if (this.bal.isEmpty()) {
            this.proBalance.setText("N/A");
        } else {
            this.proBalance.setText(this.bal);
        }
        if (this.cmsn.isEmpty()) {
            this.proCommission.setText("N/A");
        } else {
            this.proCommission.setText(this.cmsn);
        }
        if (this.pattern.isEmpty()) {
            this.proDistPattern.setText("N/A");
        } else {
            this.proDistPattern.setText(this.pattern);
        }
        // The birth date is displayed as stored, with no reformatting.
        if (this.birthdate.isEmpty()) {
            this.proBirthDate.setText("N/A");
        } else {
            this.proBirthDate.setText(this.birthdate);
        }
        if (this.address.isEmpty()) {
            this.proAddress.setText("N/A");
        } else {
            this.proAddress.setText(this.address);
        }
        if (this.city.isEmpty()) {
            this.proCity.setText("N/A");
        } else {
            this.proCity.setText(this.city);
        }
        if (this.parentFirm.isEmpty()) {
            this.proParent.setText("N/A");
        } else {
            this.proParent.setText(this.parentFirm);
        }
        // The Aadhaar and PAN values come from the "aadhar" and "pancard" preference keys and are
        // shown unmasked.
        if (this.aadharPrefer.isEmpty()) {
            this.proAadhar.setText("N/A");
        } else {
            this.proAadhar.setText(this.aadharPrefer);
        }
        if (this.panPrefer.isEmpty()) {
            this.proPAN.setText("N/A");
        } else {
            this.proPAN.setText(this.panPrefer);
        }
        FragmentActivity requireActivity = requireActivity();
        int defaultValue = AppDatabaseHelper.DEFAULT_ZERO;
        // The states list is the source for turning the stored state id into a display name.
        ArrayList<StatusMessage> states = BasePage.getStates(requireActivity);
        // Show the name of the state whose id matches the stored one
        if (!states.isEmpty()) {
            for (int index = 0; index < states.size(); index++) {
                // The first entry whose count equals the stored state wins. For example, a stored
                // 5 against entries with counts 3 and 5 shows the second entry's message. With no
                // match or an empty list, proState keeps its layout text.
                if (AppPrefs.getState() == states.get(index).count) {
                    this.proState.setText("" + states.get(index).message);
                    break;
                }
            }
        }
        // Modes 0 and 1 pick the edit-profile and KYC-upload branches of ProfileActionListener.
        this.btnMyProfile.setOnClickListener(new ProfileActionListener(this, 0));
        this.btnkyc.setOnClickListener(new ProfileActionListener(this, 1));
        // The inflated root is returned fully filled in, since all data binding happens
        // synchronously above.
        return inflate;
    }
}
