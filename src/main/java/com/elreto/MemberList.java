/*
 * Member list screen: onCreate wires a search field to MultiTextWatcher with code 12 and starts
 * one request through ActionHandler, whose response goes to ResponseHandler with code 4. No
 * adapter is attached in onCreate.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.MultiTextWatcher;
import com.norvalia.customView.SmartInputField;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterMemberList;

import java.util.ArrayList;

public class MemberList extends BaseActivity {
    public RecyclerView memberListView;

    public SmartInputField searchField;
    public ArrayList members = new ArrayList();
    public AdapterMemberList memberAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.memberlist);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.lbl_memberlst));

        ImageView back = findViewById(com.norvalia.ViewIds.back);
        back.setOnClickListener(new DispatchClickListener(this, 22));
        // Replaces the list created when the field was initialized, giving each onCreate a fresh
        // empty list.
        this.members = new ArrayList<>();
        this.memberListView = (RecyclerView) findViewById(ViewIds.listMemberlist);
        searchField = findViewById(ViewIds.dialog_et_member);
        searchField.addTextWatcher(new MultiTextWatcher(this, 12));
        // If starting the request fails, the error is printed and sent to Crashlytics, and the
        // screen stays open without data.
        try {
            new ActionHandler(this, new ResponseHandler(this, 4)).runRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }


    }


}
