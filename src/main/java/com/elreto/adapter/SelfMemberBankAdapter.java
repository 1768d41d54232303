/*
 * Shows a member's saved bank accounts in a RecyclerView and reports an edit tap back to the
 * hosting context. A row whose bank name is select, in any case, shows only that name with the
 * other fields blank and the default marker hidden; other rows show every account field and show
 * the marker only when isDefault is non-zero. Tapping edit casts the constructor's context to
 * bankdetails and passes it the row's fields and id.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.BankInfo;
import com.elreto.Interfaces.bankdetails;
import com.elreto.ViewIds;

import java.util.List;

public class SelfMemberBankAdapter extends RecyclerView.Adapter {

    private final List<BankInfo> serviceArray;
    private final Context context;
    /**
     * Layout for each row; it must hold every view id that MyViewHolder looks up.
     */
    private final int resourceLay;

    public SelfMemberBankAdapter(Context context, List<BankInfo> serviceArray, int resourseLay) {
        this.serviceArray = serviceArray;
        this.context = context;
        this.resourceLay = resourseLay;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        onBindViewHolder((MyViewHolder) holder, position);
    }

    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final BankInfo bankInfo = serviceArray.get(holder.getAdapterPosition());

        if (bankInfo.bankName.equalsIgnoreCase("select")) {
            holder.txtBankName.setText(bankInfo.bankName);
            // Fields are blanked and the marker hidden explicitly because rows are recycled and
            // could still show a previous account's values.
            holder.txtBranchName.setText("");
            holder.txtAccountNo.setText("");
            holder.txtAccountName.setText("");
            holder.txtIFSCCode.setText("");
            holder.txtAccountType.setText("");
            holder.txtIsDefault.setVisibility(View.GONE);
        } else {
            holder.txtBankName.setText(bankInfo.bankName);
            holder.txtBranchName.setText(bankInfo.branchName);
            holder.txtAccountNo.setText(bankInfo.accountNo);
            holder.txtAccountName.setText(bankInfo.accountName);
            holder.txtIFSCCode.setText(bankInfo.ifscCode);
            holder.txtAccountType.setText(bankInfo.accountType);

            // An isDefault of 0 hides the marker; any other value, for example 1, shows it.
            if (bankInfo.isDefault == 0) {
                holder.txtIsDefault.setVisibility(View.GONE);
            } else {
                holder.txtIsDefault.setVisibility(View.VISIBLE);
            }
        }

        holder.btnedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constructor's context must implement bankdetails, or this cast throws
                // ClassCastException when edit is tapped.
                bankdetails bd = (bankdetails) context;
                bd.onSelfbankdetails(bankInfo.bankName, bankInfo.branchName, bankInfo.accountNo, bankInfo.accountName,
                        bankInfo.ifscCode, bankInfo.accountType, bankInfo.isDefault, bankInfo.id);
            }
        });
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(resourceLay, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return serviceArray.size();
    }

    /**
     * Static holder that looks each view up once when the row is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView btnedit;
        TextView txtBankName, txtBranchName, txtAccountNo, txtAccountName, txtIFSCCode, txtAccountType;
        TextView txtIsDefault;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtBankName = itemView.findViewById(ViewIds.txtBankName);
            txtBranchName = itemView.findViewById(ViewIds.txtBranchName);
            txtAccountNo = itemView.findViewById(ViewIds.txtAccNo);
            txtAccountName = itemView.findViewById(ViewIds.txtAccountHolderName);
            txtIFSCCode = itemView.findViewById(ViewIds.txtIFSCCode);
            txtAccountType = itemView.findViewById(ViewIds.txtAccType);
            txtIsDefault = itemView.findViewById(ViewIds.txtIsDefault);
            btnedit = itemView.findViewById(ViewIds.button_edit);
        }
    }

}
