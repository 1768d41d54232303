/*
 * Activity for the member debit screen. The user looks up a child member through an autocomplete
 * field, then enters an amount, a reason and, when enabled, an SMS PIN. onCreate binds the views,
 * starts the member details block invisible, builds the suggestion adapter, and wires the back and
 * submit buttons to MemberDebitClickListener modes 0 and 1. selectCall picks the balance label for
 * the selected wallet and, when the network is up, starts a MemberStatementTask. The task's
 * fetchOutstanding reports back through CallbackHandler mode 24.
 */
package com.elreto;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.ModuleIds;
import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.AnimIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.example.commonutils.StyleIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.Interfaces.clearControl;
import com.elreto.adapter.MemberSearchAutoCompleteAdapter;

import java.util.ArrayList;

public class memberdebit extends BaseActivity implements clearControl {

    public Button submitButton;

    public AlertDialog.Builder confirmBuilder;
    public AlertDialog.Builder alertBuilder;

    public String selectedTag, selectedMember, memberCode;
    public boolean isSubmitting = false;
    public String pinValue = "";

    public TextView smsPinLabel;
    public TextView nameView, mobileView, balanceView, mcodeView, outstandingView, balanceLabelView;

    public AutoCompleteTextView memberSearchField;
    public EditText amountField, smsPinField, reasonField;
    public LinearLayout topupLayout;

    public MemberSearchAutoCompleteAdapter suggestionAdapter;
    /**
     * Raw-typed suggestion list; onCreate replaces it with the searchChildUsers result.
     */
    public ArrayList suggestions = null;

    public double balanceAmount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(AnimIds.pull_in_right, AnimIds.push_out_left);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.memberdebit);
        LocationPermissionActivity.registerBackPressHandler(this);
        // The crash handler is set only when the current default is not already an
        // ExceptionHandler, so reopening the screen does not replace the handler each time.
        if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
                Thread.setDefaultUncaughtExceptionHandler( new ExceptionHandler( this ) );
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.txt_mdebit));
        ImageView backButton = findViewById(ModuleIds.back);

        // Initialize UI components
        topupLayout = findViewById(ViewIds.topup_layout2);
        // INVISIBLE hides the details block but keeps its space in the layout, unlike the GONE
        // used for the PIN field below.
        topupLayout.setVisibility(View.INVISIBLE);

        submitButton = findViewById(ViewIds.button);


        memberSearchField = findViewById(ViewIds.autoCompleteTextView1);
        smsPinField = findViewById(ViewIds.smspin);
        amountField = findViewById(ViewIds.topup_amnt);
        reasonField = findViewById(ViewIds.reason);
        backButton.setOnClickListener(new MemberDebitClickListener(this, 0));

        // Initialize database helper
        suggestions = new ArrayList<>();
        new AppDatabaseHelper(this);

        // Initialize TextViews
        nameView = findViewById(ViewIds.topup_name);
        mobileView = findViewById(ViewIds.topup_mob);
        balanceView = findViewById(ViewIds.topup_bal1);
        outstandingView = findViewById(ViewIds.topup_outstanding);
        mcodeView = findViewById(ViewIds.topup_mcode);
        balanceLabelView = findViewById(ViewIds.txt_bal);
        smsPinLabel = findViewById(ViewIds.lbl_sms_pin);


        // Focus on member search field
        memberSearchField.requestFocus();

        // Initialize alert dialogs
        alertBuilder = new AlertDialog.Builder(this, StyleIds.MyAlertDialogTheme);
        confirmBuilder = new AlertDialog.Builder(this, StyleIds.MyAlertDialogTheme);

        // Show/hide SMS PIN field based on app preferences
        if (AppPrefs.isSmsPin()) {
            // The PIN field and its label are shown or removed together, following
            // AppPrefs.isSmsPin. GONE also frees the space they would take.
            smsPinField.setVisibility(View.VISIBLE);
            smsPinLabel.setVisibility(View.VISIBLE);
        } else {
            smsPinField.setVisibility(View.GONE);
            smsPinLabel.setVisibility(View.GONE);
        }

        // Set up autocomplete for member search
        suggestions = searchChildUsers(this, "");
        // The suggestion list is loaded once, from searchChildUsers with an empty query, and
        // handed to the adapter.
        suggestionAdapter = new MemberSearchAutoCompleteAdapter(this, LayoutIds.autocompletetextview_layout, suggestions);
        // Suggestions drop down only after at least three characters are typed.
        memberSearchField.setThreshold(3);
        memberSearchField.setAdapter(suggestionAdapter);
        // Picking a suggestion is handled by ItemClickHandler in mode 10.
        memberSearchField.setOnItemClickListener(new ItemClickHandler(this, 10));


        // Set up submit button listener
        submitButton.setOnClickListener(new MemberDebitClickListener(this, 1));

    }

    @Override
    public final void selectCall(int mode) {
try
{
    // Wallet index 2 picks the DMR balance label; any other index uses the plain balance label.
    if (BaseActivity.selectedWalletIndex == 2) {
        selectedTag = getResources().getString(StringIds.dmr_bal);
    } else {
        selectedTag = getResources().getString(StringIds.balance);
    }
    int walletType = selectedWalletIndex;

     // Without a network connection no task starts, and a check-internet error dialog is shown
     // instead.
     if (BasePage.isNetworkConnected(this))
     {
         // The task gets the current pinValue and wallet type, and reports its result through the
         // run method of CallbackHandler mode 24.
         MemberStatementTask task = new MemberStatementTask(this, new CallbackHandler(this, 24)::run, pinValue, walletType);
         task.fetchOutstanding();
     } else {
         String errorMsg = getResources().getString(StringIds.checkinternet);
         BasePage.showErrorDialog(DrawableIds.error, this, errorMsg);
     }
}
  catch (Exception e)
  {
      // An exception from a resource lookup or from starting the task is printed and swallowed, so
      // the screen stays open.
      e.printStackTrace();
  }

    }


    @Override
    public final void onClearControl() {
    }

}
