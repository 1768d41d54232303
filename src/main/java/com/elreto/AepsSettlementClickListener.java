/*
 * Handles the two click actions of an AEPSSettlement activity, chosen by the kind passed at
 * construction. Kind 0 opens SelfBankMaster with a "pagetype" extra. Any other kind reads the
 * activity's input fields and checks them in a fixed order, stopping at the first failure with an
 * error message and focus on the offending input. Only when every check passes does it build an
 * XML body, wrap it with BasePage.buildSoapRequest, show progress and post it asynchronously. The
 * response then goes to a SettlementResponseListener that carries the parsed amount and the
 * account number.
 */
package com.elreto;

import android.content.Intent;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.AnimIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.data.ClickGuard;

public final class AepsSettlementClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the bank-master screen, and every other value runs
     * the settlement submit.
     */
    public final int kind;
    /**
     * The activity whose inputs are read; it also serves as the Context for navigation, messages,
     * progress and the network check.
     */
    public final AEPSSettlement settlement;

    public AepsSettlementClickListener(AEPSSettlement settlement, int kind) {
        this.kind = kind;
        this.settlement = settlement;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AEPSSettlement settlement = this.settlement;
                // The activity is both the Intent's context and the starter; the transition is
                // overridden right after startActivity so it applies to this launch.
                Intent intent = new Intent(settlement, SelfBankMaster.class);
                intent.putExtra("pagetype", "aepssettlement");
                settlement.startActivity(intent);
                settlement.overridePendingTransition(AnimIds.pull_in_right, AnimIds.push_out_left);
                return;
            default:
                // When ClickGuard.canClick returns false, the click is dropped without any message
                // and falls through to the final return.
                if (ClickGuard.canClick()) {
                    AEPSSettlement settlement2 = this.settlement;
                    String availableAmount = settlement2.avAmountInput.getText().toString();
                    String settlementAmount = settlement2.sAmountInput.getText().toString();
                    String accountNo = settlement2.accountNoInput.getText().toString();
                    settlement2.remarksInput.getText().toString();
                    // Each failed check shows one message, focuses one input and returns, so the
                    // user sees only the first problem found.
                    if (availableAmount.isEmpty()) {
                        BasePage.showMessage(DrawableIds.error, settlement2, "Current Available Amount Not Found");
                        settlement2.avAmountInput.requestFocus();
                        return;
                    }
                    if (settlementAmount.isEmpty()) {
                        BasePage.showMessage(DrawableIds.error, settlement2, "Please Enter Settlement Amount");
                        settlement2.sAmountInput.requestFocus();
                        return;
                    }
                    double amount;
                    double available;
                    // Both values are parsed in one try, so a non-numeric available amount also
                    // produces the settlement-amount message and focuses the settlement input; for
                    // example "12a" throws NumberFormatException.
                    try {
                        amount = Double.parseDouble(settlementAmount);
                        available = Double.parseDouble(availableAmount);
                    } catch (NumberFormatException e) {
                        BasePage.showMessage(DrawableIds.error, settlement2, "Please Enter Valid Settlement Amount");
                        settlement2.sAmountInput.requestFocus();
                        return;
                    }
                    // Values below 1 are rejected: 0.5 fails and 1 passes.
                    if (amount < 1.0d) {
                        BasePage.showMessage(DrawableIds.error, settlement2, "Please Enter Valid Settlement Amount");
                        settlement2.sAmountInput.requestFocus();
                        return;
                    }
                    // Equal values pass: with 500 available, an amount of 500 is accepted and
                    // 500.01 is refused.
                    if (available < amount) {
                        BasePage.showMessage(DrawableIds.error, settlement2, "Insufficient Available Amount for Settlement");
                        settlement2.sAmountInput.requestFocus();
                        return;
                    }
                    // The bank, account and payment-mode checks apply only when the wallet radio
                    // is unchecked, and spinner position 0 counts as no selection.
                    if (!settlement2.walletRadio.isChecked() && settlement2.bankOptionSpinner.getSelectedItemPosition() == 0) {
                        BasePage.showMessage(DrawableIds.error, settlement2, "Please Select Bank");
                        settlement2.bankOptionSpinner.requestFocus();
                        return;
                    }
                    if (!settlement2.walletRadio.isChecked() && settlement2.bankOptionSpinner.getSelectedItemPosition() == 0) {
                        BasePage.showMessage(DrawableIds.error, settlement2, "Please Select Bank");
                        settlement2.bankOptionSpinner.requestFocus();
                        return;
                    }
                    if (!settlement2.walletRadio.isChecked() && accountNo.isEmpty()) {
                        BasePage.showMessage(DrawableIds.error, settlement2, "Please Enter Account No");
                        settlement2.accountNoInput.requestFocus();
                        return;
                    }
                    if (!settlement2.walletRadio.isChecked() && settlement2.paymentModeSpinner.getSelectedItemPosition() == 0) {
                        BasePage.showMessage(DrawableIds.error, settlement2, "Please Payment Mode");
                        settlement2.paymentModeSpinner.requestFocus();
                        return;
                    }
                    try {
                        // Connectivity is checked before progress is shown, so an offline tap
                        // leaves no progress indicator behind.
                        if (!BasePage.isNetworkAvailable(settlement2)) {
                            BasePage.showMessage(DrawableIds.error, settlement2, settlement2.getResources().getString(StringIds.checkinternet));
                            return;
                        }
                        // STYPE is 1 for wallet settlement and 2 otherwise.
                        int settlementType = settlement2.walletRadio.isChecked() ? 1 : 2;
                        StringBuilder sb = new StringBuilder("<MRREQ><REQTYPE>ASR</REQTYPE><MOBILENO>");
                        sb.append(AppPrefs.getMobileNo().trim());
                        sb.append("</MOBILENO><SMSPWD>");
                        sb.append(AppPrefs.getSmsPassword().trim());
                        sb.append("</SMSPWD><STYPE>");
                        sb.append(settlementType);
                        sb.append("</STYPE><SAMOUNT>");
                        // The parsed double is appended, so an entry of "250" is sent as "250.0".
                        sb.append(amount);
                        sb.append("</SAMOUNT><BID>");
                        // BID always carries the activity's bankIndex field, including in wallet
                        // mode.
                        sb.append(settlement2.bankIndex);
                        sb.append("</BID><ACNO>");
                        // The account number is HTML-escaped so characters such as < or & stay
                        // text inside the ACNO element; the mobile number and password are only
                        // trimmed.
                        sb.append(android.text.TextUtils.htmlEncode(accountNo));
                        sb.append("</ACNO></MRREQ>");
                        // "AEPSSettlementRequest" names the SOAP operation and is reused as the
                        // request tag.
                        String request = BasePage.buildSoapRequest(sb.toString(), "AEPSSettlementRequest");
                        BasePage.showProgress(settlement2);
                        // getAsString returns at once; SettlementResponseListener later receives
                        // the activity, the parsed amount, the raw account text and kind 0.
                        AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml").addByteBody(request.getBytes()).setTag("AEPSSettlementRequest").setPriority(Priority.HIGH).build().getAsString(new SettlementResponseListener(settlement2, amount, accountNo, 0));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
