/*
 * Shows an enquiry form whose two click targets go to EnquiryClickListener: mode 0 on the mtype
 * view and mode 1 on the submit button. mtypeView and mtypeValue are static and shared by every
 * instance. onDestroy clears mtypeView only while it still points at this activity's view.
 * dispatchTouchEvent hides the soft keyboard when a touch begins outside the focused text field.
 */
package com.elreto;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Enquiry extends AppCompatActivity {

    public String firstName = "";
    public String lastName = "";
    public String mobile = "";
    public String email = "";
    public String firm = "";
    public String refMobile = "";
    public String city = "";

    /**
     * Static, so they outlive the activity; onDestroy nulls the view reference so it no longer
     * points into a destroyed activity.
     */
    public static String mtypeValue = "";
    public static TextView mtypeView;

    public EditText firstNameField;
    public EditText lastNameField;
    public EditText mobileField;
    public EditText emailField;
    public EditText firmField;
    public EditText refMobileField;
    public EditText cityField;
    public Button submitButton;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Hide the keyboard when touching outside the focused text field
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText) {
                Rect outRect = new Rect();
                focused.getGlobalVisibleRect(outRect);
                // Raw coordinates are on the screen, the same space as the global visible rect; a
                // touch inside the field keeps both focus and keyboard.
                if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    focused.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Focus was just cleared, so it may now be null; in that case a new View's
                    // window token is passed.
                    View currentFocus = getCurrentFocus();
                    View resolvedFocus = currentFocus == null ? new View(Enquiry.this) : currentFocus;
                    inputMethodManager.hideSoftInputFromWindow(resolvedFocus.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // handling.
        return super.dispatchTouchEvent(motionEvent);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.enquiry);
        com.selbetix.ubercms_bc_sdk.cmsdata.SystemUtils.configureStatusBar(this);

        mtypeView = findViewById(ViewIds.enquiry_mtype);
        firstNameField = findViewById(ViewIds.fname);
        lastNameField = findViewById(ViewIds.lname);
        firmField = findViewById(ViewIds.firm);
        emailField = findViewById(ViewIds.email);
        mobileField = findViewById(ViewIds.mobile);
        refMobileField = findViewById(ViewIds.ref_mobile);
        cityField = findViewById(ViewIds.city);
        submitButton = findViewById(ViewIds.btnSubmit);

        @SuppressWarnings("unused")
        BaseActivity base = new BaseActivity();
        mtypeView.setOnClickListener(new EnquiryClickListener(this, 0));

        submitButton.setOnClickListener(new EnquiryClickListener(this, 1));
    }

    @Override
    protected void onDestroy() {
        // If a later Enquiry has already replaced mtypeView with its own view, that reference is
        // left alone.
        if (mtypeView != null && mtypeView == findViewById(ViewIds.enquiry_mtype)) {
            mtypeView = null;
        }
        super.onDestroy();
    }
}
