/*
 * Shows a dialog for filing a complaint about one transaction. It displays the reference and
 * mobile number passed to its constructor and offers a fixed list of remarks in a spinner.
 * SpinnerSelectionListener with type 0 copies the picked remark into selectedRemark. The submit
 * button is wired to ClickDispatcher with type 0.
 */
package com.norvalia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.CustomSpinners.ColoredSpinnerAdapter;
import com.norvalia.CustomSpinners.CustomSpinner;

public final class ComplaintDialog extends Dialog {
  public Button button;
  public TextView txtTrnno;
  public TextView txtMobileno;
  public CustomSpinner spinner;
  /**
   * Stays empty until a remark other than the placeholder is picked; picking the placeholder
   * afterwards keeps the earlier remark.
   */
  public String selectedRemark = "";
  public final Context context;
  public final String trnNumber;
  public final String mobileNumber;

  public ComplaintDialog(
      Context context,
      String sRefno,
      String mobileNo) {
    super(context);
    this.context = context;
    this.trnNumber = sRefno;
    this.mobileNumber = mobileNo;
  }

  @Override // android.app.Dialog
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.custom_complaint_dialog);
    setTitle("Complaint");
    this.txtTrnno = (TextView) findViewById(ViewIds.trnno);
    this.txtMobileno = (TextView) findViewById(ViewIds.mobileno);
    this.button = (Button) findViewById(ViewIds.btnSubmit);
    this.spinner = (CustomSpinner) findViewById(ViewIds.number_spinner);
    this.txtTrnno.setText(this.trnNumber);
    this.txtMobileno.setText(this.mobileNumber);
    String[] entries = {"Customer Not Get Balance", "Wrong Operator Recharge", "Wrong Sub ID Recharge", "Wrong Number Recharge", "Wrong Amount Recharge", "Late Recharge Success", "Wrong Benefit Recharge", "Double Recharge Success"};
    CustomSpinner customSpinner = this.spinner;
    // getClass() only makes a missing spinner view fail at once with a NullPointerException,
    // before its adapter field is written.
    customSpinner.getClass();
    customSpinner.adapter = new ColoredSpinnerAdapter(customSpinner.getContext(), android.R.layout.simple_spinner_dropdown_item);
    // The placeholder takes position 0, and SpinnerSelectionListener compares against this exact
    // text, so both strings must change together.
    customSpinner.adapter.add("--- Select Remark ---");
    customSpinner.adapter.addAll(entries);
    customSpinner.setAdapter(customSpinner.adapter);
    this.spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
    this.button.setOnClickListener(new ClickDispatcher(this, 0));
  }
}
