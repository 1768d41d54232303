/*
 * Holds the views of one quick-checkout row: app icon, app name, payment number, mode label and a
 * radio button. All of them are tinted from a CFTheme when the holder is built. The views are
 * public fields, so click handlers can check or uncheck the radio button directly. getModeTitle
 * maps a PaymentMode to the section title for the row.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.ui.R;

import java.util.Locale;

public final class AppViewHolder extends RecyclerView.ViewHolder implements CheckoutItem {

    public final RelativeLayout appContainer;
    public final CFNetworkImageView appIcon;
    public final TextView appName;
    public final TextView paymentNumber;
    public final TextView appModeText;
    public final AppCompatRadioButton radioButton;

    public final CFTheme theme;

    public AppViewHolder(View view, CFTheme theme) {
        super(view);

        appContainer = view.findViewById(R.id.quick_checkout_app);
        appIcon = view.findViewById(R.id.app_img);
        appName = view.findViewById(R.id.app_name);
        paymentNumber = (TextView) view.findViewById(R.id.tv_payment_no);
        appModeText = (TextView) view.findViewById(R.id.app_mode);
        radioButton = view.findViewById(R.id.rb_quick_checkout);
        this.theme = theme;

        // Color.parseColor throws IllegalArgumentException for a malformed theme color, so a bad
        // theme makes construction fail. A checked radio button uses this color and an unchecked
        // one is gray.
        final int color = Color.parseColor(theme.getNavigationBarBackgroundColor());
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked}, // unchecked
        }, new int[]{
                color,
                Color.GRAY,
        });

        int textColor = Color.parseColor(theme.getPrimaryTextColor());
        appName.setTextColor(textColor);
        paymentNumber.setTextColor(textColor);
        appModeText.setTextColor(textColor);
        radioButton.setButtonTintList(colorStateList);

    }

    /**
     * Both UPI modes, and any mode not listed, share the UPI title upper-cased with Locale.ROOT,
     * so the case does not depend on the device locale. The other titles are returned as stored. A
     * null mode throws NullPointerException at the switch.
     */
    public final String getModeTitle(PaymentMode mode){
        switch (mode){
            case UPI_COLLECT:
            case UPI_INTENT:
                return itemView.getResources().getString(R.string.cf_title_upi).toUpperCase(Locale.ROOT);
            case NET_BANKING:
                return itemView.getResources().getString(R.string.cf_title_nb);
            case WALLET:
                return itemView.getResources().getString(R.string.cf_title_wallet);
            case PAY_LATER:
                return itemView.getResources().getString(R.string.cf_title_pay_later);
            default:
                return itemView.getResources().getString(R.string.cf_title_upi).toUpperCase(Locale.ROOT);
        }
    }

}
