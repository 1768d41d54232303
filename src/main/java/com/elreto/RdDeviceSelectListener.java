/*
 * Spinner listener serving two screens, chosen by kind. Kind 0 assumes a CMSOnboardingActivity: it
 * maps the chosen label through the payload HashMap to a service package, stores it on the
 * activity and saves it in that activity's private preferences. Every other kind assumes a
 * BajajFinanceCustomerScreen and a String payload: "advanceemi" leads to a try-again alert, any
 * other value stores the label as customerData.flexiType. Both paths ignore position 0.
 */
package com.elreto;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.selbetix.ubercms_bc_sdk.BajajFinanceCustomerScreen;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

public final class RdDeviceSelectListener implements AdapterView.OnItemSelectedListener {
  public final int kind;
  public final AppCompatActivity activity;
  public final Spinner spinner;
  /**
   * A HashMap<String, String> when kind is 0, a String otherwise. The casts below rely on this.
   */
  public final Serializable payload;

  public RdDeviceSelectListener(AppCompatActivity activity, Spinner spinner, Serializable payload, int kind) {
    this.kind = kind;

    this.activity = activity;
    this.spinner = spinner;
    this.payload = payload;
  }

  private void onNothingSelectedService(AdapterView parent) {}

  private void onNothingSelectedEmi(AdapterView parent) {}

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id) {
    if(kind == 0) {
      if (position > 0) {
        // A label missing from the map gives null, which is stored and saved as is.
        String serviceName =
                ((HashMap<String, String>) payload).get(spinner.getSelectedItem().toString());
        CMSOnboardingActivity cmsOnboardingActivity = (CMSOnboardingActivity) activity;
        cmsOnboardingActivity.rdServicePackage = serviceName;

        // getPreferences uses a file private to this activity. The key comes from the
        // selectedservies string resource.
        SharedPreferences sharedPref = cmsOnboardingActivity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(cmsOnboardingActivity.getString(com.example.commonutils.R.string.selectedservies), cmsOnboardingActivity.rdServicePackage);
        // apply commits to memory at once and writes to disk in the background.
        editor.apply();
      }
    } else {

    if (position != 0) {
      Objects.toString(spinner.getSelectedItem());
      MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
      boolean isAdvanceEmi = ((String) payload).equals("advanceemi");
      BajajFinanceCustomerScreen bajajFinanceStartOnBoard = (BajajFinanceCustomerScreen) activity;
      if (isAdvanceEmi) {

        try {
          // A non-numeric label throws NumberFormatException, which is caught, so no alert
          // appears. Label "3" parses and the alert is shown.
          int selectedEmiIndex = Integer.parseInt(spinner.getSelectedItem().toString());
          int selectedIndex = BajajFinanceCustomerScreen.initialState;
          CmsUtils.showAlertDialog(bajajFinanceStartOnBoard, "Please try again later.");
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        // Stores the raw spinner text.
        bajajFinanceStartOnBoard.customerData.flexiType = spinner.getSelectedItem().toString();

      }
      mediaPlayer = CmsUtils.mediaPlayer;

    }
  }
  }

  @Override
  public void onNothingSelected(AdapterView parent) {
    if(kind == 0) {

    } else {

    }
  }
}
