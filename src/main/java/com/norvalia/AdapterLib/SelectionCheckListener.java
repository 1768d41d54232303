/*
 * Reacts to check box changes by keeping a selection list and its total current. Event 0 adds or
 * removes a demand's amount in the ReportListAdapter's screen list and then passes that list to
 * detailHost. Every other event type updates the demands of a CustomerListAdapter's screen.
 */
package com.norvalia.AdapterLib;

import android.widget.CompoundButton;

import com.norvalia.BeansLib.DemandBean;
import com.norvalia.OSerDynamicDetail;
import com.selbetix.ubercms_bc_sdk.CustomerListAdapter;
import com.selbetix.ubercms_bc_sdk.StringIds;

import java.util.ArrayList;

public final class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int eventType;
    public final Object arg0;
    public final Object arg1;

    public SelectionCheckListener(int eventType, Object arg0, Object arg1) {
        this.eventType = eventType;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public final void onCheckedChanged(CompoundButton chk, boolean isChecked) {

        switch (this.eventType) {
            case 0: {
                DemandBean bean = (DemandBean) this.arg1;
                ReportListAdapter adapter = (ReportListAdapter) this.arg0;
                // Unchecking uses ArrayList.remove, which drops the first equal amount, so with
                // two checked bills of 100, unchecking one leaves the other 100.
                if (isChecked) {
                    ((ArrayList) adapter.screen).add(bean.amount);
                    ((OSerDynamicDetail) adapter.detailHost).updateTotalAmount((ArrayList) adapter.screen);
                    return;
                }
                ((ArrayList<String>) adapter.screen).remove(bean.amount);
                ((OSerDynamicDetail) adapter.detailHost).updateTotalAmount((ArrayList) adapter.screen);
                return;
            }
            case 1:

                break;
        }

        // The check box must carry Integer tags for both positions, or the unboxing fails.
        int group_pos = (int) chk.getTag(StringIds.group_pos);
        int child_pos = (int) chk.getTag(StringIds.child_pos);
        String groupcode = (String) this.arg1;
        CustomerListAdapter adapter = (CustomerListAdapter) this.arg0;

        // Adds only when the screen lacks the group code and removes only when it has it, so a
        // demand is never added twice.
        if (isChecked) {
            if (!adapter.screen.containsGroupCode(groupcode))
                adapter.screen.demands.add(adapter.getChild(group_pos, child_pos));
        } else {
            if (adapter.screen.containsGroupCode(groupcode))
                adapter.screen.demands.remove(adapter.getChild(group_pos, child_pos));
        }
        adapter.screen.updateTotalAmount();
    }
}
