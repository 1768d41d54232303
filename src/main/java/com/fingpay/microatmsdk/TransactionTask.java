package com.fingpay.microatmsdk;

import android.app.Activity;
import android.content.Intent;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.example.commonutils.DeviceEventReceiver;
import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mf.mpos.pub.PosController;
import com.mf.mpos.pub.result.TwoStringResult;
import com.selbetix.ubercms_bc_sdk.AdaniCustomerIdScreen;
import com.selbetix.ubercms_bc_sdk.AdaniDenominationsScreen;
import com.selbetix.ubercms_bc_sdk.AdaniDetailsScreen;
import com.selbetix.ubercms_bc_sdk.AdaniIcIcIAgentNewFlow;
import com.selbetix.ubercms_bc_sdk.AdaniOtpScreen;
import com.selbetix.ubercms_bc_sdk.CmsAmulScreen;
import com.selbetix.ubercms_bc_sdk.CmsDvaraScreen;
import com.selbetix.ubercms_bc_sdk.CmsEurekaForbesAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsHeroScreen;
import com.selbetix.ubercms_bc_sdk.CmsIciciTestScreen;
import com.selbetix.ubercms_bc_sdk.CmsMahindraAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsMidlandScreen;
import com.selbetix.ubercms_bc_sdk.CmsMuthootScreen;
import com.selbetix.ubercms_bc_sdk.CmsSatyaScreen;
import com.selbetix.ubercms_bc_sdk.CmsScanQrScreen;
import com.selbetix.ubercms_bc_sdk.CmsScreen;
import com.selbetix.ubercms_bc_sdk.LntMicroFinanceScreen;
import com.selbetix.ubercms_bc_sdk.ConfirmationScreen;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.EurekaForbesDenominationScreen;
import com.selbetix.ubercms_bc_sdk.EurekaForbesMerchantDetailsScreen;
import com.elreto.BankListAdapter;
import com.selbetix.ubercms_bc_sdk.EurekaForbesOTPScreen;
import com.selbetix.ubercms_bc_sdk.R;
import com.selbetix.ubercms_bc_sdk.ReferenceScreen;
import com.selbetix.ubercms_bc_sdk.Successscreen;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsConfig;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandFetchResponseData;
import com.selbetix.ubercms_bc_sdk.cmsdata.OtpRequestData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsSelections;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.SdkHelper;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * App class that R8 placed under this name: merged background tasks, new TransactionTask(owner, kind).
 * Case 22: DeviceEventReceiver (target a DeviceConnectActivity) found a reader; the task connects to
 * it off the main thread, then the screen reads the reader's info as the receiver does.
 * The other cases are the CMS module's calls (owner the screen): the call runs in the background, its
 * reply's data comes back to onPostExecute, a refusal or failure leaves SessionData.errorMessage, which
 * the screen is shown.
 * 4, 5, 7, 8, 9, 10: the Amul distributor, Dvara member or employee, Hero annexure, Mahindra SAP code, Midland
 * member or employee, Muthoot employee and Satya member or employee (12) looked up (agent/request/v3): the
 * demand shown on the screen. 13: the QR CmsScanQrScreen scanned is paid (collectCash/qrscan): its status;
 * 15: the QR CmsTataCapitalScanScreen scanned is paid the same way: Successscreen.
 * 3: the Adani agent looked up (agent/request/v3). 1: the Adani customer's bill (fetchBill): AdaniDetailsScreen.
 * 2: the Adani deposit with its denominations, or the bill payment, opened (genericapis/initiate/payment), its
 * OTP sent: AdaniOtpScreen. 0: the collection of SessionData.session paid
 * with the OTP (genericapis/postpayment): Successscreen.
 * 14: CmsScreen's corporates and trade balance (corporates/v3).
 * 19: the fields of LntMicroFinanceScreen's form (config 275), added to the screen as inputs.
 * 16: ConfirmationScreen's answer to a pushed collection (bc/confirmation): its message, then the screen closes.
 * 6: the Eureka Forbes employee's merchants' orders (employee/demand/fetch); 17: those ticked, counted in notes,
 * opened (genericapis/initiate/payment), its OTP sent: EurekaForbesOTPScreen. 18: the next ten of those orders
 * (pageOffset), shown on EurekaForbesMerchantDetailsScreen.
 * 14: CmsScreen's corporates and trade balance (corporates/v3). 20: the reference ReferenceScreen was given or
 * typed, its OTP sent to the customer (cmsResendOtp): its details. 23: the ICICI pickup CmsIciciAgentScreen
 * collects, the QR's (collectCash/qrscan/postpayment): CmsIciciTestScreen shows its receipt.
 */
public final class TransactionTask extends AsyncTask<Object, Void, Object> {
    public final Object owner;
    public final int kind;

    public TransactionTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        if (this.kind != 22) {
            SessionData.errorMessage = "";
            CmsUtils.dismissProgressDialog();
            CmsUtils.showProgressDialog((Activity) this.owner);
        }
    }

    // The request the task sent (params[0]), read again by onPostExecute.
    private Object request;

    @Override
    protected Object doInBackground(Object... params) {
        this.request = params.length > 0 ? params[0] : null;
        if (this.kind == 22) {
            BluetoothDevice device = (BluetoothDevice) params[0];
            return PosController.connectPos(device.getAddress()).flag;
        }
        try {
            switch (this.kind) {
                case 0: {
                    // The collection paid with its OTP (params[0]).
                    OtpRequestData collection = (OtpRequestData) SessionData.session;
                    collection.otp = (String) params[0];
                    return read(CmsHttpRequests.postEncryptedJson((Activity) this.owner,
                            "https://cms-api.example/corporateservice/api/cms/genericapis/postpayment", CmsUtils.gson.toJson(collection)));
                }
                case 1:
                    return read(CmsHttpRequests.postEncryptedJson((Activity) this.owner,
                            "https://api.payments.example/corporateservice/api/cms/fetchBill", CmsUtils.gson.toJson(params[0])));
                case 2:
                case 17:
                    return read(CmsHttpRequests.postEncryptedJson((Activity) this.owner,
                            "https://api.cms.example/fpcorporateservice/api/cms/genericapis/initiate/payment", CmsUtils.gson.toJson(params[0])));
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                case 12:
                    return read(CmsHttpRequests.postEncryptedJson((Activity) this.owner,
                            "https://cms.example/corporateservice/api/partner/cms/agent/request/v3", CmsUtils.gson.toJson(params[0])));
                case 13:
                case 15:
                    return read(CmsHttpRequests.postEncryptedJson((Activity) this.owner,
                            "https://cms-api.example/corporateservice/api/cms/collectCash/qrscan", CmsUtils.gson.toJson(params[0])));
                case 14: {
                    CmsScreen screen = (CmsScreen) this.owner;
                    return read(CmsHttpRequests.openCorporateConnection(screen.imei, screen));
                }
                case 19:
                    // The fields L&T micro finance asks the agent for (its config 275).
                    return read(CmsHttpRequests.openSessionStream(CmsConfig.getConfig(275), (LntMicroFinanceScreen) this.owner,
                            null, String.valueOf(1319)));
                case 16:
                    return read(CmsHttpRequests.postEncryptedJson((Activity) this.owner,
                            "https://corp-api.example/corporateservice/api/partner/cms/bc/confirmation", CmsUtils.gson.toJson(params[0])));
                case 6: {
                    // The orders of the merchants the employee (the id typed, the screen's label) collects from.
                    JsonObject request = new JsonObject();
                    request.addProperty("superMerchantId", 1251);
                    request.addProperty("employeeId", ((CmsEurekaForbesAgentScreen) this.owner).label);
                    return read(CmsHttpRequests.postEncryptedJson((Activity) this.owner,
                            "https://cms.example/corporateservice/api/partner/cms/employee/demand/fetch", request.toString()));
                }
                case 20:
                    return read(CmsHttpRequests.postEncryptedJson((Activity) this.owner,
                            "https://cms.example/api/cms/cmsResendOtp", CmsUtils.gson.toJson(params[0])));
                case 23:
                    return read(CmsHttpRequests.postEncryptedJson((Activity) this.owner,
                            "https://api.cms.example/fpcorporateservice/api/cms/collectCash/qrscan/postpayment", CmsUtils.gson.toJson(params[0])));
                case 18: {
                    // The employee's next ten orders, after the pages shown.
                    JsonObject request = new JsonObject();
                    request.addProperty("superMerchantId", 1251);
                    request.addProperty("employeeId", ((EurekaForbesMerchantDetailsScreen) this.owner).employeeIdText.getText().toString());
                    request.addProperty("pageOffset", (SessionData.pageIndex + 1) * 10);
                    return read(CmsHttpRequests.postEncryptedJson((Activity) this.owner,
                            "https://cms.example/corporateservice/api/partner/cms/employee/demand/fetch", request.toString()));
                }
                default:
                    return null;
            }
        } catch (Exception e) {
            if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                SessionData.errorMessage = e.toString();
            }
            return null;
        }
    }

    // The data of an accepted reply; null when there is none (the reason in SessionData.errorMessage).
    private static JsonElement read(InputStream stream) {
        if (stream == null) {
            return null;
        }
        return ((CmsResponseModel) CmsUtils.parseJson(stream, CmsResponseModel.class)).accepted();
    }

    // A demand the agent looked up: its name and mobile number in the screen's views, its layouts shown.
    private static void showDemand(Activity screen, JsonObject demand, int nameView, int mobileView, View... shown) {
        TextView name = screen.findViewById(nameView);
        if (name != null) {
            name.setText(demand.get("name").getAsString());
        }
        TextView mobile = mobileView == 0 ? null : screen.findViewById(mobileView);
        if (mobile != null) {
            mobile.setText(demand.get("mobile").getAsString());
        }
        for (View view : shown) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (this.kind != 22) {
            CmsUtils.dismissProgressDialog();
            if (result == null) {
                Activity screen = (Activity) this.owner;
                if (!screen.isFinishing() && CmsUtils.isNotBlank(SessionData.errorMessage)) {
                    CmsUtils.showAlertDialog(screen, SessionData.errorMessage);
                }
                SessionData.errorMessage = "";
                return;
            }
        }
        switch (this.kind) {
            case 0:
            case 15: {
                // Paid (15: the QR CmsTataCapitalScanScreen scanned): the generic success screen.
                Activity screen = (Activity) this.owner;
                SessionData.session = null;
                Intent intent = new Intent(screen, Successscreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                screen.startActivity(intent);
                screen.finish();
                return;
            }
            case 1: {
                // The customer's bill: the details screen, its amount locked.
                AdaniCustomerIdScreen screen = (AdaniCustomerIdScreen) this.owner;
                JsonObject bill = (JsonObject) result;
                SessionData.session = bill;
                Intent intent = new Intent(screen, AdaniDetailsScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("AMOUNT", bill.get("due").getAsString());
                intent.putExtra("LATITUDE", screen.latitude);
                intent.putExtra("LONGITUDE", screen.longitude);
                screen.startActivity(intent);
                screen.finish();
                return;
            }
            case 2: {
                // The deposit (notes screen) or bill payment (details screen) opened, its OTP sent: the
                // OTP screen confirms it.
                Activity screen = (Activity) this.owner;
                com.selbetix.ubercms_bc_sdk.data.y deposit = (com.selbetix.ubercms_bc_sdk.data.y) this.request;
                OtpRequestData collection = new OtpRequestData();
                collection.referenceId = ((JsonObject) result).get("referenceId").getAsString();
                collection.amount = deposit.a;
                collection.mobileNumber = (String) deposit.b;
                SessionData.session = collection;
                Intent intent = new Intent(screen, AdaniOtpScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("MOBILE_NUMBER", (String) deposit.b);
                intent.putExtra("AMOUNT", CmsUtils.formatAmount(deposit.a));
                intent.putExtra("EMPLOYEED_ID", (String) deposit.c);
                intent.putExtra("employeeName", screen instanceof AdaniDenominationsScreen
                        ? ((AdaniDenominationsScreen) screen).employeeName : ((AdaniDetailsScreen) screen).nameField.getText().toString());
                screen.startActivity(intent);
                screen.finish();
                return;
            }
            case 3: {
                AdaniIcIcIAgentNewFlow screen = (AdaniIcIcIAgentNewFlow) this.owner;
                showDemand(screen, (JsonObject) result, R.id.tv_employee_name, 0, screen.employeeLayout, screen.amountMobileLayout);
                screen.mobileField.setText(((JsonObject) result).get("mobile").getAsString());
                return;
            }
            case 4: {
                CmsAmulScreen screen = (CmsAmulScreen) this.owner;
                showDemand(screen, (JsonObject) result, R.id.tv_distributor_name, R.id.tv_distributor_number,
                        screen.distributorLayout, screen.amountLayout);
                return;
            }
            case 5: {
                CmsDvaraScreen screen = (CmsDvaraScreen) this.owner;
                showDemand(screen, (JsonObject) result, screen.termsAccepted ? R.id.tv_member_name : R.id.tv_employee_name,
                        R.id.tv_employee_number, screen.termsAccepted ? screen.customerMlLayout : screen.agentMlLayout,
                        screen.amountMobileLayout);
                return;
            }
            case 7: {
                CmsHeroScreen screen = (CmsHeroScreen) this.owner;
                JsonObject demand = (JsonObject) result;
                showDemand(screen, demand, R.id.tv_agency_name, R.id.tv_agency_mobile, screen.annexureLayout, screen.amountLayout);
                ((TextView) screen.findViewById(R.id.tv_annexure_no)).setText(demand.get("key").getAsString());
                ((TextView) screen.findViewById(R.id.tv_annexure_amount)).setText(demand.get("due").getAsString());
                return;
            }
            case 8: {
                CmsMahindraAgentScreen screen = (CmsMahindraAgentScreen) this.owner;
                showDemand(screen, (JsonObject) result, R.id.tv_emp_name, R.id.tv_mob_num, screen.employeeDetailsLayout,
                        screen.amountLayout);
                return;
            }
            case 9: {
                CmsMidlandScreen screen = (CmsMidlandScreen) this.owner;
                showDemand(screen, (JsonObject) result, screen.active ? R.id.tv_member_name : R.id.tv_employee_name,
                        R.id.tv_mob_num, screen.active ? screen.customerLayout : screen.agentLayout, screen.amountMobileLayout);
                return;
            }
            case 10: {
                CmsMuthootScreen screen = (CmsMuthootScreen) this.owner;
                showDemand(screen, (JsonObject) result, R.id.tv_employee_name, R.id.tv_employee_number, screen.employeeLayout,
                        screen.amountLayout);
                screen.nextButton.setVisibility(View.VISIBLE);
                return;
            }
            case 12: {
                CmsSatyaScreen screen = (CmsSatyaScreen) this.owner;
                showDemand(screen, (JsonObject) result, screen.active ? R.id.tv_member_name : R.id.tv_employee_name, 0,
                        screen.active ? screen.customerMlLayout : screen.agentMlLayout, screen.amountMobileLayout);
                return;
            }
            case 13: {
                // The scanned QR's collection is paid: its status and amount.
                CmsScanQrScreen screen = (CmsScanQrScreen) this.owner;
                JsonObject payment = (JsonObject) result;
                ((TextView) screen.findViewById(R.id.tv_status)).setText(payment.get("status").getAsString());
                ((TextView) screen.findViewById(R.id.tv_amount)).setText(payment.get("amount").getAsString());
                screen.detailsLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 14: {
                CmsScreen screen = (CmsScreen) this.owner;
                JsonObject data = (JsonObject) result;
                screen.tradeBalanceText.setText("Trade Balance : \u20B9 " + data.get("tradeBalance").getAsString());
                CmsSelections.corporates = CmsUtils.gson.fromJson(data.get("corporates"), new TypeToken<ArrayList<com.selbetix.ubercms_bc_sdk.data.CorporateModel>>() {
                }.getType());
                CmsScreen.updateCorporateList(screen, CmsSelections.corporates);
                return;
            }
            case 19: {
                LntMicroFinanceScreen screen = (LntMicroFinanceScreen) this.owner;
                CmsUtils.addFormFields(screen, screen.containerLayout, (JsonObject) result);
                return;
            }
            case 6: {
                // The employee and his merchants' orders, ticked on the next screen.
                CmsEurekaForbesAgentScreen screen = (CmsEurekaForbesAgentScreen) this.owner;
                JsonObject employee = (JsonObject) result;
                showDemand(screen, employee, R.id.tv_employee_name, R.id.tv_employee_number, screen.employeeLayout, screen.nextButton);
                SessionData.merchants = CmsUtils.gson.fromJson(employee.get("merchants"),
                        new TypeToken<ArrayList<DemandFetchResponseData>>() {
                        }.getType());
                SessionData.merchantAdapterData = SessionData.merchants;
                SessionData.pages = new ArrayList();
                SessionData.pages.add(SessionData.merchants);
                SessionData.pageIndex = 0;
                return;
            }
            case 18: {
                // The next page of orders in place of the one shown (Previous shows it again); fewer than ten: the last.
                EurekaForbesMerchantDetailsScreen screen = (EurekaForbesMerchantDetailsScreen) this.owner;
                ArrayList page = CmsUtils.gson.fromJson(((JsonObject) result).get("merchants"),
                        new TypeToken<ArrayList<DemandFetchResponseData>>() {
                        }.getType());
                SessionData.pages.subList(SessionData.pageIndex + 1, SessionData.pages.size()).clear();
                SessionData.pages.add(page);
                SessionData.pageIndex++;
                EurekaForbesMerchantDetailsScreen.showPage(page);
                screen.secondAdapter = new BankListAdapter(screen, page, screen.allAmountText);
                screen.detailsList.setAdapter(screen.secondAdapter);
                screen.prevButton.setVisibility(View.VISIBLE);
                screen.prevButton.setOnClickListener(screen.pagingListener);
                SessionData.isLastPage = page.size() < 10;
                screen.nextTenButton.setVisibility(SessionData.isLastPage ? View.GONE : View.VISIBLE);
                screen.allAmountText.setText("0");
                return;
            }
            case 17: {
                // The orders' collection opened, its OTP sent: the Eureka Forbes OTP screen confirms it.
                EurekaForbesDenominationScreen screen = (EurekaForbesDenominationScreen) this.owner;
                OtpRequestData collection = new OtpRequestData();
                collection.referenceId = ((JsonObject) result).get("referenceId").getAsString();
                SessionData.session = collection;
                Intent intent = new Intent(screen, EurekaForbesOTPScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("TotalAmount", screen.cashAmount);
                intent.putExtra("EMPLOYEED_ID", screen.employeeId);
                intent.putExtra("SUPER_MERCHANTID", screen.superMerchantId);
                intent.putExtra("type", "Eureka");
                intent.putExtra("IS_AGENT_FLAG_ALEX", true);
                screen.startActivity(intent);
                screen.finish();
                return;
            }
            case 20: {
                // The reference found, its OTP sent to the customer: its details, confirmed with Confirm.
                ReferenceScreen screen = (ReferenceScreen) this.owner;
                JsonObject reference = (JsonObject) result;
                ((TextView) screen.findViewById(R.id.tv_refid)).setText(reference.get("referenceId").getAsString());
                ((TextView) screen.findViewById(R.id.tv_name)).setText(reference.get("name").getAsString());
                ((TextView) screen.findViewById(R.id.tv_amount)).setText(reference.get("amount").getAsString());
                screen.findViewById(R.id.details_layout).setVisibility(View.VISIBLE);
                return;
            }
            case 22: {
                DeviceConnectActivity activity = (DeviceConnectActivity) ((DeviceEventReceiver) this.owner).target;
                if (!Boolean.TRUE.equals(result)) {
                    activity.statusText.setText("Device not connected");
                    return;
                }
                activity.statusText.setText("Device Connected");
                TwoStringResult posInfo = PosController.readPosInfo();
                activity.showDeviceInfo(posInfo);
                SdkHelper.currentToken = posInfo.first;
                SdkHelper.currentSecret = posInfo.second;
                if (FingpayUtils.isValid(posInfo.first)) {
                    activity.onDeviceReady();
                }
                return;
            }
            case 16: {
                // The pushed collection answered: its message, then the screen closes with it.
                ConfirmationScreen screen = (ConfirmationScreen) this.owner;
                new ConfirmDialog(screen, ((JsonObject) result).get("message").getAsString(), true, true, false, false, false).show();
                return;
            }
            case 23: {
                // The ICICI pickup collected: its receipt.
                Activity screen = (Activity) this.owner;
                screen.startActivity(new Intent(screen, CmsIciciTestScreen.class).putExtra("result", result.toString())
                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                screen.finish();
                return;
            }
            default:
                return;
        }
    }
}
