/*
 * Builds the delivery-address form: it inflates a layout and looks up twelve required views. If
 * any view is missing, it throws a NullPointerException that names the first one it cannot find.
 * With every view found, it wraps them in a RequestDispatcher holder and hooks the back press, the
 * state spinner and both buttons to listener objects that receive this fragment. It then observes
 * the delivery details kept in the activity-scoped SharedViewModel. All of this happens in
 * onCreateView, so the binding field is only usable after that method returns.
 */
package com.elreto.steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.BackPressCallbacks;

import com.norvalia.AsyncLib.RequestDispatcher;
import com.norvalia.ClickDispatcher;
import com.norvalia.SpinnerSelectionListener;
import com.norvalia.customView.SmartInputField;
import com.elreto.Beans.SharedViewModel;
import com.elreto.CourierActivity;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.BinaryUtils;

public class DelAddFragment extends Fragment {
    /**
     * Holds the layout root and the twelve looked-up views; it stays null if any lookup fails.
     */
    public RequestDispatcher binding;
    public String addressText = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment framework attaches the returned
        // view to the container itself.
        View rootView = getLayoutInflater().inflate(LayoutIds.fragment_del_add, container, false);
        // id holds the ID of the lookup in progress, so if that lookup comes back null the failure
        // path below can name that exact view.
        int id = ViewIds.btn_back;
        View view = rootView;

        // Each lookup runs only after the one before it succeeded, so checking stops at the first
        // null result.
        Button btnBack = (Button) BinaryUtils.findViewByIdDeep(id, view);

        if (btnBack != null) {
            id = ViewIds.btn_next;
            Button btnNext = (Button) BinaryUtils.findViewByIdDeep(id, view);

            if (btnNext != null) {
                id = ViewIds.et_address;
                SmartInputField etAddress = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                if (etAddress != null) {
                    id = ViewIds.et_address_2;
                    SmartInputField etAddress2 = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                    if (etAddress2 != null) {
                        id = ViewIds.et_city;
                        SmartInputField etCity = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                        if (etCity != null) {
                            id = ViewIds.et_email;
                            SmartInputField etEmail = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                            if (etEmail != null) {
                                id = ViewIds.et_gst;
                                SmartInputField etGstin = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                if (etGstin != null) {
                                    id = ViewIds.et_landmark;
                                    SmartInputField etLandmark = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                    if (etLandmark != null) {
                                        id = ViewIds.et_mob_no;
                                        SmartInputField etMobileNo = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                        if (etMobileNo != null) {
                                            id = ViewIds.et_name;
                                            SmartInputField etName = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                            if (etName != null) {
                                                id = ViewIds.et_pin_code;
                                                SmartInputField etPinCode = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                                if (etPinCode != null) {
                                                    id = ViewIds.sp_state;
                                                    Spinner spnState = (Spinner) BinaryUtils.findViewByIdDeep(id, view);

                                                    if (spnState != null) {
                                                        // The layout root is cast to FrameLayout, so a
                                                        // layout with a different root type fails here with
                                                        // a ClassCastException rather than the missing-view
                                                        // error.
                                                        binding = new RequestDispatcher((FrameLayout) view, btnBack, btnNext, etAddress, etAddress2, etCity, etEmail, etGstin, etLandmark, etMobileNo, etName, etPinCode, spnState);

                                                        // Tying the callback to the view's lifecycle owner
                                                        // removes it when the view is destroyed, so a
                                                        // recreated view does not stack a second callback.
                                                        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), (new BackPressCallbacks(this, 7)));

                                                        // States are loaded into the holder's spinner field
                                                        // before its selection listener is attached below.
                                                        CourierActivity.populateStateSpinner(requireActivity(), (Spinner) binding.helper);

                                                        ((Button) binding.activity).setOnClickListener(new com.elreto.ClickDispatcher(this, 18));
                                                        ((Spinner) binding.helper).setOnItemSelectedListener(new SpinnerSelectionListener(this, 10));
                                                        ((Button) binding.sessionId).setOnClickListener(new ClickDispatcher(this, 19));

                                                        // The view model is obtained with the activity as
                                                        // owner, so the order and pickup screens get the
                                                        // same instance; the static field is reassigned on
                                                        // every view creation.
                                                        CourierActivity.sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
                                                        // LiveData hands its latest value to a newly active
                                                        // observer, so delivery details already stored reach
                                                        // the observer once the view starts.
                                                        CourierActivity.sharedViewModel.getDeliveryDetails().observe(getViewLifecycleOwner(), new CourierAddressObserver(this, 0));
                                                        return (FrameLayout) binding.container;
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

        // Reached only when a lookup returned null; for example, if et_city is absent, id still
        // holds ViewIds.et_city and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
