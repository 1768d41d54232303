/*
 * Handles three home-screen actions, chosen by the mode fixed at construction. Mode 0 inflates the
 * PAN form, requires every child view to exist, and puts the widgets into one TopupRequests
 * holder. It then wires the image pickers, cancel and submit listeners so they share that holder
 * and two one-slot string arrays. Mode 1 starts a balance request whose reply reaches a
 * ResponseCallback through ResponseHandler2. Every other mode opens the TopupRequest screen with a
 * slide animation.
 */
package com.elreto.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.AsyncLib.TopupRequests;
import com.norvalia.BasePage;
import com.norvalia.LibLayoutIds;
import com.norvalia.ResponseHandler2;
import com.norvalia.customView.SmartInputField;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.AnimIds;
import com.example.commonutils.DialogDismissClickListener;
import com.example.commonutils.StyleIds;
import com.elreto.LayoutIds;
import com.elreto.ResponseCallback;
import com.elreto.TopupRequest;
import com.elreto.ViewIds;
import com.elreto.adapter.SpinnerAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.BinaryUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Click actions of the home screen: mode 0 opens the PAN application dialog,
 * mode 1 refreshes the balance, any other mode opens the top-up request screen.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and switched on at every click, so a view needs its own instance
     * for each action it triggers.
     */
    public final int mode;
    /**
     * Supplies the host activity, the layout inflater and, in mode 0, the fragment handed to the
     * submit listener.
     */
    public final HomeFragment owner;

    public ActionClickListener(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        this.owner = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                HomeFragment fragment = this.owner;
                // One-element arrays act as shared mutable slots: strArr goes to the front-image
                // listener, strArr2 to the back-image listener, and both go to
                // PanSubmitClickListener. Both start as empty strings.
                String[] strArr = {""};
                String[] strArr2 = {""};
                // These are the spinner entries in display order, with "Select" at position 0
                // ahead of the two card types.
                String[] strArr3 = {"Select", "Physical E-Pan (PVC Card) (Rs. 5 Applicable)", "Virtual E-Pan (Rs. 10 Applicable)"};
                Dialog dialog = new Dialog(fragment.requireActivity(), StyleIds.DialogSlideAnim);
                // Window.FEATURE_NO_TITLE has to be requested before
                // setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // ColorDrawable(0) is fully transparent (ARGB 0), so only the inflated layout's
                // own background is visible around the form.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // With both flags false, the back key and touches outside do nothing. The cancel
                // button, through DialogDismissClickListener, is what closes the form.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                // Inflated with no parent and attachToRoot false, because the view is handed to
                // the dialog with setContentView only after every lookup succeeds.
                View dialog_pan_application = fragment.getLayoutInflater().inflate(LayoutIds.dialog_pan_application, null, false);

                // viewId holds the id of the view looked up last, for the error message
                int viewId = ViewIds.btn_cancel;
                // Each lookup runs only if the previous one found its view. The first null leaves
                // viewId at that view's id and falls through to the exception after the nested
                // blocks.
                Button cancel = (Button) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                if (cancel != null) {
                    viewId = ViewIds.btn_submit;
                    Button submit = (Button) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                    if (submit != null) {
                        viewId = ViewIds.cb_terms;
                        CheckBox cbTerms = (CheckBox) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                        if (cbTerms != null) {
                            viewId = ViewIds.et_aadhaar_num;
                            SmartInputField edtAadhaar = (SmartInputField) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                            if (edtAadhaar != null) {
                                viewId = ViewIds.et_cust_address;
                                SmartInputField edtAddress = (SmartInputField) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                                if (edtAddress != null) {
                                    viewId = ViewIds.et_cust_email;
                                    SmartInputField edtEmail = (SmartInputField) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                                    if (edtEmail != null) {
                                        viewId = ViewIds.et_cust_name;
                                        SmartInputField edtName = (SmartInputField) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                                        if (edtName != null) {
                                            viewId = ViewIds.et_cust_number;
                                            SmartInputField edtNumber = (SmartInputField) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                                            if (edtNumber != null) {
                                                viewId = ViewIds.iv_back;
                                                ImageView imgBack = (ImageView) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                                                if (imgBack != null) {
                                                    viewId = ViewIds.iv_front;
                                                    ImageView ivFront = (ImageView) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                                                    if (ivFront != null) {
                                                        viewId = ViewIds.sp_pan_type;
                                                        Spinner spPanType = (Spinner) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                                                        if (spPanType != null) {
                                                            viewId = ViewIds.tv_header_prod;
                                                            TextView txtHeader = (TextView) BinaryUtils.findChildViewById(viewId, dialog_pan_application);
                                                            if (txtHeader != null) {
                                                                // The layout's root itself is cast, so a root that
                                                                // is not a ScrollView throws ClassCastException
                                                                // here.
                                                                ScrollView scrollView = (ScrollView) dialog_pan_application;
                                                                // One holder carries all the form widgets, and the
                                                                // same instance is given to both image listeners and
                                                                // the submit listener, so they all see the same
                                                                // views.
                                                                TopupRequests topupRequests = new TopupRequests();
                                                                topupRequests.callback = cbTerms;
                                                                topupRequests.mapDeviceAction = edtAadhaar;
                                                                topupRequests.tokenPayload = edtAddress;
                                                                topupRequests.spareObjectH = edtEmail;
                                                                topupRequests.spareObjectI = edtName;
                                                                topupRequests.spareObjectC = edtNumber;
                                                                topupRequests.spareObjectD = imgBack;
                                                                topupRequests.basePage = ivFront;
                                                                topupRequests.context = spPanType;

                                                                dialog.setContentView(scrollView);

                                                                // The adapter uses LibLayoutIds.listview_raw for
                                                                // each row and ViewIds.desc as the text view, over a
                                                                // fresh ArrayList copy of the three entries.
                                                                spPanType.setAdapter(new SpinnerAdapter(fragment.requireActivity(), LibLayoutIds.listview_raw, ViewIds.desc, new ArrayList<>(Arrays.asList(strArr3))));

                                                                // Front and back images get separate listeners over
                                                                // the same holder, each with its own one-slot array.
                                                                ivFront.setOnClickListener(new ImageOptionClickListener(topupRequests, strArr, 0));
                                                                imgBack.setOnClickListener(new ImageOptionClickListener(topupRequests, strArr2, 1));
                                                                cancel.setOnClickListener(new DialogDismissClickListener(dialog, 2));
                                                                // Submit receives both image arrays and the dialog,
                                                                // so it can read what the image listeners stored and
                                                                // close the form itself.
                                                                submit.setOnClickListener(new PanSubmitClickListener(fragment, topupRequests, strArr, strArr2, dialog, 3));
                                                                dialog.show();
                                                                // Returning here means the missing-view exception
                                                                // below is reached only when a lookup returned null.
                                                                return;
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
                // getResourceName gives the full "package:type/entry" name, so the message names
                // exactly the first view the layout lacks.
                String resourceName = dialog_pan_application.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

            case 1:
                FragmentActivity requireActivity = this.owner.requireActivity();
                // Whatever the balance task produces goes to responseHandler2, which wraps this
                // callback.
                ResponseCallback responseCallback = new ResponseCallback(this, 6);
                try {
                    // Without a connection the branch does nothing at all: no progress dialog, no
                    // request and no message.
                    if (BasePage.isNetworkConnected(requireActivity)) {
                        // The progress dialog is shown before the task starts. If anything in the
                        // try block throws, the catch below closes it again.
                        BasePage.showProgressDialog(requireActivity);
                        ResponseHandler2 responseHandler2 = new ResponseHandler2(responseCallback, 0);
                        new BalanceRequestTask(requireActivity, responseHandler2, "", 0.0d, 0, "", "", "FALSE").execute("GetBalance");
                    }
                } catch (Exception e2) {
                    // Any exception from the connectivity check or task setup ends here. The
                    // progress dialog is dismissed so it does not stay on screen, and the
                    // exception is printed and reported to Crashlytics.
                    BasePage.dismissProgressDialog();
                    e2.printStackTrace();
                    Crashlytics.logException(e2);
                }
                return;
            default:
                HomeFragment homeFragment = this.owner;
                // This is the default branch, taken for every mode other than 0 and 1.
                Intent intent = new Intent(homeFragment.requireActivity(), TopupRequest.class);
                homeFragment.requireActivity().startActivity(intent);
                // Called right after startActivity, so the new screen slides in from the right
                // while the current one is pushed out to the left.
                homeFragment.requireActivity().overridePendingTransition(AnimIds.pull_in_right, AnimIds.push_out_left);
                return;
        }
    }
}
