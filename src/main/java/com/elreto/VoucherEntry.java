/*
 * A voucher entry form: the party is picked from an autocomplete list of the user's child members,
 * alongside an amount, remarks and a voucher date that starts at today. Clicks on back, remove,
 * the date and submit all go to VoucherEntryClickListener with codes 0 to 3, and choosing a party
 * goes to ItemClickHandler with code 7. selectCall loads the outstanding figure of voucherParty
 * through MemberStatementTask, whose result reaches CallbackHandler code 23. The date view and
 * date parts are static, shared by every instance and reachable without one.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.BasePage;
import com.norvalia.LibViewIds;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.Interfaces.clearControl;
import com.elreto.adapter.MemberSearchAutoCompleteAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class VoucherEntry extends BaseActivity implements clearControl {
    /**
     * Static, so it outlives this activity; onDestroy releases it.
     */
    public static TextView dateView;
    public static int currentDay;
    public static int currentMonth;
    public static int currentYear;
    /**
     * The selected date, with the month counted from 1; it starts equal to today's parts.
     */
    public static int selectedDay;
    public static int selectedMonth;
    public static int selectedYear;
    public MemberSearchAutoCompleteAdapter partyAdapter;
    public AutoCompleteTextView partyInput;
    public EditText amountInput;
    public EditText remarksInput;
    public Button submitButton;
    public TextView removeVoucherView;
    public TextView balanceView;
    public String fromDate;
    public String toDate;
    public LinearLayout detailLayout;
    public TextView nameView;
    public TextView mcodeView;
    public TextView outstandingView;
    public TextView mobileView;
    public TextView balanceView1;
    /**
     * Replaced in onCreate by the searchChildUsers result that backs the autocomplete adapter.
     */
    public ArrayList suggestions = null;
    public String voucherNo = "";
    public String voucherRef = "";
    public String voucherType = "";
    public String voucherParty = "";
    public boolean isSelected = false;
    public Calendar calendar21;
    public int selectedOption;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.voucherentry);
        LocationPermissionActivity.registerBackPressHandler(this);
        BasePage.setHomeTitle(getResources().getString(StringIds.txt_voucher));
        ((ImageView) findViewById(LibViewIds.back)).setOnClickListener(new VoucherEntryClickListener(this, 0));
        // Sets the shared wallet index to 1 every time the form opens, whatever an earlier screen
        // chose.
        BaseActivity.selectedWalletIndex = 1;
        this.partyInput = (AutoCompleteTextView) findViewById(ViewIds.autoCompleteTextView1);
        this.amountInput = (EditText) findViewById(ViewIds.voucher_amount);
        this.remarksInput = (EditText) findViewById(ViewIds.voucher_remarks);
        dateView = (TextView) findViewById(ViewIds.setVoucherdate);
        this.submitButton = (Button) findViewById(ViewIds.voucher_button);
        this.removeVoucherView = (TextView) findViewById(ViewIds.removeVoucher);
        this.balanceView = (TextView) findViewById(ViewIds.txt_bal);
        this.detailLayout = (LinearLayout) findViewById(ViewIds.topup_layout2);
        this.detailLayout.setVisibility(View.GONE);
        this.nameView = (TextView) findViewById(ViewIds.topup_name);
        this.outstandingView = (TextView) findViewById(ViewIds.topup_outstanding);
        this.mobileView = (TextView) findViewById(ViewIds.topup_mob);
        this.balanceView1 = (TextView) findViewById(ViewIds.topup_bal1);
        this.mcodeView = (TextView) findViewById(ViewIds.topup_mcode);
        this.partyInput.requestFocus();
        this.suggestions = new ArrayList();
        this.calendar21 = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are year, zero-based month and day of month; adding 1 makes
        // the month 1-based, so day 5 of month index 2 shows as 5/3 followed by the year, with no
        // zero padding.
        currentYear = this.calendar21.get(1);
        currentMonth = this.calendar21.get(2) + 1;
        currentDay = this.calendar21.get(5);
        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;
        dateView.setText(String.valueOf(selectedDay) + "/" + String.valueOf(selectedMonth) + "/" + String.valueOf(selectedYear));
        // The list is fetched once here with an empty query and handed to the adapter.
        this.suggestions = searchChildUsers(this, "");
        this.partyAdapter = new MemberSearchAutoCompleteAdapter(this, LayoutIds.autocompletetextview_layout, this.suggestions);
        // Suggestions drop down only after three typed characters.
        this.partyInput.setThreshold(3);
        this.partyInput.setAdapter(this.partyAdapter);
        this.removeVoucherView.setOnClickListener(new VoucherEntryClickListener(this, 1));
        this.partyInput.setOnItemClickListener(new ItemClickHandler(this, 7));
        dateView.setOnClickListener(new VoucherEntryClickListener(this, 2));
        this.submitButton.setOnClickListener(new VoucherEntryClickListener(this, 3));
    }

    @Override
    public final void selectCall(int i) {
        try {
            int walletIndx = BaseActivity.selectedWalletIndex;

            String str = "";

            if (BasePage.isNetworkConnected(this)) {
                new MemberStatementTask(this, new CallbackHandler(this, 23)::run, this.voucherParty, walletIndx).fetchOutstanding();
            } else {
                str = getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, this, str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClearControl() {
    }

    @Override
    protected void onDestroy() {
        // The static view is cleared only while it still belongs to this activity, so a newer
        // instance's view is left alone.
        if (dateView == findViewById(ViewIds.setVoucherdate)) {
            dateView = null;
        }
        super.onDestroy();
    }
}
