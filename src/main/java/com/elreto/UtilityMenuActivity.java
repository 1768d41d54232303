/*
 * Shows the utility operators from AppState.operatorList as a three-column grid, labelled
 * "UTILITY", inside a card, and hides the card when the list is empty. Tapping an item opens
 * OperatorGrid with the tapped label as "TAG" and the incoming "isPg" flag passed on unchanged,
 * which is false when absent. The back image goes to ClickDispatcher with code 11.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppState;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterHomeTopIcon;

public class UtilityMenuActivity extends BaseActivity {
    public ImageView backButton;
    public RecyclerView utilityList;
    public CardView utilityCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utility_menu);
        Intent intent = getIntent();
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                    this));
        }
        backButton = findViewById(com.norvalia.R.id.back);
        utilityCard = findViewById(R.id.cv_utility);
        utilityList = findViewById(R.id.rv_utility);
        boolean fromDth = intent.getBooleanExtra("isPg",false);
        backButton.setOnClickListener(new ClickDispatcher(this,11));


        // AppState.operatorList must be non-null here. GONE, unlike INVISIBLE, also gives up the
        // card's space in the layout.
        if (!AppState.operatorList.isEmpty()) {
            utilityCard.setVisibility(View.VISIBLE);
            AdapterHomeTopIcon adapter = new AdapterHomeTopIcon(this,
                    AppState.operatorList, label -> startActivity(new Intent(this, OperatorGrid.class)
                            .putExtra("TAG", label).putExtra("isPg", fromDth)), "UTILITY");
            utilityList.setLayoutManager(
                    new GridLayoutManager(this, 3));
            utilityList.setItemAnimator(new DefaultItemAnimator());
            utilityList.setAdapter(adapter);
        } else {
            utilityCard.setVisibility(View.GONE);

        }


    }


}
