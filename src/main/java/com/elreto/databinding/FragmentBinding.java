package com.elreto.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.customView.SmartInputField;

/**
 * View references shared by two courier steps. Each field is named for what it holds in the order
 * step and in the pickup-address step ("codOrEmailView": the COD button of the order form, the
 * e-mail input of the address form); which one it holds depends on the constructor used.
 */
public final class FragmentBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Button navButton;

  @NonNull
  public final SmartInputField colPriceOrAddressInput;

  @NonNull
  public final View addBoxOrCityView;

  @NonNull
  public final View b2bOrLandmarkView;

  @NonNull
  public final View boxListOrStateView;

  @NonNull
  public final View codLayoutOrFirmView;

  @NonNull
  public final View codOrEmailView;

  @NonNull
  public final View confirmOrDistrictView;

  @NonNull
  public final View gstInput;

  @NonNull
  public final View insuranceOrMobileView;

  @NonNull
  public final View pinCodeInput;

  /** The pickup-address step (fragment_pick_add). */
  public FragmentBinding(@NonNull FrameLayout root, @NonNull Button btnNext, @NonNull SmartInputField etAddress,
      @NonNull SmartInputField etAddress2, @NonNull SmartInputField etCity, @NonNull SmartInputField etEmail,
      @NonNull SmartInputField etGstin, @NonNull SmartInputField etLandmark, @NonNull SmartInputField etMobileNo,
      @NonNull SmartInputField etName, @NonNull SmartInputField etPinCode, @NonNull Spinner spnState) {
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

  /** The order step (fragment_order). */
  public FragmentBinding(@NonNull FrameLayout root, @NonNull Button btnAddBox, @NonNull Button btnBack,
      @NonNull Button btnConfirm, @NonNull RadioButton cbCod, @NonNull CheckBox cbInsurance,
      @NonNull SmartInputField etCollectablePrice, @NonNull LinearLayout llCod, @NonNull LinearLayout llCodValues,
      @NonNull RadioButton rbB2b, @NonNull RadioButton rbB2c, @NonNull RecyclerView rvOrderBox) {
    this.root = root;
    this.addBoxOrCityView = btnAddBox;
    this.navButton = btnBack;
    this.confirmOrDistrictView = btnConfirm;
    this.codOrEmailView = cbCod;
    this.insuranceOrMobileView = cbInsurance;
    this.colPriceOrAddressInput = etCollectablePrice;
    this.codLayoutOrFirmView = llCod;
    this.gstInput = llCodValues;
    this.b2bOrLandmarkView = rbB2b;
    this.pinCodeInput = rbB2c;
    this.boxListOrStateView = rvOrderBox;
  }
}
