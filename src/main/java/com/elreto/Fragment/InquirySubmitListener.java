/*
 * Validates the solar-inquiry form in a ScrollFormBinding and, when every check passes, builds a
 * nested JSON request and hands it with the dialog to HomeFragment.submitSolarInquiry. The option
 * arrays turn spinner positions into the strings sent. The int and file arrays are read only at
 * element 0 and only at click time, so whatever was written into those slots after construction is
 * what gets sent. Checks run in a fixed order and the first failure stops the click, either
 * through a field's own validate call or through an error dialog. Any exception while building the
 * request shows a retry dialog instead of submitting.
 */
package com.elreto.Fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.customView.SmartInputField;
import com.example.commonutils.DrawableIds;
import com.elreto.databinding.ScrollFormBinding;

import org.json.JSONObject;

public final class InquirySubmitListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final ScrollFormBinding binding;
    /**
     * Indexed by spinner6's selected position to give the ownership value, so it needs an entry
     * for every spinner item.
     */
    public final String[] ownershipOptions;
    public final String[] buildingFloorOptions;
    public final String[] roofTypeOptions;
    /**
     * Only element 0 is sent as stairAccess; the radioGroup3 check confirms a choice was made but
     * never reads which one.
     */
    public final int[] stairAccessValues;
    public final int[] liftAccessValues;
    public final String[] majorEquipmentOptions;
    public final String[] panelTypeOptions;
    /**
     * Only element 0 is sent as batteryRequired, after radioGroup1 is confirmed checked.
     */
    public final int[] batteryValues;
    public final String[] budgetOptions;
    /**
     * Only element 0 is sent, as lastEleBill in the documents object.
     */
    public final String[] lastEleBillFiles;
    public final String[] idProofFiles;
    public final String[] roofPhoto1Files;
    public final String[] roofPhoto2Files;
    public final String[] roofPhoto3Files;
    /**
     * Passed on unchanged to submitSolarInquiry together with the request text.
     */
    public final Dialog dialog;

    /**
     * Stores references only, so writes into these arrays made elsewhere after construction are
     * visible when onClick runs.
     */
    public InquirySubmitListener(
            final HomeFragment fragment,
            final ScrollFormBinding binding,
            final String[] ownershipOptions,
            final String[] buildingFloorOptions,
            final String[] roofTypeOptions,
            final int[] stairAccessValues,
            final int[] liftAccessValues,
            final String[] majorEquipmentOptions,
            final String[] panelTypeOptions,
            final int[] batteryValues,
            final String[] budgetOptions,
            final String[] lastEleBillFiles,
            final String[] idProofFiles,
            final String[] roofPhoto1Files,
            final String[] roofPhoto2Files,
            final String[] roofPhoto3Files,
            final Dialog dialog) {
        this.fragment = fragment;
        this.binding = binding;
        this.ownershipOptions = ownershipOptions;
        this.buildingFloorOptions = buildingFloorOptions;
        this.roofTypeOptions = roofTypeOptions;
        this.stairAccessValues = stairAccessValues;
        this.liftAccessValues = liftAccessValues;
        this.majorEquipmentOptions = majorEquipmentOptions;
        this.panelTypeOptions = panelTypeOptions;
        this.batteryValues = batteryValues;
        this.budgetOptions = budgetOptions;
        this.lastEleBillFiles = lastEleBillFiles;
        this.idProofFiles = idProofFiles;
        this.roofPhoto1Files = roofPhoto1Files;
        this.roofPhoto2Files = roofPhoto2Files;
        this.roofPhoto3Files = roofPhoto3Files;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View clickedView) {
        String[] ownershipOptions = this.ownershipOptions;
        String[] buildingFloorOptions = this.buildingFloorOptions;
        String[] roofTypeOptions = this.roofTypeOptions;
        int[] stairAccessValues = this.stairAccessValues;
        int[] liftAccessValues = this.liftAccessValues;
        String[] majorEquipmentOptions = this.majorEquipmentOptions;
        String[] panelTypeOptions = this.panelTypeOptions;
        int[] batteryValues = this.batteryValues;
        String[] budgetOptions = this.budgetOptions;
        String[] lastEleBillFiles = this.lastEleBillFiles;
        String[] idProofFiles = this.idProofFiles;
        String[] roofPhoto1Files = this.roofPhoto1Files;
        String[] roofPhoto2Files = this.roofPhoto2Files;
        String[] roofPhoto3Files = this.roofPhoto3Files;
        Dialog dialog = this.dialog;

        final HomeFragment homeFrag = this.fragment;
        final ScrollFormBinding form = this.binding;

        // When the throttle refuses the click, nothing is validated or sent.
        if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
            // Because && binds tighter than ||, the test below reads position < 2 or (input5 and
            // input7 valid): position 1 skips both fields, while position 2 needs both, and input7
            // is not checked once input5 fails.
            AdapterView inquiryTypeSpinner = form.spinner1;

            // Company name and designation are only required for the second inquiry type
            if (inquiryTypeSpinner.getSelectedItemPosition() < 2
                    || form.input5.validate(true)
                    && form.input7.validate(true)) {

                // From here each validate(true) runs only if the previous one passed, in the order
                // the values go into customerInfo: input10 full name, input12 mobile, input3
                // alternate mobile, input9 email, input2 address, input4 city, input17 state,
                // input14 pincode.
                if (form.input10.validate(true)) {
                    if (form.input12.validate(true)) {
                        if (form.input3.validate(true)) {
                            if (form.input9.validate(true)) {
                                if (form.input2.validate(true)) {
                                    if (form.input4.validate(true)) {
                                        if (form.input17.validate(true)) {
                                            if (form.input14.validate(true)) {
                                                // Held in a local because its text is reused as
                                                // totalRoofArea.
                                                SmartInputField roofAreaInput = form.input15;

                                                if (roofAreaInput.validate(true)) {
                                                    // getCheckedRadioButtonId returns -1 when no button
                                                    // in the group is checked.
                                                    if (form.radioGroup3.getCheckedRadioButtonId() == -1) {
                                                        FragmentActivity activity = homeFrag.requireActivity();
                                                        BasePage.showErrorDialog(
                                                                DrawableIds.error,
                                                                activity,
                                                                "Please checked stair access available or not");
                                                        return;
                                                    }

                                                    // Same rule for lift access; the value sent still
                                                    // comes from liftAccessValues[0].
                                                    if (form.radioGroup2.getCheckedRadioButtonId() == -1) {
                                                        FragmentActivity activity = homeFrag.requireActivity();
                                                        BasePage.showErrorDialog(
                                                                DrawableIds.error,
                                                                activity,
                                                                "Please checked lift access available or not");
                                                        return;
                                                    }

                                                    // Next come roof height (input16), electricity
                                                    // provider (input8) and consumer number (input6).
                                                    if (form.input16.validate(true)) {
                                                        if (form.input8.validate(true)) {
                                                            if (form.input6.validate(true)) {
                                                                // Kept in a local because its text becomes
                                                                // avgMonthlyBill.
                                                                SmartInputField monthlyBillInput = form.input13;

                                                                if (monthlyBillInput.validate(true) && monthlyBillInput.validate(true)) {

                                                                    // A battery choice must be made; the value sent is
                                                                    // batteryValues[0], not the checked id.
                                                                    if (form.radioGroup1.getCheckedRadioButtonId() == -1) {

                                                                        FragmentActivity activity = homeFrag.requireActivity();
                                                                        BasePage.showErrorDialog(DrawableIds.error, activity,
                                                                                "Please checked battery requirement");
                                                                        return;
                                                                    }

                                                                    // checkBox2, checkBox1 and checkBox3 map to the
                                                                    // reduce-bill, backup-power and new-installation
                                                                    // purposes, not in numeric order.
                                                                    boolean purpose_ReduceBill = form.checkBox2.isChecked();
                                                                    boolean purpose_BackupPower = form.checkBox1.isChecked();
                                                                    boolean purpose_NewInstallation = form.checkBox3.isChecked();

                                                                    // At least one purpose is required; with all three
                                                                    // unchecked the dialog shows and nothing is sent.
                                                                    if (!purpose_ReduceBill && !purpose_BackupPower && !purpose_NewInstallation) {
                                                                        FragmentActivity activity = homeFrag.requireActivity();
                                                                        BasePage.showErrorDialog(DrawableIds.error, activity,
                                                                                "Please checked at least one purpose of installation");

                                                                        return;
                                                                    }

                                                                    // Request layout: memberID at top level plus six
                                                                    // nested objects, customerInfo, propertyInfo,
                                                                    // electricalInfo, requirementInfo, projectInfo and
                                                                    // documents.
                                                                    JSONObject request = new JSONObject();
                                                                    JSONObject customer;

                                                                    JSONObject json;

                                                                    try {
                                                                        request.put("memberID", AppPrefs.getMemberId());

                                                                        customer = new JSONObject();
                                                                        customer.put("fullName", form.input10.getText());
                                                                        customer.put("mobileNo", form.input12.getText());
                                                                        customer.put("alternateMobileNo", form.input3.getText());
                                                                        customer.put("email", form.input9.getText());
                                                                        customer.put("address", form.input2.getText());
                                                                        customer.put("city", form.input4.getText());
                                                                        customer.put("state", form.input17.getText());
                                                                        customer.put("pincode", form.input14.getText());
                                                                        // Matches the spinner1 rule above, e.g. position 0
                                                                        // or 1 gives "1" and position 2 gives "2".
                                                                        customer.put("inqType", inquiryTypeSpinner.getSelectedItemPosition() < 2 ? "1" : "2");
                                                                        // Company name, designation and input11 gst are sent
                                                                        // for both inquiry types, even when the first type
                                                                        // skipped validating the first two; gst is not
                                                                        // validated in this method.
                                                                        customer.put("companyName", form.input5.getText());
                                                                        customer.put("designation", form.input7.getText());
                                                                        customer.put("gst", form.input11.getText());

                                                                        request.put("customerInfo", customer);

                                                                        json = new JSONObject();
                                                                        // Spinner positions index straight into the option
                                                                        // arrays; a position past an array's end throws
                                                                        // ArrayIndexOutOfBoundsException, which the catch
                                                                        // below turns into the retry dialog.
                                                                        json.put("ownership", ownershipOptions[form.spinner6.getSelectedItemPosition()]);
                                                                        json.put("buildingFloors", buildingFloorOptions[form.spinner4.getSelectedItemPosition()]);
                                                                        json.put("roofType", roofTypeOptions[form.spinner9.getSelectedItemPosition()]);
                                                                        json.put("totalRoofArea", roofAreaInput.getText());
                                                                        json.put("stairAccess", stairAccessValues[0]);
                                                                        json.put("liftAccess", liftAccessValues[0]);
                                                                        json.put("roofHeight", form.input16.getText());
                                                                        request.put("propertyInfo", json);

                                                                        JSONObject electrical = new JSONObject();
                                                                        electrical.put("electricityProvider", form.input8.getText());
                                                                        electrical.put("consumerNumber", form.input6.getText());
                                                                        // Positions are shifted to start at 1, e.g. the
                                                                        // first spinner2 item sends billingCycle 1.
                                                                        electrical.put("billingCycle", form.spinner2.getSelectedItemPosition() + 1);
                                                                        electrical.put("avgMonthlyBill", monthlyBillInput.getText());
                                                                        // Position 0 sends phaseType 1; any other position
                                                                        // sends 3.
                                                                        electrical.put("phaseType", form.spinner8.getSelectedItemPosition() == 0 ? 1 : 3);
                                                                        electrical.put("majorEquipments", majorEquipmentOptions[form.spinner5.getSelectedItemPosition()]);

                                                                        request.put("electricalInfo", electrical);

                                                                        JSONObject requirement = new JSONObject();
                                                                        // Same +1 shift: spinner10 position 2 sends
                                                                        // systemType 3.
                                                                        requirement.put("systemType", form.spinner10.getSelectedItemPosition() + 1);
                                                                        requirement.put("panelType", panelTypeOptions[form.spinner7.getSelectedItemPosition()]);
                                                                        requirement.put("batteryRequired", batteryValues[0]);

                                                                        request.put("requirementInfo", requirement);

                                                                        JSONObject project = new JSONObject();
                                                                        // Each flag is sent as 1 when checked and 0
                                                                        // otherwise.
                                                                        project.put("purpose_ReduceBill", purpose_ReduceBill ? 1 : 0);
                                                                        project.put("purpose_BackupPower", purpose_BackupPower ? 1 : 0);
                                                                        project.put("purpose_NewInstallation", purpose_NewInstallation ? 1 : 0);
                                                                        project.put("budgetRange", budgetOptions[form.spinner3.getSelectedItemPosition()]);
                                                                        project.put("additionalNotes", form.input1.getText());

                                                                        request.put("projectInfo", project);

                                                                        // Reusing the variable is harmless because
                                                                        // propertyInfo already holds its own object; this
                                                                        // new one becomes documents.
                                                                        json = new JSONObject();
                                                                        // A null element 0 removes the key rather than
                                                                        // sending null, since org.json's put drops a name
                                                                        // whose value is null.
                                                                        json.put("lastEleBill", lastEleBillFiles[0]);
                                                                        json.put("iDProof", idProofFiles[0]);

                                                                        json.put("roofPhoto1", roofPhoto1Files[0]);
                                                                        json.put("roofPhoto2", roofPhoto2Files[0]);
                                                                        json.put("roofPhoto3", roofPhoto3Files[0]);

                                                                        request.put("documents", json);

                                                                        // Reached only when every check passed and the whole
                                                                        // request was built without an exception.
                                                                        homeFrag.submitSolarInquiry(request.toString(), dialog);

                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();

                                                                        FragmentActivity activity = homeFrag.requireActivity();
                                                                        BasePage.showErrorDialog(DrawableIds.error, activity, "Failed to generate request, please try again");
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
