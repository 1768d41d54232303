/*
 * Serves two unrelated lists through one RecyclerView adapter, chosen by kind, which each
 * constructor fixes. Kind 0 feeds a banner slider: image-view holders built with shared layout
 * params, bound through an ItemBinder with optional wrap-around items, and given click and touch
 * listeners. Kind 1 lists quick-checkout payment options, filling labels, masked numbers and
 * icons, recording each bound holder in a set and wiring row clicks. The four Object fields change
 * meaning with kind, so every cast in the methods must match the constructor that set them.
 */
package com.norvalia.bannerslider.adapters;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.n;
import androidx.core.view.inputmethod.d;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.norvalia.DispatchClickListener;
import com.norvalia.bannerslider.TouchHandler;
import com.norvalia.bannerslider.ViewType;
import com.norvalia.bannerslider.viewholder.SliderViewHolder;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.ui.hidden.checkout.dialog.QuickCheckoutModeClickListener;
import com.cashfree.pg.ui.hidden.checkout.dialog.AppViewHolder;
import com.cashfree.pg.ui.hidden.checkout.dialog.QuickCheckoutDialog;
import com.cashfree.pg.ui.hidden.checkout.QuickCheckoutOption;

import java.util.HashSet;
import java.util.List;

public final class SliderAdapter extends Adapter {
    /**
     * 0 selects the slider behaviour and 1 the payment-option list; only the constructors set it.
     */
    public final int kind;
    public final Object payload;
    public final Object data;
    public final Object extra;
    public final Object config;

    /**
     * Kind 0: payload is the binder, data the layout params for each image, extra the touch
     * listener and config the slider's config.
     */
    public SliderAdapter(ItemBinder binder, boolean looping, ViewGroup.LayoutParams layoutParams, TouchHandler touchHandler, AdapterConfig config) {
        this.kind = 0;
        this.payload = binder;
        this.data = layoutParams;
        this.looping = looping;
        this.extra = touchHandler;
        this.config = config;
    }

    /**
     * In kind 0 it adds the wrap-around items; in kind 1 it gates preselecting row 0 and starts
     * false.
     */
    public boolean looping;

	@Override
	public final int getItemCount() {
		// Kind 0 always reports six slides whatever the binder holds, so a looping slider has 8
		// items, with positions 0 and 7 as the wrap-arounds.
		switch (this.kind) {
		case 0:
			((ItemBinder) this.payload).getClass();
			// When looping, one extra item is added at each end
			return 6 + (this.looping ? 2 : 0);
		default:
			// Kind 1 shows one row per option in the list.
			return ((List) this.data).size();
		}
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		boolean isLooping = false;
		Object config = this.config;
		Object payload = this.payload;

		switch (this.kind) {
		case 0:
			isLooping = this.looping;
			ItemBinder itemBinder = (ItemBinder) payload;
			// With looping on and 8 items, position 0 binds slide 5, position 7 binds slide 0, and
			// position 3 binds slide 2 through position - 1.
			if (isLooping) {
				// The extra first item shows the last slide, the extra last item the first one
				if (position == 0) {
					ItemBinder configBinder = ((AdapterConfig) config).binder;
					itemBinder.bindItem(5, (SliderViewHolder) holder);
				} else if (position == this.getItemCount() - 1) {
					((AdapterConfig) config).getClass();
					itemBinder.bindItem(0, (SliderViewHolder) holder);
				} else {
					itemBinder.bindItem(position - 1, (SliderViewHolder) holder);
				}
			} else {
				itemBinder.bindItem(position, (SliderViewHolder) holder);
			}

			// Listeners are set again on every bind, replacing those from the holder's previous
			// item.
			holder.itemView.setOnClickListener(new DispatchClickListener(this, holder));
			holder.itemView.setOnTouchListener((TouchHandler) this.extra);
			break;
		default:
			AppViewHolder modeHolder = (AppViewHolder) holder;
			List modes = (List) this.data;
			// Rows map one to one onto the options, with no wrap-around.
			QuickCheckoutOption item = (QuickCheckoutOption) modes.get(position);
			modeHolder.getClass();
			String text;
			PaymentMode currentMode;
			PaymentMode targetMode;
			TextView label;
			// The other branch masks item.phoneNo and needs at least 10 characters, or substring throws.
			// For example, 0123456789 shows as 01XXXXX789.
			if (android.text.TextUtils.isEmpty(item.phoneNo)) {
				currentMode = item.paymentMode;
				targetMode = PaymentMode.UPI_COLLECT;
				// In this branch item.id must be non-null, since split is called on it.
				if (currentMode == targetMode) {
					label = modeHolder.paymentNumber;
					text = item.id;
					// Shorten long UPI ids to their first and last four characters
					String[] parts = text.split("@");
					String prefix;
					// For abcdefghijkl@okbank, with 12 characters before the @, this gives
					// abcd...ijkl@okbank; ids of 11 or fewer characters stay whole, and anything
					// after a second @ is dropped.
					if (parts.length != 0) {
						if (parts[0].length() > 11) {
							prefix = parts[0].substring(0, 4);
							text = parts[0];
							text = prefix + "..." + text.substring(text.length() - 4);
						} else {
							text = "" + parts[0];
						}

						if (parts.length > 1) {
							prefix = (new StringBuilder()).append(text).append("@").toString();
							text = parts[1];
							text = prefix + text;
						}
					}

					label.setText(text);
					// GONE below also frees the row's space.
					label.setVisibility(View.VISIBLE);
				} else {
					label = modeHolder.paymentNumber;
					label.setVisibility(View.GONE);
				}
			} else {
				// Mask the middle of the phone number
				modeHolder.paymentNumber.setText(
						item.phoneNo.substring(0, 2) + "XXXXX" + item.phoneNo.substring(7, 10));
				label = modeHolder.paymentNumber;
				label.setVisibility(View.VISIBLE);
			}

			currentMode = item.paymentMode;
			targetMode = PaymentMode.UPI_COLLECT;
			TextView nameView;
			// UPI collect hides the secondary label and shows only the mode name. Other modes put
			// the mode name there and item.name in the main view.
			if (currentMode == targetMode) {
				label = modeHolder.appModeText;
				label.setVisibility(View.GONE);
				nameView = modeHolder.appName;
				text = modeHolder.getModeTitle(item.paymentMode);
				nameView.setText(text);
			} else {
				label = modeHolder.appModeText;
				label.setVisibility(View.VISIBLE);
				nameView = modeHolder.appModeText;
				text = modeHolder.getModeTitle(item.paymentMode);
				nameView.setText(text);
				nameView = modeHolder.appName;
				nameView.setText(item.name);
			}

			currentMode = item.paymentMode;
			targetMode = PaymentMode.UPI_INTENT;
			CFNetworkImageView iconView;
			String source;
			byte[] bytes;
			// UPI_INTENT options carry inline icon data; every other mode loads its icon from a
			// URL over a tinted placeholder.
			if (currentMode == targetMode) {
				// UPI apps carry their icon as Base64 data
				text = item.iconData;
				if (text != null) {
					iconView = modeHolder.appIcon;
					source = item.iconData;
					// A malformed Base64 string throws. Bytes that are not an
					// image give a null bitmap, which clears the view.
					bytes = Base64.decode(source, Base64.NO_WRAP);
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					iconView.setImageBitmap(bitmap);
				}
			} else {
				iconView = modeHolder.appIcon;
				source = item.iconUrl;
				int iconRes;
				switch (item.paymentMode) {
				case UPI_COLLECT:
					iconRes = com.cashfree.pg.ui.R.drawable.cf_ic_upi;
					break;
				case WALLET:
					iconRes = com.cashfree.pg.ui.R.drawable.cf_ic_wallet;
					break;
				case PAY_LATER:
					iconRes = com.cashfree.pg.ui.R.drawable.cf_ic_pay_later;
					break;
				case NET_BANKING:
					iconRes = com.cashfree.pg.ui.R.drawable.cf_ic_bank_placeholder;
					break;
				// Modes without a placeholder of their own reuse the UPI icon.
				default:
					iconRes = com.cashfree.pg.ui.R.drawable.cf_ic_upi;
				}

				Resources resources = modeHolder.itemView.getResources();
				ThreadLocal typedValues = n.a;
				// Passing a null theme resolves the drawable without theme attributes.
				Drawable placeholder = resources.getDrawable(iconRes, null);
				// Color.parseColor throws IllegalArgumentException if the theme's colour string is
				// not a valid colour such as #RRGGBB.
				int tintColor = Color.parseColor(modeHolder.theme.getNavigationBarBackgroundColor());
				if (placeholder != null) {
					placeholder.setTintList(ColorStateList.valueOf(tintColor));
				}

				iconView.loadUrl(source, placeholder);
			}

			// The kind 1 constructor sets looping false, so row 0 is preselected only if the field
			// is set true later; the pay button then carries a PaymentInitiationData copied from
			// that option and is enabled.
			if (this.looping && position == 0) {
				modeHolder.radioButton.setChecked(true);
				PaymentInitiationData initiationData = new PaymentInitiationData(((QuickCheckoutOption) modes.get(position)).paymentMode);
				initiationData.setName(((QuickCheckoutOption) modes.get(position)).name);
				initiationData.setCode(((QuickCheckoutOption) modes.get(position)).code);
				initiationData.setPhoneNo(((QuickCheckoutOption) modes.get(position)).phoneNo);
				initiationData.setId(((QuickCheckoutOption) modes.get(position)).id);
				QuickCheckoutDialog dialog = (QuickCheckoutDialog) ((d) config).b;
				dialog.payButton.setTag(initiationData);
				dialog.payButton.setEnabled(true);
			}

			// The listener gets the position as it stands at bind time. Each bound holder then
			// goes into the payload set, which keeps a single entry for a holder that is bound
			// again.
			modeHolder.appContainer.setOnClickListener(new QuickCheckoutModeClickListener(this, position, 0, modeHolder));
			((HashSet) payload).add(modeHolder);
		}
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder created = null;
        ImageView imageView;
		switch (this.kind) {
		case 0:
			// Only the IMAGE view type builds a holder; any other type returns null.
			if (viewType == ViewType.IMAGE.getValue()) {
				imageView = new ImageView(parent.getContext());
				// Every image view shares the single LayoutParams object passed to the
				// constructor.
				imageView.setLayoutParams((ViewGroup.LayoutParams) this.data);
				imageView.setAdjustViewBounds(true);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				created = new SliderViewHolder(imageView);
				((SliderViewHolder) created).imageView = imageView;
			}
			break;
		default:
			// With a null root the inflater ignores the layout_ attributes on the row's root
			// element.
			View itemView = LayoutInflater.from(parent.getContext()).inflate(
					com.cashfree.pg.ui.R.layout.cf_dialog_item_quick_payment_mode, (ViewGroup) null);
			// extra holds the CFTheme in kind 1, which the holder uses for its colours.
			created = new AppViewHolder(itemView, (CFTheme) this.extra);
		}
		return (ViewHolder) created;
	}

	@Override
	public void onViewDetachedFromWindow(ViewHolder holder) {
		// Both kinds end up calling the base implementation.
		switch (kind) {
		case 0:
			super.onViewDetachedFromWindow(holder);
	        break;
		case 1:
			((AppViewHolder) holder).getClass();
			super.onViewDetachedFromWindow(holder);
		}
	}

	/**
	 * Kind 1: payload becomes a holder set, extra the theme, and config gives onBindViewHolder
	 * access to the dialog with the pay button.
	 */
	public SliderAdapter(CFTheme theme, com.cashfree.pg.cf_analytics.network.request.a request, d dialogHolder) {
		this.kind = 1;
		this.payload = new HashSet();
		this.looping = false;
		this.extra = theme;
		// The second argument must supply the List that getItemCount and onBindViewHolder read.
		this.data = (List) request.b;
		this.config = dialogHolder;
	}
}
