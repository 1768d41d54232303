/*
 * Shows a customer search-and-pay form whose search types and fields come from JSON. On a day
 * already marked under "BAJAJ_FINANCE_CUSTOMER_CALLED", the stored "BAJAJ_FINANCE_CUSTOMER" JSON
 * supplies an "options" array, which fills searchOptions before addSearchSpinner builds the
 * "Search By" spinner from it; the remaining members become form fields via CmsUtils. On other
 * days BajajFinanceLoadTask runs instead. The constructor creates the shared click listener and
 * text watcher, which onCreate then attaches to the two buttons and the mobile field.
 * showPendingMessage converts a queued SessionData.errorMessage into a blocking dialog.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.CustomSpinners.ColoredSpinnerAdapter;
import com.norvalia.MultiTextWatcher;
import com.norvalia.SpinnerSelectionListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.data.DataListModel;
import com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class BajajFinanceCustomerScreen extends AppCompatActivity {

    public BajajFinanceCustomerScreen activity;
    public DataListModel resultHolder;
    public LinearLayout containerLayout, paymentTypeContainer, amountLayout, containerLayout2, containerLayout3;
    /**
     * Starts as "" in onCreate, so no search type counts as chosen until one is set.
     */
    public String selectedOption;
    public static final int initialState = 0;
    public EditText amountField, mobileNumberField;
    public ConfirmDialog progressDialog;
    public final Gson gson = new Gson();
    public final ScreenClickListener2 onClickListener;
    public final MultiTextWatcher textWatcher;
    public Button initiatePaymentButton;
    /**
     * A fresh request model is created on every onCreate, so nothing carries over from an earlier
     * instance of the screen.
     */
    public InitiatePaymentRequestModel customerData;
    public com.google.firebase.messaging.LocalStore sessionManager;
    public ArrayList searchOptions, dataList;
    /**
     * -1 when the extra is missing; it stays 0, the int default, when the activity has no intent
     * at all.
     */
    public int superMerchantId;

    /**
     * Returns false after showing and consuming SessionData.errorMessage, and true when there is
     * nothing to show or the activity is finishing. An exception in show() returns false because
     * result was already cleared.
     */
    public static boolean showPendingMessage(BajajFinanceCustomerScreen activity) {
        boolean result = true;
        try {
            if (!activity.isFinishing() && SessionData.errorMessage != null && SessionData.errorMessage.length() > 0) {
                activity.progressDialog = new ConfirmDialog(activity.activity, SessionData.errorMessage, false);
                activity.progressDialog.setTitle(activity.getString(R.string.alert_dialog_title));
                activity.progressDialog.setCancelable(false);
                SessionData.errorMessage = "";
                CmsUtils.dismissProgressDialog();
                result = false;
                activity.progressDialog.show();
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
            return result;
        }
    }

    /**
     * Both listeners receive this instance before onCreate runs; they are only attached to views
     * later, in onCreate.
     */
    public BajajFinanceCustomerScreen() {
        new ArrayList();
        this.onClickListener = new ScreenClickListener2(this, 0);
        this.textWatcher = new MultiTextWatcher(this, 19);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_bajaj_finance_customer_screen);
        this.containerLayout = (LinearLayout)this.findViewById(R.id.linearLayoutContainer);
        this.paymentTypeContainer = (LinearLayout)this.findViewById(R.id.container_for_payment_type);
        this.activity = this;
        // The store is created before the cache check below, which reads the stored form through
        // it.
        this.sessionManager = new com.google.firebase.messaging.LocalStore(this);
        this.mobileNumberField = (EditText)this.findViewById(R.id.mobile_number_for_otp);
        this.mobileNumberField.addTextChangedListener(this.textWatcher);
        this.selectedOption = "";
        TextView screenNameView = (TextView)this.findViewById(R.id.tv_screen_name);
        screenNameView.setText("Bajaj Finance Ltd-Customer");
        Button nextButton = (Button)this.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this.onClickListener);
        this.searchOptions = new ArrayList();
        this.dataList = new ArrayList();
        this.containerLayout2 = (LinearLayout)this.findViewById(R.id.linearLayoutContainer2);
        this.containerLayout3 = (LinearLayout)this.findViewById(R.id.linearLayoutContainer3);
        this.amountField = (EditText)this.findViewById(R.id.amount);
        this.amountLayout = (LinearLayout)this.findViewById(R.id.amount_layout);
        this.initiatePaymentButton = (Button)this.findViewById(R.id.btn_next_for_initiate_payment);
        this.initiatePaymentButton.setOnClickListener(this.onClickListener);
        this.customerData = new InitiatePaymentRequestModel();
        Intent intent = this.getIntent();
        if (intent != null) {
            intent.getDoubleExtra("LATITUDE", 0.0);
            intent.getDoubleExtra("LONGITUDE", 0.0);
            this.superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", -1);
        }

        if (CmsUtils.isStoredDateToday(this.activity, "BAJAJ_FINANCE_CUSTOMER_CALLED")) {
            // The same key is read again to fetch the text; a marker dated today with no stored
            // text shows an alert and builds nothing.
            if (((CallbackHandler) this.sessionManager.d).getStoredValue("BAJAJ_FINANCE_CUSTOMER") != null) {
                String customerDataJson = ((CallbackHandler) this.sessionManager.d).getStoredValue("BAJAJ_FINANCE_CUSTOMER");
                this.gson.fromJson(customerDataJson, kotlin.collections.y.class).getClass();
                // Today's form, as the load shows it: its payment types for the search spinner, then its fields.
                JsonObject form = JsonParser.parseString(customerDataJson).getAsJsonObject();
                // If the JSON has no "options" member, getAsJsonArray returns null and the loop
                // throws; each element must also be a string, or getAsString throws.
                for (JsonElement option : form.getAsJsonArray("options")) {
                    this.searchOptions.add(option.getAsString());
                }
                // The spinner is built only after searchOptions is filled, because
                // addSearchSpinner copies the list at that moment.
                addSearchSpinner();
                CmsUtils.addFormFields(this, this.containerLayout, form);
            } else {
                CmsUtils.showAlertDialog(this, "Data is not stored in DB");
            }
        } else {
            (new BajajFinanceLoadTask(this, 1)).execute();
        }
    }

    /**
     * Adds a label and a spinner to paymentTypeContainer on each call, so a second call would add
     * a second pair. The spinner lists a placeholder followed by searchOptions in order.
     */
    public final void addSearchSpinner() {
        TextView searchByLabel = new TextView(this);
        searchByLabel.setText("Search By");
        searchByLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        searchByLabel.setTextAppearance(R.style.header_color_text);
        this.paymentTypeContainer.addView(searchByLabel);
        Spinner spinner = new Spinner(this);
        // The height is 52dp. At density 3.0 that is 156 px, and
        // the cast drops any fraction.
        spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0F, this.getResources().getDisplayMetrics())));
        spinner.setBackgroundResource(R.drawable.merchant_box);
        ArrayList options = new ArrayList();
        // The placeholder takes position 0, so search option i appears at position i+1. For
        // example, ["Loan","Mobile"] gives 0 "Select an option", 1 "Loan", 2 "Mobile".
        options.add("Select an option");
        Iterator iterator = this.searchOptions.iterator();

        while(iterator.hasNext()) {
            String option = (String)iterator.next();
            options.add(option);
        }

        ColoredSpinnerAdapter adapter = new ColoredSpinnerAdapter(this, 17367048, options, 1);
        adapter.setDropDownViewResource(17367049);
        spinner.setAdapter(adapter);
        // Selection handling is delegated to SpinnerSelectionListener in mode 12, which is given
        // this activity.
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 12));
        this.paymentTypeContainer.addView(spinner);
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
    }
}
