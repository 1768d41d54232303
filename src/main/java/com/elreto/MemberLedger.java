/*
 * Member ledger screen: the user picks a date range and a member from an autocomplete list, and
 * loadLedger requests one page of that member's ledger. onCreate seeds the static date parts and
 * both date labels with today. It loads child users into the autocomplete adapter and routes back,
 * date and submit clicks to MemberLedgerClickListener by codes 0 to 3. Member picks go to
 * ItemClickHandler, the ledger result goes to CallbackHandler with code 11, and showWalletDialog
 * overrides the base wallet picker with a non-cancelable single-choice dialog. The static date
 * views are released in onDestroy only while they still belong to this instance.
 */
package com.elreto;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.BasePage;
import com.norvalia.ImagePicker.DialogActionHandler;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.ColorResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.MemberSearchAutoCompleteAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class MemberLedger extends BaseActivity {
    public String fromDate;
    public String toDate;
    /**
     * Child-user records that back the autocomplete adapter; onCreate replaces them with the
     * result of an empty-query search.
     */
    public ArrayList memberItems = null;
    public Button submitButton;
    public MemberSearchAutoCompleteAdapter memberAdapter;
    /**
     * Member id sent by loadLedger; it starts empty, and loadLedger sends whatever it holds.
     */
    public String selectedMemberId = "";
    public AutoCompleteTextView memberSearch;
    public static int fromYear;
    public static int fromMonth;
    public static int fromDay;
    public static int toYear;
    public static int toMonth;
    public static int toDay;
    /**
     * Static, so these hold the views of the most recently created instance until it is destroyed.
     */
    public static TextView fromDateText;
    public static TextView toDateText;
    public Calendar calendar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.memberledger);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.lbl_memberledger));
        ImageView back = findViewById(com.norvalia.ViewIds.back);
        back.setOnClickListener(new MemberLedgerClickListener(this, 0));
        // selectedWalletIndex counts from 1, and showWalletDialog subtracts 1 to get the checked
        // row, so 1 preselects the first wallet.
        selectedWalletIndex = 1;
        memberItems = new ArrayList();

        fromDateText = (TextView) findViewById(ViewIds.setTrnFromdate);
        toDateText = (TextView) findViewById(ViewIds.setTrnTodate);
        submitButton = (Button) findViewById(ViewIds.btn);
        RecyclerView reportList = (RecyclerView) findViewById(ViewIds.listTrnReport);

        calendar = Calendar.getInstance();
        fromYear = calendar.get(Calendar.YEAR);
        fromMonth = calendar.get(Calendar.MONTH) + 1;
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);

        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;

        fromDateText.setText(com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.today());
        toDateText.setText(com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.today());

        fromDateText.setOnClickListener(new MemberLedgerClickListener(this, 1));
        toDateText.setOnClickListener(new MemberLedgerClickListener(this, 2));

        memberSearch = (AutoCompleteTextView) findViewById(ViewIds.autoCompleteTextView1);
        memberSearch.requestFocus();
        // searchChildUsers is called with an empty query, and its result becomes the data the
        // adapter is built on.
        memberItems = searchChildUsers(MemberLedger.this, "");
        memberAdapter = new MemberSearchAutoCompleteAdapter(MemberLedger.this, LayoutIds.autocompletetextview_layout, memberItems);
        // With a threshold of 3, no suggestions appear until three characters have been typed.
        memberSearch.setThreshold(3);
        memberSearch.setAdapter(memberAdapter);
        memberSearch.setOnItemClickListener(new ItemClickHandler(this, 2));

        submitButton.setOnClickListener(new MemberLedgerClickListener(this, 3));
    }

    /**
     * pageIndex selects which page of results is requested, and fromDate, toDate and
     * selectedMemberId must already hold the request values. Offline, only an error dialog is
     * shown and no request is made.
     */
    public final void loadLedger(int pageIndex) {
        if (BasePage.isNetworkConnected(MemberLedger.this)) {
            new MemberStatementTask(
                    MemberLedger.this,
                    fromDate,
                    toDate,
                    new CallbackHandler(this, 11),
                    selectedMemberId,
                    pageIndex
            ).fetchLedger("GetMemberLedger");
        } else {
            String tnxstatus = getResources().getString(StringIds.checkinternet);
            BasePage.showErrorDialog(DrawableIds.error, MemberLedger.this, tnxstatus);
        }
    }

    @Override
    public final void showWalletDialog(Context context, CharSequence[] allWallets) {
        // Wallet names come in allWallets, and the checked row is selectedWalletIndex minus 1.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleIds.MyAlertDialogTheme);

        builder.setTitle("💼 Select Wallet");
        // Not cancelable, so neither back nor an outside touch dismisses it; only OK or Cancel
        // closes it.
        builder.setCancelable(false);
        builder.setSingleChoiceItems(allWallets, selectedWalletIndex - 1, new ChoiceDialogClickListener(2));

        // OK is handled by DialogActionHandler with code 5 on this activity, and Cancel by
        // ChoiceDialogClickListener with code 3.
        builder.setPositiveButton("✅ OK", new DialogActionHandler(this, 5));

        builder.setNegativeButton("❌ Cancel", new ChoiceDialogClickListener(3));

        builder.setSingleChoiceItems(allWallets, selectedWalletIndex - 1, new DialogButtonListener(1));

        // Dialog buttons exist only after show(), and getButton returns null before that, so the
        // colors are applied after the dialog is shown.
        AlertDialog alert = builder.create();
        alert.show();

        // Button color customization
        int primaryColor = ContextCompat.getColor(context, ColorResIds.colorPrimaryApp);
        int accentColor = ContextCompat.getColor(context, ColorResIds.colorAccentApp);

        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(primaryColor);
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(accentColor);
    }

    @Override
    protected void onDestroy() {
        // Clears the static views only if they still point at this instance's views, so a newer
        // instance's references survive.
        if (fromDateText == findViewById(ViewIds.setTrnFromdate)) {
            fromDateText = null;
        }
        if (toDateText == findViewById(ViewIds.setTrnTodate)) {
            toDateText = null;
        }
        super.onDestroy();
    }


}
