/*
 * Shows a dialog listing four theme names and stores the tapped name in the ThemeInfo table.
 * onCreateView inflates the list, and onActivityCreated fills it from themeNames. onItemClick
 * writes the choice through AppDatabaseHelper, clears AppState.pendingList, dismisses the dialog
 * and shows the chosen name in a toast.
 */
package com.elreto;

import android.app.DialogFragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.norvalia.AppState;
import com.norvalia.HelperLib.AppDatabaseHelper;

public class ThemeDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    /**
     * List positions map one to one onto this array, because the adapter is built from it. The
     * stored theme name is exactly the text shown.
     */
    public final String[] themeNames = {"Default Theme", "Theme Red", "Theme Blue", "Theme Yellow"};
    public ListView themeListView;
    public AppDatabaseHelper themeDbHelper;
    public Cursor themeCursor;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, themeNames);
        themeListView.setAdapter(adapter);
        // The fragment lifecycle runs this after onCreateView, so themeListView is already set
        // here.
        themeListView.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.customdialoglayout, null, false);
        themeListView = (ListView) rootView.findViewById(ViewIds.dialoglist);
        getDialog().setTitle("Theme");
        return rootView;
    }

    public void onItemClick(AdapterView<?> adapter, View view, int position, long l) {
        String selectedTheme = themeNames[position];
        String currentState = AppState.emptyString;

        themeDbHelper = new AppDatabaseHelper(getActivity());
        themeCursor = themeDbHelper.selectAll("ThemeInfo");

        // With exactly one row the table is updated; with zero rows, or more than one, a new row
        // is inserted. For example, the first pick on an empty table inserts, and each later pick
        // sees a count of 1 and updates.
        if (themeCursor.getCount() == 1) {
            if (themeCursor.moveToFirst()) {
                AppDatabaseHelper helper = themeDbHelper;
                String themeName = themeNames[position];
                try {
                    helper.database = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("Themename", themeName);
                    helper.database.update("ThemeInfo", values, "", null);
                    helper.database.close();
                } catch (Exception e) {
                    helper.database.close();
                    e.printStackTrace();
                }
            }
        } else {
            AppDatabaseHelper helper = themeDbHelper;
            String themeName = themeNames[position];
            helper.database = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Themename", themeName);
            helper.database.insert("ThemeInfo", null, values);
            helper.database.close();
        }

        // The cursor is used only for its row count. It is closed here, along with the helper,
        // once the write is done.
        themeCursor.close();
        themeDbHelper.close();
        AppState.pendingList = null;
        dismiss();
        Toast.makeText(getActivity(), themeNames[position], Toast.LENGTH_SHORT).show();
    }

}
