/*
 * Handles clicks on CmsSatyaScreen. Mode 0 starts the QR scan screen with the amount, location,
 * title, a flow flag and the IMEI from this screen's own intent, then finishes this screen. Other
 * modes branch on the clicked view's id. The go button checks the entered id, hides the input
 * layouts, and runs a TransactionTask with code 12 for an AgentLookupRequest; screen.active
 * decides whether that request is a member lookup or an employee lookup. The next button hands the
 * entered values to ScreenClickListener2.collect, or shows an alert when no id has been entered.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.fingpay.microatmsdk.TransactionTask;
import com.selbetix.ubercms_bc_sdk.cmsdata.AgentLookupRequest;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public final class SatyaScreenClickListener implements View.OnClickListener {

    public final CmsSatyaScreen screen;
    /**
     * 0 is the QR-scan launch; any other value dispatches on the view id.
     */
    public final int mode;

    public SatyaScreenClickListener(final CmsSatyaScreen screen, final int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0:

                try {

                    final Intent simpleScreenIntent = new Intent(screen, CmsScanQrScreen.class);

                    // FLAG_ACTIVITY_FORWARD_RESULT passes any result from the scan screen to
                    // whichever activity started this one, because this screen finishes right
                    // after.
                    simpleScreenIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

                    simpleScreenIntent.putExtra("AMOUNT", screen.amount);

                    String amount = screen.amount;
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;

                    simpleScreenIntent.putExtra("LATITUDE", screen.latitude);
                    simpleScreenIntent.putExtra("LONGITUDE", screen.longitude);
                    simpleScreenIntent.putExtra("title", screen.getTitle());
                    simpleScreenIntent.putExtra("is_from_satya_flow", true);
                    // The IMEI is forwarded from the intent that opened this screen, not computed
                    // here.
                    simpleScreenIntent.putExtra("IMEI", screen.getIntent().getStringExtra("IMEI"));
                    screen.startActivity(simpleScreenIntent);
                    // Finishing here removes this screen from the back stack once the scan screen
                    // has started.
                    screen.finish();

                } catch (Throwable e) {
                    // Any failure is only printed, and the user stays on this screen.
                    e.printStackTrace();
                }

                break;
            default: {
                // Views other than iv_go and btn_next are ignored in this branch.
                if (v.getId() == R.id.iv_go) {
                    String memberOrEmployeeId =
                            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.memberIdInput);
                    if (CmsUtils.isNotBlank(memberOrEmployeeId)) {

                        // screen.active selects between member mode and employee mode; it decides
                        // which layout is hidden, the lookup flags and the alert text.
                        if (screen.active) {
                            screen.customerMlLayout.setVisibility(View.GONE);
                        } else {
                            screen.agentMlLayout.setVisibility(View.GONE);
                        }
                        screen.amountMobileLayout.setVisibility(View.GONE);

                        if (screen.active) {
                            // Member lookup: memberFlag is 1 and employeeFlag is left unset.
                            AgentLookupRequest[] requests = new AgentLookupRequest[1];
                            AgentLookupRequest agentRequest = new AgentLookupRequest();
                            agentRequest.agentId = memberOrEmployeeId;
                            agentRequest.superMerchantId = screen.superMerchantId;
                            agentRequest.memberFlag = 1;
                            requests[0] = agentRequest;
                            agentRequest.toString();

                            new TransactionTask(screen, 12).execute(requests);
                        } else {
                            AgentLookupRequest[] requests = new AgentLookupRequest[1];
                            AgentLookupRequest agentRequest = new AgentLookupRequest();
                            agentRequest.agentId = memberOrEmployeeId;
                            agentRequest.superMerchantId = screen.superMerchantId;
                            // Employee lookup: memberFlag is 0 and employeeFlag is 1.
                            agentRequest.memberFlag = 0;
                            agentRequest.employeeFlag = 1;
                            requests[0] = agentRequest;

                            new TransactionTask(screen, 12).execute(requests);
                        }

                        // The keyboard is hidden only after the lookup task has been started, and
                        // only on the valid-id path.
                        CmsUtils.hideKeyboard(screen.memberIdInput);
                    } else {
                        // A blank id sends no request and shows the id prompt for the current
                        // mode.
                        if (screen.active) {
                            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_member_id));
                        } else {
                            CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_employee_id));
                        }
                    }
                } else if (v.getId() == R.id.btn_next) {

                    // All three inputs are trimmed, but only the id is checked here; amount and
                    // mobile are passed on as entered.
                    final String amountString = screen.amountInput.getText().toString().trim();

                    final String mobileString = screen.mobileInput.getText().toString().trim();

                    final String memberIdString = screen.memberIdInput.getText().toString().trim();

                    final MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;

                    final boolean customerEntered = screen.active;

                    // The member or employee looked up is collected from, as on the Midland screen.
                    if (CmsUtils.isNotBlank(memberIdString)) {
                        // Returning early skips the alert below, which is reached only when the id
                        // is blank.
                        ScreenClickListener2.collect(screen, screen.superMerchantId, memberIdString, amountString, mobileString);
                        return;
                    }

                    // customerEntered captures screen.active, so this alert matches the go
                    // button's alert for the same mode.
                    if (customerEntered) {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_member_id));
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(R.string.valid_employee_id));
                    }
                }

                break;
            }
        }
    }
}
