/*
 * Handles clicks on HistoryScreen, with the type fixed per listener choosing the action: 0
 * requests pending items by starting a HistoryScreenTask of type 1, 1 and 3 submit a remark
 * through HistoryScreen.submitRemarkAction with 0 or 1, 2 swaps the buttons for the remark entry,
 * and any other value phones the number shown in the details popup. Each branch works through the
 * screen's fields; the listener keeps no state of its own.
 */
package com.selbetix.ubercms_bc_sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selbetix.ubercms_bc_sdk.data.PendingRequestsModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public final class HistoryScreenClickListener implements View.OnClickListener {
    public final int type;
    public final HistoryScreen screen;
    public HistoryScreenClickListener(HistoryScreen screen, int type){
        this.type = type;
        this.screen = screen;
    }
    @Override
    public final void onClick(View view) {
        HistoryScreen activity = this.screen;
        switch ( type) {
            case 0 :
                int currentState = HistoryScreen.initialState;
                    PendingRequestsModel[] params = new PendingRequestsModel[1];
                    {
                        PendingRequestsModel pendingRequestsModel = new PendingRequestsModel();
                        // Integer.valueOf throws NumberFormatException unless superMerchantId is a
                        // decimal integer string such as "1042", and that exception escapes
                        // onClick.
                        Integer superMerchantId = Integer.valueOf(activity.superMerchantId);
                        pendingRequestsModel.loginId = activity.merchantId;
                        pendingRequestsModel.superMerchantId = superMerchantId;
                        params[0] = pendingRequestsModel;
                        new HistoryScreenTask( activity,1).execute(params);
                        // This break leaves the switch, so case 1 is not reached.
                        break;
                    }

            case 1: HistoryScreen.submitRemarkAction(activity, 0); break;
            case 2: {
                // The remark entry and the button row are swapped, so only one of them shows at a
                // time.
                activity.remarksLayout.setVisibility(View.VISIBLE);
                activity.buttonsLayout.setVisibility(View.GONE);
                break;
            }
            case 3:    HistoryScreen.submitRemarkAction(activity, 1); break;
            default:
                int currentState1 = HistoryScreen.initialState;

                int checkPermission = ContextCompat.checkSelfPermission(activity.activity, Manifest.permission.CALL_PHONE);

                Context context = activity.activity;
                // ACTION_CALL dials directly and needs CALL_PHONE; without it a toast is shown and
                // no call is made.
                if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // The number of the request the popup shows.
                    Uri parse = Uri.parse("tel:" + ((TextView) activity.findViewById(IdRes.tv_mobile_num_details)).getText());
                    intent.setData(parse);
                    context.startActivity(intent);
                } else {
                    CmsUtils.showToast(context, "You don't assign permission.");
                    return;
                }
        }
    }
}
