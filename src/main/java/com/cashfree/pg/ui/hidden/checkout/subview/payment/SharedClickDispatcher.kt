/*
 * Routes a click from many different views to one handler chosen by type, using the two values
 * fixed when the listener was built. Branches 0 to 5 hold their own logic: opening or closing a
 * UPI section, starting a UPI intent payment from a chosen app, passing on a Snackbar action,
 * opening a fingerprint capture chooser, and closing a dialog before passing the click on. The
 * later branches only cast b and c and hand them, with the clicked view, to a static method of the
 * matching adapter or view holder. The order in which b and c are passed differs from branch to
 * branch, so a listener must be built with the pair its helper expects.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Spinner
import com.norvalia.BasePage
import com.norvalia.BeansLib.GroupNode
import com.cashfree.pg.core.api.base.CFPayment
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException
import com.cashfree.pg.core.api.persistence.CFPersistence
import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.ui.PaymentInitiationData
import com.cashfree.pg.core.api.upi.CFUPI
import com.cashfree.pg.core.api.upi.CFUPIPayment
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.core.api.utils.ThreadUtil
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity
import com.example.commonutils.DrawableIds
import com.google.android.material.snackbar.Snackbar
import com.elreto.CMSOnboardingActivity
import com.elreto.DailyRegistration_Activity
import com.elreto.TransactionRequestClickListener
import com.elreto.adapter.TRLExpandListAdapter
import com.payu.base.models.PaymentOption
import com.payu.base.models.SavedCardOption
import com.payu.base.models.SodexoCardOption
import com.payu.ui.model.adapters.EmiTenuresAdapter
import com.payu.ui.model.adapters.LoadMoneyAdapter
import com.payu.ui.model.adapters.OtherPaymentOptionsAdapter
import com.payu.ui.model.adapters.RecommendationRecyclerViewHolder
import com.payu.ui.model.adapters.SavedCardsListAdapter
import com.payu.ui.model.adapters.SavedOptionsListAdapter
import com.payu.ui.model.adapters.TopBankAdapter
import com.payu.ui.model.adapters.viewholders.ClosedLoopWalletViewHolder
import com.payu.ui.model.adapters.viewholders.QuickPayBNPLViewHolder
import com.payu.ui.model.adapters.viewholders.QuickPayCardsViewHolder
import com.payu.ui.model.adapters.viewholders.QuickPayNBViewHolder
import com.payu.ui.model.adapters.viewholders.SavedOptionViewHolder
import com.payu.ui.model.adapters.viewholders.SearchViewHolder
import com.payu.ui.model.widgets.RoundedCornerBottomSheet

/**
 * Click listener shared by many views: [type] selects the handler, [b] and [c]
 * hold the values the listener was created with.
 */
class SharedClickDispatcher(
    @JvmField val type: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : View.OnClickListener {
    /**
     * The value of type picks the branch, and each branch casts b and c to its own types. A
     * listener built with the wrong pair for its type throws ClassCastException on the first click.
     * Any value not listed does nothing.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> run {
                val section = b as t
                // Runs on every click, before the section opens or closes.
                section.n("")
                section.q.setVisibility(View.GONE)
                val expanded = section.t
                val handler = section.k
                val upiContainer = section.f
                // The flag section.t records whether the section is open. When true, container f
                // is hidden, k.d() runs and the activity in c gets p(). When false, f is shown, s
                // is given UPI_INTENT and k.q() runs. Only the closing path casts c.
                if (expanded) {
                    section.t = false
                    upiContainer.setVisibility(View.GONE)
                    handler.d()
                    (c as CashfreeNativeCheckoutActivity).p()
                } else {
                    section.t = true
                    upiContainer.setVisibility(View.VISIBLE)
                    section.s.r(PaymentMode.UPI_INTENT)
                    handler.q()
                }
            }
            1 -> run {
                // c is the UPI app that the tapped row stands for. Its id, icon and display name
                // go into the initiation data before the payment is built.
                val adapter = b as com.cashfree.pg.ui.hidden.seamless.adapter.d
                val app = c as CFUPIApp
                val appId = app.getAppId()
                val base64Icon = app.getBase64Icon()
                val displayName = app.getDisplayName()
                val dialog = (adapter.f as com.cashfree.pg.ui.hidden.seamless.dialog.b).a
                val data = PaymentInitiationData(PaymentMode.UPI_INTENT)
                data.setName(displayName)
                data.setId(appId)
                data.setImageRawData(base64Icon)
                val viewModel = dialog.b.k0
                val currentPayment = viewModel.e
                // Saved before the try block, so the data stays in persistence even if building
                // the payment throws.
                CFPersistence.getInstance().setPaymentInitiationData(data)
                try {
                    // The app id from data becomes the UPI id of an intent-mode CFUPI. The
                    // session, SDK framework and flavour are copied from the payment held in
                    // viewModel.e, so the new payment shares them.
                    val cfupi = CFUPI.CFUPIBuilder()
                        .setMode(CFUPI.Mode.INTENT)
                        .setUPIID(data.getId())
                        .build()
                    val payment: CFPayment = CFUPIPayment.CFUPIPaymentBuilder()
                        .setSession(currentPayment.getCfSession())
                        .setCfUPI(cfupi)
                        .build()
                    payment.setCfsdkFramework(currentPayment.getCfsdkFramework())
                    payment.setCfSDKFlavour(currentPayment.getCfSDKFlavour())
                    val activity: CFDropSeamlessActivity = viewModel.d
                    // The payment is handed over on the UI thread, together with the activity held
                    // in viewModel.d.
                    ThreadUtil.runOnUIThread(androidx.activity.s(22, activity, payment))
                } catch (e: CFInvalidArgumentException) {
                    // A CFInvalidArgumentException from either builder is only logged, and no
                    // payment is started.
                    com.cashfree.pg.base.logger.a.c().b("CFDropSeamlessViewModel", e.message)
                }
                // Runs after both the success path and the logged failure, so the dialog closes
                // either way.
                dialog.dismiss()
            }
            // The Snackbar's own action listener in c runs first, and only then is the Snackbar in
            // b dismissed.
            2 -> run {
                (c as View.OnClickListener).onClick(view)
                (b as Snackbar).dismiss()
            }
            3 -> run {
                val activity = b as CMSOnboardingActivity
                // Position 0 is treated as no device chosen. Any other position starts the capture
                // chooser.
                if ((c as Spinner).getSelectedItemPosition() == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, activity, "Please select a device type")
                } else {
                    try {
                        // setPackage limits the action to the package in rdServicePackage. The
                        // result returns to the activity under rdServiceRequestCode.
                        val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                        intent.setPackage(activity.rdServicePackage)
                        activity.startActivityForResult(
                            Intent.createChooser(intent, "Select app for fingerprint capture"),
                            activity.rdServiceRequestCode,
                        )
                    } catch (e: Exception) {
                        // Any failure to start the chooser is only printed, and the user sees no
                        // message.
                        e.printStackTrace()
                    }
                }
            }
            4 -> run {
                // The dialog comes wrapped in an ObjectRef, so it is read from element at click
                // time rather than when the listener was built.
                val ref = b as kotlin.jvm.internal.Ref.ObjectRef<*>
                val dialog = ref.element as Dialog
                // Closed before the submit call starts.
                dialog.dismiss()
                (c as DailyRegistration_Activity).submitDailyRegistration()
            }
            5 -> run {
                // The dialog closes first, then the same view goes on to the listener in c.
                val dialog = b as Dialog
                dialog.dismiss()
                (c as TransactionRequestClickListener).onClick(view)
            }
            6 -> run {
                // From here on each branch only casts and delegates. The parameter order of the
                // static helper decides which of b and c must be the holder.
                TRLExpandListAdapter.onItemClick(b as TRLExpandListAdapter.ViewHolder, c as GroupNode, view)
            }
            7 -> run {
                // b is the adapter and c its view holder, the same order as branches 8, 12 and 13.
                // Branches 9 and 14 take the holder first.
                EmiTenuresAdapter.ViewHolder.a(b as EmiTenuresAdapter, c as EmiTenuresAdapter.ViewHolder, view)
            }
            8 -> run {
                LoadMoneyAdapter.ViewHolder.a(b as LoadMoneyAdapter, c as LoadMoneyAdapter.ViewHolder, view)
            }
            9 -> run {
                OtherPaymentOptionsAdapter.ViewHolder.a(
                    b as OtherPaymentOptionsAdapter.ViewHolder,
                    c as OtherPaymentOptionsAdapter, view,
                )
            }
            10 -> run {
                // Branches 10 and 11 share the argument shape of holder plus PaymentMode and
                // differ only in the holder type.
                RecommendationRecyclerViewHolder.NonVerifiedPaymentOptionViewHolder.a(
                    b as RecommendationRecyclerViewHolder.NonVerifiedPaymentOptionViewHolder,
                    c as com.payu.base.models.PaymentMode, view,
                )
            }
            11 -> run {
                RecommendationRecyclerViewHolder.VerifiedPaymentOptionViewHolder.a(
                    b as RecommendationRecyclerViewHolder.VerifiedPaymentOptionViewHolder,
                    c as com.payu.base.models.PaymentMode, view,
                )
            }
            12 -> run {
                SavedCardsListAdapter.ViewHolder.a(b as SavedCardsListAdapter, c as SavedCardsListAdapter.ViewHolder, view)
            }
            13 -> run {
                SavedOptionsListAdapter.ViewHolder.a(
                    b as SavedOptionsListAdapter,
                    c as SavedOptionsListAdapter.ViewHolder, view,
                )
            }
            14 -> run {
                TopBankAdapter.ViewHolder.c(b as TopBankAdapter.ViewHolder, c as TopBankAdapter, view)
            }
            15 -> run {
                // Unlike branch 14, c here is a plain View, not the adapter.
                TopBankAdapter.ViewHolder.b(b as TopBankAdapter.ViewHolder, c as View, view)
            }
            16 -> run {
                val holder = c as ClosedLoopWalletViewHolder
                // In branches 16 and 18 to 21, b is the data option and c the holder. The holder
                // is cast first, so a wrong c fails before b is checked.
                ClosedLoopWalletViewHolder.a(b as SodexoCardOption, holder, view)
            }
            17 -> run {
                // Branches 17 and 18 both go to QuickPayBNPLViewHolder, but through a and b, with
                // different argument kinds.
                QuickPayBNPLViewHolder.a(b as QuickPayBNPLViewHolder, c as com.payu.base.models.PaymentMode, view)
            }
            18 -> run {
                val holder = c as QuickPayBNPLViewHolder
                QuickPayBNPLViewHolder.b(b as PaymentOption, holder, view)
            }
            19 -> run {
                val holder = c as QuickPayCardsViewHolder
                QuickPayCardsViewHolder.c(b as SavedCardOption, holder, view)
            }
            20 -> run {
                val holder = c as QuickPayNBViewHolder
                QuickPayNBViewHolder.c(b as PaymentOption, holder, view)
            }
            21 -> run {
                val holder = c as SavedOptionViewHolder
                SavedOptionViewHolder.a(b as PaymentOption, holder, view)
            }
            22 -> run {
                SavedOptionViewHolder.b(b as SavedOptionViewHolder, c as com.payu.base.models.PaymentMode, view)
            }
            23 -> run {
                // The cast checks only that c is a Function0, not its return type.
                SearchViewHolder.c(b as SearchViewHolder, c as Function0<*>, view)
            }
            26 -> run {
                // Branches 26 to 28 all call an overload named a on a_2. The static types of the
                // casts pick which overload runs, so changing a cast changes the method called.
                com.payu.ui.view.customViews.a.a_2.a(
                    b as View.OnClickListener,
                    c as com.payu.ui.view.customViews.a.a_2, view,
                )
            }
            27 -> run {
                com.payu.ui.view.customViews.a.a_2.a(b as com.payu.ui.view.customViews.a.a_2, c as View, view)
            }
            28 -> run {
                com.payu.ui.view.customViews.a.a_2.a(
                    b as RoundedCornerBottomSheet,
                    c as com.payu.ui.view.customViews.a.a_2, view,
                )
            }
        }
    }
}
