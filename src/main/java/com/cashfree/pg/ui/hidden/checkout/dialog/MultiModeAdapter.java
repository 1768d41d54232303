/*
 * Drives three different lists from one RecyclerView adapter: UPI app choices, AEPS report rows
 * and money-transfer recipients. The constructor used fixes mode, and every override switches on
 * it to choose the layout, the binding and the casts. The untyped data and context fields change
 * meaning with the mode: a theme and a listener for mode 0, a status code string and an
 * AepsReportList for mode 1, and a footer RecipientDetails and a DMRCMNBMTSend for mode 2. items
 * holds the row objects, which each mode casts to its own type. selectedId marks the chosen UPI
 * app in mode 0 and holds a cleaned ID number while mode 1 binds.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.DispatchClickListener;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.ui.R;
import com.elreto.AepsReceiptClickListener;
import com.elreto.AepsReceiptData;
import com.elreto.AepsReceiptViews;
import com.elreto.AepsReportList;
import com.elreto.Beans.Currancy;
import com.elreto.MultiActionClickListener2;
import com.elreto.WebEventClient;
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.adapter.DetailViewHolder;
import com.solritra.dmrcmnmoneytransfer.adapter.ItemClickListener;
import com.selbetix.ubercms_bc_sdk.cmsdata.BitmapLoader;

import java.util.ArrayList;

public final class MultiModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Its type depends on the mode: CFTheme, a status code String, or the footer RecipientDetails.
     */
    public final Object data;
    /**
     * The host object is cast on use: AepsReportList in mode 1 and DMRCMNBMTSend in mode 2.
     */
    public final Object context;
	// 0: UPI apps, 1: AEPS report rows, 2: money transfer recipients
	public final int mode;
	/**
	 * This is a raw list, so an element of the wrong type for the mode fails only when it is cast
	 * during binding.
	 */
	public ArrayList items;
	/**
	 * In mode 0 a row is checked only when this is non-empty and equals that row's app ID.
	 */
	public String selectedId = "";


    /**
     * The layout is chosen from mode, not from viewType, so every row in one adapter shares a
     * layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	  switch (mode){
		  case 0 : {
			  // The layout is inflated with no parent, so the root's layout params are not
			  // resolved against the RecyclerView.
			  View upiView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cf_dialog_item_upi_app, null);
			  return new UpiAppViewHolder(upiView);
		  }
		  case 1 : {
			  View view = LayoutInflater.from(parent.getContext()).inflate(com.elreto.R.layout.aeps_credit_report_row, parent, false);
			  AepsReceiptViews views = new AepsReceiptViews(view);
			  // The tag keeps the row's original text colours so that binding can restore them for
			  // a status with no colour of its own.
			  views.statusView.setTag(views.statusView.getTextColors());
			  return views;
		  }
		  case 2 : {
			  View view = LayoutInflater.from(parent.getContext())
					  .inflate(com.solritra.dmrcmnmoneytransfer.R.layout.dmrcm_item_recycler_view, parent, false);
			  // The holder fields are mapped as follows: primaryButton is the layout's
			  // deleteButton and secondaryButton is its sendButton.
			  DetailViewHolder holder = new DetailViewHolder(view);
			  holder.rootView = view;
			  holder.secondaryButton = view.findViewById(com.solritra.dmrcmnmoneytransfer.R.id.sendButton);
			  holder.primaryButton = view.findViewById(com.solritra.dmrcmnmoneytransfer.R.id.deleteButton);
			  holder.titleText = view.findViewById(com.solritra.dmrcmnmoneytransfer.R.id.recepient_name);
			  holder.subtitleText = view.findViewById(com.solritra.dmrcmnmoneytransfer.R.id.recepient_acno);
			  return holder;
		  }
	  }
		// This is reached only for a mode outside 0 to 2, which no constructor sets.
		return null;
    }

    /**
     * UPI-app mode. selectedId starts null, so no radio button is checked until it is set, and
     * items starts empty.
     */
    public MultiModeAdapter(CFTheme theme, androidx.core.view.inputmethod.d listener) {
        super();
		this.mode = 0;
		this.items = new ArrayList<>();
		selectedId = null;
		this.data = theme;
		this.context = listener;
    }
	/**
	 * AEPS report mode. The status code decides which optional parts of each row are shown.
	 */
	public MultiModeAdapter(ArrayList items, AepsReportList context,String status) {
		super();
		this.mode = 1;
		this.selectedId = "";
		new BasePage();

		this.items = (ArrayList) items;
		this.context = context;
		this.data = status;
	}
	/**
	 * Recipient mode. items starts empty, and data holds a placeholder whose name "Footer"
	 * getItemViewType checks for.
	 */
	public MultiModeAdapter(DMRCMNBMTSend dmrcmnbmtSend) {
		super();
		this.mode = 2;
		this.items = new ArrayList<>();
		this.selectedId = "DMRCMNRecyclerViewAdapter";
		this.data = new RecipientDetails();
		context = dmrcmnbmtSend;
		items = new ArrayList<>();
		((RecipientDetails)data).recipientName = "Footer";
	}

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (mode){
            case 0 : {
				// The cast holds because mode 0 always creates a UpiAppViewHolder.
				UpiAppViewHolder upiAppViewHolder = (UpiAppViewHolder) holder;
				RelativeLayout relativeLayout = upiAppViewHolder.itemView.findViewById(R.id.upi_app);
				ImageView imageView = upiAppViewHolder.itemView.findViewById(R.id.app_img);
				TextView tv = upiAppViewHolder.itemView.findViewById(R.id.app_name);
				AppCompatRadioButton appCompatRadioButton = upiAppViewHolder.itemView.findViewById(R.id.rb_upi);

				CFTheme current = (CFTheme) data;

				// The radio tint uses the theme's navigation-bar colour when checked and gray when
				// unchecked.
				int[] colors = new int[]{
						Color.parseColor(current.getNavigationBarBackgroundColor()),
						Color.GRAY
				};

				int[] textColors = new int[]{
						Color.parseColor(current.getPrimaryTextColor()),
				};

				int[][] states = new int[][]{
						new int[]{android.R.attr.state_checked},
						new int[]{-android.R.attr.state_checked}
				};
				tv.setTextColor(textColors[0]);
				appCompatRadioButton.setButtonTintList(new ColorStateList(states, colors));

				// The else branch is needed because holders are recycled, and a reused radio
				// button would keep its old checked state. For example, with selectedId "x", only
				// the row whose app ID is "x" gets checked.
				if(!BitmapLoader.isNullOrEmpty(selectedId) && selectedId.equals(((CFUPIApp) items.get(position)).getAppId())){
					appCompatRadioButton.setChecked(true);
				} else {
					appCompatRadioButton.setChecked(false);
				}

				tv.setText(((CFUPIApp) items.get(position)).getDisplayName());
				// Base64.decode throws IllegalArgumentException on bad input. If the decoded bytes
				// are not an image, decodeByteArray returns null and the image is cleared.
				byte[] decodedByte = Base64.decode(((CFUPIApp) items.get(position)).getBase64Icon(), Base64.NO_WRAP);
				imageView.setImageBitmap(BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length));
				// A click on the whole row goes to CheckoutClickListener with action 1 and this
				// row's radio button.
				relativeLayout.setOnClickListener(new CheckoutClickListener(this, position, 1, appCompatRadioButton));
				
				break;
			}
			case 1 : {

				AepsReceiptViews holder_ = (AepsReceiptViews) holder;
				final AepsReceiptData item_data = (AepsReceiptData) items.get(position);

				holder_.trnIdView.setText(item_data.trnNo);
				holder_.trnDateView.setText(item_data.trnDate);
				holder_.custNoView.setText(item_data.customerMobile);
				holder_.rrnView.setText(item_data.rrn);
				holder_.bankNameView.setText(item_data.bankName);
				holder_.adharNoView.setText(item_data.adharNo);
				holder_.cardHolderView.setText(item_data.cardHolder);
				holder_.amountView.setText(item_data.amount);
				holder_.availableBalView.setText(item_data.availableBal);
				// This overwrites the line above with the prefix removed, so "ACC Bal:500" shows
				// as "500". accBal then reads that cleaned text back from the view.
				holder_.availableBalView.setText( item_data.availableBal.replace("ACC Bal:",""));
				String accBal = holder_.availableBalView.getText().toString();

				// For example, a dp of "2" shows as "2%"; the dr line is prefixed with the rupee
				// string resource.
				holder_.discountPView.setText(item_data.dp + "%");
				holder_.discountRView.setText(((AepsReportList) context).getText(com.example.commonutils.R.string.rupees) + item_data.dr);
				// data is final, so each status-code branch applies the same way to every row of
				// this adapter.
				if(this.data.equals("43")){
					holder_.accountBalLayout.setVisibility(View.GONE);
					holder_.adharNoView.setText(item_data.adharNo);
					holder_.aadharTextView.setText(((AepsReportList) context).getResources().getString(com.example.commonutils.R.string.txt_cardno));
					holder_.cardNameLayout.setVisibility(View.VISIBLE);
				}
				if(this.data.equals("25")){
					// This strips the "UID:" prefix, so "UID:1234" shows as "1234". selectedId is
					// overwritten on every row bound.
					selectedId = item_data.adharNo.replace("UID:", "");
					holder_.adharNoView.setText(selectedId);
					holder_.aadharTextView.setText(((AepsReportList) context).getResources().getString(com.example.commonutils.R.string.uid));
					holder_.cardNameLayout.setVisibility(View.GONE);
					holder_.chargeLayout.setVisibility(View.GONE);
				}
				if(this.data.equals("52")){
					selectedId = item_data.adharNo.replace("UID:", "");
					holder_.adharNoView.setText(selectedId);

				}
				// The match ignores case, so "success" and "SUCCESS" behave alike. Any other
				// status shows its text in the view's original colour.
				if (item_data.status.equalsIgnoreCase("PENDING")) {
					holder_.statusView.setTextColor(Color.BLUE);
					holder_.statusView.setText(item_data.status);

				} else if (item_data.status.equalsIgnoreCase("Success")) {
					holder_.statusView.setTextColor(Color.rgb(0, 100, 0));
					holder_.statusView.setText(item_data.status);

				} else if (item_data.status.equalsIgnoreCase("Failed")) {
					holder_.statusView.setTextColor(Color.RED);
					holder_.statusView.setText(item_data.status);
				} else if (item_data.status.equalsIgnoreCase("Hold")) {
					holder_.statusView.setTextColor(Color.parseColor("#CA9400"));
					holder_.statusView.setText(item_data.status);
				} else if (item_data.status.equalsIgnoreCase("Refunded")) {
					holder_.statusView.setTextColor(Color.MAGENTA);
					holder_.statusView.setText(item_data.status);
				} else if (item_data.status.equalsIgnoreCase("Under Queue")) {
					holder_.statusView.setTextColor(Color.CYAN);
					holder_.statusView.setText(item_data.status);
				} else {
					holder_.statusView.setTextColor((ColorStateList) holder_.statusView.getTag());
					holder_.statusView.setText(item_data.status);
				}
				// The download button appears only for a Success status, ignoring case.
				if(item_data.status.equalsIgnoreCase("Success")){
					holder_.downloadButton.setVisibility(View.VISIBLE);
				} else {
					holder_.downloadButton.setVisibility(View.GONE);
				}

				String amt_in_words = Currancy.convertToIndianCurrency(item_data.amount);
				String firstName = AppPrefs.getFname();
				SharedPreferences preferences = AppPrefs.prefs;
				// If the shared preferences are not loaded, the last name is empty and the name
				// ends with a trailing space.
				String merchant_name = firstName + " " + (preferences != null ? preferences.getString("lname", "") : "");
				// The download button gets a receipt listener with the row, the cleaned balance,
				// the amount in words and the merchant name. The two charge views get their own
				// click listeners.
				holder_.downloadButton.setOnClickListener(new AepsReceiptClickListener(this, holder_, item_data, accBal, amt_in_words, merchant_name));
				MultiActionClickListener2 aepsRecieptClickListener = new MultiActionClickListener2(this, holder_, item_data, 0);
				holder_.chargeView.setOnClickListener(aepsRecieptClickListener);
				DispatchClickListener dispatchClickListener = new DispatchClickListener(holder_, 4);
				holder_.trnChargeView.setOnClickListener(dispatchClickListener);

				break;
			}
			case 2 :{
				if (holder instanceof DetailViewHolder) {
					DetailViewHolder holder_ = (DetailViewHolder) holder;

					// The show animation restarts each time a row is bound, including when a
					// recycled holder is rebound.
					Animation animation = AnimationUtils.loadAnimation((DMRCMNBMTSend) context,
							com.solritra.dmrcmnmoneytransfer.R.anim.anim_recycler_item_show);
					holder_.rootView.startAnimation(animation);

					RecipientDetails details = (RecipientDetails) items.get(position);
					String name = details.recipientName;
					String number = details.mobileNumber;
					String acc = details.accountNumber;
					String bank = details.bankName;

					// The title shows the name and mobile number joined by " - ", and the subtitle
					// shows the bank and the account number the same way.
					holder_.titleText.setText(name + " - " + number);
					holder_.subtitleText.setText(bank + " - " + acc);

					// Action 0 goes to primaryButton, which is the delete button, and action 1 to
					// secondaryButton, which is the send button. Both carry the row position.
					ItemClickListener buttonClicksListener =
							new ItemClickListener(this,position,0);
					holder_.primaryButton.setOnClickListener(buttonClicksListener);

					ItemClickListener buttonClicksListener2
							= new ItemClickListener(this,position,1);
					holder_.secondaryButton.setOnClickListener(buttonClicksListener2);
				}
			}
		}
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		switch (mode){
			case 0 : {
				UpiAppViewHolder upiAppViewHolder = (UpiAppViewHolder) holder;
				AppCompatRadioButton appCompatRadioButton = upiAppViewHolder.itemView.findViewById(R.id.rb_upi);
				super.onViewDetachedFromWindow(upiAppViewHolder);
				break;
			}
			case 1 : {
				super.onViewDetachedFromWindow(holder);
				break;
			}
			case 2:
				super.onViewDetachedFromWindow (holder);
		}
    }

	@Override
	public int getItemViewType(int i) {
		if (mode==2) {
			if (((RecipientDetails) items.get(i)).recipientName.equals("Footer")) {
				return 2;
			}
			return 1;
		}
		return super.getItemViewType(i);
	}

	public static String defaultText="";

	/**
	 * This casts context to AepsReportList, so it works only for a mode-1 adapter. It shows a
	 * progress dialog and loads the URL in a WebView that is not added to any layout. Page events
	 * go to WebEventClient with action 2.
	 */
	public void openWebPage(String url) {
		BasePage.showProgressDialog((AepsReportList) context);
		WebView webView = new WebView((AepsReportList) context);
		WebSettings webSettings = webView.getSettings();
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadWithOverviewMode(false);
		webSettings.setUseWideViewPort(true);
		webView.setWebViewClient(new WebEventClient(this,2));
		webView.loadUrl(url);
	}

	@Override
	public final int getItemCount() {
		switch (mode) {
			case 0 :
			case 1 :
			default:{
				return items.size();
			}
		}

	}

}
