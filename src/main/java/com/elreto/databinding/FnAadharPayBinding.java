/*
 * Bundles the Aadhaar Pay screen's root scroll view and nineteen child views into one immutable
 * object. The caller looks up each view and hands all twenty to the constructor, which only stores
 * them. The screen then reaches its views through the public fields, and the root through getRoot.
 * Nothing here inflates a layout or finds a view by id, so the fields hold exactly the view
 * objects that were passed in.
 */
package com.elreto.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.norvalia.customView.CustomEditText;

/** Final references to the views of the Aadhaar Pay screen, built by FNAadharPay.onCreate. */
public final class FnAadharPayBinding {
  /**
   * Kept private so the root is read only through getRoot.
   */
  @NonNull private final ScrollView rootView;
  @NonNull public final AutoCompleteTextView bankList;
  @NonNull public final Button buttonConfirm;
  @NonNull public final AppCompatCheckBox chkAgentConsent;
  @NonNull public final AppCompatCheckBox chkCustomerConsent;
  @NonNull public final CustomEditText etMobile;
  @NonNull public final CustomEditText etUid;
  @NonNull public final CustomEditText etWalletamount;
  @NonNull public final TextView fivehundred;
  @NonNull public final TextView hundred;
  @NonNull public final LinearLayout lltvamtref1;
  @NonNull public final LinearLayout lltvamtref2;
  @NonNull public final Button npaepsaddmoneyBtn;
  @NonNull public final Spinner serviceOption;
  @NonNull public final TextView thousand;
  @NonNull public final TextView txnaction;
  @NonNull public final TextView txnbank;
  @NonNull public final TextView txtFivethousand;
  @NonNull public final TextView txtThreethousand;
  @NonNull public final TextView txtTwothousand;

  /**
   * Parameters follow the field order, which is alphabetical after the root. Many share a type
   * (three CustomEditText, eight TextView), so swapping two of the same type still compiles but
   * binds the wrong views.
   */
  public FnAadharPayBinding(@NonNull ScrollView rootView, @NonNull AutoCompleteTextView bankList,
      @NonNull Button buttonConfirm, @NonNull AppCompatCheckBox chkAgentConsent,
      @NonNull AppCompatCheckBox chkCustomerConsent, @NonNull CustomEditText etMobile,
      @NonNull CustomEditText etUid, @NonNull CustomEditText etWalletamount,
      @NonNull TextView fivehundred, @NonNull TextView hundred, @NonNull LinearLayout lltvamtref1,
      @NonNull LinearLayout lltvamtref2, @NonNull Button npaepsaddmoneyBtn,
      @NonNull Spinner serviceOption, @NonNull TextView thousand, @NonNull TextView txnaction,
      @NonNull TextView txnbank, @NonNull TextView txtFivethousand,
      @NonNull TextView txtThreethousand, @NonNull TextView txtTwothousand) {
    // @NonNull is only a lint hint, so a null argument is stored as it is and fails later, when
    // that field is used.
    this.rootView = rootView;
    this.bankList = bankList;
    this.buttonConfirm = buttonConfirm;
    this.chkAgentConsent = chkAgentConsent;
    this.chkCustomerConsent = chkCustomerConsent;
    this.etMobile = etMobile;
    this.etUid = etUid;
    this.etWalletamount = etWalletamount;
    this.fivehundred = fivehundred;
    this.hundred = hundred;
    this.lltvamtref1 = lltvamtref1;
    this.lltvamtref2 = lltvamtref2;
    this.npaepsaddmoneyBtn = npaepsaddmoneyBtn;
    this.serviceOption = serviceOption;
    this.thousand = thousand;
    this.txnaction = txnaction;
    this.txnbank = txnbank;
    this.txtFivethousand = txtFivethousand;
    this.txtThreethousand = txtThreethousand;
    this.txtTwothousand = txtTwothousand;
  }

  /**
   * Returns the ScrollView given to the constructor, typed as ScrollView so callers need no cast.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
