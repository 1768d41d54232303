/*
 * Builds the pickup-address form: it inflates a layout, looks up eleven required views, and throws
 * a NullPointerException naming the first missing one. With all views found, it wraps them in a
 * FragmentBinding and wires the back press, the state spinner and the next button. It then
 * observes pickup details in the activity-scoped SharedViewModel. When that view model holds no
 * pickup details yet, the fields are prefilled from AppPrefs and the spinner is moved to the saved
 * state.
 */
package com.elreto.steps;

import android.content.SharedPreferences;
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

import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.StatusMessage;
import com.norvalia.ClickDispatcher;
import com.norvalia.SpinnerSelectionListener;
import com.norvalia.customView.SmartInputField;
import com.elreto.Beans.SharedViewModel;
import com.elreto.CourierActivity;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;
import com.elreto.databinding.FragmentBinding;
import com.selbetix.ubercms_bc_sdk.cmsdata.BinaryUtils;

public class PickAddFragment extends Fragment {
    /**
     * Built in onCreateView. It is the same holder type the order screen uses, but here its fields
     * hold the address inputs and the state spinner, so each cast follows the constructor order
     * used below.
     */
    public FragmentBinding binding;
    public String addressText = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned view.
        View rootView = getLayoutInflater().inflate(LayoutIds.fragment_pick_add, container, false);
        // id holds the lookup in progress so the failure path can name the missing view.
        int id = ViewIds.btn_next;
        View view = rootView;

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
                                                    // The eleven views and the layout root go into the
                                                    // holder; the root must be a FrameLayout or this
                                                    // cast fails.
                                                    binding = new FragmentBinding((FrameLayout) view, btnNext, etAddress, etAddress2, etCity, etEmail, etGstin, etLandmark, etMobileNo, etName, etPinCode, spnState);

                                                    // The back callback lives only as long as the
                                                    // fragment's view.
                                                    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), (new BackPressCallbacks(this, 9)));

                                                    // The state list is loaded into the spinner before
                                                    // it gets a listener, and before the prefill below
                                                    // selects an entry by position.
                                                    CourierActivity.populateStateSpinner(requireActivity(), (Spinner) binding.boxListOrStateView);

                                                    ((Spinner) binding.boxListOrStateView).setOnItemSelectedListener(new SpinnerSelectionListener(this, 11));
                                                    binding.navButton.setOnClickListener(new ClickDispatcher(this, 20));

                                                    // Shared with the order and delivery screens through
                                                    // the activity.
                                                    CourierActivity.sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
                                                    // The prefill below runs only when this LiveData
                                                    // holds null; a stored pickup value is left to this
                                                    // observer, which receives it once the view starts.
                                                    CourierActivity.sharedViewModel.getPickupDetails().observe(getViewLifecycleOwner(), new CourierAddressObserver(this, 1));

                                                    // Prefill the pickup form from the saved profile when no pickup details exist yet
                                                    if (CourierActivity.sharedViewModel.getPickupDetails().getValue() == null) {
                                                        ((SmartInputField) binding.codLayoutOrFirmView).setText("" + AppPrefs.getFirm());
                                                        ((SmartInputField) binding.insuranceOrMobileView).setText("" + AppPrefs.getMobno());
                                                        ((SmartInputField) binding.b2bOrLandmarkView).setText("");

                                                        binding.colPriceOrAddressInput.setText("" + AppPrefs.getFirmAddress());
                                                        ((SmartInputField) binding.addBoxOrCityView).setText("" + AppPrefs.getFirmCity());
                                                        // AppPrefs.prefs may be null here. In that case the
                                                        // pin code field gets empty text; otherwise it gets
                                                        // the stored "pincode" value, or empty text when
                                                        // that key is absent.
                                                        SharedPreferences prefs = AppPrefs.prefs;
                                                        ((SmartInputField) binding.pinCodeInput).setText((prefs == null ? "" : prefs.getString("pincode", "")) + "");
                                                        ((SmartInputField) binding.confirmOrDistrictView).setText(AppPrefs.getFirmCity());

                                                        ((SmartInputField) binding.codOrEmailView).setText(AppPrefs.getFirmEmail());
                                                        ((SmartInputField) binding.gstInput).setText("");

                                                        // Selects the first state entry whose count equals
                                                        // the saved state. For example, counts 3, 7 and 12
                                                        // with a saved state of 7 select position 1. With no
                                                        // match, the spinner keeps its current selection.
                                                        for (int i = 0; i < CourierActivity.stateList.size(); i++) {
                                                            if (((StatusMessage) CourierActivity.stateList.get(i)).count == AppPrefs.getState()) {
                                                                ((Spinner) binding.boxListOrStateView).setSelection(i);
                                                                break;
                                                            }
                                                        }
                                                    }

                                                    return binding.root;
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

        // Reached only when a lookup returned null; getResourceName turns the numeric ID held in
        // id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
