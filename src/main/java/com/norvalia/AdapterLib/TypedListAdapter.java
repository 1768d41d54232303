/*
 * Serves one of three row kinds, chosen by viewType at construction. Type 0 shows ChargeDetailBean
 * charges, type 1 shows RecipientVerification recipients, and any other value shows
 * NppRecipientDetails recipients. onCreateViewHolder inflates layoutRes and builds the matching
 * holder; onBindViewHolder casts it back and fills it from items at the holder's adapter position.
 * For this to work, viewType, the layout and the element class of items must agree. Recipient rows
 * give their add button a SwitchClickListener carrying action 11 or 13, this adapter and the row's
 * bean.
 */
package com.norvalia.AdapterLib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.RequestHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.SwitchClickListener;
import com.norvalia.ViewIds;
import com.example.commonutils.ColorResIds;

import java.util.ArrayList;

public final class TypedListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed once; both create and bind switch on this field and ignore RecyclerView's view-type
     * argument, so one instance shows a single row kind.
     */
    public final int viewType;

    /**
     * The (int) constructor leaves items, layoutRes and context unset, so a caller must assign
     * them before the RecyclerView asks for a count or a row. Only type 0 reads context.
     */
    public ArrayList items;
    public int layoutRes;
    public Context context;

    public TypedListAdapter(Context context, int layoutRes, ArrayList items) {
        // This constructor always makes a charge list.
        this.viewType = 0;
        this.items = items;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public TypedListAdapter(int i) {
        this.viewType = i;
    }

    @Override
    public final int getItemCount() {
        // Each kind counts the same list, so the result is items.size() whatever viewType is.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                ChargeViewHolder chargeViewHolder = (ChargeViewHolder) viewHolder;
                // Reads by adapter position, not i; a holder with no item reports -1 and get would
                // throw.
                int adapterPosition = chargeViewHolder.getAdapterPosition();
                com.norvalia.BeansLib.ChargeDetailBean chargeDetail = (com.norvalia.BeansLib.ChargeDetailBean) this.items.get(adapterPosition);
                String str = chargeDetail.type;
                TextView textView = chargeViewHolder.typeView;
                textView.setText(str);
                chargeViewHolder.subTypeView.setText(chargeDetail.subType);
                // An exact, case-sensitive "Slab" marks a heading row, shown on the status-bar
                // background with "Slab" alone and colour -1 on all three amounts and type. Other
                // rows show a range, so minAmount 100 and maxAmount 500 read as "100 -", then
                // "500" on the next line. maxAmount must be non-null.
                if (chargeDetail.maxAmount.equals("Slab")) {
                    // Context.getColor(int) needs API level 23 or later.
                    chargeViewHolder.rootLayout.setBackgroundColor(this.context.getColor(ColorResIds.statusBarColor));
                    chargeViewHolder.maxAmountView.setText(chargeDetail.maxAmount);
                    chargeViewHolder.maxAmountView.setTextColor(-1);
                    textView.setTextColor(-1);
                    chargeViewHolder.chargedAmountView.setTextColor(-1);
                } else {
                    RequestHelper.appendAndShow(new StringBuilder().append(chargeDetail.minAmount).append(" -\n"), chargeDetail.maxAmount, chargeViewHolder.maxAmountView);
                    chargeViewHolder.rootLayout.setBackgroundColor(this.context.getColor(ColorResIds.white));
                    // Both branches set the background and all three text colours, so a recycled
                    // holder never keeps the heading look of a Slab row.
                    chargeViewHolder.maxAmountView.setTextColor((ColorStateList) chargeViewHolder.maxAmountView.getTag());
                    textView.setTextColor((ColorStateList) textView.getTag());
                    chargeViewHolder.chargedAmountView.setTextColor((ColorStateList) chargeViewHolder.chargedAmountView.getTag());
                }
                // Set after the branch for heading and normal rows alike.
                chargeViewHolder.chargedAmountView.setText(chargeDetail.chargeAmount);
                return;
            case 1:
                com.solritra.dmrcmnmoneytransfer.adapter.RecipientViewHolder recipientHolder = (com.solritra.dmrcmnmoneytransfer.adapter.RecipientViewHolder) viewHolder;
                int adapterPosition2 = recipientHolder.getAdapterPosition();
                com.solritra.dmrcmnmoneytransfer.Beans.RecipientVerification recipientVerification = (com.solritra.dmrcmnmoneytransfer.Beans.RecipientVerification) this.items.get(adapterPosition2);
                recipientHolder.bankNameView.setText(recipientVerification.bankName);
                // Always cleared for these rows, so a recycled holder shows no stale number.
                recipientHolder.beneficiaryNoView.setText("");
                recipientHolder.accountNoView.setText(recipientVerification.accountNumber);
                recipientHolder.beneficiaryNameView.setText(recipientVerification.recipientName);
                recipientHolder.ifscCodeView.setText(recipientVerification.ifscCode);
                recipientHolder.lastTransactionDateView.setText(recipientVerification.ltd);
                recipientHolder.verifiedView.setText(recipientVerification.verified);
                // A new listener per bind keeps a recycled button tied to the bean its row now
                // shows.
                recipientHolder.addButton.setOnClickListener(new SwitchClickListener(11, this, recipientVerification));
                return;
            default:
                // Any viewType other than 0 or 1 arrives here, so both 2 and 7 show
                // NppRecipientDetails rows.
                com.solritra.nppmoneytransfer.adapter.NppRecipientViewHolder nppHolder = (com.solritra.nppmoneytransfer.adapter.NppRecipientViewHolder) viewHolder;
                int adapterPosition3 = nppHolder.getAdapterPosition();
                com.solritra.nppmoneytransfer.Beans.NppRecipientDetails nppRecipientDetails = (com.solritra.nppmoneytransfer.Beans.NppRecipientDetails) this.items.get(adapterPosition3);
                nppHolder.bankNameView.setText(nppRecipientDetails.bankName);
                nppHolder.beneficiaryNoView.setText("");
                nppHolder.accountNoView.setText(nppRecipientDetails.accountNumber);
                nppHolder.beneficiaryNameView.setText(nppRecipientDetails.recipientName);
                nppHolder.ifscCodeView.setText(nppRecipientDetails.ifscCode);
                nppHolder.lastTransactionDateView.setText(nppRecipientDetails.ltd);
                nppHolder.verifiedView.setText(nppRecipientDetails.verified);
                // Same wiring as type 1, with action 13 and the NPP bean.
                nppHolder.addButton.setOnClickListener(new SwitchClickListener(13, this, nppRecipientDetails));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every kind inflates the same layoutRes, so that layout must contain the ids the chosen
        // kind looks up. Otherwise findViewById returns null and the later setText fails.
        switch (this.viewType) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, viewGroup, false);
                ChargeViewHolder chargeViewHolder = new ChargeViewHolder(inflate);
                chargeViewHolder.rootLayout = (LinearLayout) inflate.findViewById(ViewIds.ll_root);
                chargeViewHolder.typeView = (TextView) inflate.findViewById(ViewIds.chgtype);
                chargeViewHolder.subTypeView = (TextView) inflate.findViewById(ViewIds.subtype);
                chargeViewHolder.maxAmountView = (TextView) inflate.findViewById(ViewIds.maxamt);
                chargeViewHolder.chargedAmountView = (TextView) inflate.findViewById(ViewIds.chgdamt);
                // Stores the default colours of the three text views so that non-Slab rows can
                // restore them after a recycled Slab row set them to -1.
                chargeViewHolder.typeView.setTag(chargeViewHolder.typeView.getTextColors());
                chargeViewHolder.maxAmountView.setTag(chargeViewHolder.maxAmountView.getTextColors());
                chargeViewHolder.chargedAmountView.setTag(chargeViewHolder.chargedAmountView.getTextColors());
                return chargeViewHolder;
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, viewGroup, false);
                // The holder is returned with its views found; onBindViewHolder fills their text
                // and sets the add button's listener.
                com.solritra.dmrcmnmoneytransfer.adapter.RecipientViewHolder recipientHolder = new com.solritra.dmrcmnmoneytransfer.adapter.RecipientViewHolder(inflate2);
                recipientHolder.bankNameView = (TextView) inflate2.findViewById(com.solritra.dmrcmnmoneytransfer.ViewIds.txtBankName);
                recipientHolder.accountNoView = (TextView) inflate2.findViewById(com.solritra.dmrcmnmoneytransfer.ViewIds.txtAccNo);
                recipientHolder.beneficiaryNameView = (TextView) inflate2.findViewById(com.solritra.dmrcmnmoneytransfer.ViewIds.txtBeneficiaryName);
                recipientHolder.beneficiaryNoView = (TextView) inflate2.findViewById(com.solritra.dmrcmnmoneytransfer.ViewIds.txtBeneficiaryNo);
                recipientHolder.ifscCodeView = (TextView) inflate2.findViewById(com.solritra.dmrcmnmoneytransfer.ViewIds.txtIFSCCode);
                recipientHolder.verifiedView = (TextView) inflate2.findViewById(com.solritra.dmrcmnmoneytransfer.ViewIds.txtVerified);
                recipientHolder.lastTransactionDateView = (TextView) inflate2.findViewById(com.solritra.dmrcmnmoneytransfer.ViewIds.txtlasttrndate);
                recipientHolder.addButton = (Button) inflate2.findViewById(com.solritra.dmrcmnmoneytransfer.ViewIds.btnadd);
                return recipientHolder;
            default:
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, viewGroup, false);
                // Same fields as type 1, but the ids come from the NPP module's resource class.
                com.solritra.nppmoneytransfer.adapter.NppRecipientViewHolder nppHolder = new com.solritra.nppmoneytransfer.adapter.NppRecipientViewHolder(inflate3);
                nppHolder.bankNameView = (TextView) inflate3.findViewById(com.solritra.nppmoneytransfer.IdRes.txtBankName);
                nppHolder.accountNoView = (TextView) inflate3.findViewById(com.solritra.nppmoneytransfer.IdRes.txtAccNo);
                nppHolder.beneficiaryNameView = (TextView) inflate3.findViewById(com.solritra.nppmoneytransfer.IdRes.txtBeneficiaryName);
                nppHolder.beneficiaryNoView = (TextView) inflate3.findViewById(com.solritra.nppmoneytransfer.IdRes.txtBeneficiaryNo);
                nppHolder.ifscCodeView = (TextView) inflate3.findViewById(com.solritra.nppmoneytransfer.IdRes.txtIFSCCode);
                nppHolder.verifiedView = (TextView) inflate3.findViewById(com.solritra.nppmoneytransfer.IdRes.txtVerified);
                nppHolder.lastTransactionDateView = (TextView) inflate3.findViewById(com.solritra.nppmoneytransfer.IdRes.txtlasttrndate);
                nppHolder.addButton = (Button) inflate3.findViewById(com.solritra.nppmoneytransfer.IdRes.btnadd);
                return nppHolder;
        }
    }
}
