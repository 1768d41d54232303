/*
 * Bottom sheet that lists banks, with a search field and a pay button. The constructor only stores
 * the banks, order details, theme and callback. Views are looked up and wired in onCreate, so
 * every view field stays null until the dialog is created. The bank list is copied into a
 * MultiModeAdapter. The text watcher, focus listener and pay-button click dispatcher are each
 * built with this dialog and reach its public fields.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.ClickDispatcher;
import com.norvalia.MultiTextWatcher;
import com.norvalia.customView.FieldFocusListener;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selbetix.ubercms_bc_sdk.cmsdata.ServiceResponse;

import java.util.ArrayList;

public final class BankSearchDialog extends BottomSheetDialog {

    public static final int DEFAULT_INDEX = 0;

    public final ArrayList banks;
    public final OrderDetails orderDetails;
    public final CFTheme theme;
    public MultiModeAdapter bankAdapter;
    public TextInputEditText bankNameInput;
    public RecyclerView bankList;
    public MaterialButton payButton;
    public TextInputLayout bankNameLayout;
    public final CashfreeNativeCheckoutActivity activity;



    public BankSearchDialog(CashfreeNativeCheckoutActivity activity, ArrayList banks, OrderDetails orderDetails, CFTheme theme, CashfreeNativeCheckoutActivity callback) {
        super(activity, R.style.CFBottomSheetDialog);
        this.banks = banks;
        // The activity field holds the callback argument; the first activity argument only serves
        // as the superclass context.
        this.activity = callback;
        this.orderDetails = orderDetails;
        this.theme = theme;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_dialog_nb);

        bankNameLayout = findViewById(R.id.til_nb_bank_name);
        bankNameInput = findViewById(R.id.tie_nb_bank_name);
        bankList = findViewById(R.id.nb_rv);
        payButton = findViewById(R.id.btn_pay);
        ServiceResponse.setupPayButton(payButton, orderDetails, theme);

        // The theme color outlines the input box and colors the hint while enabled. A disabled
        // field shows a gray hint.
        int color = Color.parseColor(theme.getNavigationBarBackgroundColor());
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled} // disabled
        }, new int[]{
                color,
                Color.GRAY
        });
        bankNameLayout.setBoxStrokeColor(color);
        bankNameLayout.setHintTextColor(colorStateList);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The pay button starts disabled, and nothing in this method enables it.
        payButton.setEnabled(false);

        bankAdapter = new MultiModeAdapter(theme, new androidx.core.view.inputmethod.d(this, 9));

        // The adapter's own items list is cleared and refilled from banks instead of being
        // replaced, and notifyDataSetChanged redraws every row before the adapter is attached to
        // the list.
        ArrayList adapterItems = bankAdapter.items;
        adapterItems.clear();
        adapterItems.addAll(banks);
        bankAdapter.notifyDataSetChanged();
        bankList.setAdapter(bankAdapter);

        payButton.setOnClickListener(new ClickDispatcher(this, 1));


        bankNameInput.addTextChangedListener(new MultiTextWatcher(this, 3));

        bankNameInput.setOnFocusChangeListener(new FieldFocusListener(this, 1));


        setOnShowListener(new com.cashfree.pg.core.api.ui.ExpandSheetOnShowListener(1));
    }

}
