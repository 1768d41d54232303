package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.DialogInterface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.ClickDispatcher;
import com.cashfree.pg.ui.R;
import com.selbetix.ubercms_bc_sdk.cmsdata.ServiceResponse;

/**
 * Show listener of the checkout sheets: action picks what is set up once the sheet is on screen.
 * Action 1: the UPI apps sheet opens fully, lists its apps and themes its pay button, which stays
 * disabled until an app is picked (CheckoutClickListener action 1 tags and enables it) and then
 * pays through ClickDispatcher case 3.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object owner;
    public final int action;

    public DialogShowListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (action) {
            case 1: {
                UpiAppsDialog dialog = (UpiAppsDialog) owner;
                new com.cashfree.pg.core.api.ui.ExpandSheetOnShowListener(1).onShow(dialogInterface);
                dialog.actionButton = dialog.findViewById(R.id.btn_pay);
                RecyclerView appList = dialog.findViewById(R.id.upi_rv);
                ServiceResponse.setupPayButton(dialog.actionButton, dialog.orderDetails, dialog.theme);
                dialog.actionButton.setEnabled(false);
                // The adapter's listener only carries the dialog back to CheckoutClickListener.
                MultiModeAdapter adapter = new MultiModeAdapter(dialog.theme, new androidx.core.view.inputmethod.d(dialog, 11));
                adapter.items.addAll(dialog.upiApps);
                appList.setLayoutManager(new LinearLayoutManager(dialog.getContext(), RecyclerView.VERTICAL, false));
                appList.setAdapter(adapter);
                dialog.actionButton.setOnClickListener(new ClickDispatcher(dialog, 3));
                return;
            }
            default:
                return;
        }
    }
}
