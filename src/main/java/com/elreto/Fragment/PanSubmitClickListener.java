package com.elreto.Fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.example.commonutils.DrawableIds;
import com.norvalia.BasePage;
import com.norvalia.AsyncLib.TopupRequests;
import com.norvalia.customView.SmartInputField;

import org.json.JSONObject;

/**
 * Submit button of the offline PAN application form (the merged lambda R8 named
 * com.payu.ui.view.activities.f, case 3; that name belongs to the served PayU UI library, so the
 * class lives here). The form's views ride in a TopupRequests: callback = terms check box,
 * mapDeviceAction = Aadhaar, tokenPayload = address, spareObjectH = email, spareObjectI = name,
 * spareObjectC = mobile, context = PAN type spinner; front/back hold the images' base64 text.
 */
public final class PanSubmitClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;
    public final TopupRequests form;
    public final String[] front;
    public final String[] back;
    public final Dialog dialog;

    public PanSubmitClickListener(HomeFragment fragment, TopupRequests form, String[] front, String[] back, Dialog dialog, int action) {
        this.action = action;
        this.fragment = fragment;
        this.form = form;
        this.front = front;
        this.back = back;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SmartInputField name = (SmartInputField) form.spareObjectI;
        SmartInputField mobile = (SmartInputField) form.spareObjectC;
        SmartInputField email = (SmartInputField) form.spareObjectH;
        SmartInputField aadhaar = (SmartInputField) form.mapDeviceAction;
        SmartInputField address = (SmartInputField) form.tokenPayload;
        if (!name.validate(true) || !mobile.validate(true) || !email.validate(true)
                || !aadhaar.validate(true) || !address.validate(true)) {
            return;
        }
        // Entry 0 of the PAN type list is its "Select" placeholder; 1 is the physical card, 2 the virtual e-PAN.
        int panType = ((Spinner) form.context).getSelectedItemPosition();
        if (panType < 1) {
            BasePage.showErrorDialog(DrawableIds.error, fragment.requireActivity(), "Please select PAN type");
            return;
        }
        if (front[0] == null || front[0].isEmpty() || back[0] == null || back[0].isEmpty()) {
            BasePage.showErrorDialog(DrawableIds.error, fragment.requireActivity(), "Please select the front and back images");
            return;
        }
        if (!((CheckBox) form.callback).isChecked()) {
            BasePage.showErrorDialog(DrawableIds.error, fragment.requireActivity(), "Please accept the terms and conditions");
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("panType", panType);
            request.put("name", name.getText());
            request.put("mobile", mobile.getText());
            request.put("email", email.getText());
            request.put("aadhaar", aadhaar.getText());
            request.put("address", address.getText());
            request.put("frontImage", front[0]);
            request.put("backImage", back[0]);
            fragment.submitOfflinePan(request.toString(), dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
