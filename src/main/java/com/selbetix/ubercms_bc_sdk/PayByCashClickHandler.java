/*
 * Handles the click actions of the pay-by-cash onboarding screen, keyed by the action number given
 * at construction. The actions preview the photo, close the preview, pick a location on a map,
 * choose an image source and submit the form. Submission reads the activity's public fields,
 * checks them one by one in a fixed order and copies each passing value into a BcRequest. The
 * first failing check shows its message in an alert dialog stored in boarding.alertDialog and ends
 * the click. Only when every check passes is the photo encoded and the request handed to
 * PayByCashTask with mode 1.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selbetix.ubercms_bc_sdk.cmsdata.BcRequest;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.ByteArrayOutputStream;

public  final class PayByCashClickHandler
    implements android.view.View.OnClickListener
{

    /**
     * action picks the branch in onClick; boarding is the activity whose fields are read and
     * written.
     */
    public final int action;    public final PayByCashOnBoarding boarding;
    public PayByCashClickHandler(PayByCashOnBoarding payByCashOnBoarding, int action)
    {
        this.action = action;
        this.boarding = payByCashOnBoarding;
    
    }

    @Override
    public void onClick(View view)
    {
        PayByCashOnBoarding boarding = this.boarding;
        switch (action)
        {
        // Actions 0 and 1 share this branch and pass the current boarding.photo to showImagePopup.
        // That photo can be null before any image is chosen.
        case 0:
        case 1:
            PayByCashOnBoarding.showImagePopup(boarding, boarding.photo);
            break;

        case 2:
            // Action 2 closes boarding.imageDialog; calling it while that field is null throws
            // NullPointerException.
            boarding.imageDialog.dismiss();
            break;

        case 3:
        {
            // Action 3 opens MapsActivity with the current coordinates as the double extras
            // "latitude" and "longitude"; its result returns under request code 1.
            Intent intent = new Intent(boarding.activity, MapsActivity.class);
            double latitude = boarding.latitude;
            MediaPlayer player = CmsUtils.mediaPlayer;
            double longitude = boarding.longitude;
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", boarding.longitude);
            boarding.startActivityForResult(intent, 1);
            break;
        }

        // Each click builds a new bottom sheet and overwrites boarding.bottomSheetDialog. Soft
        // input mode SOFT_INPUT_ADJUST_RESIZE makes the window resize instead of being
        // covered by the keyboard.
        case 4:
        {
            int code = PayByCashOnBoarding.DEFAULT_VALUE;
            (boarding.bottomSheetDialog = new BottomSheetDialog(boarding.activity, StyleIds.BottomSheetDialogTheme)).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            View sheetView = LayoutInflater.from(boarding.activity).inflate(LayoutIds.upload_document_bottom_sheet, null);
            boarding.bottomSheetDialog.setContentView(sheetView);
            BottomSheetDialog bottomsheetdialog = boarding.bottomSheetDialog;
            // The files row gets action 0 (picker) and the camera row action 1 (camera). Both
            // listeners hold this sheet so they can dismiss it.
            LinearLayout filesLayout = (LinearLayout)sheetView.findViewById(IdRes.layout_files);
            LinearLayout cameraLayout = (LinearLayout)sheetView.findViewById(IdRes.layout_camera);
            filesLayout.setOnClickListener(new ImageSourceClickListener(boarding, bottomsheetdialog, 0));
            cameraLayout.setOnClickListener(new ImageSourceClickListener(boarding, bottomsheetdialog, 1));
            // The sheet is cancelable, so back or a tap outside closes it without a choice.
            boarding.bottomSheetDialog.setCancelable(true);
            boarding.bottomSheetDialog.show();
            break;
        }

        default:
            // Action 5 and any other unlisted action submit the form. The request is filled field
            // by field as the checks pass; when one fails, the partly filled request is dropped.
            BcRequest bcrequest = new BcRequest();

            // The merchant id must be non-null; an empty string passes this check.
            if (boarding.loginId != null) {
                bcrequest.merchantId = boarding.loginId;
                // superMerchantId must be above zero, so 0 or a negative id fails.
                if (boarding.superMerchantId > 0) {
                    bcrequest.superMerchantId = boarding.superMerchantId;
                    // Both coordinates must be strictly positive. A latitude or longitude of
                    // exactly 0.0, or a negative one such as south of the equator or west of
                    // Greenwich, fails with the latitude and longitude message.
                    if (boarding.latitude > 0.0D && boarding.longitude > 0.0D) {
                    	bcrequest.latitude = boarding.latitude;
                    	bcrequest.longitude = boarding.longitude;
                        // Each text field needs non-null text and must pass the
                        // androidx.navigation.RequestHelper.isBlank check before its value is copied.
                        if (boarding.merchantNameField.getText() != null && !androidx.navigation.RequestHelper.isBlank(boarding.merchantNameField)) {
                        	// The text is copied as entered, without trimming; the blank check
                        	// only decides whether it is copied at all.
                        	bcrequest.merchantName = boarding.merchantNameField.getText().toString();
                            if (boarding.merchantMobileField.getText() != null && !androidx.navigation.RequestHelper.isBlank(boarding.merchantMobileField)) {
                            	bcrequest.mobile = boarding.merchantMobileField.getText().toString();
                                if (boarding.pincodeField.getText() != null && !androidx.navigation.RequestHelper.isBlank(boarding.pincodeField)) {
                                	// Pincode is the only text field parsed to a number.
                                	// Integer.parseInt throws NumberFormatException for text that
                                	// is not a whole number, such as "56 001", and no handler in
                                	// this method catches it.
                                	bcrequest.pincode = Integer.parseInt(boarding.pincodeField.getText().toString());
                                    if (boarding.shopNameField.getText() != null && !androidx.navigation.RequestHelper.isBlank(boarding.shopNameField)) {
                                    	bcrequest.shopName = boarding.shopNameField.getText().toString();
                                        if (boarding.addressField.getText() != null && !androidx.navigation.RequestHelper.isBlank(boarding.addressField)) {
                                        	bcrequest.address = boarding.addressField.getText().toString();
                                            if (boarding.shopNumberField.getText() != null && !androidx.navigation.RequestHelper.isBlank(boarding.shopNumberField)) {
                                            	bcrequest.shopNumber = boarding.shopNumberField.getText().toString();
                                                if (boarding.streetField.getText() != null && !androidx.navigation.RequestHelper.isBlank(boarding.streetField)) {
                                                	bcrequest.street = boarding.streetField.getText().toString();
                                                    if (boarding.landmarkField.getText() != null && !androidx.navigation.RequestHelper.isBlank(boarding.landmarkField)) {
                                                    	bcrequest.landmark = boarding.landmarkField.getText().toString();
                                                        if (boarding.cityField.getText() != null && !androidx.navigation.RequestHelper.isBlank(boarding.cityField)) {
                                                        	bcrequest.city = boarding.cityField.getText().toString();
                                                            if (boarding.districtField.getText() != null && !androidx.navigation.RequestHelper.isBlank(boarding.districtField)) {
                                                            	bcrequest.district = boarding.districtField.getText().toString();
                                                                // Spinner values are checked differently from the
                                                                // text fields. The value must be non-null and must
                                                                // not equal its placeholder text, here "Select
                                                                // state", compared ignoring case.
                                                                // SpinnerItemSelectedListener stores these values.
                                                                if (boarding.selectedState != null && !boarding.selectedState.equalsIgnoreCase("Select state")) {
                                                                	bcrequest.state = boarding.selectedState;
                                                                    // A failed store type check is reported to the user
                                                                    // as a missing shop category.
                                                                    if (boarding.storeType != null && !boarding.storeType.equalsIgnoreCase("Select store type")) {
                                                                    	bcrequest.storeType = boarding.storeType;
                                                                        if (boarding.workingDays != null && !boarding.workingDays.equalsIgnoreCase("Select working days")) {
                                                                        	bcrequest.workingDays = boarding.workingDays;
                                                                            // The placeholder is written in lower case here, but
                                                                            // equalsIgnoreCase still matches "Select timings".
                                                                            if (boarding.timings != null && !boarding.timings.equalsIgnoreCase("select timings")) {
                                                                            	bcrequest.timings = boarding.timings;
                                                                                // The photo is checked last, so a missing image is
                                                                                // reported only after every other field passes.
                                                                                Bitmap photo = boarding.photo;
                                                                                if (photo != null) {
                                                                                    ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                                                                                    // PNG is lossless, so the quality argument 100 does
                                                                                    // not change the output.
                                                                                    photo.compress(Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);
                                                                                    // Base64.DEFAULT inserts line
                                                                                    // breaks into the output. The encoded image then
                                                                                    // goes out with the request through PayByCashTask.
                                                                                    bcrequest.base64Image = Base64.encodeToString(bytearrayoutputstream.toByteArray(), Base64.DEFAULT);
                                                                                    (new PayByCashTask(boarding, 1)).execute(new BcRequest[] {
                                                                                        bcrequest
                                                                                    });
                                                                                } else {
                                                                                    // Each failure overwrites boarding.alertDialog with
                                                                                    // a new dialog, so the field holds only the last one
                                                                                    // shown.
                                                                                    boarding.alertDialog = new FingpayDialog(boarding, "Please select an image.", false, false);
                                                                                    boarding.alertDialog.show();
                                                                                }
                                                                            } else {
                                                                                // Reached when timings is null or still the
                                                                                // placeholder.
                                                                                boarding.alertDialog = new FingpayDialog(boarding, "Please select open timings.", false, false);
                                                                                boarding.alertDialog.show();
                                                                            }
                                                                        } else {
                                                                            boarding.alertDialog = new FingpayDialog(boarding, "Please select working days.", false, false);
                                                                            boarding.alertDialog.show();
                                                                        }
                                                                    } else {
                                                                        boarding.alertDialog = new FingpayDialog(boarding, "Please select a shop category.", false, false);
                                                                        boarding.alertDialog.show();
                                                                    }
                                                                } else {
                                                                    boarding.alertDialog = new FingpayDialog(boarding, "Please select a state.", false, false);
                                                                    boarding.alertDialog.show();
                                                                }
                                                            } else {
                                                                boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid district.", false, false);
                                                                boarding.alertDialog.show();
                                                            }
                                                        } else {
                                                            // For a form with a blank city and no photo, only
                                                            // the city message appears, because the city check
                                                            // runs before the photo check.
                                                            boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid city.", false, false);
                                                            boarding.alertDialog.show();
                                                        }
                                                    } else {
                                                        boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid landmark.", false, false);
                                                        boarding.alertDialog.show();
                                                    }
                                                } else {
                                                    boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid street.", false, false);
                                                    boarding.alertDialog.show();
                                                }
                                            } else {
                                                boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid shop number.", false, false);
                                                boarding.alertDialog.show();
                                            }
                                        } else {
                                            boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid shop address.", false, false);
                                            boarding.alertDialog.show();
                                        }
                                    } else {
                                        boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid shop name.", false, false);
                                        boarding.alertDialog.show();
                                    }
                                } else {
                                    boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid Pincode.", false, false);
                                    boarding.alertDialog.show();
                                }
                            } else {
                                boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid Mobile Number.", false, false);
                                boarding.alertDialog.show();
                            }
                        } else {
                            boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid Merchant Name.", false, false);
                            boarding.alertDialog.show();
                        }
                    } else {
                        boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid Latitude and Longitude.", false, false);
                        boarding.alertDialog.show();
                    }
                } else {
                    boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid Super Merchant ID.", false, false);
                    boarding.alertDialog.show();
                }
            } else {
                // Reached first when loginId is null, before any other field is examined.
                boarding.alertDialog = new FingpayDialog(boarding, "Please enter a valid Merchant ID.", false, false);
                boarding.alertDialog.show();
            }
            
        }
    }

}
