/*
 * Routes clicks for many screens through one class: the constructor stores an untyped target with
 * a kind, and onClick casts the target to the type that kind expects. A mismatched pair therefore
 * fails only at click time, with a ClassCastException. Most kinds leave their screen, through the
 * back dispatcher or finish(), when claimFirstRun allows. Kinds 0 and 1 complete the
 * OSerDynamicDetail payment flow. Kind 9 sends chat messages, and kind 14 validates and submits a
 * DTH activation form. The SliderAdapter constructor sets kind 2, whose branch does nothing.
 */
package com.norvalia;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BeansLib.AppPrefs;
import com.crashlytics.android.Crashlytics;
import com.norvalia.bannerslider.adapters.SliderAdapter;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.AepsReceiptViews;
import com.elreto.AepsReportList;
import com.elreto.BalanceDialogCallback;
import com.elreto.BankDetailsActivity;
import com.elreto.BaseActivity;
import com.elreto.CFMoneyTransferHome;
import com.elreto.Chat_main_Activity;
import com.elreto.ComplaintRegister;
import com.elreto.ComplaintStatusReport;
import com.elreto.CourierReportActivity;
import com.elreto.CreditCardReortInput;
import com.elreto.DTHActivation_customer;
import com.elreto.DTHRefresh;
import com.elreto.DiscountMatrix;
import com.elreto.EkoMTHome;
import com.elreto.FinoMATM_Rptinput;
import com.elreto.OnboardingResponseListener;
import com.elreto.HomePage;
import com.elreto.LastRecharge;
import com.elreto.MemberLedgerReport;
import com.elreto.MemberList;
import com.elreto.MemberOutstanding;
import com.elreto.MoneyTransferHome;
import com.elreto.MyLedgerReport;
import com.elreto.NPPMoneyTransferHome;
import com.elreto.NotificationList;
import com.elreto.OSerReport;
import com.elreto.OperatorGrid;
import com.elreto.ReceiptResponseListener;
import com.norvalia.model.SenderType;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

// Shared click listener for many screens; kind selects the action run on the target object.
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values above 28 or below 0 fall to the default,
     * OperatorGrid branch.
     */
    public final int kind;
    /**
     * Object whose concrete type each kind assumes, for example a DetailClickListener for kind 0
     * or a DTHActivation_customer for kind 14.
     */
    public final Object target;

    /**
     * Nothing here checks that target matches kind; only the casts in onClick do that.
     */
    public DispatchClickListener(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // OK button of the confirmation dialog opened by DetailClickListener. isPG picks
            // startPaymentProcess with 0 (kind 1 passes 2), otherwise sendBillPayment.
            case 0: {
                // OK on the OSerDynamicDetail confirmation dialog.
                OSerDynamicDetail detail = ((DetailClickListener)(Object)target).detail;
                if (detail.isPG) {
                    OSerDynamicDetail.startPaymentProcess(detail, 0);
                } else {
                    detail.sendBillPayment();
                }
                break;
            }
            case 1: {
                // The SwitchClickListener's target must be the OSerDynamicDetail, and its payload
                // must be the amount string.
                SwitchClickListener listener = (SwitchClickListener)(Object)target;
                OSerDynamicDetail detail = (OSerDynamicDetail) listener.target;
                // With selected options, only the option and amount pair is sent. With none, the
                // normal submit gates run instead.
                if (!detail.amountSelectedArray.isEmpty()) {
                    // Join the selected options with commas.
                    StringBuilder builder = new StringBuilder();
                    // Commas go after every entry except the last, so ["A","B","C"] gives "A,B,C"
                    // and ["A"] gives "A".
                    for (int i = 0; i < detail.amountSelectedArray.size(); i++) {
                        if (i != detail.amountSelectedArray.size() - 1) {
                            builder.append((String) detail.amountSelectedArray.get(i));
                            builder.append(",");
                        } else {
                            builder.append((String) detail.amountSelectedArray.get(i));
                        }
                    }
                    String options = builder.toString();
                    String amount = (String) listener.payload;
                    try {
                        if (BasePage.isNetworkConnected(detail)) {
                            // The joined options and the amount go to the helper together with a
                            // DynamicDetailCallback(detail, 0) and the name SaveBAOptionAmount.
                            new com.cashfree.pg.image_caching.b(detail, new DynamicDetailCallback(detail, 0), options, amount).u("SaveBAOptionAmount");
                        } else {
                            String networkErrMsg = detail.getResources().getString(StringIds.checkinternet);
                            BasePage.showErrorDialog(DrawableIds.error, detail, networkErrMsg);
                        }
                    } catch (Exception e) {
                        // Failures here are printed and also logged to Crashlytics.
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                } else if (OSerDynamicDetail.validateAndCollectFields(detail)) {
                    if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty() || AppPrefs.getAccuracy().isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, detail, "Location detail not found");
                    }
                    else if (detail.dataPayload.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, detail, "Fill all require field");
                    }
                    else {
                        if (AppPrefs.isSmsPin()) {
                            String enteredPin = ((EditText) detail.detailContainer.findViewWithTag("FIELDPIN")).getText().toString();
                            if (!detail.basePage.validateSmsPin(detail, enteredPin)) {
                                String pinErrMsg = BasePage.errorMessage;
                                BasePage.showErrorDialog(DrawableIds.error, detail, pinErrMsg);
                                // Leaves the whole switch, so a wrong PIN stops both the network
                                // check and the submit.
                                break;
                            }
                        }
                        if (!BasePage.isNetworkConnected(detail)) {
                            String networkErrMsg = detail.getResources().getString(StringIds.checkinternet);
                            BasePage.showErrorDialog(DrawableIds.error, detail, networkErrMsg);
                        } else if (detail.isPG) {
                            // Payment mode 2 here, where kind 0 passes 0 for the same call.
                            OSerDynamicDetail.startPaymentProcess(detail, 2);
                        } else {
                            OSerDynamicDetail.submitBillPayment(detail);
                        }
                    }
                }
                break;
            }
            // Set only by the SliderAdapter constructor; clicks on such a listener have no effect.
            case 2:
                break;
            // Kinds 3, 5, 6, 10, 11, 13, 15 to 18, 20 to 23, 27, 28 and the default all go back
            // through the activity's OnBackPressedDispatcher, each only when claimFirstRun returns
            // true.
            case 3: {
                if (AppUtils.claimFirstRun()) {
                    ((AepsReportList)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 4: {
                if (AppUtils.claimFirstRun()) {
                    // Swaps which charge view is visible: chargeView is shown and trnChargeView is
                    // hidden.
                    AepsReceiptViews obj=(AepsReceiptViews)(Object)target;
                    obj. chargeView.setVisibility(View.VISIBLE);
                    obj.trnChargeView.setVisibility(View.GONE);
                }
                break;
            }
            case 5: {
                if (AppUtils.claimFirstRun()) {
                    ((BankDetailsActivity)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 6: {
                if (AppUtils.claimFirstRun()) {
                    ((CFMoneyTransferHome)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 7: {
                // Kind 7's target must be a jmjou.ReplyCallbacks; the call runs only when
                // claimFirstRun returns true.
                if (AppUtils.claimFirstRun()) {
                    ((jmjou.ReplyCallbacks)(Object)target).c();
                }
                break;
            }
            case 8: {
                ((OnboardingResponseListener)(Object)target).activity.finish();
                break;
            }
            case 9: {
                // The same listener may be attached to more than one view. A message is sent only
                // when the tapped view is sendButton, yet the input is cleared for any tapped
                // view.
                Chat_main_Activity actObjb = ((Chat_main_Activity)(Object)target);
                if (v == actObjb. sendButton) {
                    // Messages sent from this button are tagged SenderType.OTHER.
                    Chat_main_Activity.sendMessage(actObjb, actObjb. messageInput.getText().toString(), SenderType.OTHER);
                }
                actObjb. messageInput. setText (""); // Clear the input field
            }
                break;
            case 10: {
                if (AppUtils.claimFirstRun()) {
                    ((ComplaintRegister)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 11: {
                if (AppUtils.claimFirstRun()) {
                    ((ComplaintStatusReport)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 12: {
                // The target is a ReceiptResponseListener, and the report fetch runs on its
                // CourierReportActivity with no tap guard.
                CourierReportActivity outer=((ReceiptResponseListener)(Object)target).activity;
                outer. fetchPlaceOrderReport();
                break;
            }
            case 13: {
                if (AppUtils.claimFirstRun()) {
                    ((CreditCardReortInput)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 14: {
                // Form text is copied into the activity's string fields first, so the checks and
                // the later request use the same snapshot. The first failing check shows its
                // message and focuses that field.
                DTHActivation_customer li=(DTHActivation_customer)(Object)target;
                li.firstName=li.firstNameField.getText().toString();
                li.lastName=li.lastNameField.getText().toString();
                li.mobile=li.mobileField.getText().toString();
                li.email=li.emailField.getText().toString();
                li.pincode=li.pincodeField.getText().toString();
                li.address=li.addressField.getText().toString();
                li.city=li.cityField.getText().toString();
                if(li.firstName.length()<=0)
                {
                    String mssValidate=li.getResources().getString(StringIds.plsenterfname);
                    BasePage.showErrorDialog(DrawableIds.error, li, mssValidate);
                    li. firstNameField. requestFocus();
                }
                else  if(li.lastName.length()<=0)
                {
                    String mssValidate=li.getResources().getString(StringIds.plsenterlname);
                    BasePage.showErrorDialog(DrawableIds.error, li, mssValidate);
                    li. lastNameField. requestFocus();
                }
                else  if(li.mobile.length()<=0)
                {
                    String mssValidate=li.getResources().getString(StringIds.plsentermobileno);
                    BasePage.showErrorDialog(DrawableIds.error, li, mssValidate);
                    li. mobileField. requestFocus();
                }
                else  if(li.mobile.length()<10)
                {
                    String mssValidate=li.getResources().getString(StringIds.mobilelength);
                    BasePage.showErrorDialog(DrawableIds.error, li, mssValidate);
                    li. mobileField. requestFocus();
                }
                else  if(li.pincode.length()<=0)
                {
                    String mssValidate=li.getResources().getString(StringIds.plsenterpincode);
                    BasePage.showErrorDialog(DrawableIds.error, li, mssValidate);
                    li. pincodeField. requestFocus();
                }
                else  if(li.address.length()<=0)
                {
                    String mssValidate=li.getResources().getString(StringIds.plsenteradres);
                    BasePage.showErrorDialog(DrawableIds.error, li, mssValidate);
                    li. addressField. requestFocus();
                }
                else  if(li.city.length()<=0)
                {
                    String mssValidate=li.getResources().getString(StringIds.plsentercity);
                    BasePage.showErrorDialog(DrawableIds.error, li, mssValidate);
                    li. cityField. requestFocus();
                }
                else  if(li.stateSpinner.getSelectedItemPosition()<=0)
                {
                    String mssValidate=li.getResources().getString(StringIds.plsselectstate);
                    BasePage.showErrorDialog(DrawableIds.error, li, mssValidate);
                    li. stateSpinner.requestFocus();
                }
                else if (li.email.length()>0 && !BasePage.isValidEmail(li.email))
                {
                    String mssValidate=li.getResources().getString(StringIds.plsenteremailformat);
                    BasePage.showErrorDialog(DrawableIds.error, li, mssValidate);
                    li. emailField. requestFocus();
                }
                else
                {
                    // The selected state name is mapped to an id string through stateMap, and that
                    // string is parsed as an int.
                    String strSelectedState=li.stateSpinner.getSelectedItem().toString();
                    li.state=(String) li.stateMap.get(strSelectedState);
                    int stateID= Integer.parseInt(li.state);
                    // Only a positive id submits; 0 or a negative id shows "State ID not Found".
                    if (stateID>0)
                    {
                        try  {
                            if(BasePage.isNetworkConnected(li))
                            {
                                // The arguments are positional: the AppState selections come
                                // first, then the form values, then BalanceDialogCallback(this)
                                // and the name DA_TransactionRequest.
                                new com.cashfree.pg.image_caching.b(li, new BalanceDialogCallback(this),AppState.selectedOperator,AppState.selectedCircle,AppState.selectedRegion,AppState.selectedState,AppState.selectedBank,AppState.selectedCity,li. firstName,li. lastName,li. address,li. pincode,li. city,li. state,li. mobile,li. email).u("DA_TransactionRequest");
                            }
                            else
                            {
                                String networkErrMsg=li.getResources().getString(StringIds.checkinternet);
                                BasePage.showErrorDialog(DrawableIds.error, li, networkErrMsg);
                            }
                        } catch (Exception e) {e.printStackTrace();
                        }
                    }
                    else
                    {
                        BasePage.showErrorDialog(DrawableIds.error, li, "State ID not Found");
                    }
                }
                break;
            }
            case 15: {
                if (AppUtils.claimFirstRun()) {
                    ((DTHRefresh)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 16: {
                if (AppUtils.claimFirstRun()) {
                    ((DiscountMatrix)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 17: {
                if (AppUtils.claimFirstRun()) {
                    ((EkoMTHome)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 18: {
                if (AppUtils.claimFirstRun()) {
                    ((FinoMATM_Rptinput)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 19:
                ((HomePage) ((androidx.navigation.BackPressCallbacks)(Object)target).b).onSuperBackPressed();
                break;
            case 20: {
                if (AppUtils.claimFirstRun()) {
                    ((LastRecharge)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 21: {
                if (AppUtils.claimFirstRun()) {
                    ((MemberLedgerReport)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 22: {
                if (AppUtils.claimFirstRun()) {
                    ((MemberList)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 23: {
                if (AppUtils.claimFirstRun()) {
                    ((MemberOutstanding)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 24: {
                // Kinds 24 to 26 call finish() directly instead of the back dispatcher, so any
                // back callbacks registered on those activities do not run.
                if (AppUtils.claimFirstRun()) {
                    ((MoneyTransferHome)(Object)target).finish();
                }
                break;
            }
            case 25: {
                if (AppUtils.claimFirstRun()) {
                    ((MyLedgerReport)(Object)target).finish();
                }
                break;
            }
            case 26: {
                if (AppUtils.claimFirstRun()) {
                    ((NPPMoneyTransferHome)(Object)target).finish();
                }
                break;
            }
            case 27: {
                if (AppUtils.claimFirstRun()) {
                    ((NotificationList)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            case 28: {
                if (AppUtils.claimFirstRun()) {
                    ((OSerReport)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            default: {
                // Any kind without its own case lands here, so its target must be an OperatorGrid
                // or the cast fails.
                if (AppUtils.claimFirstRun()) {
                    ((OperatorGrid)(Object)target).getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
        }
    }

    /**
     * Sets kind 2, so clicks do nothing. The adapter is kept as the target, and the holder is not
     * stored.
     */
    public DispatchClickListener(SliderAdapter adapter, RecyclerView.ViewHolder holder) {
        kind = 2;
        this.target = adapter;
    }
}
