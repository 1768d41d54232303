/*
 * Screen for choosing a shipping partner. onCreate inflates the layout, checks the two required
 * views and reads the delivery and pickup addresses, payment info and box list from the Intent. It
 * builds a JSON serviceability query from pincodes, invoice value, payment mode, weight, order
 * type and the largest box's dimensions. The query is wrapped in an MRREQ XML body and a SOAP
 * envelope, then posted, and the reply goes to ApiResponseHandler with code 2. setupRecycler
 * attaches partnerList to the recycler, and formatAddress builds a one-line address.
 */
package com.elreto;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.elreto.Beans.AddressCourier;
import com.elreto.Beans.BoxModel;
import com.elreto.Beans.DeliveryPartner;
import com.elreto.Beans.PaymentInfo;
import com.elreto.adapter.DeliveryPartnerAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.ViewLookup;

import java.util.ArrayList;

import org.json.JSONObject;

public class DelPartnerActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public com.google.android.play.core.integrity.k binding;
    /**
     * Final list object passed to DeliveryPartnerAdapter in setupRecycler.
     */
    public final ArrayList<DeliveryPartner> partnerList = new ArrayList<>();

    public DeliveryPartnerAdapter adapter;
    public DeliveryPartner selectedPartner;

    public AddressCourier deliveryAddress;
    public AddressCourier pickupAddress;
    public PaymentInfo paymentInfo;

    /**
     * Replaced in onCreate by the "box_info" extra.
     */
    public ArrayList<BoxModel> boxes = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent; the root is cast to LinearLayout below.
        View rootView = layoutInflater.inflate(R.layout.activity_del_partener, null, false);

        // Bind the views by hand and fail fast when the layout lacks one of them
        int missingId = R.id.btn_place;
        // missingId always holds the id being looked up, so the exception names the view that
        // failed. If the button is absent, recyclerView stays null and the message names
        // btn_place.
        Button placeButton = (Button) ViewLookup.findChildViewById(missingId, rootView);
        RecyclerView recyclerView = null;
        if (placeButton != null) {
            missingId = R.id.rv_ship_partner;
            recyclerView = (RecyclerView) ViewLookup.findChildViewById(missingId, rootView);
        }
        if (recyclerView == null) {
            // getResourceName returns the full "package:id/name" form.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout rootLayout = (LinearLayout) rootView;
        binding = new com.google.android.play.core.integrity.k(rootLayout, placeButton, recyclerView);
        setContentView(rootLayout);

        LocationPermissionActivity.checkLocationPermission(this);
        String actionBarTitle = getResources().getString(com.example.commonutils.R.string.ship_option);
        BasePage.setToolbarTitle(actionBarTitle);
        deliveryAddress = (AddressCourier) androidx.activity.PlatformHelper.deliveryAddress(getIntent());
        pickupAddress = (AddressCourier) androidx.activity.PlatformHelper.pickupAddress(getIntent());
        paymentInfo = (PaymentInfo) androidx.activity.PlatformHelper.paymentInfo(getIntent());
        this.boxes = (ArrayList<BoxModel>) getIntent().getSerializableExtra("box_info");

        ((Button) binding.b_3).setOnClickListener(new com.norvalia.ClickDispatcher(this, 11));

        JSONObject shippingObject = new JSONObject();
        JSONObject dimensionObject = new JSONObject();
        String apiRequestData = null;

        try {
            shippingObject.put("pickupPincode", BaseActivity.parseIntOrZero(pickupAddress.getTvPinCode()));
            shippingObject.put("deliveryPincode", BaseActivity.parseIntOrZero(deliveryAddress.getTvPinCode()));
            shippingObject.put("invoiceValue", BaseActivity.parseAmount(paymentInfo.getTotalAmt()));
            // isCod true sends "COD", false sends "PREPAID". Likewise isB2C picks "B2C" or "B2B".
            shippingObject.put("paymentMode", paymentInfo.isCod() ? "COD" : "PREPAID");
            shippingObject.put("weight", BaseActivity.parseAmount(paymentInfo.getTotalWeight()));
            shippingObject.put("orderType", paymentInfo.isB2C() ? "B2C" : "B2B");

            BoxModel largestBox = null;
            // Double.MIN_VALUE is the smallest positive double, so only a box with positive volume
            // can be picked. The strict comparison keeps the first of equal boxes: volumes 10, 20,
            // 20 pick the second box.
            double maxVolume = Double.MIN_VALUE;
            for (BoxModel box : boxes) {
                double volume = box.calculateVolume();
                if (volume > maxVolume) {
                    maxVolume = volume;
                    largestBox = box;
                }
            }

            // When no box was picked, largestBox is null and this line throws, so control goes to
            // the catch below.
            dimensionObject.put("length", BaseActivity.parseAmount(largestBox.getLength()));
            dimensionObject.put("width", BaseActivity.parseAmount(largestBox.getBreadth()));
            dimensionObject.put("height", BaseActivity.parseAmount(largestBox.getHeight()));
            shippingObject.put("dimension", dimensionObject);
            apiRequestData = shippingObject.toString();
        } catch (Exception e) {
            final String bodyException = e.getMessage();
            // Any failure above leaves apiRequestData null, so no request is sent.
            BasePage.showMessageDialog(com.example.commonutils.R.drawable.error, this, "Failed To Parse Data");
        }

        if (apiRequestData != null) {
            BasePage.showProgressDialog(this);

            // Mobile number and SMS password come from AppPrefs. The JSON text goes inside
            // REQDATA.
            String requestBody = "<MRREQ><REQTYPE>SHPYCHS</REQTYPE>"
                    + "<MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO>"
                    + "<SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD>"
                    + "<REQDATA>" + apiRequestData + "</REQDATA></MRREQ>";

            // Wraps the body for the SOAP operation "SHPY_CheckServiceability", the same name
            // given to the post below.
            requestBody = BasePage.buildSoapRequest(requestBody, "SHPY_CheckServiceability");

            // Posted as application/soap+xml with HIGH priority. The string reply goes to
            // ApiResponseHandler with code 2.
            androidx.navigation.RequestHelper.withEnvelope(requestBody,
                    AndroidNetworking.post("https://www.rechargehub.example/mRechargeWSA/AppService.asmx")
                            .setContentType("application/soap+xml"), "SHPY_CheckServiceability")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new ApiResponseHandler(this, 2));
        }
    }

    /**
     * Uses binding, so it can run only after onCreate has set it.
     */
    public final void setupRecycler() {
        adapter = new DeliveryPartnerAdapter(this, partnerList);
        adapter.setCallback(new com.google.firebase.crashlytics.internal.common.h(this, 10));
        ((RecyclerView) binding.c_3).setHasFixedSize(false);
        ((RecyclerView) binding.c_3).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) binding.c_3).setAdapter(adapter);
    }

    /**
     * Joins the non-empty parts with ", ", adding a separator only when text is already present,
     * so no leading comma appears. Example: address "12 Road", empty address2, landmark "Park",
     * city "Pune", empty state gives "12 Road, Landmark: Park, Pune".
     */
    public static String formatAddress(AddressCourier model) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(model.getTvAddress()))
            sb.append(model.getTvAddress());
        if (!TextUtils.isEmpty(model.getTvAddress2())) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(model.getTvAddress2());
        }
        if (!TextUtils.isEmpty(model.getTvLandmark())) {
            if (sb.length() > 0) sb.append(", ");
            sb.append("Landmark: ").append(model.getTvLandmark());
        }
        if (!TextUtils.isEmpty(model.getTvCity())) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(model.getTvCity());
        }
        if (!TextUtils.isEmpty(model.getTvState())) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(model.getTvState());
        }
        return sb.toString();
    }
}
