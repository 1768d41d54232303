/*
 * Shows a cancellable bottom sheet for choosing a UPI app. It keeps the app list, the order
 * details, the theme and the listener from its constructor. onCreate sets only the layout and the
 * cancel behaviour. It registers a DialogShowListener with action 1, which receives this dialog
 * once it is shown.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.os.Bundle;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.checkout.UpiAppsListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public final class UpiAppsDialog extends BottomSheetDialog {
    public MaterialButton actionButton;
    /**
     * This is a raw list, so its element type is set by whoever builds the dialog.
     */
    public final ArrayList upiApps;
    public final UpiAppsListener listener;
    public final OrderDetails orderDetails;
    public final CFTheme theme;

    public UpiAppsDialog(CashfreeNativeCheckoutActivity context, ArrayList upiapps2, OrderDetails orderDetails, CFTheme theme, UpiAppsListener listener) {
        // Uses the default bottom-sheet theme, unlike the other dialogs here, which pass
        // CFBottomSheetDialog.
        super(context);
        this.upiApps = upiapps2;
        this.listener = listener;
        this.orderDetails = orderDetails;
        this.theme = theme;
    }
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cf_dialog_upi);

		setCancelable(true);
		setCanceledOnTouchOutside(true);

		// The show listener receives this dialog, including its stored fields, once it is
		// displayed.
		setOnShowListener(new DialogShowListener(this, 1));
	}
}
