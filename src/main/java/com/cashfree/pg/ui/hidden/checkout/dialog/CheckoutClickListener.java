/*
 * One click listener class serves several adapters and chooses its behavior by action code: 0
 * selects a quick-checkout row, 1 selects a UPI app, and 2 to 4 forward to handlers on product,
 * saved-card and UPI intent adapters. source and target are cast according to the action, so a
 * mismatched combination throws ClassCastException on click. Both selection actions end by storing
 * a payment request as the owning dialog's button tag and enabling that button. For the
 * quick-checkout dialog, DialogClickListener reads that tag.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.norvalia.bannerslider.adapters.SliderAdapter;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.ui.hidden.checkout.QuickCheckoutOption;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.UpiPaymentRequest;
import com.elreto.Beans.ProductModel;
import com.elreto.adapter.ProductAdapter;
import com.payu.ui.model.adapters.SavedCardsListAdapter;
import com.payu.ui.model.adapters.UpiIntentAdapter;

import java.util.HashSet;
import java.util.List;

public final class CheckoutClickListener implements View.OnClickListener {

    public final Object source;
    public final int position;
    public final Object target;
    public final int action;

    /**
     * Saved-card rows always use action 3.
     */
    public CheckoutClickListener(SavedCardsListAdapter savedCardsListAdapter, SavedCardsListAdapter.ViewHolder viewHolder, int adapterPosition) {
        this.action = 3;
        this.source = savedCardsListAdapter;
        this.position = adapterPosition;
        this.target = viewHolder;
    }


    public CheckoutClickListener(Object source,int position,int action,Object target){
        this.action = action;
        this.source = source;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(final View v){

        // An action outside 0 to 4 does nothing, because there is no default branch.
        switch (action){
            case 0:{

                final SliderAdapter sliderAdapter = (SliderAdapter) source;
                final AppViewHolder viewHolder = (AppViewHolder) target;
                // This acts like a radio group across rows. The tapped row is checked and every
                // other holder in the adapter's payload set is unchecked. The set must contain
                // only AppViewHolder instances.
                viewHolder.radioButton.setChecked(true);

                for(CheckoutItem item: (HashSet<CheckoutItem>) sliderAdapter.payload){
                    if(item != viewHolder) ((AppViewHolder) item).radioButton.setChecked(false);
                }
                // The payment request copies mode, name, code, phone number and id from the
                // QuickCheckoutOption at this position in the adapter's data list.
                QuickCheckoutOption item = (QuickCheckoutOption) ((List) sliderAdapter.data).get(position);
                PaymentInitiationData paymentData = new PaymentInitiationData(item.paymentMode);
                paymentData.setName(item.name);
                paymentData.setCode(item.code);
                paymentData.setPhoneNo(item.phoneNo);
                paymentData.setId(item.id);
                // The owning dialog is reached through the adapter's config object, so config must
                // be built around a QuickCheckoutDialog.
                QuickCheckoutDialog quickCheckoutDialog = (QuickCheckoutDialog) ((androidx.core.view.inputmethod.d) sliderAdapter.config).b;
                quickCheckoutDialog.payButton.setTag(paymentData);
                quickCheckoutDialog.payButton.setEnabled(true);
                break;
            }

            case 1:{

                MultiModeAdapter adapter = (MultiModeAdapter) source;

                final AppCompatRadioButton radioButton = (AppCompatRadioButton) target;
                radioButton.setChecked(true);

                // After selectedId changes, notifyDataSetChanged rebinds every row, not just the
                // tapped one.
                adapter.selectedId = ((CFUPIApp) adapter.items.get(position)).getAppId();

                adapter.notifyDataSetChanged();
                CFUPIApp app = (CFUPIApp) adapter.items.get(position);
                String id = app.getAppId();
                String base64Icon = app.getBase64Icon();
                String displayName = app.getDisplayName();
                UpiAppsDialog upiAppsDialog = (UpiAppsDialog) ((androidx.core.view.inputmethod.d) adapter.context).b;
                // The action button's tag becomes a UPI intent request built from the chosen app's
                // id, base64 icon and display name.
                upiAppsDialog.actionButton.setTag(new UpiPaymentRequest(PaymentMode.UPI_INTENT, id, base64Icon, displayName));
                upiAppsDialog.actionButton.setEnabled(true);
                break;

            }

            case 2:{

                // Actions 2 to 4 only pass the adapter, position, target and clicked view on to
                // static handlers.
                final ProductModel productModel = (ProductModel) target;
                ProductAdapter.onDeleteConfirm((ProductAdapter) source, productModel,position,v);
                break;

            }

            case 3:{

                final SavedCardsListAdapter.ViewHolder viewHolder = (SavedCardsListAdapter.ViewHolder) target;
                SavedCardsListAdapter.ViewHolder.b((SavedCardsListAdapter) source,position,viewHolder,v);
                break;

            }

            case 4:{

                UpiIntentAdapter.a((UpiIntentAdapter)source,(View)target,position,v);
                break;
            }

        }

    }


}
