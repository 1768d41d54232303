/*
 * Handles four kinds of click with one listener class. The constructor's action code picks the
 * branch and fixes what the three untyped fields hold. Code 0 reveals a receipt's transaction
 * charge. Code 1 builds a shipping order as JSON and posts it inside a SOAP envelope. Code 2 and
 * all other codes dismiss a dialog and search for a beneficiary by account number, each for its
 * own money transfer screen. Every request reads the user's mobile number and SMS password from
 * AppPrefs, wraps its XML with BasePage.buildSoapEnvelope and is sent through AndroidNetworking,
 * with the string answer going to a callback object.
 */
package com.elreto;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.Beans.ProductModel;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.SenderPreferences;
import com.solritra.nppmoneytransfer.MixedCallbackHandler;
import com.solritra.nppmoneytransfer.NPPAddRecipient;
import com.solritra.nppmoneytransfer.SenderPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiActionClickListener2 implements View.OnClickListener {
    /**
     * The types of holder, target and extra depend on action. For 0 they are a MultiModeAdapter,
     * an AepsReceiptViews and an AepsReceiptData. For 1 they are a DelPartnerActivity, an
     * integrity-package k and a Dialog. For 2 they are a DMRCMNAddRecipient, a Dialog and a
     * SmartInputField. For any other code they are an NPPAddRecipient, a Dialog and a
     * SmartInputField. A wrong pairing fails with a ClassCastException on click.
     */
    public final Object holder;
    public final int action;
    public final Object extra;
    public final Object target;

    /**
     * The argument order differs from the field order: holder first, then target, then extra, then
     * the action code.
     */
    public MultiActionClickListener2(Object holder, Object target, Object extra, int type) {
        this.action = type;
        this.target = target;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Nothing happens unless ClickThrottle.allowClick() returns true; both paths return.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    // The fixed charge view is hidden and the transaction charge view is shown in
                    // its place before its text is set.
                    AepsReceiptViews holder = (AepsReceiptViews) target;
                    holder.chargeView.setVisibility(View.GONE);
                    TextView trnChargeView = holder.trnChargeView;
                    trnChargeView.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    MultiModeAdapter adapter = (MultiModeAdapter) this.holder;
                    // The text starts with the rupees string from the report list held in
                    // adapter.context. v.B then gets the builder, the item's aChargeTV and the view.
                    builder.append(((AepsReportList) adapter.context).getText(StringIds.rupees));
                    AepsReceiptData itemData = (AepsReceiptData) extra;
                    // The charge comes from the clicked item's data. What ends up in the view
                    // after the rupees prefix depends on RequestHelper.appendAndShow, which
                    // receives the builder, that charge and the now visible view.
                    androidx.navigation.RequestHelper.appendAndShow(builder, itemData.charge, trnChargeView);
                    return;
                }
                return;
            case 1:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    // The markup comes from the SmartInputField in target's c_3 field. An empty
                    // field becomes "0", so RTMRKUP carries "0" rather than nothing.
                    SmartInputField smartInputField = (SmartInputField) ((com.google.android.play.core.integrity.k) target).c_3;
                    String s = smartInputField.getText().isEmpty() ? "0" : smartInputField.getText();
                    DelPartnerActivity activity = (DelPartnerActivity) holder;
                    // mainOBJ, pickupDetailsOBJ and deliveryDetailsOBJ are created before any try
                    // block, and each section below fills its own object. A JSONException in one
                    // section shows an error dialog with the exception message, but the code goes
                    // on, and the request is still sent with whatever was filled.
                    JSONObject mainOBJ = new JSONObject();

                    JSONObject pickupDetailsOBJ = new JSONObject();
                    JSONObject deliveryDetailsOBJ = new JSONObject();

                    // Make pickup details json object
                    try {
                        StringBuilder fullAddress = new StringBuilder();
                        fullAddress.append(activity.pickupAddress.getTvAddress())   // Bind first Address to pick up address
                                .append(" ")
                                .append(activity.pickupAddress.getTvAddress2())   // Bind second Address to pick up address
                                .append(", ")
                                .append(activity.pickupAddress.getTvLandmark())    // Bind Landmark to pick up address
                                .append(" ")
                                .append(activity.pickupAddress.getTvCity())    // Bind City to pick up address
                                .append(" ")
                                .append(activity.pickupAddress.getTvState())     // Bind State to pick up address
                                .append(", India");

                        pickupDetailsOBJ.put("fullAddress", fullAddress.toString());       // Bind complete address to fullAddress
                        // The pincode is sent as a number produced by BaseActivity.parseIntOrZero,
                        // not as the entered text.
                        pickupDetailsOBJ.put("pincode", BaseActivity.parseIntOrZero(activity.pickupAddress.getTvPinCode()));      // Bind Pin Code  to Pick Up Details Object

                        JSONObject contactObj = new JSONObject();
                        contactObj.put("name", activity.pickupAddress.getTvName());    // Bind Name to Contact Object
                        contactObj.put("mobileNo", activity.pickupAddress.getTvMobNo());   // Bind Mobile No to contact Object

                        pickupDetailsOBJ.put("contact", contactObj);        // Bind contact object to pickup details object

                        // Bind gst value
                        pickupDetailsOBJ.put("gstNumber", activity.pickupAddress.getTvGST());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        String mSig = ex.getMessage();
                        BasePage.showErrorDialog(DrawableIds.error, activity, mSig);
                    }

                    // Make delivery details json object
                    try {
                        StringBuilder fullAddress = new StringBuilder();
                        fullAddress.append(activity.deliveryAddress.getTvAddress())   // Bind first Address to delivery address
                                .append(" ")
                                .append(activity.deliveryAddress.getTvAddress2())   // Bind second Address to delivery address
                                .append(", ")
                                .append(activity.deliveryAddress.getTvLandmark())    // Bind Landmark to delivery address
                                .append(" ")
                                .append(activity.deliveryAddress.getTvCity())    // Bind City to delivery address
                                .append(" ")
                                .append(activity.deliveryAddress.getTvState())     // Bind State to delivery address
                                .append(", India");

                        deliveryDetailsOBJ.put("fullAddress", fullAddress.toString());       // Bind complete address to fullAddress
                        // Same pincode handling as for pickup. The delivery contact below is built
                        // the same way from deliveryAddress.
                        deliveryDetailsOBJ.put("pincode", BaseActivity.parseIntOrZero(activity.deliveryAddress.getTvPinCode()));      // Bind Pin Code  to Delivery Details Object

                        JSONObject contactObj = new JSONObject();
                        contactObj.put("name", activity.deliveryAddress.getTvName());    // Bind Name to Contact Object
                        contactObj.put("mobileNo", activity.deliveryAddress.getTvMobNo());   // Bind Mobile No to contact Object

                        deliveryDetailsOBJ.put("contact", contactObj);        // Bind contact object to delivery details object

                        // Bind gst value for B2B orders only
                        if (activity.paymentInfo.isB2C()) {

                        } else {
                            deliveryDetailsOBJ.put("gstNumber", activity.deliveryAddress.getTvGST());
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        String mSig = ex.getMessage();
                        BasePage.showErrorDialog(DrawableIds.error, activity, mSig);
                    }

                    // Box Details bundle; the first error stops adding further boxes
                    JSONArray boxInfo = new JSONArray();
                    try {
                        // One boxDetails entry is added to boxInfo for each box in activity.boxes,
                        // in list order. With no boxes the array stays empty and is still sent. An
                        // exception here stops the loop, and boxes already added stay in the
                        // array.
                        for (int i = 0; i < activity.boxes.size(); i++) {
                            JSONObject boxDetails = new JSONObject();

                            // Get COD Info
                            JSONObject codInfo = new JSONObject();

                            // The COD flag and the collectable amount come from the shared
                            // paymentInfo and repeat in every box. invoiceValue is that box's own
                            // price.
                            codInfo.put("isCod", activity.paymentInfo.isCod());
                            codInfo.put("collectableAmount", BaseActivity.parseAmount(activity.paymentInfo.getCollectAmt()));
                            codInfo.put("invoiceValue", BaseActivity.parseAmount(activity.boxes.get(i).getPrice()));

                            // Get POD Info
                            JSONObject podInfo = new JSONObject();
                            // POD is always sent as false.
                            podInfo.put("isPod", false);

                            // Get Products bundle
                            JSONArray products = new JSONArray();
                            // Each product of the current box becomes one entry of that box's
                            // products array.
                            for (int j = 0; j < activity.boxes.get(i).getProductModelArrayList().size(); j++) {
                                ProductModel productData = activity.boxes.get(i).getProductModelArrayList().get(j);

                                // Bundle all product details
                                JSONObject productDetails = new JSONObject();

                                productDetails.put("name", productData.getName());      // Bind Product Name
                                productDetails.put("category", "");                     // Keep Empty
                                // The product's category value goes into sku, while the category
                                // key is sent empty.
                                productDetails.put("sku", productData.getCategory());   // Bind Product Category
                                productDetails.put("hsnCode", productData.getHsn());    // Bind HSN Code

                                // qty goes through parseIntOrZero and is sent as an integer, while
                                // the price fields below go through parseAmount.
                                productDetails.put("qty", BaseActivity.parseIntOrZero(productData.getQty()));   // Bind Quantity

                                productDetails.put("unitPrice", BaseActivity.parseAmount(productData.getuPrice()));   // Bind Unit Price

                                // Optional amounts are first checked for an empty string and
                                // become 0.0 in that case; otherwise BaseActivity.parseAmount
                                // converts the text. The same pattern is used for unit tax,
                                // selling price, total discount and total price.
                                double dis = productData.getDiscount().isEmpty() ? 0.0 : BaseActivity.parseAmount(productData.getDiscount());

                                productDetails.put("discount", dis);   // Bind Discount

                                double uTax = productData.getuTax().isEmpty() ? 0.0 : BaseActivity.parseAmount(productData.getuTax());

                                productDetails.put("unitTax", uTax);  // Bind Unit Tax

                                double sellPrice = productData.getsPrice().isEmpty() ? 0.0 : BaseActivity.parseAmount(productData.getsPrice());

                                productDetails.put("sellingPrice", sellPrice);   // Bind Selling Price

                                double tdis = productData.gettDisc().isEmpty() ? 0.0 : BaseActivity.parseAmount(productData.gettDisc());

                                productDetails.put("totalDiscount", tdis);  // Bind Total Discount

                                // The total price is read from gettPrice and sent under
                                // totalPrice.
                                double ttax = productData.gettPrice().isEmpty() ? 0.0 : BaseActivity.parseAmount(productData.gettPrice());

                                productDetails.put("totalPrice", ttax);         // Bind Total Price

                                productDetails.put("weightUnit", "kg");
                                // Dead weight and dimensions go straight to parseAmount, without
                                // the empty check used above. The units are fixed as kg and cm.
                                productDetails.put("deadWeight", BaseActivity.parseAmount(productData.getdWeight()));   // Bind Dead Weight
                                productDetails.put("length", BaseActivity.parseAmount(productData.getLength()));    // Bind Length
                                productDetails.put("breadth", BaseActivity.parseAmount(productData.getBreadth()));  // Bind Breadth
                                productDetails.put("height", BaseActivity.parseAmount(productData.getHeight()));    // Bind Height
                                productDetails.put("measureUnit", "cm");

                                productDetails.put("images", new JSONArray());     // Bind all images

                                products.put(productDetails);
                            }

                            // Box-level weight and dimensions come from the box itself, not from
                            // its products.
                            boxDetails.put("name", activity.boxes.get(i).getBoxName());                // Bind Box Name
                            boxDetails.put("type", "parcel");                                       // Bind Box Type
                            boxDetails.put("weightUnit", "kg");                                     // Bind Weight Unit : default kg
                            boxDetails.put("deadWeight", BaseActivity.parseAmount(activity.boxes.get(i).getdWeight()));      // Bind  Dead weight
                            boxDetails.put("length", BaseActivity.parseAmount(activity.boxes.get(i).getLength()));       // Bind  Length
                            boxDetails.put("breadth", BaseActivity.parseAmount(activity.boxes.get(i).getBreadth()));      // Bind  Breadth
                            boxDetails.put("height", BaseActivity.parseAmount(activity.boxes.get(i).getHeight()));        // Bind  Height
                            // Every box entry is sent with quantity 1 and type parcel, whatever
                            // its contents.
                            boxDetails.put("qty", 1);      // Bind Quantity

                            // The box discount is parsed to a number when one is given and becomes
                            // Double 0.0 when empty. So "discount" is a JSON number in both
                            // cases.
                            Object discount = activity.boxes.get(i).getDiscount().isEmpty() ? Double.valueOf(0.0) : Double.valueOf(BaseActivity.parseAmount(activity.boxes.get(i).getDiscount()));
                            boxDetails.put("discount", discount);   // Bind discount

                            boxDetails.put("measureUnit", "cm");                                         // Bind s Measure Unit i.e. cm
                            boxDetails.put("products", products);                                   // Bind all product details
                            boxDetails.put("codInfo", codInfo);                                     // Bind Collectable amount details
                            boxDetails.put("podInfo", podInfo);                                     // Bind Proof Of Deliver information
                            // The insurance flag comes from paymentInfo and is the same for every
                            // box.
                            boxDetails.put("insurance", activity.paymentInfo.isInsurance());                 // Bind YES or No

                            boxInfo.put(boxDetails);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        String mSig = ex.getMessage();
                        BasePage.showErrorDialog(DrawableIds.error, activity, mSig);
                    }

                    try {
                        // The top-level object links the three sections. orderType is B2C or B2B
                        // according to paymentInfo.isB2C(), and the courier name, service mode and
                        // service priority come from selectedPartner.
                        mainOBJ.put("pickupDetails", pickupDetailsOBJ);
                        mainOBJ.put("deliveryDetails", deliveryDetailsOBJ);
                        mainOBJ.put("boxInfo", boxInfo);
                        mainOBJ.put("orderType", activity.paymentInfo.isB2C() ? "B2C" : "B2B");
                        mainOBJ.put("transit", "FORWARD");
                        mainOBJ.put("courierPartner", activity.selectedPartner.getPartnerName());
                        mainOBJ.put("courierPartnerServices", "");
                        mainOBJ.put("serviceMode", activity.selectedPartner.getServiceType());
                        // Gift, shipping, transaction and advance amounts are always sent as 0.
                        mainOBJ.put("giftCharges", 0);
                        mainOBJ.put("shippingCharges", 0);
                        mainOBJ.put("transactionCharges", 0);
                        mainOBJ.put("advanceAmountPaid", 0);
                        mainOBJ.put("servicePriority", activity.selectedPartner.getSortType());
                        mainOBJ.put("source", "API");
                        mainOBJ.put("qcType", "");
                        mainOBJ.put("returnReason", "");
                        mainOBJ.put("orderFutureDate", "");
                        mainOBJ.put("pickupDate", "");
                        // The top-level gstNumber is always the pickup GST. childGstNumber,
                        // holding the delivery GST, is added only for B2B orders.
                        mainOBJ.put("gstNumber", activity.pickupAddress.getTvGST());
                        if (activity.paymentInfo.isB2C()) {

                        } else {
                            mainOBJ.put("childGstNumber", activity.deliveryAddress.getTvGST());
                        }

                        // Parent, child and e-way bill values are fixed at 0, and order id, brand
                        // name and logo are empty strings.
                        mainOBJ.put("parentId", 0);
                        mainOBJ.put("childId", 0);
                        mainOBJ.put("orderId", "");
                        mainOBJ.put("eWayBillNo", 0);
                        mainOBJ.put("brandName", "");
                        mainOBJ.put("brandLogo", "");

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        String mSig = ex.getMessage();
                        BasePage.showErrorDialog(DrawableIds.error, activity, mSig);
                    }

                    // The JSON text is taken after all sections have run, so it includes every
                    // part that was filled before any error.
                    String reqData = mainOBJ.toString();
                    // The progress dialog opens before the envelope is built and posted.
                    BasePage.showProgressDialog(activity);

                    // Only the JSON payload and the markup are HTML-encoded before going inside
                    // the XML; for example {"a":1} becomes {&quot;a&quot;:1}. The mobile number,
                    // password, amount, latitude and longitude are inserted as they are.
                    String soapMessage = "<MRREQ><REQTYPE>" + "SHPYPO" + "</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>"
                            + AppPrefs.getSmsPwd() + "</SMSPWD><REQDATA>" + TextUtils.htmlEncode(reqData) + "</REQDATA><AMT>" + activity.selectedPartner.getAmount() + "</AMT><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><RTMRKUP>" + TextUtils.htmlEncode(s) + "</RTMRKUP></MRREQ>";

                    // The same action name is used to build the envelope and is passed to
                    // RequestHelper.withEnvelope.
                    String soapAction = "SHPY_GetPlaceOrder";

                    soapMessage = BasePage.buildSoapEnvelope(soapMessage, soapAction);

                    // RequestHelper.withEnvelope receives the envelope, a POST builder with the
                    // SOAP content type, and the action. It returns a request builder that is
                    // given high priority and built. The string response goes to a k handler
                    // created from the activity and the Dialog held in extra.
                    androidx.navigation.RequestHelper.withEnvelope(soapMessage,
                                    AndroidNetworking.post("https://www.shipping-service.example/mRechargeWSA/AppService.asmx")
                                            .setContentType("application/soap+xml"),
                                    soapAction)
                            .setPriority(Priority.HIGH)
                            .build()
                            .getAsString(new com.google.android.play.core.integrity.k(activity, (Dialog) extra, 10, false));
                }
                return;
            // Case 2 serves the DMRCMN add recipient screen. It closes the dialog in target
            // straight away, whether or not a request follows.
            case 2:
                ((android.app.Dialog) target).dismiss();
                DMRCMNAddRecipient activity1 = (DMRCMNAddRecipient) holder;
                SmartInputField smartInputField1 = (SmartInputField) extra;
                // The account number is trimmed. Unlike the mobile number, the password and the
                // sender mobile, it is HTML-encoded when placed in the XML.
                String accountNo = smartInputField1.getText().toString().trim();
                try {
                    // Without a network connection nothing more happens: no progress dialog and no
                    // request.
                    if (BasePage.isNetworkConnected(activity1)) {
                        BasePage.showProgressDialog(activity1);

                        String uid = AppPrefs.getMobno().trim();
                        String pwd = AppPrefs.getSmsPwd().trim();
                        // The sender's mobile number is read from the screen's preferences under
                        // SENDER_MOB_NO_KEY. When nothing is stored it falls back to an empty
                        // string, giving an empty CM element.
                        String cM = activity1.prefs.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "").trim();
                        String soapAction = "DMR_SearchBeneficiary";

                        // Apart from the preference key and the callback, the CTN value
                        // DMRCMN_Beneficiary is the only part of this request that differs from
                        // the default branch.
                        String soapMessage = "<MRREQ><REQTYPE>DSB</REQTYPE><MOBILENO>" + uid + "</MOBILENO><SMSPWD>" + pwd
                                + "</SMSPWD><CM>" + cM + "</CM><AN>" + TextUtils.htmlEncode(accountNo)
                                + "</AN><CTN>DMRCMN_Beneficiary</CTN></MRREQ>";
                        soapMessage = BasePage.buildSoapEnvelope(soapMessage, soapAction);

                        // Search the sender's beneficiary by the entered account number
                        AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("DMRService.asmx"))
                                .setContentType("application/soap+xml")
                                .addByteBody(soapMessage.getBytes())
                                .setTag(soapAction)
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new CallbackHandler(activity1, 26));
                    }
                } catch (Exception ex) {
                    // Any exception in this block, including one from reading preferences, is only
                    // printed.
                    ex.printStackTrace();
                }

                return;
            default:
                ((android.app.Dialog) target).dismiss();

                // The default branch repeats case 2 for the NPP add recipient screen, using
                // SenderPrefs.senderMobNoKey, the CTN value NPP_Beneficiary and a
                // MixedCallbackHandler. Every action other than 0, 1 and 2 lands here.
                NPPAddRecipient activity = (NPPAddRecipient) holder;
                SmartInputField input = (SmartInputField) extra;
                String accountNumber = input.getText().toString().trim();

                try {
                    if (BasePage.isNetworkConnected(activity)) {
                        BasePage.showProgressDialog(activity);

                        String uid = AppPrefs.getMobno().trim();
                        String pwd = AppPrefs.getSmsPwd().trim();

                        // An unset sender number gives an empty CM element here too.
                        String cM = activity.prefs.prefs.getString(SenderPrefs.senderMobNoKey, "").trim();
                        String soapAction = "DMR_SearchBeneficiary";

                        String soapMessage = "<MRREQ><REQTYPE>DSB</REQTYPE><MOBILENO>" + uid + "</MOBILENO><SMSPWD>" + pwd
                                + "</SMSPWD><CM>" + cM + "</CM><AN>" + TextUtils.htmlEncode(accountNumber)
                                + "</AN><CTN>NPP_Beneficiary</CTN></MRREQ>";
                        soapMessage = BasePage.buildSoapEnvelope(soapMessage, soapAction);

                        // Search the sender's beneficiary by the entered account number
                        AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("DMRService.asmx"))
                                .setContentType("application/soap+xml")
                                .addByteBody(soapMessage.getBytes())
                                .setTag(soapAction)
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new MixedCallbackHandler(activity, 0));
                    }
                } catch (Exception ex) {
                    // Failures are printed, and the click ends there.
                    ex.printStackTrace();
                }
                return;
        }
    }
}
