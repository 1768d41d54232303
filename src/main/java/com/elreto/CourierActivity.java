/*
 * Hosts a three-step courier flow inside a navigation host. StepIndicator follows destination
 * changes, and each step tab and the draft icon get a CourierStepClickListener selector. A
 * SharedViewModel scoped to this activity is held in a static field and observed for confirmation.
 * The static populateStateSpinner fills any state spinner from BasePage.getStates and preselects
 * Gujarat.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.norvalia.BasePage;
import com.norvalia.DispatchObserver;
import com.norvalia.ModuleLayoutIds;
import com.norvalia.ModuleViewIds;
import com.norvalia.AdapterLib.SimpleTextArrayAdapter;
import com.norvalia.BeansLib.StatusMessage;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.example.commonutils.StringIds;
import com.elreto.Beans.SharedViewModel;

import java.util.ArrayList;

public class CourierActivity extends BaseActivity {
    public ImageView draftIcon;
    public static ArrayList stateList = new ArrayList();
    public TextView stepOne, stepTwo, stepThree;
    public TextView stepOneLabel, stepTwoLabel, stepThreeLabel;
    public androidx.navigation.NavController navController;
    public static SharedViewModel sharedViewModel;

    /**
     * Replaces the shared static stateList on every call, so all users of that field see the
     * latest loaded list. Each element must be a StatusMessage for the cast below.
     */
    public static void populateStateSpinner(androidx.fragment.app.FragmentActivity activity, Spinner spinnerState) {
        int dbDefault = AppDatabaseHelper.DEFAULT_ZERO;
        stateList = BasePage.getStates(activity);
        SimpleTextArrayAdapter adapter = new SimpleTextArrayAdapter(activity, ModuleLayoutIds.listview_raw, stateList);
        spinnerState.setAdapter(adapter);
        for (int i = 0; i < stateList.size(); i++) {
            // Picks the first entry whose upper-cased text is GUJARAT, so "Gujarat" or "gujarat"
            // match. With no match, the spinner keeps its default selection.
            if (((StatusMessage) stateList.get(i)).message.toUpperCase().equals("GUJARAT")) {
                spinnerState.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_courier);
        BasePage.setHomeTitle(getResources().getString(StringIds.courier));

        draftIcon = findViewById(ModuleViewIds.iv_draft);

        stepOne = findViewById(ViewIds.step1);
        stepTwo = findViewById(ViewIds.step2);
        stepThree = findViewById(ViewIds.step3);
        stepOneLabel = findViewById(ViewIds.tvStep1);
        stepTwoLabel = findViewById(ViewIds.tvStep2);
        stepThreeLabel = findViewById(ViewIds.tvStep3);
        LinearLayout llStep1 = findViewById(ViewIds.ll_tab_1);
        LinearLayout llStep2 = findViewById(ViewIds.ll_tab_2);
        LinearLayout llStep3 = findViewById(ViewIds.ll_tab_3);

        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(ViewIds.nav_host_fragment);
        androidx.navigation.NavController nav = navHost.getNavController();
        // A null controller aborts creation with IllegalStateException before any listener is
        // attached.
        if (nav != null) {
            navController = nav;
        } else {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        StepIndicator stepIndicator = new StepIndicator(this);
        nav.addOnDestinationChangedListener(stepIndicator);

        stepOne.setOnClickListener(new CourierStepClickListener(this, 0));

        stepTwo.setOnClickListener(new CourierStepClickListener(this, 1));

        stepThree.setOnClickListener(new CourierStepClickListener(this, 2));
        sharedViewModel = (new ViewModelProvider(this)).get(SharedViewModel.class);
        // The observer is tied to this activity's lifecycle, so LiveData stops delivering to it
        // once the activity is destroyed.
        sharedViewModel.isConfirm().observe(this, new DispatchObserver(this, 1));

        draftIcon.setOnClickListener(new CourierStepClickListener(this, 3));
    }

    @Override
    public void onDestroy() {
        // The static ViewModel reference is cleared before super.onDestroy so it does not outlive
        // this activity.
        sharedViewModel = null;
        draftIcon.setVisibility(View.GONE);
        super.onDestroy();

    }
}
