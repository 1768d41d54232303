package com.elreto.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.customView.SmartInputField;

/**
 * Views of the courier order step (OrderFragment) and of the pickup address step
 * (PickAddFragment). One class serves both layouts: each field name gives its meaning in the order
 * step (but for its two buttons: see its constructor), then in the pickup step, and the callers cast a
 * field to the view type of their layout.
 */
public final class FragmentBinding {
    public final FrameLayout root;
    public final Button navButton;
    public final View addBoxOrCityView;
    public final View confirmOrDistrictView;
    public final View codOrEmailView;
    public final View insuranceOrMobileView;
    public final SmartInputField colPriceOrAddressInput;
    public final View codLayoutOrFirmView;
    public final View pinCodeInput;
    public final View b2bOrLandmarkView;
    public final View gstInput;
    public final View boxListOrStateView;

    /**
     * Order step. pinCodeInput holds the COD values layout and gstInput the B2C option here. addBoxOrCityView holds
     * Back (its handler saves the boxes and goes back) and navButton Add box (its handler opens the box dialog).
     */
    public FragmentBinding(FrameLayout root, Button btnAddBox, Button btnBack, Button btnConfirm, RadioButton cbCod,
            CheckBox cbInsurance, SmartInputField etCollectablePrice, LinearLayout llCod, LinearLayout llCodValues,
            RadioButton rbB2b, RadioButton rbB2c, RecyclerView rvOrderBox) {
        this.root = root;
        this.addBoxOrCityView = btnBack;
        this.navButton = btnAddBox;
        this.confirmOrDistrictView = btnConfirm;
        this.codOrEmailView = cbCod;
        this.insuranceOrMobileView = cbInsurance;
        this.colPriceOrAddressInput = etCollectablePrice;
        this.codLayoutOrFirmView = llCod;
        this.pinCodeInput = llCodValues;
        this.b2bOrLandmarkView = rbB2b;
        this.gstInput = rbB2c;
        this.boxListOrStateView = rvOrderBox;
    }

    /** Pickup address step; etName is the firm name, etAddress2 the district. */
    public FragmentBinding(FrameLayout root, Button btnNext, SmartInputField etAddress, SmartInputField etAddress2,
            SmartInputField etCity, SmartInputField etEmail, SmartInputField etGstin, SmartInputField etLandmark,
            SmartInputField etMobileNo, SmartInputField etName, SmartInputField etPinCode, Spinner spnState) {
        this.root = root;
        this.navButton = btnNext;
        this.colPriceOrAddressInput = etAddress;
        this.confirmOrDistrictView = etAddress2;
        this.addBoxOrCityView = etCity;
        this.codOrEmailView = etEmail;
        this.gstInput = etGstin;
        this.b2bOrLandmarkView = etLandmark;
        this.insuranceOrMobileView = etMobileNo;
        this.codLayoutOrFirmView = etName;
        this.pinCodeInput = etPinCode;
        this.boxListOrStateView = spnState;
    }
}
