/*
 * One item-selection listener is shared by several screens. kind picks the branch, and that branch
 * casts data and target to its own types. Most branches look up the service package for the chosen
 * label and save a choice in preferences. The two constructors store their arguments in opposite
 * fields. The BaseActivity one fills target with the activity and data with the label-to-package
 * HashMap, which kinds 0 and 2 to 5 expect. The LocationPermissionActivity one fills data with the
 * activity, which kinds 1, 6 and any other value expect. Kind 1 takes a String in target, and
 * kinds 6 and above take a SharedPreferences.
 */
package com.elreto;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norvalia.BeansLib.ListEntry;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.fingpayaeps.FNPAeps;
import com.elreto.fingpayaeps.FNPAeps2FA;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.nppmoneytransfer.NPPMTSend;
import com.selbetix.ubercms_bc_sdk.data.SdkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * Values 0 to 6 have their own branch, and any other value runs the NPPMTSend branch.
     */
    public final int kind;
    public final Object data;
    public final Object target;

    /**
     * Stores the activity in data and obj in target, the reverse of the HashMap constructor below.
     * A kind given the wrong constructor fails with ClassCastException on the first selection.
     */
    public SpinnerItemSelectListener(LocationPermissionActivity activity, Object obj, int i) {
        this.kind = i;
        this.data = activity;
        this.target = obj;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 2, 3, 4 and 5 treat position 0 as no device chosen and store nothing
                // for it.
                if (i > 0) {
                    DailyRegistration_Activity home = (DailyRegistration_Activity) target;
                    String selectedItem = home.spinner.getSelectedItem().toString();
                    // The package is looked up by the label shown; a label missing from the map
                    // stores and saves null.
                    home.RDServicePackage = (String) ((HashMap) this.data).get(selectedItem);

                    // getPreferences opens this activity's own preferences file in private mode.
                    SharedPreferences preferences = home.getPreferences(Context.MODE_PRIVATE);
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // The key is the selectedservies string resource, so whatever reads the
                        // choice back must use that same resource.
                        editor.putString(home.getString(StringIds.selectedservies), home.RDServicePackage);

                        editor.apply();
                    }
                    return;
                }
                return;
            case 1:
                DiscountMatrix discountMatrix = (DiscountMatrix) this.data;
                ArrayList arrayList = discountMatrix.patternList;
                // An empty or null patternList skips loading. Otherwise position i indexes
                // patternList directly, and parseInt throws NumberFormatException when a patternId
                // is not a whole number.
                if (arrayList != null && arrayList.size() > 0) {
                    discountMatrix.loadDiscountMatrix(Integer.parseInt(((ListEntry) discountMatrix.patternList.get(i)).patternId), (String) target);
                    return;
                }
                return;
            case 2:
                FNAadharPay fNAadharPay = (FNAadharPay) target;
                if (i > 0) {
                    String selectedItem2 = fNAadharPay.binding.serviceOption.getSelectedItem().toString();
                    fNAadharPay.setRdServicePackage((String) ((HashMap) this.data).get(selectedItem2));

                    SharedPreferences preferences = fNAadharPay.getPreferences(Context.MODE_PRIVATE);
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(fNAadharPay.getString(StringIds.selectedservies), fNAadharPay.getRdServicePackage());

                        editor.apply();
                    }
                    return;
                }
                // Choosing position 0 also clears the wallet amount field.
                fNAadharPay.binding.etWalletamount.setText("");
                return;
            case 3:
                FNAeps fNAeps = (FNAeps) target;
                if (i > 0) {
                    String selectedItem3 = fNAeps.binding.spinner1.getSelectedItem().toString();
                    fNAeps.setFingerprintPackage((String) ((HashMap) this.data).get(selectedItem3));

                    SharedPreferences preferences = fNAeps.getPreferences(Context.MODE_PRIVATE);
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(fNAeps.getString(StringIds.selectedservies), fNAeps.getFingerprintPackage());

                        editor.apply();
                    }
                    return;
                }
                // Choosing position 0 clears textView5.
                fNAeps.binding.textView5.setText("");
                return;
            case 4:
                FNPAeps FNPAeps = (FNPAeps) target;
                if (i > 0) {
                    String selectedItem4 = FNPAeps.serviceOptionSpinner.getSelectedItem().toString();
                    FNPAeps.rdServicePackage = (String) ((HashMap) this.data).get(selectedItem4);
                    // Only the label itself is written, under "SELECTED_DEVICE" in "MPS_PREF_APP",
                    // and only when it differs, ignoring case, from the device SdkUtils reports.
                    // For example, "Mantra" against a stored "mantra" writes nothing.
                    if (!SdkUtils.INSTANCE.getSelectedDevice(FNPAeps).equalsIgnoreCase(selectedItem4))
                        FNPAeps.getSharedPreferences("MPS_PREF_APP", Context.MODE_PRIVATE).edit().putString("SELECTED_DEVICE", selectedItem4).apply();
                    // Changing the device discards any earlier capture and hides its done mark, so
                    // the capture must be taken again.
                    FNPAeps.captureData = "";
                    FNPAeps.doneImg.setVisibility(View.GONE);
                    return;
                }
                // Choosing position 0 clears txnbank.
                FNPAeps.txnbank.setText("");
                return;
            case 5:
                if (i > 0) {
                    // Same as kind 4, except that the capture data and done mark are left as they
                    // are.
                    FNPAeps2FA FNPAeps2FA = (FNPAeps2FA) target;
                    String selectedItem5 = FNPAeps2FA.serviceOptionSpinner.getSelectedItem().toString();
                    FNPAeps2FA.rdServicePackage = (String) ((HashMap) this.data).get(selectedItem5);

                    if (!SdkUtils.INSTANCE.getSelectedDevice(FNPAeps2FA).equalsIgnoreCase(selectedItem5))
                        FNPAeps2FA.getSharedPreferences("MPS_PREF_APP", Context.MODE_PRIVATE).edit().putString("SELECTED_DEVICE", selectedItem5).apply();
                    return;
                }
                return;
            case 6:
                // Kind 6 and the default branch run for every position, including 0, and first
                // hide both the finger and face done marks.
                DMRCMNBMTSend dMRCMNBMTSend = (DMRCMNBMTSend) this.data;
                dMRCMNBMTSend.fingerDoneIV.setVisibility(View.GONE);
                dMRCMNBMTSend.faceDoneIV.setVisibility(View.GONE);
                String selectedItem6 = dMRCMNBMTSend.serviceOptionSpinner.getSelectedItem().toString();
                dMRCMNBMTSend.rdServicePackage = (String) dMRCMNBMTSend.rdServiceMap.get(selectedItem6);
                // The null check is on the activity's own preferences, but the write goes to the
                // SharedPreferences passed in as target.
                if (dMRCMNBMTSend.getPreferences(Context.MODE_PRIVATE) != null) {
                    SharedPreferences.Editor edit = ((SharedPreferences) target).edit();
                    edit.putString(dMRCMNBMTSend.getString(StringIds.selectedservies), dMRCMNBMTSend.rdServicePackage);
                    edit.apply();
                    return;
                }
                return;
            default:
                NPPMTSend nPPMTSend = (NPPMTSend) this.data;
                nPPMTSend.fingerDoneIcon.setVisibility(View.GONE);
                nPPMTSend.faceDoneIcon.setVisibility(View.GONE);
                String selectedItem7 = nPPMTSend.spServiceOption.getSelectedItem().toString();
                nPPMTSend.selectedRDPackage = (String) nPPMTSend.serviceTypeMap.get(selectedItem7);
                if (nPPMTSend.getPreferences(Context.MODE_PRIVATE) != null) {
                    SharedPreferences.Editor edit2 = ((SharedPreferences) target).edit();
                    edit2.putString(nPPMTSend.getString(StringIds.selectedservies), nPPMTSend.selectedRDPackage);
                    edit2.apply();
                    return;
                }
                return;
        }
    }

    /**
     * Stores the activity in target and the label-to-package map in data, for kinds 0 and 2 to 5.
     */
    public SpinnerItemSelectListener(BaseActivity activity, HashMap map, int i) {
        this.kind = i;
        this.target = activity;
        this.data = map;
    }

    private void handleIgnoredSelection1(AdapterView<?> adapterView) {
    }

    private void handleIgnoredSelection2(AdapterView<?> adapterView) {
    }

    private void handleIgnoredSelection3(AdapterView<?> adapterView) {
    }

    private void handleIgnoredSelection4(AdapterView<?> adapterView) {
    }

    private void handleIgnoredSelection5(AdapterView<?> adapterView) {
    }

    private void handleIgnoredSelection6(AdapterView<?> adapterView) {
    }

    private void handleIgnoredSelection7(AdapterView<?> adapterView) {
    }

    private void handleIgnoredSelection8(AdapterView<?> adapterView) {
    }
}
