/*
 * Reacts to check-box changes on several screens through one listener type. The constructor's mode
 * says which screen the target is and which branch runs. Most branches only show or hide layouts
 * and reset fields. Mode 2 instead edits the list of selected demands on the
 * CmsSamastaCustomersScreen behind a CustomerListAdapter, then recomputes the total through
 * updateTotalAmount. Each branch uses views already stored on its screen, so those views must
 * exist before the box is toggled.
 */
package com.elreto;

import android.view.View;
import android.widget.CompoundButton;

import com.norvalia.BeansLib.AppPrefs;
import com.selbetix.ubercms_bc_sdk.CmsIciciAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsSamastaCustomersScreen;
import com.selbetix.ubercms_bc_sdk.CmsSatyaScreen;
import com.selbetix.ubercms_bc_sdk.CmsTataCapitalScreen;
import com.selbetix.ubercms_bc_sdk.CustomerListAdapter;
import com.selbetix.ubercms_bc_sdk.StringIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.CustomerGroup;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandData;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// mode selects which screen the target object belongs to
public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Cast by mode: 0 New_KYCUpload, 1 CmsIciciAgentScreen, 2 CustomerListAdapter, 3
     * CmsSatyaScreen, any other CmsTataCapitalScreen. Pairing a mode with another type throws ClassCastException.
     */
    public final Object target;
    /**
     * Fixed at construction. Any value other than 0 to 3 falls to the default branch.
     */
    public final int mode;

    public ToggleCheckListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object target = this.target;
        switch (this.mode) {
            case 0:
                New_KYCUpload newKYCUpload = (New_KYCUpload) target;
                // When checked, the member layout is hidden and the member code stored in AppPrefs
                // is used. When unchecked, the layout shows again and selectedMemberCode is
                // cleared to an empty string.
                if (isChecked) {
                    newKYCUpload.memberLayout.setVisibility(View.GONE);
                    newKYCUpload.memberLayout.setVisibility(View.GONE);
                    newKYCUpload.selectedMemberCode = AppPrefs.getMemberCode();
                    return;
                } else {
                    newKYCUpload.memberLayout.setVisibility(View.VISIBLE);
                    newKYCUpload.memberLayout.setVisibility(View.VISIBLE);
                    newKYCUpload.selectedMemberCode = "";
                    return;
                }
            case 1:
                CmsIciciAgentScreen cmsIciciAgentScreen = (CmsIciciAgentScreen) target;
                // imagesLayout is visible exactly while the box is checked.
                if (isChecked) {
                    cmsIciciAgentScreen.imagesLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    cmsIciciAgentScreen.imagesLayout.setVisibility(View.GONE);
                    return;
                }
            case 2:
                // The button's tag must be an Integer holding the group's index in groupList. A
                // missing tag, or a tag of another type, throws here.
                int intValue = ((Integer) compoundButton.getTag()).intValue();
                CmsSamastaCustomersScreen cmsSamastaCustomersScreen = ((CustomerListAdapter) target).screen;
                if (isChecked) {
                    // Checking adds each demand of that group for which containsGroupCode, given
                    // its loanAccountNo, returns false.
                    Iterator it = ((CustomerGroup) cmsSamastaCustomersScreen.groupList.get(intValue)).demands.iterator();
                    while (it.hasNext()) {
                        DemandData demandData = (DemandData) it.next();
                        if (!cmsSamastaCustomersScreen.containsGroupCode(demandData.loanAccountNo)) {
                            cmsSamastaCustomersScreen.demands.add(demandData);
                        }
                    }
                } else {
                    // Unchecking first gathers every selected demand whose customerName matches
                    // the group's name, ignoring case. arrayList2 only ever holds one
                    // CustomerGroup, created on the first match and extended by later ones.
                    String str = ((CustomerGroup) cmsSamastaCustomersScreen.groupList.get(intValue)).name;
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList<DemandData> arrayList3 = cmsSamastaCustomersScreen.demands;
                    if (CmsUtils.hasItems(arrayList3)) {
                        Iterator<DemandData> it2 = arrayList3.iterator();
                        while (it2.hasNext()) {
                            DemandData next = it2.next();
                            if (next.customerName.equalsIgnoreCase(str)) {
                                if (CmsUtils.hasItems(arrayList2)) {
                                    CustomerGroup customerGroup = (CustomerGroup) arrayList2.get(0);
                                    List list = customerGroup.demands;
                                    list.add(next);
                                    customerGroup.demands = list;
                                } else {
                                    CustomerGroup customerGroup2 = new CustomerGroup();
                                    customerGroup2.name = next.customerName;
                                    customerGroup2.code = next.customerCode;
                                    ArrayList arrayList4 = new ArrayList();
                                    arrayList4.add(next);
                                    customerGroup2.demands = arrayList4;
                                    arrayList2.add(customerGroup2);
                                }
                            }
                        }
                    }
                    // only drop the group's demands when all of them are currently selected
                    if (CmsUtils.hasItems(cmsSamastaCustomersScreen.demands) && CmsUtils.hasItems(arrayList2) && ((CustomerGroup) cmsSamastaCustomersScreen.groupList.get(intValue)).demands.size() == ((CustomerGroup) arrayList2.get(0)).demands.size()) {
                        // Example: a group of 3 demands with all 3 selected gives counts of 3 and
                        // 3, so all are removed. With only 2 selected the counts differ and the
                        // selection stays as it is. Matching uses the customer name, not the group
                        // code.
                        cmsSamastaCustomersScreen.demands.removeAll(((CustomerGroup) cmsSamastaCustomersScreen.groupList.get(intValue)).demands);
                    }
                }
                // Runs after both checking and unchecking, so the total follows every change to
                // demands.
                cmsSamastaCustomersScreen.updateTotalAmount();
                return;
            case 3:
                // Only checking does anything here; unchecking leaves the screen unchanged.
                if (isChecked) {
                    CmsSatyaScreen cmsSatyaScreen = (CmsSatyaScreen) target;
                    // Checking switches the screen to employee-id entry. active is cleared, the id
                    // field and radio group are reset, and the member-id layout shows. The agent,
                    // amount, next and customer parts are hidden.
                    cmsSatyaScreen.active = false;
                    cmsSatyaScreen.memberEmployeeText.setVisibility(View.VISIBLE);
                    cmsSatyaScreen.memberEmployeeText.setText(cmsSatyaScreen.getString(StringIds.employee_id));
                    cmsSatyaScreen.memberIdInput.setText("");
                    cmsSatyaScreen.agentRadioGroup.clearCheck();
                    cmsSatyaScreen.memberIdsLayout.setVisibility(View.VISIBLE);
                    cmsSatyaScreen.agentMlLayout.setVisibility(View.GONE);
                    cmsSatyaScreen.amountMobileLayout.setVisibility(View.GONE);
                    cmsSatyaScreen.nextButton.setVisibility(View.GONE);
                    cmsSatyaScreen.customerMlLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                // 4: Tata Capital's photos screen; the notes' pictures show while the notes box is ticked.
                if (isChecked) {
                    ((CmsTataCapitalScreen) target).imagesLayout.setVisibility(View.VISIBLE);
                    return;
                }
                ((CmsTataCapitalScreen) target).imagesLayout.setVisibility(View.GONE);
        }
    }
}
