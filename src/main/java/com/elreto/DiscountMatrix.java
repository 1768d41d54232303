/*
 * Discount matrix screen built on a report-list layout. When AppState.retryCount is at least
 * AppState.pageIndex, it loads the matrix at once for pattern 0. Otherwise it shows a pattern
 * spinner, fills it from a pattern fetch or from patternList, and lets SpinnerItemSelectListener
 * load the picked pattern. loadDiscountMatrix sends a "GetDiscountMatrix" SOAP request through the
 * app request queue. Search text goes to MultiTextWatcher with code 10.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.ServiceRequest;
import com.norvalia.AsyncLib.PatternListTask;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.elreto.adapter.DiscountAdapter;
import com.elreto.adapter.SPPatternGroupAdapter;

import java.util.ArrayList;

public class DiscountMatrix extends BaseActivity {

    public ListView listView;
    public Spinner patternSpinner;
    public TextView searchField;
    public DiscountAdapter discountAdapter;
    /**
     * Raw list created empty in onCreate; setupPatternSpinner shows whatever it holds.
     */
    public ArrayList patternList;
    public TextView patternText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvalia.R.layout.reportlist);
        LocationPermissionActivity.checkLocationPermission(DiscountMatrix.this);
        String actionBarTitle = getResources().getString(com.example.commonutils.R.string.discount_matrix);
        BasePage.setToolbarTitle(actionBarTitle);

        ImageView back =  findViewById(com.norvalia.R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (ListView) findViewById(com.norvalia.R.id.list_report);

        patternList=new ArrayList<>();
        patternSpinner = findViewById(com.norvalia.R.id.patternList);
        patternText=findViewById(com.norvalia.R.id.pattern_text);
        searchField = (TextView) findViewById(com.norvalia.R.id.etSearch);
        searchField.setVisibility(View.VISIBLE);

        Intent i = getIntent();
        String type = i.getStringExtra("type");
        // For example, with retryCount 2 and pageIndex 1 the matrix loads at once for pattern 0,
        // and the pattern spinner and label keep their layout state.
        if (AppState.retryCount >= AppState.pageIndex) {
            loadDiscountMatrix(0,type);
        } else {
            BasePage.showProgressDialog(this);
            patternSpinner.setVisibility(View.VISIBLE);
            patternText.setVisibility(View.VISIBLE);
        if (patternList.isEmpty() || patternList.size() <= 0) {
            if (BasePage.isNetworkAvailable(this)) {
            try {
                // The fetched patterns go to ResponseCallback with code 3.
                PatternListTask patternListTask = new PatternListTask(this, new ResponseCallback(this,3));

                patternListTask.loadPatterns(1);

            } catch (Exception ex) {
                ex.printStackTrace();
                // Dismisses the dialog shown above so it does not stay up after a failed fetch.
                BasePage.dismissProgressDialog();
                Crashlytics.logException(ex);
            }
        } else {
            String isServiceAvaiable = getResources().getString(com.example.commonutils.R.string.checkinternet);
            // Dismissed before the offline message so the two dialogs do not overlap.
            BasePage.dismissProgressDialog();
            BasePage.showMessageDialog(com.example.commonutils.R.drawable.error, this, isServiceAvaiable);
        }

        } else {

            setupPatternSpinner();

            BasePage.dismissProgressDialog();
        }
            // Registered only in this branch and carries the same type, so a picked pattern is
            // loaded with it.
            patternSpinner.setOnItemSelectedListener(new SpinnerItemSelectListener(this, type, 1));
        }

        searchField.addTextChangedListener(new com.norvalia.MultiTextWatcher(this, 10));

    }

    /**
     * patternId and type go into the request XML, which is wrapped for the "GetDiscountMatrix"
     * operation. Errors go to CallbackHandler with code 5.
     */
    public final void loadDiscountMatrix(int patternId,String type) {


        try {
            BasePage.showProgressDialog(this);
            String reqText = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildPatientDetailsRequest(patternId, type);

            reqText = BasePage.buildSoapRequest(reqText, "GetDiscountMatrix");
            com.google.android.play.core.integrity.k SuccessListener = new com.google.android.play.core.integrity.k(this, type,
                    11, false);
            CallbackHandler errorListener = new CallbackHandler(this, 5);

            ServiceRequest stringReq = new ServiceRequest(4, errorListener, SuccessListener, reqText);

      // 60000 ms gives a 60 s timeout, while the retry count and backoff multiplier keep Volley's
      // defaults.
      com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringReq.setRetryPolicy(policy);
            // Queued under the tag "DiscountMatrix_Req".
            AppController.getInstance().addToRequestQueue(stringReq, "DiscountMatrix_Req");
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);

        }
    }
    /**
     * Does nothing when patternList is null. Otherwise the adapter renders each pattern with
     * listview_raw.
     */
    public final void setupPatternSpinner() {
        try {
            if(patternList!=null){

                SPPatternGroupAdapter patternAdapter =
                        new SPPatternGroupAdapter(this, com.norvalia.R.layout.listview_raw, patternList,true);
                patternAdapter.notifyDataSetChanged();
                patternSpinner.setAdapter(patternAdapter);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

    }

}
