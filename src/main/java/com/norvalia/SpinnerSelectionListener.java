/*
 * A single spinner selection listener shared by many screens. The type given at construction says
 * which screen class the target is and how a selection updates it. Most branches copy the chosen
 * entry into fields of the target or show and hide parts of its form. A few also start more work:
 * a payment submit, a bank list request or an error dialog. The target is cast on every event, so
 * a type paired with the wrong target throws ClassCastException on the first selection.
 */
package com.norvalia;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;

import com.norvalia.BeansLib.MenuEntry;
import com.norvalia.BeansLib.StatusMessage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.AEPSSettlement;
import com.elreto.CourierActivity;
import com.elreto.FNAeps;
import com.elreto.FingPeMATMActivity;
import com.elreto.NewCashFreePG;
import com.elreto.PGSettlement;
import com.elreto.PayUPGActivity;
import com.elreto.SelectionPredicate;
import com.elreto.TopupRequest;
import com.elreto.databinding.ScrollFormBinding;
import com.elreto.fingpayaeps.FNPAeps2FA;
import com.elreto.steps.DelAddFragment;
import com.elreto.steps.PickAddFragment;
import com.selbetix.ubercms_bc_sdk.BajajFinanceCustomerScreen;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.Arrays;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
  public final int type;
  public final Object target;

  public SpinnerSelectionListener(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  // No-op handlers, one per listener type
  private final void nothingSelectedRemark(AdapterView parent) {}

  private final void nothingSelectedAepsSettlement(AdapterView parent) {}

  private final void nothingSelectedAepsService(AdapterView parent) {}

  private final void nothingSelectedMatmType(AdapterView parent) {}

  private final void nothingSelectedFormOption(AdapterView parent) {}

  private final void nothingSelectedCashFreeMode(AdapterView parent) {}

  private final void nothingSelectedPgSettlement(AdapterView parent) {}

  private final void nothingSelectedPayUMode(AdapterView parent) {}

  private final void nothingSelectedTopupMode(AdapterView parent) {}

  private final void nothingSelectedTwoFactorOption(AdapterView parent) {}

  private final void nothingSelectedDeliveryState(AdapterView parent) {}

  private final void nothingSelectedPickupState(AdapterView parent) {}

  private final void nothingSelectedCustomerOption(AdapterView parent) {}

  @Override // android.widget.AdapterView.OnItemSelectedListener
  public final void onItemSelected(
      AdapterView parent,
      View view,
      int position,
      long id) {
    switch (this.type) {
      case 0:
        // The placeholder is matched by its text, not its position, so only an exact match is
        // skipped.
        String selected = parent.getSelectedItem().toString();
        if (!selected.equals("--- Select Remark ---")) {
          ((ComplaintDialog) this.target).selectedRemark = selected;
          break;
        }
        break;
      case 1:
        // Position 0 is treated as a prompt and ignored. For any other position, the entry at the
        // same index in accountList supplies the bank index and the account number, and the field
        // is locked. accountList must therefore line up with the spinner items, prompt included.
        if (position > 0) {
          AEPSSettlement aepsSettlement = (AEPSSettlement) this.target;
          MenuEntry menuEntry = (MenuEntry) aepsSettlement.accountList.get(position);
          aepsSettlement.bankIndex = menuEntry.order;
          aepsSettlement.accountNoInput.setText(menuEntry.subtitle);
          aepsSettlement.accountNoInput.setEnabled(false);
          break;
        }
        break;
      case 2:
        FNAeps fNAeps = (FNAeps) this.target;
        // Checked first, so position 0 always gets Cash Withdraw with code 15, even if one of the
        // getters below also returns 0.
        if (position == 0) {
          fNAeps.binding.textView4.setText("Cash Withdraw");
          fNAeps.walletAmountField.setVisibility(View.VISIBLE);
          fNAeps.binding.tableRow.setVisibility(View.VISIBLE);
          fNAeps.binding.autoCompleteInput.setVisibility(View.VISIBLE);
          fNAeps.setSelectedTrnCode("15");
          fNAeps.binding.layout2.setVisibility(View.VISIBLE);
          fNAeps.binding.layout3.setVisibility(View.VISIBLE);
          fNAeps.binding.autoCompleteInput.requestFocus();
          break;
        } else if (position == fNAeps.getFingerprintMode()) {
          fNAeps.binding.textView4.setText("Balance Inquiry");
          fNAeps.walletAmountField.setVisibility(View.GONE);
          fNAeps.binding.tableRow.setVisibility(View.VISIBLE);
          fNAeps.binding.autoCompleteInput.setVisibility(View.VISIBLE);
          fNAeps.setSelectedTrnCode("16");
          fNAeps.binding.layout2.setVisibility(View.GONE);
          fNAeps.binding.layout3.setVisibility(View.GONE);
          fNAeps.walletAmountField.setText("");
          fNAeps.setSelectedAmount(0);
          fNAeps.binding.autoCompleteInput.requestFocus();
          break;
        } else if (position == fNAeps.getServiceDiscoveryCode()) {
          fNAeps.binding.textView4.setText("Mini Statement");
          fNAeps.walletAmountField.setVisibility(View.GONE);
          fNAeps.binding.tableRow.setVisibility(View.VISIBLE);
          fNAeps.binding.autoCompleteInput.setVisibility(View.VISIBLE);
          fNAeps.setSelectedTrnCode("4");
          fNAeps.binding.layout2.setVisibility(View.GONE);
          fNAeps.binding.layout3.setVisibility(View.GONE);
          fNAeps.walletAmountField.setText("");
          fNAeps.setSelectedAmount(0);
          fNAeps.binding.autoCompleteInput.requestFocus();
          break;
        } else if (position == 0) {
          fNAeps.setSelectedTrnCode("15");
          fNAeps.walletAmountField.setText("");
          fNAeps.binding.spinner2.setSelection(0);
          fNAeps.binding.button2.setVisibility(View.VISIBLE);
          fNAeps.binding.button1.setVisibility(View.GONE);
          fNAeps.binding.editText2.setText("");
          fNAeps.binding.editText1.setText("");
          fNAeps.binding.autoCompleteInput.setText("");
          fNAeps.bankName = "";
          fNAeps.serviceId = 0L;
          fNAeps.setSelectedAmount(0);
          fNAeps.setPidData("");
          fNAeps.binding.editText1.setText("");
          fNAeps.binding.spinner1.setSelection(0);
          fNAeps.binding.layout1.setVisibility(View.GONE);
          fNAeps.binding.editText2.requestFocus();
          fNAeps.setFirstServiceCheck(true);
          break;
        }
        break;
      case 3:
        FingPeMATMActivity fingPeMATMActivity = (FingPeMATMActivity) this.target;
        // typeCodes[position] is the code for the picked entry, so position must be within that
        // array. anyMatch stops at the first code in defaultCodes that SelectionPredicate accepts,
        // and its boolean result is discarded.
        Arrays.stream(fingPeMATMActivity.defaultCodes).anyMatch(new SelectionPredicate(this, fingPeMATMActivity.typeCodes[position]));
        break;
      case 4:
        ScrollFormBinding scrollFormBinding = (ScrollFormBinding) this.target;
        // Positions 0 and 1 hide the container and clear its three inputs, so text typed there is
        // lost when the user goes back to either of them.
        if (position > 1) {
          scrollFormBinding.container.setVisibility(View.VISIBLE);
          break;
        } else {
          scrollFormBinding.input5.clearText();
          scrollFormBinding.input11.clearText();
          scrollFormBinding.input7.clearText();
          scrollFormBinding.container.setVisibility(View.GONE);
          break;
        }
      case 5:
        if (position > 0) {
          NewCashFreePG newCashFreePG = (NewCashFreePG) this.target;
          // The id is looked up by the item's display text, so paymentModeIds keys must match the
          // spinner text exactly. chargeMode is set before submitTransaction(), so picking a mode
          // submits at once.
          newCashFreePG.paymentModeName = newCashFreePG.paymentModeSpinner.getSelectedItem().toString();
          newCashFreePG.currentUser = (String) newCashFreePG.paymentModeIds.get(newCashFreePG.paymentModeName);
          newCashFreePG.chargeMode = 2;
          newCashFreePG.submitTransaction();
          break;
        }
        break;
      case 6:
        if (position > 0) {
          PGSettlement pGSettlement = (PGSettlement) this.target;
          MenuEntry menuEntry2 = (MenuEntry) pGSettlement.bankList.get(position);
          pGSettlement.bankindex = menuEntry2.order;
          // Mirrors case 1, but copies the entry's title instead of its subtitle into the account
          // field.
          pGSettlement.accountNo.setText(menuEntry2.title);
          pGSettlement.accountNo.setEnabled(false);
          break;
        }
        break;
      case 7:
        if (position > 0) {
          PayUPGActivity payUPGActivity = (PayUPGActivity) this.target;
          // Stores the mode name and its id the same way as case 5, but does not submit.
          payUPGActivity.selectedOption = payUPGActivity.paymentModeSpinner.getSelectedItem().toString();
          payUPGActivity.currentUser = (String) payUPGActivity.paymentModeIds.get(payUPGActivity.selectedOption);
          break;
        }
        break;
      case 8:
        TopupRequest topupRequest = (TopupRequest) this.target;
        // The checks run one after another, so later ones can override earlier ones. For example,
        // position 2 relabels the reference field and hides the date, and the position > 1 branch
        // then shows the bank fields but keeps the date hidden. Position 3 sets the cheque-date
        // hint and then shows the date.
        if (position == 2) {
          topupRequest.tv_lbl_ref_no.setText("Branch Name");
          topupRequest.setTrnFromdate.setVisibility(View.GONE);
          topupRequest.lbl_date.setVisibility(View.GONE);
        } else {
          topupRequest.tv_lbl_ref_no.setText("Reference No");
        }
        if (position == 3) {
          topupRequest.lbl_date.setHint("Cheque Date");
        } else {
          topupRequest.lbl_date.setHint(topupRequest.getResources().getString(StringIds.date));
        }
        // Other positions bring the admin choice back but leave whichever option is checked as it
        // was.
        if (position == 1) {
          topupRequest.rd_admin.setVisibility(View.GONE);
          topupRequest.rd_parent.setChecked(true);
        } else {
          topupRequest.rd_admin.setVisibility(View.VISIBLE);
        }
        // Position 7 is tested before position > 1. It hides the bank fields and the date and
        // drops any attached image, but leaves the upload layout as it was.
        if (position == 7) {
          topupRequest.bankOption.setVisibility(View.GONE);
          topupRequest.tv_bankname.setVisibility(View.GONE);
          topupRequest.picturePath = "";
          topupRequest.imageBase64 = "";
          topupRequest.imageExtension = "";
          topupRequest.bankNames.clear();
          topupRequest.setTrnFromdate.setVisibility(View.GONE);
          topupRequest.lbl_date.setVisibility(View.GONE);
          break;
        } else if (position > 1) {
          topupRequest.bankOption.setVisibility(View.VISIBLE);
          topupRequest.tv_bankname.setVisibility(View.VISIBLE);
          if (position == 2) {
            topupRequest.setTrnFromdate.setVisibility(View.GONE);
            topupRequest.lbl_date.setVisibility(View.GONE);
          } else {
            topupRequest.setTrnFromdate.setVisibility(View.VISIBLE);
            topupRequest.lbl_date.setVisibility(View.VISIBLE);
          }
          // The bank list is requested with 3 when the admin choice is checked and with 2
          // otherwise; the image fields are then reset so a new selection starts without an
          // attachment.
          if (topupRequest.rd_admin.isChecked()) {
            TopupRequest.requestBankList(topupRequest, 3);
          } else {
            TopupRequest.requestBankList(topupRequest, 2);
          }
          topupRequest.upload_layout.setVisibility(View.VISIBLE);
          topupRequest.picturePath = "";
          topupRequest.imageBase64 = "";
          topupRequest.imageExtension = "";
          break;
        } else {
          topupRequest.bankOption.setVisibility(View.GONE);
          topupRequest.tv_bankname.setVisibility(View.GONE);
          topupRequest.setTrnFromdate.setVisibility(View.GONE);
          topupRequest.lbl_date.setVisibility(View.GONE);
          topupRequest.upload_layout.setVisibility(View.GONE);
          topupRequest.picturePath = "";
          topupRequest.imageBase64 = "";
          topupRequest.imageExtension = "";
          topupRequest.bankNames.clear();
          break;
        }
      case 9:
        FNPAeps2FA fNPAeps2FA = (FNPAeps2FA) this.target;
        // Position 0 shows the device view and the service spinner. Other positions hide them only
        // when initialized is true; otherwise an error dialog appears and the views stay as they
        // were.
        if (position == 0) {
          fNPAeps2FA.kycDeviceView.setVisibility(View.VISIBLE);
          fNPAeps2FA.serviceOptionSpinner.setVisibility(View.VISIBLE);
          break;
        } else if (fNPAeps2FA.initialized) {
          fNPAeps2FA.kycDeviceView.setVisibility(View.GONE);
          fNPAeps2FA.serviceOptionSpinner.setVisibility(View.GONE);
          break;
        } else {
          BasePage.showErrorDialog(
              DrawableIds.error,
              fNPAeps2FA,
              "Face service is currently unavailable.");
          break;
        }
      case 10:
        ((DelAddFragment) this.target).addressText = ((StatusMessage) CourierActivity.stateList.get(position)).message;
        break;
      case 11:
        ((PickAddFragment) this.target).addressText = ((StatusMessage) CourierActivity.stateList.get(position)).message;
        break;
      // Any type without its own case treats the target as the customer screen. Whatever the
      // position, it empties both containers, hides the amount layout and clears the amount field.
      default:
        if (position != 0) {
          MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        }
        ((BajajFinanceCustomerScreen) this.target).containerLayout2.removeAllViews();
        ((BajajFinanceCustomerScreen) this.target).amountLayout.setVisibility(View.GONE);
        ((BajajFinanceCustomerScreen) this.target).containerLayout3.removeAllViews();
        ((BajajFinanceCustomerScreen) this.target).amountField.setText("");
        break;
    }
  }

  @Override // android.widget.AdapterView.OnItemSelectedListener
  public final void onNothingSelected(AdapterView parent) {
    int type = this.type;
  }
}
