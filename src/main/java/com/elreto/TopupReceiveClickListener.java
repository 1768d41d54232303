/*
 * Drives the top-up received list screen by mode: back navigation, two date pickers and a search.
 * The pickers start from static from and to date fields held on TopupReceiveList. The search
 * formats those fields as day/month/year text, maps the status spinner to a server code and checks
 * the range with validateDateRange. When the device is online, it runs a TopupReceiveTask whose
 * reply goes to an ApiResponseHandler.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.AsyncLib.TopupReceiveTask;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class TopupReceiveClickListener implements View.OnClickListener {
    public final int mode;
    public final TopupReceiveList activity;

    public TopupReceiveClickListener(TopupReceiveList topupReceiveList, int i) {
        this.mode = i;
        this.activity = topupReceiveList;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // When claimFirstRun returns false the back click does nothing.
                if (AppUtils.claimFirstRun()) {
                    this.activity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            case 1:
                // The stored month is one-based while DatePickerDialog expects a zero-based month,
                // hence the minus one; for example, a stored 3 opens March.
                this.activity.fromPickerDialog = new DatePickerDialog(this.activity, new DatePickerListener(14), TopupReceiveList.fromYear, TopupReceiveList.fromMonth - 1, TopupReceiveList.fromDay);
                this.activity.fromPickerDialog.show();
                return;
            case 2:
                this.activity.toPickerDialog = new DatePickerDialog(this.activity, new DatePickerListener(15), TopupReceiveList.toYear, TopupReceiveList.toMonth - 1, TopupReceiveList.toDay);
                this.activity.toPickerDialog.show();
                return;
            default:
                TopupReceiveList topupReceiveList = this.activity;
                // Values are joined without zero padding, so day 5 and month 3 give "5/3/"
                // followed by the year.
                topupReceiveList.fromDateText = TopupReceiveList.fromDay + "/" + TopupReceiveList.fromMonth + "/" + TopupReceiveList.fromYear;
                this.activity.toDateText = TopupReceiveList.toDay + "/" + TopupReceiveList.toMonth + "/" + TopupReceiveList.toYear;
                int selectedItemPosition = this.activity.statusSpinner.getSelectedItemPosition();
                // Maps the selected spinner entry to the status code sent to the server
                int responseStatus;
                // Position 1 sends 1, position 2 sends 9 and position 3 sends 0; position 0 or any
                // other position sends -1.
                if (selectedItemPosition != 1) {
                    if (selectedItemPosition != 2) {
                        if (selectedItemPosition == 3) {
                            responseStatus = 0;
                        } else {
                            responseStatus = -1;
                        }
                    } else {
                        responseStatus = 9;
                    }
                } else {
                    responseStatus = 1;
                }
                // When validateDateRange returns false, nothing is sent.
                if (BasePage.validateDateRange(this.activity, TopupReceiveList.fromMonth, TopupReceiveList.fromYear, TopupReceiveList.fromDay, TopupReceiveList.toMonth, TopupReceiveList.toYear, TopupReceiveList.toDay)) {
                    try {
                        if (BasePage.isNetworkConnected(this.activity)) {
                            // The mode spinner's raw position goes to the task as a filter, next
                            // to the status code.
                            new TopupReceiveTask(this.activity, new ApiResponseHandler(TopupReceiveClickListener.this, 18), this.activity.fromDateText, this.activity.toDateText, responseStatus, this.activity.modeSpinner.getSelectedItemPosition()).fetchTopupReceiveList();
                            return;
                        }
                        BasePage.showErrorDialog(DrawableIds.error, this.activity, this.activity.getResources().getString(StringIds.checkinternet));
                        return;
                    } catch (Exception e) {
                        // Exceptions while checking the network or starting the task are only
                        // printed.
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
