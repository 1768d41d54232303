/*
 * Routes a view click to one of many screen-specific handlers. The handler is chosen by the
 * integer caseId fixed at construction, and target is cast to whatever type that case needs. One
 * listener class thereby serves complaint and payment-gateway dialogs, recharge and top-up forms,
 * a discount redemption dialog, a biometric capture screen and the two address steps of a courier
 * booking flow. Most form cases check inputs in order, stop at the first failure with an error
 * dialog, check connectivity, and only then hand off to a confirm dialog, async task or network
 * call whose callback finishes the work. Case 12 builds a ClickDispatcher with case 8, so those
 * two cases work as a pair.
 */
package com.norvalia

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.norvalia.AsyncLib.BalanceRequestTask
import com.norvalia.BeansLib.AppPrefs
import com.norvalia.BeansLib.SpinnerItem
import com.norvalia.customView.SmartInputField
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.ui.PaymentInitiationData
import com.crashlytics.android.Crashlytics
import com.example.commonutils.DrawableIds
import com.example.commonutils.StringIds
import com.example.commonutils.StyleIds
import com.elreto.Beans.AddressCourier
import com.elreto.CourierActivity
import com.elreto.CreditCardActivity
import com.elreto.CreditCardSubmitListener
import com.elreto.DTH
import com.elreto.DelPartnerActivity
import com.elreto.DthOperatorSelectListener
import com.elreto.Fragment.FragmentActivityResultListener
import com.elreto.Fragment.HomeFragment
import com.elreto.InputDialog
import com.elreto.MultiActionClickListener2
import com.elreto.OneTimeRegistration_Activity
import com.elreto.PanReportActivity
import com.elreto.Postpaid
import com.elreto.PostpaidOperatorSelectListener
import com.elreto.Prepaid
import com.elreto.PrepaidOprSelectListener
import com.elreto.InputDialogCallback
import com.elreto.ResponseDispatcher
import com.elreto.TopupRequest
import com.elreto.TopupRequestClickListener
import com.elreto.ViewIds
import com.elreto.LayoutIds
import com.elreto.fingpayaeps.FNPAeps2FA
import com.elreto.steps.DelAddFragment
import com.elreto.steps.PickAddFragment
import com.payu.ui.model.adapters.TopBankAdapter
import com.payu.ui.model.adapters.viewholders.BankItemViewHolder
import com.payu.ui.model.adapters.viewholders.SearchViewHolder
import com.payu.ui.model.widgets.RoundedCornerBottomSheet
import com.payu.ui.model.widgets.ViewToolTip
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random
import kotlin.jvm.internal.Ref

/**
 * target and caseId are fixed for the life of the listener, and the same instance handles every
 * click of the view it is set on. A target that does not match the type its caseId casts to fails
 * with a ClassCastException only at click time, so whoever builds the listener must pair them
 * correctly.
 */
class ClickDispatcher(val target: Any, val caseId: Int) : View.OnClickListener {
    /**
     * Runs on the UI thread as a View.OnClickListener. The clicked view matters only to cases 1
     * and 3, which read its tag, and to cases 20 onward, which pass it on. The other cases ignore
     * it.
     */
    override fun onClick(view: View) {
        // Cases 0 to 27 each expect a specific target type; any other caseId does nothing.
        when (caseId) {
            // Registers a complaint whose text joins the chosen remark and transaction number. For
            // example, remark "Not credited" and trnno 123 give "Not credited Trn No.: 123".
            0  -> (target as ComplaintDialog).apply {
                val trnno  = trnNumber
                val remark = selectedRemark
                try {
                    if (BasePage.isNetworkConnected(getContext())) {
                        // The request is built with a ResponseHandler2 bound to this dialog with
                        // case 2, and u is called with "ComplaintRegister". Nothing after this
                        // line handles the reply.
                        com.cashfree.pg.image_caching.b(getContext(), ResponseHandler2(this, 2), "1", "$remark Trn No.: $trnno").u("ComplaintRegister")
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, context,
                            getContext().getString(StringIds.checkinternet))
                    }
                } catch (e: Exception) {
                    // Any failure while building or starting the request is printed and reported
                    // to Crashlytics. The user sees no message in that case.
                    e.printStackTrace()
                    Crashlytics.logException(e)
                }
            }
            // The clicked row's tag must hold the bank entry, or the cast throws. The entry's c, a
            // and b fields fill the name, code and image URL of a net-banking payment.
            1  -> (target as com.cashfree.pg.ui.hidden.checkout.dialog.BankSearchDialog).apply {
                val bank = view.tag as com.cashfree.pg.ui.hidden.checkout.subview.payment.m
                val paymentData = PaymentInitiationData(PaymentMode.NET_BANKING).apply {
                    name      = bank.c
                    code      = bank.a
                    imageURL  = bank.b
                }
                // Payment starts through the host activity's view model before the dialog closes,
                // so the dialog is gone while the payment proceeds.
                activity.viewModel.initiateNetBankingPayment(paymentData)
                dismiss()
            }
            // Cancel path of the QR dialog. The verification listener is told of the cancel first,
            // then the dialog is dismissed.
            2  -> (target as com.cashfree.pg.ui.hidden.checkout.dialog.QrPaymentDialog).apply {
                verificationListener.onPVCancelled()
                dismiss()
            }
            // Same flow as case 1 but for UPI intent. The row tag supplies the app name, id and
            // raw icon data, and the listener must be the native checkout activity for the view
            // model call below.
            3  -> (target as com.cashfree.pg.ui.hidden.checkout.dialog.UpiAppsDialog).apply {
                val upiApp = view.tag as com.cashfree.pg.ui.hidden.checkout.subview.payment.UpiPaymentRequest
                val paymentData = PaymentInitiationData(PaymentMode.UPI_INTENT).apply {
                    name        = upiApp.name
                    id          = upiApp.id
                    imageRawData = upiApp.iconData
                }
                (listener as com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity).viewModel.initiateUpiPayment(paymentData)
                dismiss()
            }
            // Builds a new bottom sheet from the payment view's f and e_2 and the activity's theme
            // v0, and stores it in the activity's y0 field, replacing any earlier one.
            4  -> {
                val paymentView = target as com.cashfree.pg.ui.hidden.checkout.subview.payment.i
                val currentActivity = paymentView.g
                currentActivity.n()
                val theme = currentActivity.v0
                currentActivity.y0 =
                    com.cashfree.pg.ui.hidden.checkout.dialog.b(paymentView.f, paymentView.e_2, theme, currentActivity)
                // Showing a fragment on a finishing or destroyed activity is not allowed, so the
                // sheet is only stored in that case, not shown.
                if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                    // The tag "EmiInfoBottomSheetDialog" lets the fragment manager find this sheet
                    // later by name.
                    currentActivity.y0.show(currentActivity.supportFragmentManager, "EmiInfoBottomSheetDialog")
                }
            }
            // Checks the credit-card bill fields in a fixed order and reports only the first
            // problem: bank text, bank index, card number, holder name, mobile number, amount and
            // then network.
            7  -> (target as CreditCardActivity).apply {
                if (spnrbank!!.text.toString().isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, this@apply,
                        resources.getString(StringIds.plsselectbank))
                    spnrbank!!.requestFocus()
                } else if (bankIndex == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, this@apply,
                        resources.getString(StringIds.plsselectbank))
                    spnrbank!!.requestFocus()
                } else if (androidx.navigation.RequestHelper.isBlank(etcardno)) {
                    BasePage.showErrorDialog(DrawableIds.error, this@apply,
                        "Please Enter Card Number")
                } else if (androidx.navigation.RequestHelper.isBlank(etcardhname)) {
                    BasePage.showErrorDialog(DrawableIds.error, this@apply,
                        "Please Enter Card Holder Name")
                } else if (androidx.navigation.RequestHelper.isBlank(etcardhname)) {
                    BasePage.showErrorDialog(DrawableIds.error, this@apply,
                        "Please Enter Card Holder Name")
                } else if (androidx.navigation.RequestHelper.isBlank(etmobno)) {
                    BasePage.showErrorDialog(DrawableIds.error, this@apply,
                        "Please Enter Customer Mobile No.")
                } else if (androidx.navigation.RequestHelper.isBlank(etamount)) {
                    BasePage.showErrorDialog(DrawableIds.error, this@apply,
                        "Please Enter Amount")
                } else if (!BasePage.isNetworkConnected(this@apply)) {
                    BasePage.showErrorDialog(DrawableIds.error, this@apply,
                        resources.getString(StringIds.checkinternet))
                } else {
                    // Nothing is sent here. The confirm dialog lists the entered card number,
                    // holder name, mobile and amount, and CreditCardSubmitListener bound to this
                    // activity acts on the user's answer.
                    com.selbetix.ubercms_bc_sdk.cmsdata.MessageHelper.showConfirm(this@apply,
                        "Are you sure you want to credit card bill payment?" +
                                "\nCard Number : ${etcardno!!.text}" +
                                "\nCard Holder Name : ${etcardhname!!.text}" +
                                "\nMobile No : ${etmobno!!.text}" +
                                "\nAmount : ${etamount!!.text}",
                        CreditCardSubmitListener(this@apply))
                }
            }
            // Checks the amount to redeem against the commission stored in AppPrefs. For example,
            // with a stored balance of 150, an input of 200 is refused as insufficient, 0 is
            // refused as not positive, and 100 goes on to the request.
            8  -> (target as InputDialog).apply {
                val amount = smartInput.text
                if (amount.isEmpty()) {
                    smartInput.setError(activity.resources.getString(StringIds.plsenteramnt))
                } else {
                    // Text that is not a number becomes 0.0 here, so it falls into the "greater
                    // than 0" error instead of throwing.
                    val amountValue = amount.toDoubleOrNull() ?: 0.0
                    val discountBalance = AppPrefs.getCommission().toDouble()
                    when {
                        amountValue <= 0.0 ->
                            smartInput.setError("Amount must be greater than 0")
                        amountValue > discountBalance ->
                            smartInput.setError("Insufficient discount balance")
                        else -> {
                            try {
                                if (BasePage.isNetworkConnected(activity)) {
                                    // The parsed amount is passed as a double with the method name
                                    // RedeemDiscount. InputDialogCallback bound to this dialog
                                    // receives the result, and the dialog is not dismissed here.
                                    BalanceRequestTask(activity, InputDialogCallback(this@apply), "", amountValue, 0, "", "", "TRUE")
                                        .execute("RedeemDiscount")
                                } else {
                                    BasePage.showErrorDialog(DrawableIds.error, activity,
                                        activity.getString(StringIds.checkinternet))
                                }
                            } catch (e: Exception) {
                                // A failure to start the task is only reported to Crashlytics,
                                // with no message to the user.
                                Crashlytics.logException(e)
                            }
                        }
                    }
                }
            }
            9  -> (target as DTH).apply {
                // Opens the shared operator picker with the DTH operator list and mode "d". The
                // choice comes back through DthOperatorSelectListener bound to this screen.
                showOperatorPicker(this, operatorList2, "d", DthOperatorSelectListener(this))
            }
            // The dialog is read from the reference at click time, so element must already hold it
            // by then. A null element ends in a NullPointerException.
            10 -> (target as Ref.ObjectRef<Dialog>).element.dismiss()
            // Shows an order confirmation dialog for the chosen delivery partner. ClickThrottle
            // drops rapid repeat taps, and a missing partner stops the click with an error before
            // anything is built.
            11 -> (target as DelPartnerActivity).run {
                if (!com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) return
                if (selectedPartner == null) {
                    BasePage.showErrorDialog(DrawableIds.error, this,
                        "Please select delivery partner")
                    return
                }
                // The slide animation style, no title bar and a transparent window background
                // leave only the inflated layout visible.
                val dialog = Dialog(this, StyleIds.DialogSlideAnim).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                // The layout is inflated with a null parent, so it is not attached until it is set
                // as the dialog's content below.
                val dialogView = layoutInflater.inflate(LayoutIds.dialog_order_confirm, null, false)
                // Look up every view of the confirmation layout; a missing one ends in an error naming its id
                var viewId = ViewIds.btn_place
                // return@bind leaves the block at the first missing view, and viewId still holds
                // that view's id for the exception below. A full success returns from onClick
                // before reaching the throw.
                run bind@{
                    val btnPlace = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as Button? ?: return@bind
                    viewId = ViewIds.et_markup_amount
                    val markupAmountField = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as SmartInputField? ?: return@bind
                    viewId = ViewIds.tv_add_charge
                    val tvAddCharge = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_add_full
                    val tvAddFull = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_boxes
                    val tvBoxes = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_charge_desc
                    val tvChargeDesc = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_cod_fees
                    val tvCodFees = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_col_value
                    val tvColValue = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_courier_name
                    val tvCourierName = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_courier_type
                    // This view is only required to exist. Its result is not kept and nothing is
                    // written to it.
                    com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_del_add_full
                    val tvDelAddFull = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_del_mobile
                    val tvDelMobile = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_del_name
                    val tvDelName = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_del_pin_code
                    val tvDelPinCode = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_insurance
                    val tvInsurance = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_inv_value
                    val tvInvValue = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_mobile
                    val tvMobile = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_name
                    val tvName = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_ord_price
                    val tvOrdPrice = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_ord_type
                    val tvOrdType = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_other
                    val tvOther = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_pay_mode
                    val tvPayMode = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_pin_code
                    val tvPinCode = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_ship_cost
                    val tvShipCost = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    viewId = ViewIds.tv_total_weight
                    val tvTotalWeight = com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(viewId, dialogView) as TextView? ?: return@bind
                    // The cast requires the layout's root to be a ScrollView. It is the view set
                    // as the dialog's content.
                    val rootView = dialogView as ScrollView
                    // The binding object gathers the root and every looked-up view. It is handed
                    // to the place-order listener, which reads its b_3 as the place button.
                    val dialogBinding = com.google.android.play.core.integrity.k(rootView,
                        btnPlace, markupAmountField, tvAddCharge, tvAddFull, tvBoxes,
                        tvChargeDesc, tvCodFees, tvColValue, tvCourierName, tvDelAddFull,
                        tvDelMobile, tvDelName, tvDelPinCode, tvInsurance, tvInvValue,
                        tvMobile, tvName, tvOrdPrice, tvOrdType, tvOther,
                        tvPayMode, tvPinCode, tvShipCost, tvTotalWeight)
                    dialog.setContentView(rootView)
                    // The !! reads here need paymentInfo, pickupAddress, deliveryAddress, boxes
                    // and selectedPartner to be set by earlier steps. Any of them being null ends
                    // the click with a NullPointerException.
                    tvOrdType.text      = if (paymentInfo!!.isB2C) "B2C" else "B2B"
                    tvName.text         = pickupAddress!!.tvName
                    tvMobile.text       = pickupAddress!!.tvMobNo
                    tvAddFull.text      = DelPartnerActivity.formatAddress(pickupAddress!!)
                    tvPinCode.text      = pickupAddress!!.tvPinCode
                    tvDelName.text      = deliveryAddress!!.tvName
                    tvDelMobile.text    = deliveryAddress!!.tvMobNo
                    tvDelAddFull.text   = DelPartnerActivity.formatAddress(deliveryAddress!!)
                    tvDelPinCode.text   = deliveryAddress!!.tvPinCode
                    tvBoxes.text        = "${boxes!!.size}"
                    tvInsurance.text    = if (paymentInfo!!.isInsurance) "Yes" else "No"
                    tvTotalWeight.text  = "${paymentInfo!!.totalWeight} kg"
                    tvInvValue.text     = "\u20B9${paymentInfo!!.totalAmt}"
                    tvCourierName.text  = "${selectedPartner!!.partnerName} (${selectedPartner!!.serviceType})"
                    tvPayMode.text      = if (paymentInfo!!.isCod) "COD" else "PREPAID"
                    tvColValue.text     = "\u20B9${paymentInfo!!.collectAmt} (Not Inc.)"
                    tvOrdPrice.text     = "\u20B9${selectedPartner!!.baseAmt}"
                    tvCodFees.text      = "\u20B9${selectedPartner!!.codFees}"
                    tvAddCharge.text    = "\u20B9${selectedPartner!!.addAmt}"
                    tvOther.text        = "\u20B9${selectedPartner!!.others}"
                    tvChargeDesc.text   = "(Inc. GST \u20B9${selectedPartner!!.tax})"
                    // Ship cost is amount plus others, formatted to two decimals. For example,
                    // amount "120.5" and others "10" give ₹130.50. If either value does not parse,
                    // an error dialog shows the exception message, and the confirmation dialog is
                    // still shown with this field left as inflated.
                    try {
                        tvShipCost.text = "\u20B9" + "%.2f".format(
                            selectedPartner!!.amount.toDouble() + selectedPartner!!.others.toDouble())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        BasePage.showErrorDialog(DrawableIds.error, this, e.message)
                    }
                    (dialogBinding.b_3 as Button).setOnClickListener(
                        MultiActionClickListener2(this, dialogBinding, dialog, 1))
                    // The dialog is shown only after every field is filled.
                    // MultiActionClickListener2 case 1 on the place button receives this activity,
                    // the binding and the dialog.
                    dialog.show()
                    // This return is what keeps a successful bind from reaching the throw below.
                    return
                }
                // getResourceName turns the stored id into its full resource name, so the message
                // names the exact view missing from the layout.
                throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(viewId))
            }
            // Builds the discount redeem dialog by hand from a shared layout. It is filled with
            // the current commission, and its submit button is wired to case 8 of this class.
            12 -> (target as HomeFragment).apply {
                val activity = requireActivity()
                // The fragment is passed to the dialog through FragmentActivityResultListener,
                // stored in fragmentRef below.
                val resultListener = FragmentActivityResultListener(this)
                val inputDialog = InputDialog(activity)
                inputDialog.activity = activity
                inputDialog.fragmentRef = resultListener
                // requestWindowFeature must come before setContentView, or Android throws, so this
                // order must stay.
                inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                inputDialog.setContentView(LayoutIds.trl_customdialoglayout)
                // These fields must be set before the click handler runs, because case 8 reads
                // smartInput and activity from this dialog.
                inputDialog.smartInput = inputDialog.findViewById(ViewIds.remarks)
                inputDialog.titleView  = inputDialog.findViewById(ViewIds.topup_amnt)
                inputDialog.button     = inputDialog.findViewById(ViewIds.btnReject)
                // The layout's accept button is hidden, and btnReject is relabelled as submit
                // below.
                inputDialog.findViewById<View>(ViewIds.btnAccept)!!.visibility = View.GONE
                inputDialog.smartInput.setHint("Amount")
                // The title shows the rupee string followed by the commission, and the input
                // starts filled with the full commission. Submitting it unchanged therefore asks
                // to redeem all of it.
                inputDialog.titleView.text  = "${activity.getString(StringIds.rupees)}${AppPrefs.getCommission()}"
                inputDialog.smartInput.setText(AppPrefs.getCommission())
                inputDialog.button.text     = activity.resources.getString(StringIds.btn_submit)
                inputDialog.button.setOnClickListener(
                    ClickDispatcher(inputDialog, 8))
                inputDialog.show()
            }
            // Goes through the back dispatcher, so any registered back callbacks run before the
            // default back handling.
            13 -> (target as OneTimeRegistration_Activity).onBackPressedDispatcher.onBackPressed()
            // Requests the offline PAN application report for the date range held in textView1 and
            // textView2. ClickThrottle drops rapid repeat clicks before anything else happens.
            14 -> if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                val panReportActivity = target as PanReportActivity
                try {
                    if (BasePage.isNetworkConnected(panReportActivity)) {
                        // The progress dialog is opened before the request is built and sent.
                        BasePage.showProgressDialog(panReportActivity)
                        // The XML carries the stored mobile number and SMS password, each trimmed
                        // of spaces and control characters by trim { it <= ' ' }. The two dates
                        // are sent as shown on screen, and buildSoapEnvelope wraps the XML for the
                        // given method name.
                        val msg = BasePage.buildSoapEnvelope(
                            "<MRREQ><REQTYPE>OFFPANREP</REQTYPE>" +
                                    "<MOBILENO>${AppPrefs.getMobno().trim { it <= ' ' }}</MOBILENO>" +
                                    "<SMSPWD>${AppPrefs.getSmsPwd().trim { it <= ' ' }}</SMSPWD>" +
                                    "<FDT>${panReportActivity.binding!!.textView1.text}</FDT>" +
                                    "<TDT>${panReportActivity.binding!!.textView2.text}</TDT><TMOD>App</TMOD></MRREQ>",
                            "Offline_PanApplicationRep")
                        // The request is posted as a SOAP 1.2 body with HIGH priority. The tag
                        // lets it be cancelled by name, and the string reply goes to
                        // ResponseDispatcher case 10.
                        AndroidNetworking
                            .post("https://www.rechargeportal.example/mRechargeWSA/AppService.asmx")
                            .setContentType("application/soap+xml")
                            .addByteBody(msg.toByteArray())
                            .setPriority(Priority.HIGH)
                            .setTag("Offline_PanApplicationRep")
                            .build()
                            .getAsString(ResponseDispatcher(panReportActivity, 10))
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, panReportActivity,
                            panReportActivity.resources.getString(StringIds.checkinternet))
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
            15 -> (target as Postpaid).apply {
                // Same picker as the DTH case, with the postpaid offer list and mode "po",
                // answering to PostpaidOperatorSelectListener.
                showOperatorPicker(this, offerList, "po", PostpaidOperatorSelectListener(this))
            }
            16 -> (target as Prepaid).apply {
                // Same picker again, with the prepaid plan list and mode "pr", answering to
                // PrepaidOprSelectListener.
                showOperatorPicker(this, planlist, "pr", PrepaidOprSelectListener(this))
            }
            // Validates the top-up request step by step and returns at the first failure with an
            // error dialog. Position 0 of each spinner means nothing is chosen.
            17 -> (target as TopupRequest).apply {
                var currentStatus = ""
                if (paymentOption.selectedItemPosition == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, this, "Select Payment Mode")
                    return
                }
                // Only payment modes above 1 need a bank. For example, mode 1 with bank 0 passes,
                // while mode 2 with bank 0 stops here.
                if (paymentOption.selectedItemPosition > 1 && bankOption.selectedItemPosition == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, this, "Select Bank")
                    return
                }
                // The date is required only while its field is visible. Mode 3 words the message
                // as a cheque date.
                if (setTrnFromdate!!.visibility == View.VISIBLE &&
                    setTrnFromdate!!.text.toString().isEmpty()) {
                    val msg = if (paymentOption.selectedItemPosition != 3) {
                        androidx.navigation.RequestHelper.appendString(resources, StringIds.date, StringBuilder("Please select "))
                    } else {
                        androidx.navigation.RequestHelper.appendString(resources, StringIds.date, StringBuilder("Please select Cheque "))
                    }
                    BasePage.showErrorDialog(DrawableIds.error, this, msg)
                    return
                }
                // Mode 2 also needs a branch name in et_reference and an uploaded receipt image in
                // imageBase64.
                if (paymentOption.selectedItemPosition == 2 &&
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(et_reference) == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, this, "Enter Branch Name")
                    return
                }
                if (paymentOption.selectedItemPosition == 2 && imageBase64!!.isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, this, "Please Upload Receipt")
                    return
                }
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(et_amount) == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, this, "Enter Amount")
                    return
                }
                // For modes above 1, reference and remarks are both required. For mode 2, an empty
                // reference has already been caught above with the branch name message.
                if (paymentOption.selectedItemPosition > 1) {
                    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(et_reference) == 0) {
                        BasePage.showErrorDialog(DrawableIds.error, this, "Enter Refrence No")
                        return
                    }
                    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(et_remarks) == 0) {
                        BasePage.showErrorDialog(DrawableIds.error, this, "Enter Remarks")
                        return
                    }
                }
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(et_smspin) == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, this, "Enter Pin")
                    return
                }
                // The PIN content is validated only when AppPrefs has SMS PIN turned on. Otherwise
                // any PIN that is not blank passes.
                if (AppPrefs.isSmsPin() &&
                    !BasePage.validateSmsPin(this, et_smspin!!.text.toString())) {
                    BasePage.showErrorDialog(DrawableIds.error, this, BasePage.errorMessage)
                    et_smspin!!.requestFocus()
                    return
                }
                if (!BasePage.isNetworkConnected(this)) {
                    BasePage.showErrorDialog(DrawableIds.error, this, resources.getString(StringIds.checkinternet))
                    return
                }
                // thirdIndex is set to 1 for the parent option and 2 for admin, and requestTo
                // holds the label shown in the confirm text.
                secondIndex = 1
                var requestTo: String
                if (rd_parent!!.isChecked) {
                    thirdIndex = 1
                    // The parent label depends on retryCount against topLevel. With topLevel 5,
                    // retryCount 3 gives Distributor, 4 gives Super Distributor, and any other
                    // value gives Parent.
                    requestTo = if (AppState.retryCount == AppState.topLevel - 2) "Distributor" else "Parent"
                    if (AppState.retryCount == AppState.topLevel - 1) requestTo = "Super Distributor"
                } else {
                    thirdIndex = 2
                    requestTo  = "Admin"
                }
                // Bank data is read only when a bank is chosen. bankId takes status as a number
                // and falls back to id when status is 0, and the bank's label is shown as Bank
                // Name.
                if (bankOption.selectedItemPosition > 0) {
                    // bankNames is indexed by spinner position, so it must line up with the bank
                    // spinner's items, including position 0.
                    val selectedBank = bankNames!![bankOption.selectedItemPosition] as SpinnerItem
                    bankId        = selectedBank.status.toInt()
                    if (bankId == 0) bankId = selectedBank.id.toInt()
                    bankNo        = selectedBank.code
                    currentStatus = selectedBank.label
                }
                val referenceText        = et_reference!!.text.toString()
                val remarksText          = et_remarks!!.text.toString()
                val confirmMsg: String
                // Modes above 1 add the bank number and bank name to the confirm text. Other modes
                // show only the amount, reference and remarks.
                if (paymentOption.selectedItemPosition > 1) {
                    val builder = androidx.browser.trusted.StringBuildHelper.startWith(
                        "Are you sure you want to send topup request? \nWallet Type : Regular\nRequest To : ",
                        requestTo, "\nTopup Amount :")
                    builder.append(et_amount.text.toString())
                    builder.append("\nBank No : ")
                    androidx.browser.trusted.StringBuildHelper.appendAll(bankNo, "\nBank Name : ", currentStatus, "\nReference No : ",
                        builder)
                    confirmMsg = androidx.browser.trusted.StringBuildHelper.finishWithAll(builder, referenceText, "\nRemarks : ", remarksText)
                } else {
                    confirmMsg = androidx.browser.trusted.StringBuildHelper.startWith(
                        "Are you sure you want to send topup request? \nWallet Type : Regular\nRequest To : ",
                        requestTo, "\nTopup Amount :").append(et_amount.text.toString())
                        .append("\nReference No : ").append(referenceText).append("\nRemarks : ").append(remarksText)
                        .toString()
                }
                // Sending happens only after the user confirms, in TopupRequestClickListener,
                // which receives the reference text read above.
                com.selbetix.ubercms_bc_sdk.cmsdata.MessageHelper.showConfirm(this, confirmMsg,
                    TopupRequestClickListener(this, referenceText))
            }
            // Any kycTypeSpinner position other than 0 takes the face capture path. Position 0
            // takes the fingerprint path, which first needs a device type chosen.
            18 -> (target as FNPAeps2FA).apply {
                if (kycTypeSpinner.selectedItemPosition != 0) {
                    if (!initialized) {
                        BasePage.showErrorDialog(DrawableIds.error, this, "Face service is currently unavailable.")
                        return
                    }
                    val pm = packageManager
                    try {
                        // If the face RD app is not installed, its store page is opened and the
                        // click ends.
                        pm.getPackageInfo("in.gov.uidai.facerd", PackageManager.GET_ACTIVITIES)
                    } catch (e: PackageManager.NameNotFoundException) {
                        openPlayStore("in.gov.uidai.facerd")
                        return
                    }
                    val captureIntent = Intent("in.gov.uidai.rdservice.face.CAPTURE")
                    captureIntent.`package` = "in.gov.uidai.facerd"
                    // The transaction id is always eight digits. nextInt(90000000) gives 0 to
                    // 89999999, and adding 10000000 gives 10000000 to 99999999.
                    val txnId = (Random(System.nanoTime()).nextInt(90000000) + 10000000).toString()
                    try {
                        Base64.encodeToString(
                            MessageDigest.getInstance("SHA256").digest("1000PYNNN".toByteArray()), Base64.NO_WRAP)
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException(e)
                    }
                    // The capture request XML carries the random txnId, purpose auth and language
                    // en.
                    captureIntent.putExtra(
                        "request",
                        "<PidOptions ver=\"1.0\" env=\"P\">" +
                                "<Opts fCount=\"\" fType=\"\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\"\n" +
                                "format=\"\" pidVer=\"2.0\" timeout=\"\" otp=\"\"\n" +
                                "wadh=\"\" posh=\"\" />" +
                                "<CustOpts><Param\n" +
                                "name=\"txnId\" value=\"$txnId\"/>" +
                                "<Param name=\"purpose\" value=\"auth\"/>" +
                                "<Param name=\"language\"\n" +
                                "value=\"en\"/></CustOpts></PidOptions>"
                    )
                    // The capture result returns to this activity's onActivityResult with request
                    // code 100.
                    startActivityForResult(
                        Intent.createChooser(captureIntent, "Select app for fingerprint capture"),
                        100
                    )
                } else if (serviceOptionSpinner.selectedItemPosition == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, this, "Please Select Device Type")
                    serviceOptionSpinner.requestFocus()
                } else {
                    // Fingerprint path: checks whether the package in rdServicePackage is
                    // installed, then asks that app for device info with request code 7006. If it
                    // is missing, the store page is opened instead.
                    try {
                        val rdPackage = rdServicePackage
                        var isInstalled = false
                        try {
                            packageManager.getPackageInfo(rdPackage, PackageManager.GET_ACTIVITIES)
                            isInstalled = true
                        } catch (e: PackageManager.NameNotFoundException) {
                            // RD service app is not installed
                        }
                        if (isInstalled) {
                            val infoIntent = Intent("in.gov.uidai.rdservice.fp.INFO")
                            infoIntent.`package` = rdServicePackage
                            startActivityForResult(
                                Intent.createChooser(infoIntent, "Select app for fingerprint capture"),
                                7006
                            )
                        } else {
                            openPlayStore(rdServicePackage)
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                }
            }
            // Validates the delivery address fields in order. Because && short-circuits, the
            // fields after the first invalid one are not validated on that click.
            19 -> (target as DelAddFragment).run {
                if (!com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) return
                val nameInput     = binding.inputField7  as SmartInputField
                val mobileInput   = binding.inputField6  as SmartInputField
                val stateInput    = binding.action       as SmartInputField
                val districtInput = binding.payload      as SmartInputField
                if (nameInput.validate(true) && mobileInput.validate(true) &&
                    (binding.inputField2   as SmartInputField).validate(true) &&
                    stateInput.validate(true)                                 &&
                    (binding.inputField5   as SmartInputField).validate(true) &&
                    districtInput.validate(true)                              &&
                    (binding.ctid          as SmartInputField).validate(true)
                ) {
                    // The address is stored in the view model shared through CourierActivity. The
                    // basePage and responseData fields go into it without validation.
                    val sharedViewModel = CourierActivity.sharedViewModel
                    sharedViewModel.setDeliveryDetails(
                        AddressCourier(
                            nameInput.text, mobileInput.text,
                            (binding.inputField2   as SmartInputField).text,
                            stateInput.text,
                            (binding.inputField5   as SmartInputField).text,
                            districtInput.text,
                            addressText,
                            (binding.ctid          as SmartInputField).text,
                            (binding.basePage      as SmartInputField).text,
                            (binding.responseData  as SmartInputField).text))
                    // Moves on to step three. popUpTo stepTwoFragment is not inclusive, so step
                    // two stays on the back stack, and launchSingleTop prevents a second copy of
                    // step three.
                    NavHostFragment.findNavController(this).navigate(
                        ViewIds.action_stepTwoFragment_to_stepThreeFragment, null,
                        NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(ViewIds.stepTwoFragment, false).build())
                }
            }
            // The pickup step is handled in navigateFromPickup, which does not read the view.
            20 -> navigateFromPickup(view)
            // Cases 21 to 27 pass the target and clicked view to static handlers of the payment UI
            // classes. What those handlers do is decided there.
            21 -> TopBankAdapter.ViewHolder.a(target as TopBankAdapter, view)
            22 -> BankItemViewHolder.a(target as BankItemViewHolder, view)
            23 -> SearchViewHolder.a(target as SearchViewHolder, view)
            24 -> ViewToolTip.Companion.TooltipView.b(target as ViewToolTip.Companion.TooltipView, view)
            26 -> com.payu.ui.view.customViews.a.a_2.a(target as com.payu.ui.view.customViews.a.a_2, view)
            27 -> com.payu.ui.view.customViews.b.a.a(target as RoundedCornerBottomSheet, view)
        }
    }

    /**
     * Pickup counterpart of case 19. It validates the pickup fields in order, stores them with
     * setPickupDetails and moves to step two.
     */
    private fun navigateFromPickup(view: View) {
        // The cast comes before the throttle check, so a wrong target fails even on a click that
        // would have been dropped.
        val pickFragment = target as PickAddFragment
        if (!com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) return
        val nameInput   = pickFragment.binding.codLayoutOrFirmView   as SmartInputField
        val mobileInput = pickFragment.binding.insuranceOrMobileView as SmartInputField
        val stateInput  = pickFragment.binding.confirmOrDistrictView as SmartInputField
        val cityInput   = pickFragment.binding.b2bOrLandmarkView     as SmartInputField
        val district    = pickFragment.binding.addBoxOrCityView as SmartInputField
        val addressInput = pickFragment.binding.pinCodeInput as SmartInputField
        // Short-circuit && stops at the first invalid field. gstInput and codOrEmailView are read
        // below without validation.
        if (!(nameInput.validate(true) && mobileInput.validate(true) &&
                    pickFragment.binding.colPriceOrAddressInput.validate(true) &&
                    stateInput.validate(true)    &&
                    cityInput.validate(true)     &&
                    district.validate(true)      &&
                    addressInput.validate(true))) return
        val sharedViewModel = CourierActivity.sharedViewModel
        sharedViewModel.setPickupDetails(
            AddressCourier(
                nameInput.text, mobileInput.text,
                pickFragment.binding.colPriceOrAddressInput.text,
                stateInput.text, cityInput.text,
                district.text,
                pickFragment.addressText,
                addressInput.text,
                (pickFragment.binding.gstInput      as SmartInputField).text,
                (pickFragment.binding.codOrEmailView as SmartInputField).text))
        // popUpTo stepOneFragment is not inclusive, so step one stays below step two on the back
        // stack, and launchSingleTop prevents stacking step two twice.
        NavHostFragment.findNavController(pickFragment).navigate(
            ViewIds.action_stepOneFragment_to_stepTwoFragment, null,
            NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(ViewIds.stepOneFragment, false).build())
    }
}
