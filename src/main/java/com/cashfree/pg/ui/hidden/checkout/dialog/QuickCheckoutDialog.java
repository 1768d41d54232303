/*
 * Shows a bottom sheet with a vertical list of quick-checkout options, a pay button and a link to
 * see other options. The list uses a SliderAdapter built from the theme, the analytics request and
 * a listener bound to this dialog. Title, message and link colours come from theme colour lists
 * keyed on the enabled state. The pay button starts disabled and is styled from the order details
 * and the theme. Taps on the link and on the pay button go to DialogClickListener with actions 0
 * and 1, which receive this dialog.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.bannerslider.adapters.SliderAdapter;
import com.cashfree.pg.cf_analytics.network.request.AnalyticsRequest;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.ui.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.selbetix.ubercms_bc_sdk.cmsdata.ViewThemeUtils;

public final class QuickCheckoutDialog extends BottomSheetDialog {

    /**
     * This dialog only stores the callback, for code that holds a reference to the dialog.
     */
    public final DialogActions callback;
    public final CFTheme theme;
    public final OrderDetails orderDetails;
    public TextView showOthersText;
    public TextView messageText;
    public TextView titleText;
    public MaterialButton payButton;
    /**
     * Passed to the list adapter when the dialog is created.
     */
    public final AnalyticsRequest analytics;
    public RecyclerView quickCheckoutList;
    public QuickCheckoutDialog(
            Context context,
            AnalyticsRequest analytics,
            OrderDetails orderDetails,
            CFTheme theme,
            DialogActions callback
    ) {
        super(context, R.style.CFBottomSheetDialog);
        this.analytics = analytics;
        this.orderDetails = orderDetails;
        this.theme = theme;
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cf_dialog_quick_checkout);

        this.quickCheckoutList = findViewById(R.id.rv_quick_checkout);
        this.showOthersText = findViewById(R.id.tv_show_others);
        this.payButton = findViewById(R.id.btn_pay);
        this.titleText = findViewById(R.id.tv_quick_title);
        this.messageText = findViewById(R.id.tv_quick_message);

        // The pay button starts disabled, and nothing in this method enables it.
        payButton.setEnabled(false);


        androidx.core.view.inputmethod.d listener = new androidx.core.view.inputmethod.d(this, 10);
        SliderAdapter sliderAdapter = new SliderAdapter(theme, analytics, listener);
        quickCheckoutList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        quickCheckoutList.setAdapter(sliderAdapter);
        // looping is set after the adapter is attached, so it takes effect from the adapter's next
        // use of the flag.
        sliderAdapter.looping = true;

        ViewThemeUtils.applyPayButtonTheme(payButton, orderDetails, theme);

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        };
        // The text colours follow the enabled state: the theme's primary text colour when enabled
        // and gray when disabled.
        int[] primaryTextColors = new int[]{
                Color.parseColor(theme.getPrimaryTextColor()),
                Color.GRAY
        };
        int[] primaryColors = new int[]{
                Color.parseColor(theme.getNavigationBarBackgroundColor()),
                Color.GRAY
        };

        ColorStateList primaryTextList = new ColorStateList(states, primaryTextColors);
        ColorStateList primaryColorList = new ColorStateList(states, primaryColors);

        // The link is coloured with the navigation-bar colour list rather than the text colour
        // list.
        showOthersText.setTextColor(primaryColorList);
        titleText.setTextColor(primaryTextList);
        messageText.setTextColor(primaryTextList);

        Drawable divider = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.cf_quick_checkout_divider, getContext().getTheme());

        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
        // If the divider drawable cannot be loaded, the decoration keeps its default divider.
        if (divider != null) {
            dividerItemDecoration.setDrawable(divider);
        }
        quickCheckoutList.addItemDecoration(dividerItemDecoration);

        showOthersText.setOnClickListener(new DialogClickListener(this,0));
        payButton.setOnClickListener(new DialogClickListener(this,1));
    }

}
