/*
 * Handles clicks on list and dropdown items for many screens with one listener class: mode picks a
 * switch branch, and that branch casts target to one screen type. Most branches read the clicked
 * entry from that screen's adapter at the given position and store its fields on the screen. Some
 * then hide the keyboard, open a wallet dialog, start another activity, or fill a detail panel.
 * The mode and the target type must match, or the cast throws ClassCastException.
 */
package com.norvalia.kmpautotextview;

import android.app.FragmentManager;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.BankItem;
import com.norvalia.BeansLib.ChildFirm;
import com.norvalia.BeansLib.SpinnerItem;
import com.example.commonutils.AnimationResIds;
import com.example.commonutils.StringIds;
import com.fingpay.microatmsdk.MATMHistoryScreen;
import com.fingpay.microatmsdk.data.TransactionInfoHistory;
import com.elreto.BaseActivity;
import com.elreto.Beans.AepsBank;
import com.elreto.ChangeMobNo;
import com.elreto.ChangePwd;
import com.elreto.ChangeSmspin;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.CreditCardActivity;
import com.elreto.MemberLedger;
import com.elreto.New_KYCUpload;
import com.elreto.SelfBankMaster;
import com.elreto.ThemeDialogFragment;
import com.elreto.TopupList;
import com.elreto.TopupTransfer;
import com.elreto.ViewIds;
import com.elreto.VoucherEntry;
import com.elreto.VoucherReportsInput;
import com.elreto.adapter.AepsBankAdapter;
import com.elreto.fingpayaeps.FNPAeps;
import com.elreto.memberdebit;
import com.elreto.settingList;
import com.selbetix.ubercms_bc_sdk.CmsSamastaCustomersScreen;
import com.selbetix.ubercms_bc_sdk.CmsSamastaGroupScren;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandGroup;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsSelections;

import java.text.DecimalFormat;

public final class ItemClickHandler implements AdapterView.OnItemClickListener
{
    /**
     * Chooses the branch in onItemClick: 0 to 12 each have a case, and any other value falls to
     * the default, which expects an MATMHistoryScreen.
     */
    public final int mode;
    public final KeyEvent.Callback target;

    /**
     * The callback object must be of the type that the case for this mode casts to.
     */
    public ItemClickHandler(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        target = callback;
    }

    @Override public final void onItemClick(AdapterView parent, View clickedView, int position, long id) {
        switch (mode) {
            // Passes the text view's whole current text to the listener, not the clicked entry,
            // and does nothing when no listener is set.
            case 0: {
                KMPAutoComplTextView autoTextView = (KMPAutoComplTextView) target;
                if (autoTextView.selectionListener != null) {
                    autoTextView.selectionListener.onTextSelected(autoTextView.getText().toString());
                }
                break;
            }
            case 1: {
                CreditCardActivity cardActivity = (CreditCardActivity) target;
                // An empty adapter makes the click a no-op. In every guarded case a non-empty
                // adapter is indexed with position directly.
                if (cardActivity.bankdapter.getCount() > 0) {
                    SpinnerItem spinnerItem = cardActivity.bankdapter.getItem(position);
                    cardActivity.sBankName = spinnerItem.label;
                    // The spinner id must be a decimal integer string; a non-numeric id throws
                    // NumberFormatException, and nothing here catches it.
                    cardActivity.bankIndex = Integer.parseInt(spinnerItem.id);
                    cardActivity.spnrbank.setText(cardActivity.sBankName);
                }
                break;
            }
            case 2: {
                MemberLedger memberLedger = (MemberLedger) target;
                if (memberLedger.memberAdapter.getCount() > 0) {
                    // The keyboard is hidden before the member code is read from the adapter.
                    memberLedger.hideKeyboard(memberLedger);
                    ChildFirm firm = memberLedger.memberAdapter.getItem(position);
                    memberLedger.selectedMemberId = firm.memberCode;
                }
                break;
            }
            case 3: {
                New_KYCUpload kycUpload = (New_KYCUpload) target;
                if(kycUpload.memberAdapter.getCount() > 0)
                {
                    // The try covers both the keyboard call and the adapter lookup, so a failure
                    // in either is caught.
                    try {
                        kycUpload.hideKeyboard(kycUpload);
                        kycUpload.selectedMemberCode = kycUpload.memberAdapter.getItem(position).memberCode;
                    } catch (Exception e) {
                        // On failure loginId keeps its old value; the catch logs the error and
                        // installs a default uncaught-exception handler for later crashes.
                        Log.e("ItemClickHandler", "Member selection failed", e);
                        Thread.setDefaultUncaughtExceptionHandler( new ExceptionHandler(kycUpload) );
                    }
                }
                break;
            }
            case 4: {
                // The adapter is read from a static field on SelfBankMaster, while the fields that
                // are set belong to the target instance.
                if (SelfBankMaster.selfBankAdapter.getCount() > 0) {
                    com.norvalia.BeansLib.BankInfo item = SelfBankMaster.selfBankAdapter.getItem(position);
                    // The bank name is stored as selectedBankCode and is then shown in
                    // bankNameInput.
                    String bankCode = item.bankName;
                    SelfBankMaster selfBankMaster = (SelfBankMaster) target;
                    selfBankMaster.selectedBankCode = bankCode;
                    // Boxing into Long needs no check here.
                    Long bankId = item.bankId;
                    selfBankMaster.selectedBankId = bankId;
                    selfBankMaster.bankNameInput.setText(selfBankMaster.selectedBankCode);
                }
                break;
            }
            case 5:
                // Copies the chosen member's code into searchText after hiding the keyboard.
                TopupList topupList = (TopupList) target;
                if (topupList.adapter.getCount() > 0) {
                    topupList.hideKeyboard(topupList);
                    ChildFirm firm = topupList.adapter.getItem(position);
                    topupList.searchText = firm.memberCode;
                }
                break;
            case 6:
                TopupTransfer topupTransfer = (TopupTransfer) target;
                if (topupTransfer.autoCompleteAdapter.getCount() > 0) {
                    topupTransfer.hideKeyboard(topupTransfer);
                    ChildFirm child = topupTransfer.autoCompleteAdapter.getItem(position);
                    // Fields cross over by position: firmName goes to pendingMobile, mobileNumber
                    // to pendingAmount and memberCode to pendingRemarks. Any edit must keep this
                    // mapping in line with how TopupTransfer reads them.
                    topupTransfer.pendingMobile = child.firmName;
                    topupTransfer.pendingAmount = child.mobileNumber;
                    topupTransfer.pendingRemarks = child.memberCode;
                    try {
                        // For getDmr() == 0 the user picks between the two wallets in a dialog.
                        // Any other value sets the static selectedWalletIndex, which BaseActivity
                        // shares, to 1 before calling selectCall(1).
                        if (AppPrefs.getDmr() == 0) {
                            CharSequence[] items = {"Regular Wallet", "AEPS Wallet"};
                            topupTransfer.showWalletDialog(topupTransfer, items);
                        } else {
                            // The static index is set before selectCall, so any code that reads it
                            // during that call sees 1.
                            BaseActivity.selectedWalletIndex = 1;
                            topupTransfer.selectCall(1);
                        }
                    } catch (Exception e) {
                        Log.e("ItemClickHandler", "Wallet selection failed", e);
                        Thread.setDefaultUncaughtExceptionHandler( new ExceptionHandler(topupTransfer) );
                    }
                }
                break;
            case 7:
                VoucherEntry voucherEntry = (VoucherEntry) target;
                if (voucherEntry.partyAdapter.getCount() > 0) {
                    voucherEntry.hideKeyboard(voucherEntry);
                    // Same crossover as the topup case: firmName goes to fromDate, mobileNumber to
                    // toDate and memberCode to voucherParty.
                    ChildFirm child = voucherEntry.partyAdapter.getItem(position);
                    voucherEntry.fromDate = child.firmName;
                    voucherEntry.toDate = child.mobileNumber;
                    voucherEntry.voucherParty = child.memberCode;
                    try {
                        // Unlike the topup and debit cases, the dialog here appears only for
                        // getDmr() == 2 and offers a DMR wallet. Values 0, 1 and others go
                        // straight to index 1.
                        if (AppPrefs.getDmr() == 2) {
                            CharSequence[] items2 = {"Regular Wallet", "DMR Wallet"};
                            voucherEntry.showWalletDialog(voucherEntry, items2);
                        } else {
                            BaseActivity.selectedWalletIndex = 1;
                            voucherEntry.selectCall(1);
                        }
                    } catch (Exception e2) {
                        Log.e("ItemClickHandler", "Wallet selection failed", e2);
                        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(voucherEntry));
                    }
                }
                break;
            case 8:
                VoucherReportsInput voucherReportsInput = (VoucherReportsInput) target;
                // Stores the chosen member's code as memberFilter after hiding the keyboard.
                if (voucherReportsInput.memberAdapter.getCount() > 0) {
                    voucherReportsInput.hideKeyboard(voucherReportsInput);
                    ChildFirm child2 = voucherReportsInput.memberAdapter.getItem(position);
                    voucherReportsInput.memberFilter = child2.memberCode;
                    break;
                }
                break;
            case 9: {
                FNPAeps fnpAeps = (FNPAeps) target;
                AepsBankAdapter adapter = fnpAeps.adapter;
                // A null or empty adapter clears both bank text fields rather than ignoring the
                // click.
                if (adapter == null || adapter.getCount() <= 0) {
                    fnpAeps.Lbank_list.setText("");
                    fnpAeps.txnbank.setText("");
                } else {
                    AepsBank bank = fnpAeps.adapter.getItem(position);
                    // Picking a bank stores its id and name, shows the name in both fields,
                    // empties captureData and hides doneImg, so each new pick resets those two.
                    fnpAeps.BankId = Long.valueOf(bank.getBankId());
                    fnpAeps.BankName = bank.getBankName();
                    fnpAeps.Lbank_list.setText(fnpAeps.BankName);
                    fnpAeps.txnbank.setText(fnpAeps.BankName);
                    fnpAeps.captureData = "";
                    fnpAeps.doneImg.setVisibility(View.GONE);
                }
                break;
            }
            case 10: {
                memberdebit memberdebit = (memberdebit) target;
                if (memberdebit.suggestionAdapter.getCount() > 0) {
                    memberdebit.hideKeyboard(memberdebit);
                    // firmName goes to selectedMember, mobileNumber to selectedTag and memberCode
                    // to pinValue.
                    ChildFirm child3 = memberdebit.suggestionAdapter.getItem(position);
                    memberdebit.selectedMember = child3.firmName;
                    memberdebit.selectedTag = child3.mobileNumber;
                    memberdebit.pinValue = child3.memberCode;
                    try {
                        // Same rule as the topup case: getDmr() == 0 opens the Regular/AEPS
                        // dialog, and other values select index 1 directly.
                        if (AppPrefs.getDmr() == 0) {
                            CharSequence[] items3 = {"Regular Wallet", "AEPS Wallet"};
                            memberdebit.showWalletDialog(memberdebit, items3);
                        } else {
                            BaseActivity.selectedWalletIndex = 1;
                            memberdebit.selectCall(1);
                        }
                    } catch (Exception e3) {
                        Log.e("ItemClickHandler", "Wallet selection failed", e3);
                        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(memberdebit));
                    }
                }
                break;
            }
            case 11: {
                // The clicked row must be a CardView containing a txtTitle TextView. The row is
                // matched by comparing its title with localized strings, so a change to those
                // strings changes which action runs.
                String title = ((TextView) ((CardView) clickedView).findViewById(ViewIds.txtTitle)).getText().toString();
                settingList setting = (settingList) target;
                if (title.equals(setting.getResources().getString(StringIds.txt_changepwd))) {
                    Log.d("Item3 ", title);

                    // Each of the first three matches starts its screen with the same slide
                    // animation and finishes the settings screen, so Back does not return to it.
                    Intent j = new Intent(setting, ChangePwd.class);

                    setting.startActivity(j);
                    setting.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    setting.finish();

                } else if (title.equals(setting.getResources().getString(StringIds.txt_changesmspin))) {
                    Log.d("Item2 ", title);
                    Intent i = new Intent(setting, ChangeSmspin.class);
                    setting.startActivity(i);
                    setting.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    setting.finish();
                }
                else if (title.equals(setting.getResources().getString(StringIds.changemobileno))) {
                    Intent k = new Intent(setting, ChangeMobNo.class);
                    setting.startActivity(k);
                    setting.overridePendingTransition(AnimationResIds.pull_in_right, AnimationResIds.push_out_left);
                    setting.finish();
                }
                else if (title.equals(setting.getResources().getString(StringIds.changetheme))) {
                    // The theme entry shows a dialog and leaves the settings screen open. A title
                    // that matches nothing does nothing.
                    FragmentManager tfm = setting.getFragmentManager();
                    new ThemeDialogFragment().show(tfm, "dialog");
                }
                break;
            }
            case 12:
                // When there is item clicked on the list, it will proceed the next screen
                DemandGroup demandData = (DemandGroup) parent.getAdapter().getItem(position);
                if (demandData != null) {
                    // The chosen group is passed through the static CmsSelections.selectedDemand,
                    // not through the intent, so it must be set before the next screen starts.
                    CmsSelections.selectedDemand = demandData;
                    CmsSamastaGroupScren samastaGroupScren = (CmsSamastaGroupScren) target;
                    Intent intent = new Intent(samastaGroupScren.activity, CmsSamastaCustomersScreen.class);
                    intent.putExtra("BRANCH_ID", samastaGroupScren.branchId);
                    // FLAG_ACTIVITY_FORWARD_RESULT passes the result expectation of this screen's
                    // caller on to the new activity, which this screen then finishes.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("LATITUDE", samastaGroupScren.latitude);
                    intent.putExtra("LONGITUDE", samastaGroupScren.longitude);
                    samastaGroupScren.startActivity(intent);
                    samastaGroupScren.finish();
                    return;
                }
                return;
            default:
                // a transaction history item was clicked, show its details
                TransactionInfoHistory transactionInfoHistory = (TransactionInfoHistory) parent.getAdapter().getItem(position);
                if (transactionInfoHistory != null) {
                    MATMHistoryScreen historyScreen = (MATMHistoryScreen) this.target;
                    String transactionId = transactionInfoHistory.getTransactionId();
                    double amount = transactionInfoHistory.getAmount();
                    String transactionStatus = transactionInfoHistory.getTransactionStatus();
                    String transactionTimestamp = transactionInfoHistory.getTransactionTimestamp();
                    String remarks = transactionInfoHistory.getRemarks();
                    String cardType = transactionInfoHistory.getCardType();
                    String bankName = transactionInfoHistory.getBankName();
                    String cardNumber = transactionInfoHistory.getCardNumber();
                    String terminalId = transactionInfoHistory.getTerminalId();
                    String merchantTransactionId = transactionInfoHistory.getMerchantTransactionId();
                    String responseCode = transactionInfoHistory.getResponseCode();
                    // Each string field is written only when isNotEmpty accepts it. Otherwise the
                    // view keeps its previous text, except remarks, which is set to an empty
                    // string in its else branch.
                    if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(responseCode)) {
                        historyScreen.z.setText(responseCode);
                    }
                    if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(transactionId)) {
                        historyScreen.o.setText(transactionId);
                    }
                    // Amount is always written. This pattern groups by three because DecimalFormat
                    // uses only the last grouping interval, so 1234567.5 becomes 1,234,567.50 and
                    // 0 becomes 0.00.
                    historyScreen.n.setText(new DecimalFormat("#,##,##,##0.00").format(amount));
                    if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(transactionStatus)) {
                        historyScreen.p.setText(transactionStatus);
                    }
                    if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(transactionTimestamp)) {
                        historyScreen.q.setText(transactionTimestamp);
                    }
                    if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(remarks)) {
                        historyScreen.r.setText(remarks);
                    } else {
                        historyScreen.r.setText("");
                    }
                    if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(cardType)) {
                        historyScreen.u.setText(cardType);
                    }
                    if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(cardNumber)) {
                        historyScreen.w.setText(cardNumber);
                    }
                    if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(bankName)) {
                        historyScreen.v.setText(bankName);
                    }
                    if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(terminalId)) {
                        historyScreen.x.setText(terminalId);
                    }
                    if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(merchantTransactionId)) {
                        historyScreen.y.setText(merchantTransactionId);
                    }
                    String bankRrn = transactionInfoHistory.getBankRrn();
                    if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(bankRrn)) {
                        historyScreen.s.setText(bankRrn);
                    }
                    int transactionType = transactionInfoHistory.getTransactionType();
                    // Types 1 and 2 set a label and show A. Any other type hides A and leaves t
                    // unchanged.
                    if (transactionType == 1) {
                        historyScreen.t.setText(historyScreen.getString(com.fingpay.microatmsdk.R.string.cash_withdrawal));
                        historyScreen.A.setVisibility(View.VISIBLE);
                    } else if (transactionType != 2) {
                        historyScreen.A.setVisibility(View.GONE);
                    } else {
                        historyScreen.t.setText(historyScreen.getString(com.fingpay.microatmsdk.R.string.cash_deposit));
                        historyScreen.A.setVisibility(View.VISIBLE);
                    }
                    // After the fields are filled, H is hidden and m is shown.
                    historyScreen.H.setVisibility(View.GONE);
                    historyScreen.m.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
