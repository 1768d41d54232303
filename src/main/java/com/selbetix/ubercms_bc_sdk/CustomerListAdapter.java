/*
 * Binds an expandable customer list held by the screen: groups come from screen.groupList and the
 * children of each group come from the list at the same index in screen.childLists. A group row's
 * checkbox is checked only when the loan number of every demand in that group passes
 * screen.containsGroupCode. Each child row shows one demand's loan number, amount due, deposit
 * amount and checkbox. Clicks go to ListItemClickListener: mode 1 on a group row toggles
 * expansion, and mode 0 on a child's deposit text opens the screen's amount popup for that demand.
 * Both rely on the position tags that the view methods set.
 */
package com.selbetix.ubercms_bc_sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvalia.AdapterLib.SelectionCheckListener;
import com.elreto.ToggleCheckListener;
import com.selbetix.ubercms_bc_sdk.cmsdata.CustomerGroup;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandData;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no list data of its own; every count, item and selection check is read live from the
 * screen, so the screen's lists must be changed before the list is redrawn.
 */
public final class CustomerListAdapter extends BaseExpandableListAdapter {

    /**
     * Source of groupList, childLists, the loan-number selection check and the views that the
     * click listeners update.
     */
    public final CmsSamastaCustomersScreen screen;

    public final LayoutInflater inflater;

    /**
     * One instance in mode 1 is shared by all group rows; it reads the group position from the
     * plain view tag that getGroupView sets.
     */
    public final ListItemClickListener childClickListener;

    /**
     * The first argument feeds the data lookups, and the second is used only to build the
     * inflater.
     */
    public CustomerListAdapter(final CmsSamastaCustomersScreen screen, final CmsSamastaCustomersScreen context) {

        this.childClickListener = new ListItemClickListener(this, 1);

        this.screen = screen;

        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // childLists must be index-aligned with groupList; each element is used as a raw List.
        return ((List) screen.childLists.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return screen.groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return screen.groupList.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        // Ids share the base that getChildId uses: group 2 gets 2048, and its children get 2048
        // plus their position.
        return groupPosition * 1024; // To be consistent with getChildId
    }

    @Override
    public View
    getGroupView(final int groupPosition, final boolean isExpanded, View view, final ViewGroup parent) {
        // A recycled row is rebound in place; a new one is inflated only when none is passed in.
        if (view == null) {
            view = inflater.inflate(R.layout.cms_customer_child, parent, false);
        }

        // The default branch of ListItemClickListener reads this tag to decide which group to
        // expand or collapse.
        view.setTag(groupPosition);

        view.setOnClickListener(childClickListener);

        CustomerGroup currentGroup = (CustomerGroup) screen.groupList.get(groupPosition);
        TextView custNameView = view.findViewById(R.id.tv_customer_name);
        CheckBox groupCheckBox = view.findViewById(R.id.cb_customer);
        groupCheckBox.setTag(groupPosition);

        String customerName = currentGroup.name;
        // A blank name leaves the view's existing text unchanged.
        if (CmsUtils.isNotBlank(customerName)) {
            custNameView.setText(customerName);
        }

        // The scan stops at the first demand whose loan number is not selected; a group with no
        // demands leaves the flag false, so its box shows as checked.
        boolean foundUnselectedChild = false;
        if (CmsUtils.hasItems(screen.groupList)) {
            // The check reads the group's own demands, not the child list at this position in
            // childLists.
            List<DemandData> demandList = ((CustomerGroup) screen.groupList.get(groupPosition)).demands;
            // The cast requires demands to be an ArrayList.
            if (CmsUtils.hasItems((ArrayList<DemandData>) demandList)) {
                // Iterate through this group's children to see which are unselected
                for (DemandData childDemand : demandList) {
                    if (!screen.containsGroupCode(childDemand.loanAccountNo)) {
                        // Found a child which is unselected, so set flag to true
                        foundUnselectedChild = true;
                        break;
                    }
                }
            }
        }
        // Example: demands A and B with only A selected gives unchecked; with both selected it
        // gives checked. The state is set before this binding's listener is attached, so setting
        // it here does not reach that listener.
        groupCheckBox.setChecked(!foundUnselectedChild);

        groupCheckBox.setOnCheckedChangeListener(new ToggleCheckListener(this, 2));

        return view;
    }

    @Override
    public DemandData getChild(final int groupPosition, final int childPosition) {
        // Both casts assume childLists holds Lists of DemandData.
        return (DemandData) ((List) screen.childLists.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Example: group 1, child 3 gives 1024 + 3 = 1027.
        return (groupPosition * 1024) + childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLaststChild,
                             View view, final ViewGroup parent) {

        // A fresh row is inflated on every call, and any recycled view passed in is ignored.
        view = inflater.inflate(R.layout.cms_loan_child, parent, false);
        // The group_pos and child_pos tags let ListItemClickListener mode 0 look the demand up
        // again through getChild.
        view.setTag(R.string.group_pos, groupPosition);
        view.setTag(R.string.child_pos, childPosition);
        DemandData demand = getChild(groupPosition, childPosition);

        TextView loanNoView = view.findViewById(R.id.tv_loan_num);
        TextView actualAmtView = view.findViewById(R.id.tv_actual);
        TextView depositAmtView = view.findViewById(R.id.tv_deposit);
        // The deposit text carries the same tags because it is the view that receives the mode-0
        // click listener.
        depositAmtView.setTag(R.string.group_pos, groupPosition);
        depositAmtView.setTag(R.string.child_pos, childPosition);
        CheckBox checkBox = view.findViewById(R.id.cb_loan);
        checkBox.setTag(R.string.group_pos, groupPosition);
        checkBox.setTag(R.string.child_pos, childPosition);

        String loanNo = demand.loanAccountNo;
        if (CmsUtils.isNotBlank(loanNo)) {
            loanNoView.setText(loanNo);
        }

        // When the amount due is null, both amount texts are left unset. When only the paid amount
        // is null, the deposit shows the amount due. Both use the pattern "#######0".
        Double amountToBePaid = demand.amountToBePaid;
        Double depositedAmount = demand.paidAmount;
        if (amountToBePaid != null) {

            actualAmtView.setText(CmsUtils.formatDecimal(amountToBePaid, "#######0"));

            if (depositedAmount != null) {
                depositAmtView.setText(CmsUtils.formatDecimal(depositedAmount, "#######0"));
            } else {
                depositAmtView.setText(CmsUtils.formatDecimal(amountToBePaid, "#######0"));
            }
        }

        // The checkbox mirrors the screen's selection by loan number; it is set before its
        // listener is attached.
        boolean isGroupCode = screen.containsGroupCode(loanNo);
        if (isGroupCode) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        checkBox.setOnCheckedChangeListener(new SelectionCheckListener(1, this, loanNo));
        // A new mode-0 listener is created for each child row.
        depositAmtView.setOnClickListener(new ListItemClickListener(this, 0));

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // True is backed by ids derived only from positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapsed(final int groupPosition) {

    }

    @Override
    public void onGroupExpanded(final int groupPosition) {

    }

}
