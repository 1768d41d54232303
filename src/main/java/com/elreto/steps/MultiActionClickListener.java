/*
 * Handles a button click in one of three ways, chosen by which constructor built the listener and
 * stored in mode. Mode 0 adds a product to a box in OrderFragment, adds typed weight and price
 * values to the box's totals, then redraws the box list. Mode 1 checks an OTP field and, when it
 * is filled, closes the confirm dialog and passes the OTP to DMRCMNBMTSend.sendTransactionRequest.
 * Mode 2 builds an XML body from preferences, the selected beneficiary and the typed OTP, wraps it
 * in a SOAP envelope and posts it to DMRService.asmx, unless no location is stored.
 */
package com.elreto.steps;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.apiInterceptor.RequestInterceptor;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.StringIds;
import com.elreto.Beans.ProductModel;
import com.elreto.ResponseCallback;
import com.elreto.databinding.FormInputBinding;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.nppmoneytransfer.NPPBasePage;
import com.solritra.nppmoneytransfer.NPPMTSend;
import com.solritra.nppmoneytransfer.SenderPrefs;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

// The constructor used selects which of the three click actions runs.
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor to 0, 1 or 2; onClick sends every value other than 0 and 1 to the
     * mode-2 branch.
     */
    public final int mode;
    /**
     * The meaning of host, value, data and position depends on mode, and onClick casts them back
     * to the types its constructor took, so reading them with another mode's casts would throw
     * ClassCastException.
     */
    public final Object host;
    public final Object value;
    public final Object data;
    public final int position;

    public MultiActionClickListener(OrderFragment host, int position, FormInputBinding value, ProductModel data) {
        mode = 0;
        this.host = host;
        this.position = position;
        this.value = value;
        this.data = data;
    }

    public MultiActionClickListener(DMRCMNBMTSend host, SmartInputField value, String data, int position) {
        mode = 1;
        this.host = host;
        this.value = value;
        this.data = data;
        this.position = position;
    }

    /**
     * The parameter order differs in each constructor: here value is the amount sent as AMT,
     * position is sent as MODE and data is the OTP field.
     */
    public MultiActionClickListener(NPPMTSend host, String value, int position, SmartInputField data) {
        mode = 2;
        this.host = host;
        this.value = value;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        Object data = this.data;
        int position = this.position;
        Object value = this.value;
        Object host = this.host;
        switch (mode) {
            case 0:
                FormInputBinding formInputBinding = (FormInputBinding) value;
                OrderFragment orderFragment = (OrderFragment) host;

                // The weight sum goes through BigDecimal built from each double's shortest decimal
                // text, so "0.1" plus "0.2" is stored as "0.3"; if either text fails to parse, the
                // box keeps its old weight.
                try {
                    double dw1 = Double.parseDouble(orderFragment.boxes.get(position).getdWeight());
                    double dw2 = Double.parseDouble(formInputBinding.input2.getText());
                    double dws = BigDecimal.valueOf(dw1).add(BigDecimal.valueOf(dw2)).doubleValue();
                    orderFragment.boxes.get(position).setdWeight(String.valueOf(dws));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A separate try lets the price still be updated when the weight failed, and the
                // reverse; a parse failure leaves the old price.
                try {
                    double price1 = Double.parseDouble(orderFragment.boxes.get(position).getPrice());
                    double price2 = Double.parseDouble(formInputBinding.input12.getText());
                    double prices = price1 + price2;
                    orderFragment.boxes.get(position).setPrice(String.valueOf(prices));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The product is appended whether or not the sums above succeeded, and only then
                // is the list redrawn.
                orderFragment.boxes.get(position).getProductModelArrayList().add((ProductModel) data);
                orderFragment.updateBoxList(null, false);
                break;
            case 1:
                SmartInputField smartInputField = (SmartInputField) value;
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(smartInputField)) {
                    DMRCMNBasePage.showErrorDialog((DMRCMNBMTSend) host, "Please Enter Otp");
                } else {
                    DMRCMNBMTSend dmrcmnbtSend = (DMRCMNBMTSend) host;
                    dmrcmnbtSend.transactionConfirmDialog.dismiss();
                    String otp = smartInputField.getText().toString().trim();
                    DMRCMNBMTSend.sendTransactionRequest(dmrcmnbtSend, (String) data, position, otp, 2);
                }
                break;
            default:
                String amt = (String) value;
                NPPMTSend nppSend = (NPPMTSend) host;
                String otp = ((SmartInputField) data).getText().toString().trim();
                try {
                    // The location is fetched instead of sending only when longitude, latitude and
                    // accuracy are all empty; if any one is stored, the request goes out with the
                    // empty ones as empty elements.
                    if (AppPrefs.getLongitude().isEmpty() && AppPrefs.getLatitude().isEmpty() && AppPrefs.getAccuracy().isEmpty()) {
                        nppSend.fetchLastLocation();
                    } else {
                        // The progress dialog is shown before the body is built, so the catch
                        // block below can dismiss it if building or enqueueing throws.
                        BasePage.showProgressDialog(nppSend);
                        String mn = AppPrefs.getMobno().trim();
                        String sp = AppPrefs.getSmsPwd().trim();
                        String cm = nppSend.objPref.prefs.getString(SenderPrefs.senderMobNoKey, "");
                        String tyoe = "NTR";
                        String rn = nppSend.selectedBeneficiary.recipientNo;
                        String lg = AppPrefs.getLongitude();
                        String lt = AppPrefs.getLatitude();
                        String gac = AppPrefs.getAccuracy();
                        String pid = "";
                        String otpref = nppSend.serviceInfo;
                        String bkp = "";
                        // Text from preferences, the beneficiary and the user passes through
                        // escapeXml so a character such as & or < cannot break the XML; KYCTYPE is
                        // fixed at 2. Example: amount "100" and position 1 give <AMT>100</AMT> and
                        // <MODE>1</MODE>.
                        String reqB = "<MRREQ>" + "<REQTYPE>" + tyoe + "</REQTYPE>" + "<MOBILENO>" + escapeXml(mn) + "</MOBILENO>" + "<SMSPWD>" + escapeXml(sp) + "</SMSPWD>" + "<CM>" + escapeXml(cm) + "</CM>" + "<RNO>" + escapeXml(rn) + "</RNO>" + "<AMT>" + escapeXml(amt) + "</AMT>" + "<MODE>" + position + "</MODE>" + "<LG>" + escapeXml(lg) + "</LG>" + "<LT>" + escapeXml(lt) + "</LT>" + "<GAC>" + escapeXml(gac) + "</GAC>" + "<PID>" + pid + "</PID>" + "<OTPREF>" + otpref + "</OTPREF>" + "<OTP>" + escapeXml(otp) + "</OTP>" + "<KYCTYPE>2</KYCTYPE>" + "<BNKPP>" + bkp + "</BNKPP>" + "</MRREQ>";
                        String transaction_hex = "NPP_TransactionRequest";
                        String req = BasePage.buildSoapEnvelope(reqB, transaction_hex);
                        String tag1 = "NSDL_TransactionRequest";
                        // This call gets its own OkHttp client with three-minute connect, read and
                        // write timeouts and RequestInterceptor in front.
                        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                        TimeUnit unit = TimeUnit.MINUTES;
                        builder.connectTimeout(3L, unit);
                        builder.addInterceptor(new RequestInterceptor(nppSend, 0));
                        builder.readTimeout(3L, unit);
                        builder.writeTimeout(3L, unit);
                        OkHttpClient okHttpClient = new OkHttpClient(builder);
                        // The envelope is posted as bytes in the platform charset, UTF-8 on
                        // Android; the tag is a label for the AndroidNetworking request, separate
                        // from the SOAP operation name passed to buildSoapEnvelope.
                        AndroidNetworking
                                .post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("DMRService.asmx"))
                                .setContentType("application/soap+xml")
                                .addByteBody(req.getBytes())
                                .setTag(tag1)
                                .setPriority(Priority.HIGH)
                                .setOkHttpClient(okHttpClient)
                                .build()
                                .getAsString(new ResponseCallback(nppSend, 29));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BasePage.dismissProgressDialog();
                    NPPBasePage.showErrorDialog(nppSend, nppSend.getResources().getString(StringIds.common_error));
                }
        }
    }

    /**
     * & is replaced first so the entities added by the later replacements are not escaped a second
     * time. null becomes the text "null". Example: "A&B<1" becomes "A&amp;B&lt;1".
     */
    private static String escapeXml(String value) {
        return String.valueOf(value)
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
