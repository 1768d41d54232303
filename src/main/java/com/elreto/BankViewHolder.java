/*
 * Caches the five text views of one bank-account row for a RecyclerView: bank name, account name,
 * account number, branch and IFSC. Each is looked up once, by id, in the constructor.
 */
package com.elreto;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BankViewHolder extends RecyclerView.ViewHolder
{
    public final TextView bankNameView,accountNameView,accountNumberView,branchView,ifscView;
    public BankViewHolder(View view)
    {
        super(view);
        bankNameView = view.findViewById(ViewIds.b_name);
        accountNameView = view.findViewById(ViewIds.ac_name);
        accountNumberView = view.findViewById(ViewIds.ac_number);
        branchView = view.findViewById(ViewIds.branch);
        ifscView = view.findViewById(ViewIds.ifsc);
    }
}
