/*
 * Handles two clicks on the top-up request screen. Mode 0 opens a date picker that starts at today
 * and cannot go earlier than the current time. Any other mode requests storage and camera
 * permissions when they are missing, then offers a camera or gallery choice. The chosen date goes
 * to a DatePickerListener wrapping a ResponseHandler, and the image choice goes to
 * DialogClickHandler with code 21.
 */
package com.elreto;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.norvalia.BasePage;
import com.norvalia.DialogClickHandler;

import java.util.Calendar;

public final class TopupDateImageClickListener implements View.OnClickListener {
    public final int mode;
    public final TopupRequest activity;

    public TopupDateImageClickListener(TopupRequest topupRequest, int i) {
        this.mode = i;
        this.activity = topupRequest;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Calendar instance = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on today's date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, new com.example.commonutils.DatePickerListener(new ResponseHandler(this, 14), 1), instance.get(1), instance.get(2), instance.get(5));
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                return;
            default:
                TopupRequest topupRequest = this.activity;
                String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                // The permission request is asynchronous, so the choice dialog appears without
                // waiting for the user's answer.
                if (!BasePage.hasPermissions(topupRequest, strArr)) {
                    ActivityCompat.requestPermissions(topupRequest, strArr, 1);
                }
                String[] strArr2 = {"Camera 📸", "Gallery 🖼"};
                AlertDialog.Builder builder = new AlertDialog.Builder(topupRequest);
                builder.setTitle("Pick Image From 📸 🖼");
                builder.setItems(strArr2, new DialogClickHandler(topupRequest, 21));
                builder.create().show();
                // The static pendingAction marks the picked image as the receipt. It is set right
                // after the dialog is shown, so it is in place before the user can choose.
                TopupRequest.pendingAction = "recieptimage";
                return;
        }
    }
}
