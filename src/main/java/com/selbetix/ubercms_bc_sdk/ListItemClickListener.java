/*
 * Handles taps on rows of the customer list. Mode 0, attached to a child's deposit text, finds the
 * tapped demand through the adapter using the row's position tags. It stores that demand as the
 * screen's selectedDemand, copies its name, loan number and amount due into the popup fields,
 * focuses the deposit field, asks for the soft keyboard and shows the popup. Any other mode reads
 * a group position from the view's plain tag and toggles that group's expansion in
 * screen.customersList.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selbetix.ubercms_bc_sdk.cmsdata.DemandData;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public final class ListItemClickListener implements View.OnClickListener {

    public final CustomerListAdapter adapter;
    /**
     * 0 means a child deposit tap; any other value means a group row tap.
     */
    public final int mode;

    public ListItemClickListener(final CustomerListAdapter adapter, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0: {
                // The tags must have been set by CustomerListAdapter.getChildView; a missing tag
                // fails when it is unboxed to int.
                int groupPos = (int) v.getTag(R.string.group_pos);
                int childPos = (int) v.getTag(R.string.child_pos);

                DemandData demand = adapter.getChild(groupPos, childPos);
                if (demand != null) {

                    // The selection is kept on the screen so that later steps read the same
                    // demand; the following lines read it back from there.
                    adapter.screen.selectedDemand = demand;

                    String userName = demand.customerName;
                    // Blank values leave the popup's earlier text in place, so a field can still
                    // show a previously tapped demand.
                    if (CmsUtils.isNotBlank(userName)) {
                        adapter.screen.customerNameView.setText(userName);
                    }

                    String loanId = adapter.screen.selectedDemand.loanAccountNo;
                    if (CmsUtils.isNotBlank(loanId)) {
                        adapter.screen.loanIdView.setText(loanId);
                    }

                    // A null amount due leaves both amount fields untouched.
                    Double demandedAmt = adapter.screen.selectedDemand.amountToBePaid;
                    if (demandedAmt != null) {
                        String demanded = CmsUtils.formatDecimal(demandedAmt, "#######0");
                        if (CmsUtils.isNotBlank(demanded)) {
                            adapter.screen.actualAmountView.setText(demanded);
                            // The deposit field starts prefilled with the full amount due, and the
                            // cursor is placed at its end so the user can edit it.
                            adapter.screen.depositAmountField.setText(demanded);
                            adapter.screen.depositAmountField.setSelection(demanded.length());
                        } else {
                            // A blank formatted result falls back to the text " 0.00".
                            adapter.screen.actualAmountView.setText(" 0.00");
                            adapter.screen.depositAmountField.setText(" 0.00");
                        }
                    }

                    // The field is focused before showSoftInput so the keyboard has a focused
                    // target; SHOW_IMPLICIT makes this a request rather than a forced display.
                    adapter.screen.depositAmountField.requestFocus();
                    InputMethodManager imm = (InputMethodManager) adapter.screen.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(adapter.screen.depositAmountField, InputMethodManager.SHOW_IMPLICIT);

                    adapter.screen.amountPopupLayout.setVisibility(View.VISIBLE);

                }

                break;
            }
            default: {

                // Group rows use setTag(Object), not the keyed tags, so this cast needs the value
                // set by getGroupView.
                int groupPosition = (int) v.getTag();

                // Collapses an open group and expands a closed one.
                if (adapter.screen.customersList.isGroupExpanded(groupPosition)) {
                    adapter.screen.customersList.collapseGroup(groupPosition);

                } else {
                    adapter.screen.customersList.expandGroup(groupPosition);

                }

                break;
            }
        }

    }
}
