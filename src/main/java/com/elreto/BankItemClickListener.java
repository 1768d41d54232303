/*
 * Handles a pick from a bank list on one of two screens, chosen by type. Type 0 treats the
 * activity as FNAadharPay and any other value as FNAeps, so the activity passed in must be of the
 * matching class or the cast fails. The picked BankInfo is read from that screen's bankAdapter at
 * the clicked position. Its bankId and bankName are copied into the screen's fields and the name
 * is shown in two views. An empty adapter or a bank with no name clears both views instead.
 */
package com.elreto;

import android.view.View;
import android.widget.AdapterView;

import com.norvalia.BeansLib.BankInfo;
import com.elreto.databinding.DetailFormBinding;
import com.elreto.databinding.FnAadharPayBinding;

public final class BankItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final BaseActivity activity;

    public BankItemClickListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.type) {
            case 0:
                FNAadharPay fNAadharPay = (FNAadharPay) this.activity;

                // The count guard keeps getItem from being called on an empty adapter. In that
                // case both views are simply blanked.
                if (fNAadharPay.bankAdapter.getCount() > 0) {
                    BankInfo ASDetails = fNAadharPay.bankAdapter.getItem(position);

                    if (ASDetails.bankName != null) {
                        // The bank id is kept in bankIin.
                        fNAadharPay.bankIin = ASDetails.bankId;
                        FnAadharPayBinding binding = fNAadharPay.binding;
                        fNAadharPay.bankName = ASDetails.bankName;

                        binding.bankList.setText(fNAadharPay.bankName);

                        fNAadharPay.binding.txnbank.setText(fNAadharPay.bankName);

                    } else {
                        fNAadharPay.binding.bankList.setText("");
                        fNAadharPay.binding.txnbank.setText("");
                    }
                } else {
                    fNAadharPay.binding.bankList.setText("");
                    fNAadharPay.binding.txnbank.setText("");

                }

                return;

            default:
                FNAeps fNAeps = (FNAeps) this.activity;

                if (fNAeps.bankAdapter.getCount() > 0) {
                    BankInfo ASDetails = fNAeps.bankAdapter.getItem(position);

                    if (ASDetails.bankName != null) {
                        // On this screen the bank id goes into serviceId rather than bankIin, and
                        // the name is shown in autoCompleteInput and textView5.
                        fNAeps.serviceId = ASDetails.bankId;
                        DetailFormBinding binding = fNAeps.binding;
                        fNAeps.bankName = ASDetails.bankName;
                        binding.autoCompleteInput.setText(fNAeps.bankName);
                        fNAeps.binding.textView5.setText(fNAeps.bankName);
                    } else {
                        fNAeps.binding.autoCompleteInput.setText("");
                        fNAeps.binding.textView5.setText("");
                    }
                } else {
                    fNAeps.binding.autoCompleteInput.setText("");
                    fNAeps.binding.textView5.setText("");

                }
        }

    }
}
