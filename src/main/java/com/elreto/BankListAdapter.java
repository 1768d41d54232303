/*
 * Feeds a RecyclerView with one of two row kinds, chosen once by the constructor: bank-account
 * rows built from BankGeSe items, or demand rows built from DemandFetchResponseData items, each
 * with a checkbox. The viewType field drives all three adapter callbacks, so onCreateViewHolder
 * and onBindViewHolder always agree on the holder class for that kind. In demand mode, ticking
 * rows updates SessionData.checkedStates and rewrites the total in the TextView handed to the
 * constructor.
 */
package com.elreto;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreto.Beans.BankGeSe;
import com.selbetix.ubercms_bc_sdk.EurekaForbesMerchantDetailsScreen;
import com.selbetix.ubercms_bc_sdk.ItemViewHolder;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandFetchResponseData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BankListAdapter extends RecyclerView.Adapter {

    /**
     * Holds BankGeSe objects when viewType is 0 and DemandFetchResponseData objects otherwise. The
     * list is stored, not copied, so the caller's list is the one counted and bound.
     */
    public final List items;
    /**
     * 0 for bank rows and 1 for demand rows. It is fixed at construction and is read instead of
     * the framework's per-item view type.
     */
    public final int viewType;
    /**
     * Only the demand constructor sets this, and only the demand checkbox listener reads it, so
     * bank mode never touches it.
     */
    public TextView totalText;

    /**
     * Bank-row mode: viewType is 0 and totalText is left unset.
     */
    public BankListAdapter(ArrayList data) {
        viewType = 0;
        items = data;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return ((ArrayList) items).size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List list = items;
        switch (viewType) {
            case 0:
                // These casts hold because onCreateViewHolder builds a BankViewHolder for the same
                // viewType.
                BankViewHolder bankHolder = (BankViewHolder) holder;
                BankGeSe item = (BankGeSe) ((ArrayList) list).get(position);
                bankHolder.bankNameView.setText(item.getBankName());
                bankHolder.accountNameView.setText(item.getACName());
                bankHolder.accountNumberView.setText(item.getBankcode());
                bankHolder.branchView.setText(item.getBranchName());
                bankHolder.ifscView.setText(item.getMasterIFSC());
                return;
            default:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                DemandFetchResponseData data = (DemandFetchResponseData) list.get(position);
                Objects.toString(list);
                MediaPlayer mpService = CmsUtils.mediaPlayer;
                TextView primaryText = itemHolder.primaryText;
                data.getClass();
                // Joins the order and collection id with a dash. For example, josOrder "J12" and
                // collectionID "7" give "J12-7".
                primaryText.setText(data.josOrder + "-" + data.collectionID);
                TextView secondaryText = itemHolder.secondaryText;
                secondaryText.setText(data.collectionAmount);
                Integer.parseInt(secondaryText.getText() + "");
                // A ticked order is kept in SessionData.checkedStates; the total of those ticked is shown.
                CheckBox box = (CheckBox) itemHolder.itemView.findViewById(com.selbetix.ubercms_bc_sdk.IdRes.check_box);
                // The listener is cleared first because a recycled holder still carries the
                // listener of its former position. Without this, setChecked below would fire that
                // old listener, write into the old slot and recompute the total.
                box.setOnCheckedChangeListener(null);
                // A missing or null state counts as unchecked, since only Boolean.TRUE matches.
                box.setChecked(Boolean.TRUE.equals(SessionData.checkedStates.get(position)));
                box.setOnCheckedChangeListener((view, checked) -> {
                    // The lambda captures this bind's position, which is why the listener is
                    // replaced on every bind.
                    SessionData.checkedStates.set(position, checked);
                    // The total is rebuilt over all rows on each toggle rather than adjusted. For
                    // example, amounts "100", "250" and "50" with the first and third ticked give
                    // 150. Each ticked collectionAmount must parse as an int, or the toggle throws
                    // NumberFormatException.
                    int total = 0;
                    for (int i = 0; i < list.size(); i++) {
                        total += Boolean.TRUE.equals(SessionData.checkedStates.get(i))
                                ? Integer.parseInt(((DemandFetchResponseData) list.get(i)).collectionAmount) : 0;
                    }
                    totalText.setText(String.valueOf(total));
                });
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field, not the parameter, so every row in one adapter gets the same
        // layout.
        switch (this.viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.bank_list_row,parent, false);
                return new BankViewHolder(view);
            default:
                View orderView = LayoutInflater.from(parent.getContext()).inflate(com.selbetix.ubercms_bc_sdk.LayoutIds.eureka_forbes_members_detail_list_checked,parent, false);
                ItemViewHolder itemHolder = new ItemViewHolder(orderView);
                // Only the order and amount views are kept on the holder; onBindViewHolder reaches
                // the checkbox through itemView.
                itemHolder.primaryText = (TextView) orderView.findViewById(com.selbetix.ubercms_bc_sdk.IdRes.jos_no_et);
                itemHolder.secondaryText = (TextView) orderView.findViewById(com.selbetix.ubercms_bc_sdk.IdRes.amount_et);
                TextView idET = (TextView) orderView.findViewById(com.selbetix.ubercms_bc_sdk.IdRes.BA_Code_et);
                TextView codeET = (TextView) orderView.findViewById(com.selbetix.ubercms_bc_sdk.IdRes.Customer_Code);
                CheckBox cb = (CheckBox) orderView.findViewById(com.selbetix.ubercms_bc_sdk.IdRes.check_box);
                return itemHolder;
        }
    }

    /**
     * Selects the demand layout (viewType 1): the list and the total's view are stored.
     */
    public BankListAdapter(EurekaForbesMerchantDetailsScreen fDownlineDetailsScreen, List data, TextView totalAmountTextView)
    {
        this.viewType = 1;
        this.items = data;
        this.totalText = totalAmountTextView;
        new ArrayList();
        new ArrayList();
    }
}
