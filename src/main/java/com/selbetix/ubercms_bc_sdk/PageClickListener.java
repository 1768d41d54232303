/*
 * Handles clicks on the merchant details screen, working on state it shares with that screen
 * through SessionData. The checked states are read in step with merchantAdapterData by index. The
 * ticked records become SessionData.itemList before control moves to the denomination screen,
 * which receives this screen's extras and the displayed amount. Paging keeps a list of pages and a
 * pageIndex in SessionData. next_ten needs an employee id and starts TransactionTask in mode 18,
 * while prev_ten steps back one page and rebuilds the list adapter from it.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fingpay.microatmsdk.TransactionTask;
import com.elreto.BankListAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandFetchResponseData;
import com.selbetix.ubercms_bc_sdk.cmsdata.EmptyModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Mode 0 hands the ticked orders on (with none, the "select a record" alert). Any other mode branches on the clicked view:
 * next_ten or prev_ten.
 */
public final class PageClickListener implements View.OnClickListener {

    public final int mode;
    public final EurekaForbesMerchantDetailsScreen screen;

    public PageClickListener(EurekaForbesMerchantDetailsScreen screen, final int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {

        switch (mode){
            case 0 : {
                // The orders ticked: the cash for them is counted next.
                ArrayList selected = new ArrayList();
                // Entry i of checkedStates refers to entry i of merchantAdapterData, so the latter
                // must be at least as long. Boolean.TRUE.equals counts a null state as unticked.
                for (int i = 0; i < SessionData.checkedStates.size(); i++) {
                    if (Boolean.TRUE.equals(SessionData.checkedStates.get(i))) {
                        selected.add(SessionData.merchantAdapterData.get(i));
                    }
                }
                // With nothing ticked, only the alert shows and the screen stays open.
                if (selected.isEmpty()) {
                    CmsUtils.showAlertDialog(screen, "Please select atleast one record to proceed ");
                    break;
                }
                SessionData.itemList = selected;
                Intent intent = new Intent(screen, EurekaForbesDenominationScreen.class);
                // Every extra this screen was started with is copied onto the next screen's
                // intent.
                intent.putExtras(screen.getIntent());
                intent.putExtra("AMOUNT_FROM_MERCHANT_DETAILS_SCREEN", screen.allAmountText.getText().toString());
                // With FORWARD_RESULT, any result the next screen sets goes back to the activity
                // that started this one. This is needed because this screen finishes right after.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                screen.startActivity(intent);
                screen.finish();
                break;
            }
            default:
                final int id = v.getId();
                if (id == IdRes.next_ten) {
                    // Appending an empty string turns the CharSequence into a String.
                    String empId = screen.employeeIdText.getText() + "";
                    if (CmsUtils.isNotBlank(empId)) {
                        EmptyModel params = new EmptyModel();

                        final int size = SessionData.demandRecords.size();
                        final List items = (List) SessionData.pages.get(SessionData.pageIndex);
                        if (items != null && !items.isEmpty()) {
                            final int size2 = items.size();
                            DemandFetchResponseData sd = (DemandFetchResponseData) items.get(size2 - 1);
                        }
                        new TransactionTask(screen, 18).execute(params);
                    } else {
                        CmsUtils.showAlertDialog(screen, screen.getString(StringIds.valid_employee));
                    }
                } else if (id == IdRes.prev_ten) {
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    // On the first page (index 0) the prev button does nothing.
                    if (SessionData.pageIndex > 0) {
                        // These two are updated before the previous page is checked, so they
                        // change even when that page is empty and the index stays where it was.
                        screen.nextTenButton.setVisibility(View.VISIBLE);
                        SessionData.isLastPage = (false);
                        List items = (List) SessionData.pages.get(SessionData.pageIndex - 1);
                        if (items.size() > 0) {
                            // For example, from index 2 this moves to 1 and the prev button stays.
                            // From index 1 it moves to 0, where the prev button is hidden and
                            // loses its listener.
                            SessionData.pageIndex--;
                            if (SessionData.pageIndex == 0) {
                                screen.prevButton.setVisibility(View.GONE);
                                screen.prevButton.setOnClickListener(null);
                            }
                            if (SessionData.pageIndex >= 0) {
                                List items2 = (List) SessionData.pages.get(SessionData.pageIndex);
                                if (items2.size() > 0) {
                                    Objects.toString(SessionData.pages);
                                    EurekaForbesMerchantDetailsScreen.showPage(items2);
                                    // The shown amount is reset to 0 before a fresh adapter is
                                    // bound to this page's items and to the amount view.
                                    screen.allAmountText.setText("0");
                                    screen.secondAdapter = new BankListAdapter(screen, items2, screen.allAmountText);
                                    screen.detailsList.setLayoutManager(new LinearLayoutManager(screen));
                                    screen.detailsList.setAdapter(screen.secondAdapter);
                                }
                            }
                        }
                    }
                }
        }
    }
}
