/*
 * Routes a checked change from any radio group on fourteen CMS screens to that screen's visibility
 * changes. The constructor fixes the screen object and a kind number, and onCheckedChanged casts
 * the object by kind, then picks a branch by the group's id. Visibility goes through show, which
 * skips null views, and type groups ask isAgent whether the agent option was picked. The listener
 * keeps no state beyond its two final fields, so each event acts alone and the order of the user's
 * choices decides which sections stay shown.
 */
package com.fingpay.microatmsdk;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selbetix.ubercms_bc_sdk.AdaniIcIcIAgentNewFlow;
import com.selbetix.ubercms_bc_sdk.CmsAmulScreen;
import com.selbetix.ubercms_bc_sdk.CmsBajajAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsDvaraScreen;
import com.selbetix.ubercms_bc_sdk.CmsEurekaForbesAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsHeroScreen;
import com.selbetix.ubercms_bc_sdk.CmsMahindraAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsMidlandScreen;
import com.selbetix.ubercms_bc_sdk.CmsMuthootScreen;
import com.selbetix.ubercms_bc_sdk.CmsSamastaBranchScreen;
import com.selbetix.ubercms_bc_sdk.CmsSatyaScreen;
import com.selbetix.ubercms_bc_sdk.CmsSvatantraNewScreen;
import com.selbetix.ubercms_bc_sdk.CmsTataCapitalNewScreen;
import com.selbetix.ubercms_bc_sdk.HistoryNewScreen;
import com.selbetix.ubercms_bc_sdk.R;

/**
 * The CMS screens' radio-group listener (one merged class; the int picks the screen, 1 to 14).
 * A type group (rg_type) switches between the agent and the customer sections; a group that
 * lists what a lookup found (agent, employee, distributor, annexure, group ...) shows the
 * amount/mobile section once an entry is chosen. The history screen's date options show the
 * from/to pickers only for the custom-date option.
 */
public final class CheckedChangeDispatcher implements RadioGroup.OnCheckedChangeListener {
    /**
     * Must be an instance of the screen class that matches kind, for example a CmsMidlandScreen
     * when kind is 8. Otherwise the cast in onCheckedChanged throws ClassCastException on the
     * first checked change.
     */
    public final Object target;
    /**
     * Selects the switch case; a value outside 1 to 14 turns every event into a no-op.
     */
    public final int kind;

    public CheckedChangeDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // True when the checked button of a type group is the agent option.
    private static boolean isAgent(RadioGroup group, int checkedId) {
        // Matching the id first avoids a view lookup. Other buttons fall back to their label:
        // "Agent Login" gives true, "Customer" gives false, and an id whose view is not a
        // RadioButton gives false. toLowerCase uses the default locale.
        if (checkedId == R.id.rb_agent) {
            return true;
        }
        View button = group.findViewById(checkedId);
        return button instanceof RadioButton
                && ((RadioButton) button).getText().toString().toLowerCase().contains("agent");
    }

    /**
     * GONE also frees the view's space in the layout, and a null field is skipped instead of
     * throwing.
     */
    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1: the group was cleared, nothing is chosen
        if (checkedId == -1) {
            return;
        }
        // One listener may serve several groups on a screen, so in the cases with more than one
        // branch the group's own id, not checkedId, picks the branch.
        int groupId = group.getId();
        switch (kind) {
            case 1: {
                AdaniIcIcIAgentNewFlow screen = (AdaniIcIcIAgentNewFlow) target;
                // On this screen a check in any group marks the agent as chosen and reveals the
                // amount/mobile section; the group id is not consulted.
                screen.agentSelected = true;
                show(screen.amountMobileLayout, true);
                return;
            }
            case 2:
                show(((CmsAmulScreen) target).amountLayout, true);
                return;
            case 3: {
                CmsBajajAgentScreen screen = (CmsBajajAgentScreen) target;
                if (groupId == R.id.rg_type) {
                    // Switching type hides the amount/mobile section again. After agent →
                    // customer, for example, the user must pick an entry in a results group before
                    // that section returns.
                    boolean agent = isAgent(group, checkedId);
                    show(screen.agentLayout, agent);
                    show(screen.custLayout, !agent);
                    show(screen.amountMobileLayout, false);
                } else if (groupId == R.id.rg_payment_type) {
                    // Stores the checked button on the screen; the cast throws if the checked view
                    // is not a RadioButton.
                    screen.paymentTypeButton = (RadioButton) group.findViewById(checkedId);
                } else {
                    // Every other group, such as a results list, counts as a pick and shows the
                    // section.
                    show(screen.amountMobileLayout, true);
                }
                return;
            }
            case 4:
                show(((CmsDvaraScreen) target).amountMobileLayout, true);
                return;
            case 5:
                // Here a pick reveals the next button rather than a layout.
                show(((CmsEurekaForbesAgentScreen) target).nextButton, true);
                return;
            case 6:
                show(((CmsHeroScreen) target).amountLayout, true);
                return;
            case 7:
                show(((CmsMahindraAgentScreen) target).amountLayout, true);
                return;
            case 8: {
                CmsMidlandScreen screen = (CmsMidlandScreen) target;
                if (groupId == R.id.rg_type) {
                    boolean agent = isAgent(group, checkedId);
                    show(screen.agentLayout, agent);
                    show(screen.customerLayout, !agent);
                    show(screen.amountMobileLayout, false);
                } else {
                    show(screen.amountMobileLayout, true);
                }
                return;
            }
            case 9:
                show(((CmsMuthootScreen) target).amountLayout, true);
                return;
            case 10: {
                CmsSamastaBranchScreen screen = (CmsSamastaBranchScreen) target;
                if (groupId == R.id.rg_type) {
                    boolean agent = isAgent(group, checkedId);
                    show(screen.agentLayout, agent);
                    show(screen.customerLayout, !agent);
                    show(screen.amountMobileLayout, false);
                } else if (groupId == R.id.rg_customer_type) {
                    View button = group.findViewById(checkedId);
                    // A customer-type label containing "mobile", ignoring case, shows the mobile
                    // entry and hides the center entry. Any other label, or a view that is not a
                    // RadioButton, does the reverse.
                    boolean byMobile = button instanceof RadioButton
                            && ((RadioButton) button).getText().toString().toLowerCase().contains("mobile");
                    show(screen.mobileLayout, byMobile);
                    show(screen.centerLayout, !byMobile);
                } else {
                    show(screen.amountMobileLayout, true);
                }
                return;
            }
            case 11:
                show(((CmsSatyaScreen) target).amountMobileLayout, true);
                return;
            case 12: {
                CmsSvatantraNewScreen screen = (CmsSvatantraNewScreen) target;
                // Unlike cases 3, 8, 10 and 13, a type change here only swaps the agent and
                // customer layouts and leaves the other sections as they were.
                if (groupId == R.id.rg_type) {
                    boolean agent = isAgent(group, checkedId);
                    show(screen.agentLayout, agent);
                    show(screen.customerLayout, !agent);
                } else if (groupId == R.id.rg_amt) {
                    show(screen.nextAgentButton, true);
                } else {
                    // Groups other than rg_type and rg_amt reveal the mobile layout.
                    show(screen.mobileLayout, true);
                }
                return;
            }
            case 13: {
                CmsTataCapitalNewScreen screen = (CmsTataCapitalNewScreen) target;
                if (groupId == R.id.rg_type) {
                    boolean agent = isAgent(group, checkedId);
                    show(screen.agentLayout, agent);
                    show(screen.customerLayout, !agent);
                    show(screen.amountMobileLayout, false);
                } else {
                    show(screen.amountMobileLayout, true);
                }
                return;
            }
            case 14:
                // Any option other than rb_select_date hides the pickers, so switching back from
                // the custom date to another option removes them.
                show(((HistoryNewScreen) target).selectDateLayout, checkedId == R.id.rb_select_date);
                return;
            // Unknown kinds ignore the event.
            default:
                return;
        }
    }
}
