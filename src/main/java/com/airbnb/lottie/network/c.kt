/*
 * Runs the work picked by the integer role fixed at construction, with subject holding the object
 * that role casts to and updates. That work covers network replies and errors, an accessibility
 * paging command, notification bundle lookups and animation cache files. Success text from both
 * Volley and the StringRequestListener reaches one onResponse, which parses it inline or hands it
 * to q, r, s, t, u or v. Most of those parsers cut the text to its outermost braces, read STCODE
 * and STMSG under MRRESP, and store results in AppPrefs, static lists or subject's fields. Bundle
 * helpers need a Bundle subject, and cache helpers need a LottieNetworkCacheProvider subject.
 */
package com.airbnb.lottie.network

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.GestureDetector
import android.view.View

import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.navigation.RequestHelper
import androidx.viewpager2.widget.ViewPager2

import com.norvalia.AppController
import com.norvalia.AsyncLib.ActionHandler
import com.norvalia.AsyncLib.BalanceRequestTask
import com.norvalia.AsyncLib.ListFetcher
import com.norvalia.AsyncLib.MemberStatementTask
import com.norvalia.AsyncLib.RequestDispatcher
import com.norvalia.AsyncLib.TopupReceiveTask
import com.norvalia.BasePage
import com.norvalia.BeansLib.ActivationOption
import com.norvalia.BeansLib.AppPrefs
import com.norvalia.BeansLib.ItemBundle
import com.norvalia.BeansLib.LedgerItem
import com.norvalia.BeansLib.OperatorBean
import com.norvalia.BeansLib.ReportBean
import com.norvalia.BeansLib.SettlementBean
import com.norvalia.BeansLib.StatusMessage
import com.norvalia.HelperLib.AppDatabaseHelper
import com.norvalia.InterfaceLib.LedgerCallback
import com.norvalia.InterfaceLib.OperatorListCallback
import com.norvalia.InterfaceLib.ResultCallback
import com.norvalia.OSerDynamicDetail
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.crashlytics.android.Crashlytics
import com.example.commonutils.AnimIds
import com.example.commonutils.DrawableIds
import com.example.commonutils.StringIds
import com.google.firebase.messaging.LocalStore
import com.elreto.AEPSSettlementClickListener
import com.elreto.AEPSSettlementReport
import com.elreto.AEPSSettlementRpt
import com.elreto.BaseActivity
import com.elreto.CF_AddMoney
import com.elreto.CMSOnboardingActivity
import com.elreto.Chat_main_Activity
import com.elreto.CheckOperator
import com.elreto.NotificationList
import com.elreto.ResponseCallback
import com.squareup.picasso.Picasso

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.MissingFormatArgumentException


import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// role selects which of the handled roles this instance plays; subject holds the object it works on.
class c : AccessibilityViewCommand, Listener<String>, ErrorListener, StringRequestListener {

    /**
     * Every method casts subject to the type that matches this code. A code paired with the wrong
     * target throws ClassCastException on first use. Codes set here: 2 gesture detector, 3 content
     * info, 23 notification bundle. Other codes arrive through the (target,
     * type) constructor.
     */
    @JvmField
    val role: Int

    /**
     * Nullable only because the (target, type) constructor accepts null. Every method casts
     * subject to a non-null type, so a null subject throws on the first call whatever the role.
     */
    @JvmField
    val subject: Any?

    constructor(target: Any?, type: Int) {
        // Any role number is accepted without checking. A number with no branch of its own falls
        // into the else branches of onResponse, onError and onErrorResponse, which cast subject to
        // CheckOperator or ActionHandler.
        role = type
        subject = target
    }

    constructor(bundle: Bundle?) {
        role = 23
        // The null check runs before subject is assigned, so a null bundle fails with a
        // NullPointerException whose message is data, and no instance is built.
        if (bundle == null) {
            throw NullPointerException("data")
        }
        // Bundle(bundle) copies the mappings, so later puts or removes on the caller's bundle do
        // not change what n, w and the other bundle helpers read.
        subject = Bundle(bundle)
    }

    constructor(context: Context, listener: GestureDetector.OnGestureListener) {
        role = 2
        // The listener is wrapped in a new GestureDetector built with a null handler argument, and
        // that detector becomes subject.
        subject = GestureDetector(context, listener, null)
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) {
        role = 3
        // On API level N_MR1 and later the platform InputContentInfo is built from the three
        // values. Older levels get an instance of b built from the same three values plus the code
        // 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            subject = android.view.inputmethod.InputContentInfo(contentUri, description, linkUri)
        } else {
            subject = com.cashfree.pg.image_caching.b(contentUri, description, linkUri, 4)
        }
    }

    /**
     * Handles the reply for a MemberStatementTask. It logs the text, keeps it in a static field
     * and parses MRRESP. It turns each STMSG entry into a LedgerItem added to the static
     * ledgerList, then dismisses the progress dialog and runs the task's LedgerCallback. Null or
     * empty text returns right after logging, with no dialog change and no callback.
     */
    private fun q(responseText: String?){
        val task = subject as MemberStatementTask
        var unusedTextJ: String?; var unusedTextK: String?; var unusedTextL: String?; var unusedTextM: String?
        com.selbetix.ubercms_bc_sdk.data.ClickThrottle.logReply("231", responseText, "ledger_Req")
        // The raw text is stored before the empty check, so even a null reply overwrites the value
        // left by the previous reply.
        MemberStatementTask.emptyText = responseText
        if (!(!responseText.isNullOrEmpty())) return
        try {
            val body = MemberStatementTask.emptyText!!
            // Only the span from the first { to the last } is parsed, so noise around the JSON is
            // dropped. For a reply of ab{"MRRESP":{...}}cd, indexOf gives 2 and the end index sits
            // just past the final }. Text with no { gives index -1, and substring then throws,
            // which lands in the generic Exception branch.
            task.jsonResponse = JSONObject(body.substring(body.indexOf("{"), (body.lastIndexOf("}") + 1)))

            Log.d("jsonObject  group2", "" + task.jsonResponse)
            task.jsonRequest =(task.jsonResponse!!.getJSONObject("MRRESP"))

            val statusCode = task.jsonRequest!!.getString("STCODE")
            // STCODE is saved as text before any branching, so AppPrefs holds the latest code even
            // when the reply reports a failure.
            AppPrefs.setStCode(statusCode)

            task.response =(task.jsonRequest!!.get("STMSG"))

            // STMSG arrives either as an array of rows or as a single object. Both shapes read the
            // same five keys named by MemberStatementTask constants into a LedgerItem.
            if (task.response is JSONArray) {
                val jsonArray =(task.jsonRequest!!.getJSONArray("STMSG"))
                // Each element must be an object with all five keys. A bad row throws mid-loop,
                // and the rows already added stay in ledgerList while the callback is skipped.
                for (i in 0 until jsonArray.length()){
                    val jsonObject1 = jsonArray.getJSONObject(i)
                    unusedTextK = jsonObject1.getString(MemberStatementTask.trnDateKey)
                    unusedTextJ = jsonObject1.getString(MemberStatementTask.particularsKey)
                    unusedTextL = jsonObject1.getString(MemberStatementTask.creditAmountKey)
                    unusedTextM = jsonObject1.getString(MemberStatementTask.debitAmountKey)
                    val unusedVarR = jsonObject1.getString(MemberStatementTask.balanceKey)
                    val ledger = LedgerItem().apply {
                        trnDate = unusedTextK
                        particulars = unusedTextJ
                        credit = unusedTextL
                        debit = unusedTextM
                        balance = unusedVarR
                    }
                    // Nothing here clears ledgerList, so rows from successive replies pile up
                    // unless the caller empties it before the request.
                    MemberStatementTask.ledgerList.add(ledger)

                }
            } else if (task.response is JSONObject) {
                // A single-object STMSG is read only when STCODE is 0. For any other code this
                // shape adds no row and saves no status message.
                if (statusCode == "0") {
                    val jsonObject1 = task.jsonRequest!!.getJSONObject("STMSG")
                    unusedTextK = jsonObject1.getString(MemberStatementTask.trnDateKey)
                    unusedTextJ = jsonObject1.getString(MemberStatementTask.particularsKey)
                    unusedTextL = jsonObject1.getString(MemberStatementTask.creditAmountKey)
                    unusedTextM = jsonObject1.getString(MemberStatementTask.debitAmountKey)
                    val unusedVarR = jsonObject1.getString(MemberStatementTask.balanceKey)
                    val ledger = LedgerItem().apply {
                        trnDate = unusedTextK
                        particulars = unusedTextJ
                        credit = unusedTextL
                        debit = unusedTextM
                        balance = unusedVarR
                    }
                    MemberStatementTask.ledgerList.add(ledger)

                }

            } else {
                // Reached when STMSG is neither an array nor an object, such as a plain error
                // text. That text becomes the stored status message for the callback to show.
                AppPrefs.setStMsg(task.jsonRequest!!.getString("STMSG"))
            }
            // The dismissal and callback run for every parsed shape, including failures. The
            // callback must check the saved STCODE to tell success from failure.
            BasePage.dismissProgressDialog()
            (task.callback as LedgerCallback).run()
        } catch (e: JSONException) {
            com.selbetix.ubercms_bc_sdk.data.ErrorReporter.report(e, e)
            // The dialog text starts with 231, the same code given to logReply above, so a shown
            // error can be matched to this request.
            BasePage.showErrorDialog(DrawableIds.error, task.context as BaseActivity, "231  ${((task.context as BaseActivity).resources.getString(StringIds.error_occured))}")
        } catch (e1: Exception) {
            Crashlytics.logException(e1)
            e1.printStackTrace()
            BasePage.dismissProgressDialog()
            BasePage.showErrorDialog(DrawableIds.error, task.context as BaseActivity, "231  ${((task.context as BaseActivity).resources.getString(StringIds.error_occured))}")
        }
    }

    /**
     * Handles the operator list reply for a ListFetcher. On STCODE 0 it replaces the OperatorList
     * table with one OperatorBean per STMSG entry. It then dismisses the progress dialog and runs
     * the task's OperatorListCallback. Null or empty text returns after the pending requests are
     * cancelled, with no callback.
     */
    private fun r(responseText: String?) {
        val task = subject as ListFetcher
        // Requests tagged OperatorList_Req are cancelled before anything else, even when the reply
        // is empty, so a second copy of this request queued elsewhere will not deliver later.
        AppController.getInstance().getRequestQueue().cancelAll("OperatorList_Req")
        ListFetcher.spareStringP = responseText
        if (!(!responseText.isNullOrEmpty())) return
        try {
            val body = ListFetcher.spareStringP!!
            val jsonObject = JSONObject(body.substring(body.indexOf("{"), (body.lastIndexOf("}") + 1)))
            task.responseJson =(jsonObject.getJSONObject("MRRESP"))

            val statusCode = task.responseJson!!.getString("STCODE")
            AppPrefs.setStCode(statusCode)

            task.spareObjectD =(task.responseJson!!.get("STMSG"))

            // The table is cleared before any row is parsed. If a later getString or getInt
            // throws, the insert below is skipped and the table stays empty until a later
            // successful reply.
            if (statusCode == "0") {
                (task.helper as AppDatabaseHelper).clearTable("OperatorList")
                if (task.spareObjectD is JSONArray) {
                    val jsonArray1 =(task.responseJson!!.getJSONArray("STMSG"))
                    for (i in 0 until jsonArray1.length()) {

                        val jsonObject1 = jsonArray1.getJSONObject(i)
                        // Each row passes through static spare fields on ListFetcher. After the
                        // loop those fields hold the values of the last row read.
                        ListFetcher.spareStringQ = jsonObject1.getString(ListFetcher.serviceIdKey)
                        ListFetcher.spareStringR = jsonObject1.getString(ListFetcher.serviceNameKey)
                        ListFetcher.spareStringS = jsonObject1.getString(ListFetcher.smsCodeKey)
                        ListFetcher.spareStringT = jsonObject1.getString(ListFetcher.serviceTypeKey)
                        ListFetcher.spareStringV = jsonObject1.getString(ListFetcher.operatorIdKey)

                        ListFetcher.spareStringD = jsonObject1.getString("SERVICEMODE")
                        ListFetcher.spareStringC = jsonObject1.getString("LINK")
                        // UB is read as an int. A missing or non-numeric UB throws and aborts the
                        // whole list.
                        val ub = jsonObject1.getInt("UB")

                        task.serviceBean = OperatorBean().apply {
                            serviceId = ListFetcher.spareStringQ
                            serviceName = ListFetcher.spareStringR
                            smsCode = ListFetcher.spareStringS
                            serviceType = ListFetcher.spareStringT
                            operatorId = ListFetcher.spareStringV
                            serviceMode = ListFetcher.spareStringD
                            plansLink = ListFetcher.spareStringC
                            ubServices = ub
                            // offline is true when the upper-cased service name contains OFFLINE.
                            // For example, Prepaid Offline becomes PREPAID OFFLINE and matches,
                            // while Prepaid does not.
                            offline = ListFetcher.spareStringR!!.uppercase(Locale.getDefault()).contains("OFFLINE")
                        }

                        // task.items is never emptied here, and the whole list, including entries
                        // from earlier calls, is passed to insertOperatorList.
                        task.items.add(task.serviceBean as OperatorBean)
                    }

                } else if (task.spareObjectD is JSONObject) {
                    val jsonObject1 =(task.responseJson!!.getJSONObject("STMSG"))
                    ListFetcher.spareStringQ = jsonObject1.getString(ListFetcher.serviceIdKey)
                    ListFetcher.spareStringR = jsonObject1.getString(ListFetcher.serviceNameKey)
                    ListFetcher.spareStringS = jsonObject1.getString(ListFetcher.smsCodeKey)
                    ListFetcher.spareStringT = jsonObject1.getString(ListFetcher.serviceTypeKey)
                    ListFetcher.spareStringV = jsonObject1.getString(ListFetcher.operatorIdKey)


                    ListFetcher.spareStringD = jsonObject1.getString("SERVICEMODE")


                    ListFetcher.spareStringC = jsonObject1.getString("LINK")
                    val ub = jsonObject1.getInt("UB")

                    task.serviceBean = OperatorBean().apply {
                        serviceId = ListFetcher.spareStringQ
                        serviceName = ListFetcher.spareStringR
                        smsCode = ListFetcher.spareStringS
                        serviceType = ListFetcher.spareStringT
                        operatorId = ListFetcher.spareStringV
                        serviceMode = ListFetcher.spareStringD
                        plansLink = ListFetcher.spareStringC
                        ubServices = ub
                        offline = ListFetcher.spareStringR!!.uppercase(Locale.getDefault()).contains("OFFLINE")
                    }

                    task.items.add(task.serviceBean as OperatorBean)
                }

                (task.helper as AppDatabaseHelper).insertOperatorList(task.items as ArrayList<OperatorBean>)

            } else {
                // A non-zero STCODE leaves the table and items untouched and only records STMSG as
                // the status message.
                AppPrefs.setStMsg(task.responseJson!!.getString("STMSG"))
            }
            // The dialog is dismissed before STLIST is examined and before the callback, so the
            // callback runs with the dialog already closed.
            BasePage.dismissProgressDialog()
            val allcategory = JSONArray()

            if(task.responseJson!!.has("STLIST")){

                task.responseJson!!.get("STLIST").run {
                    when (this) {

                        is JSONArray -> {
                            task.responseJson!!.getJSONArray("STLIST")
                        }

                        is JSONObject -> {
                            allcategory.put(task.responseJson!!.getJSONObject("STLIST"))
                        }

                        else -> {}
                    }
                }

            }
            (task.callback as OperatorListCallback).run()


        } catch (e: JSONException) {
            com.selbetix.ubercms_bc_sdk.data.ErrorReporter.report(e, e)
            BasePage.showErrorDialog(DrawableIds.error, task.context as BaseActivity, "501  ${((task.context as BaseActivity).resources.getString(StringIds.error_occured))}")
        } catch (e1: Exception) {
            e1.printStackTrace()
            Crashlytics.logException(e1)
            BasePage.dismissProgressDialog()
            BasePage.showErrorDialog(DrawableIds.error, task.context as BaseActivity, "501  ${((task.context as BaseActivity).resources.getString(StringIds.error_occured))}")
        }
    }

    /**
     * Handles the top-up received report for a TopupReceiveTask. On STCODE 0 it stores TOTALAMT in
     * a static field. For each STMSG entry it adds an ItemBundle wrapping one ReportBean to the
     * static topupList. Any other code or shape saves STMSG as the status message. It then
     * dismisses the dialog and calls payModeListener.updateAfterSwitch.
     */
    private fun s(responseText: String?) {
        val task = subject as TopupReceiveTask
        var unusedTextN: String?; var unusedTextO: String?; var unusedTextP: String?; var unusedTextQ: String?; var unusedTextR: String?; var unusedTextS: String?
        com.selbetix.ubercms_bc_sdk.data.ClickThrottle.logReply("441", responseText, "TRecv_Req")
            // The raw text is stored before the empty check, as in q, and null or empty text
            // returns without touching the dialog or listener.
            TopupReceiveTask.emptyText = responseText
            if (!(!responseText.isNullOrEmpty())) return
            try {
                val body = TopupReceiveTask.emptyText!!
                task.jsonResponse = JSONObject(body.substring(body.indexOf("{"), (body.lastIndexOf("}") + 1)))


                Log.d("jsonObject  group2", "" + task.jsonResponse)

                task.jsonRequest =(task.jsonResponse!!.getJSONObject("MRRESP"))

                val statusCode = task.jsonRequest!!.getString("STCODE")
                AppPrefs.setStCode(statusCode)

                task.response =(task.jsonRequest!!.get("STMSG"))

                if (task.response is JSONArray) {
                    if (statusCode == "0") {
                        // TOTALAMT is read before the loop. A reply without it fails before any
                        // row is added.
                        TopupReceiveTask.unusedTextL = task.jsonRequest!!.getString("TOTALAMT")
                        val jsonArray =(task.jsonRequest!!.getJSONArray("STMSG"))
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject1 = jsonArray.getJSONObject(i)
                            // A fresh list is created for each row, so each ItemBundle's items
                            // holds exactly one ReportBean, the one built from that row.
                            task.topupList2 = ArrayList<Any>()
                            unusedTextN = jsonObject1.getString(TopupReceiveTask.orderDateKey)
                            unusedTextO = jsonObject1.getString(TopupReceiveTask.orderAmountKey)
                            unusedTextP = jsonObject1.getString(TopupReceiveTask.topupAmountKey)
                            unusedTextQ = jsonObject1.getString(TopupReceiveTask.topupDateKey)
                            unusedTextR = jsonObject1.getString(TopupReceiveTask.topupByKey)
                            unusedTextS = jsonObject1.getString(TopupReceiveTask.paymentModeKey)
                            val walletName = jsonObject1.getString("WTN")

                            task.jsonBeanRequest = ItemBundle()

                            // Keys map onto ReportBean fields by position. Order date goes to
                            // date, order amount to particulars, top-up amount to balance, top-up
                            // date to debit, top-up by to by and payment mode to credit.
                            task.beanResponse = ReportBean().apply {
                                date = unusedTextN
                                particulars = unusedTextO
                                balance = unusedTextP
                                debit = unusedTextQ
                                by = unusedTextR
                                credit = unusedTextS
                                wallet = walletName
                                status =  jsonObject1.getString("STATUS")
                                remarks = jsonObject1.getString("REMARKS")

                                // PAYER is optional, and without it payer keeps whatever default
                                // ReportBean gives it. STATUS and REMARKS are required, and a
                                // missing one aborts the reply.
                                if (jsonObject1.has("PAYER")) {
                                    payer = jsonObject1.getString("PAYER")
                                }
                            }

                            (task.topupList2 as ArrayList<Any>).add(task.beanResponse as ReportBean)
                            // The bundle reuses the row's values: value is the order amount, code
                            // the order date, type the top-up amount and name the top-up by.
                            task.jsonBeanRequest!!.apply {
                                value = unusedTextO
                                code = unusedTextN
                                type = unusedTextP
                                remark = jsonObject1.getString("REMARKS")
                                name = unusedTextR
                                items = task.topupList2
                            }
                            // topupList is static and is not cleared here, so repeated replies
                            // append after earlier entries.
                            TopupReceiveTask.topupList.add(task.jsonBeanRequest!!)

                        }

                    } else {
                        AppPrefs.setStMsg(task.jsonRequest!!.getString("STMSG"))
                    }
                } else if (task.response is JSONObject) {
                    // The single-object form follows the same mapping as the array form but reads
                    // TOTALAMT only after STMSG is taken as an object.
                    if (statusCode == "0") {
                        val jsonObject1 =(task.jsonRequest!!.getJSONObject("STMSG"))
                        TopupReceiveTask.unusedTextL = task.jsonRequest!!.getString("TOTALAMT")
                        task.topupList2 = ArrayList<Any>()
                        unusedTextN = jsonObject1.getString(TopupReceiveTask.orderDateKey)
                        unusedTextO = jsonObject1.getString(TopupReceiveTask.orderAmountKey)
                        unusedTextP = jsonObject1.getString(TopupReceiveTask.topupAmountKey)
                        unusedTextQ = jsonObject1.getString(TopupReceiveTask.topupDateKey)
                        unusedTextR = jsonObject1.getString(TopupReceiveTask.topupByKey)
                        unusedTextS = jsonObject1.getString(TopupReceiveTask.paymentModeKey)
                        val walletName =jsonObject1.getString("WTN")
                        task.jsonBeanRequest = ItemBundle()



                        task.beanResponse = ReportBean().apply {
                            date = unusedTextN
                            particulars = unusedTextO
                            balance = unusedTextP
                            debit = unusedTextQ
                            by = unusedTextR
                            credit = unusedTextS
                            wallet = walletName
                            status = jsonObject1.getString("STATUS")
                            remarks = jsonObject1.getString("REMARKS")

                            if (jsonObject1.has("PAYER")) {
                                payer = jsonObject1.getString("PAYER")
                            }
                        }

                        (task.topupList2 as ArrayList<Any>).add(task.beanResponse as ReportBean)
                        task.jsonBeanRequest!!.apply {
                            value = unusedTextO
                            type = unusedTextP
                            remark = jsonObject1.getString("REMARKS")
                            name = unusedTextR
                            code = unusedTextN
                            items = task.topupList2
                        }
                        TopupReceiveTask.topupList.add(task.jsonBeanRequest!!)

                    } else {
                        AppPrefs.setStMsg(task.jsonRequest!!.getString("STMSG"))
                    }
                } else {
                    // STMSG that is neither an array nor an object is saved as the status message
                    // whatever STCODE says.
                    AppPrefs.setStMsg(task.jsonRequest!!.getString("STMSG"))
                }
                BasePage.dismissProgressDialog()
                // The listener is called after every parsed reply, including failures, so it must
                // read AppPrefs to learn the outcome.
                task.payModeListener.updateAfterSwitch()
            } catch (e: JSONException) {
                com.selbetix.ubercms_bc_sdk.data.ErrorReporter.report(e, e)
                BasePage.showErrorDialog(DrawableIds.error, task.context, "441  ${(task.context!!.resources.getString(StringIds.error_occured))}")
            } catch (e1: Exception) {
                Crashlytics.logException(e1)
                e1.printStackTrace()
                BasePage.dismissProgressDialog()
                BasePage.showErrorDialog(DrawableIds.error, task.context, "441  ${(task.context!!.resources.getString(StringIds.error_occured))}")
            }
    }

    /**
     * Handles the state list reply for a BasePage. On STCODE 0 it replaces the StateInfo table in
     * task.dpdb with StatusMessage rows whose count is STID and whose message is STNM. Otherwise
     * it saves STMSG. Every exception is only printed, with no dialog, no dismissal and no
     * callback.
     */
    private fun t(responseText: String?) {
        val task = subject as BasePage
        // Null or empty text returns at once.
        if (!(!responseText.isNullOrEmpty())) return
        try {
            val s = (responseText!!.substring(responseText.indexOf("{"), responseText.lastIndexOf("}")+1))
            val jsonObject = JSONObject(s)
            Log.d("jsonObject  group2", "" + jsonObject)
            val jsonArray = jsonObject.getJSONObject("MRRESP")

            val statusCode = jsonArray.getString("STCODE")
            AppPrefs.setStCode(statusCode)

            val any = jsonArray.get("STMSG")

            if (statusCode == "0") {
                val reportModelArrayList = ArrayList<Any>()
                (task.dpdb).clearTable("StateInfo")
                if (any is JSONArray) {
                    val jsonArray1 = jsonArray.getJSONArray("STMSG")
                    for (i in 0 until jsonArray1.length()) {
                        val jsonObject1 = jsonArray1.getJSONObject(i)

                        val statusMessagestCheck = StatusMessage().apply {
                            // STID must be numeric because it is read with getInt. STNM is read as
                            // text.
                            count = jsonObject1.getInt("STID")
                            message = jsonObject1.getString("STNM")
                        }


                        reportModelArrayList.add(statusMessagestCheck)

                    }
                } else if (any is JSONObject) {
                    val jsonObject1 = jsonArray.getJSONObject("STMSG")

                    val statusMessagestCheck = StatusMessage().apply {
                        count = jsonObject1.getInt("STID")
                        message = jsonObject1.getString("STNM")
                    }


                    reportModelArrayList.add(statusMessagestCheck)

                }

                (task.dpdb).insertStateList(reportModelArrayList as ArrayList<StatusMessage>)

            } else {
                // On a non-zero STCODE the table is left as it was and only the status message is
                // saved.
                AppPrefs.setStMsg(jsonArray.getString("STMSG"))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the settlement report reply for an AEPSSettlementClickListener. On STCODE 0 it
     * rebuilds the static AEPSSettlementReport.reportList from STMSG and opens AEPSSettlementRpt
     * with a slide transition. Otherwise it shows STMSG in an error dialog. The text parameter is
     * non-null, so onResponse asserts non-null before calling.
     */
    private fun u(responseText: String){
        val task = subject as AEPSSettlementClickListener
        if (!responseText.isNullOrEmpty()) {
            try {

                val s = (responseText.substring(responseText.indexOf("{"), (responseText.lastIndexOf("}") + 1)))
                val jsonObject = JSONObject(s)

                val strtCode = jsonObject.getJSONObject("MRRESP")

                // STCODE is read as an int here, unlike the text comparison in q through t.
                val statusCode = strtCode.getInt("STCODE")

                // The dialog is dismissed before the status check, so both the success and failure
                // paths run with it closed. A failure before this line leaves it open.
                BasePage.dismissProgressDialog()

                Log.d("", "" + strtCode.toString())

                if (statusCode == 0) {
                    // The list is replaced, not appended to, so rows from an earlier report are
                    // dropped before the new ones are added.
                    AEPSSettlementReport.reportList = ArrayList<Any?>()
                    val payloadJsonObject = strtCode.get("STMSG")
                    // Both STMSG shapes fill a SettlementBean from the same keys. Any missing key
                    // throws and shows the generic error dialog.
                    if (payloadJsonObject is JSONArray) {
                        val jsonArray = strtCode.getJSONArray("STMSG")
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject1 = jsonArray.getJSONObject(i)
                            val byReport1 = SettlementBean()
                            byReport1.transationId=   jsonObject1.getString("TID")
                            byReport1.transactionDate=   jsonObject1.getString("TD")
                            byReport1.transactionTime=   jsonObject1.getString("TT")
                            byReport1.bankName=   jsonObject1.getString("BN")
                            byReport1.accountNumber=   jsonObject1.getString("ACNO")
                            byReport1.remarks=   jsonObject1.getString("REM")
                            byReport1.ackNumber=   jsonObject1.getString("ACD")
                            byReport1.ackDate=   jsonObject1.getString("ACR")
                            byReport1.bcAgent=   jsonObject1.getString("DPER")
                            byReport1.dr=   jsonObject1.getString("DRS")
                            byReport1.settlementamounnt=   jsonObject1.getString("TAMT")
                            byReport1.status=   jsonObject1.getString("STT")
                            jsonObject1.getString("STC")
                            byReport1.type=   jsonObject1.getString("MODE")
                            byReport1.charge=   jsonObject1.getString("CHARGE")
                            byReport1.utrNumber=   jsonObject1.getString("UTR")
                            AEPSSettlementReport.reportList.add(byReport1)
                        }


                    } else if (payloadJsonObject is JSONObject) {
                        val jsonObject1 = strtCode.getJSONObject("STMSG")
                        val byReport1 = SettlementBean()
                            byReport1.transationId=   jsonObject1.getString("TID")
                            byReport1.transactionDate=   jsonObject1.getString("TD")
                            byReport1.transactionTime=   jsonObject1.getString("TT")
                            byReport1.bankName=   jsonObject1.getString("BN")
                            byReport1.accountNumber=   jsonObject1.getString("ACNO")
                            byReport1.remarks=   jsonObject1.getString("REM")
                            byReport1.ackNumber=   jsonObject1.getString("ACD")
                            byReport1.ackDate=   jsonObject1.getString("ACR")
                            byReport1.bcAgent=   jsonObject1.getString("DPER")
                            byReport1.dr=   jsonObject1.getString("DRS")
                            byReport1.settlementamounnt=   jsonObject1.getString("TAMT")
                            byReport1.status=   jsonObject1.getString("STT")
                            jsonObject1.getString("STC")
                            byReport1.type=   jsonObject1.getString("MODE")
                            byReport1.charge=   jsonObject1.getString("CHARGE")
                            byReport1.utrNumber=   jsonObject1.getString("UTR")
                            AEPSSettlementReport.reportList.add(byReport1)
                    }

                    // The report screen starts only after reportList holds the new rows, so it
                    // reads the fresh data.
                    val intent = Intent(task.activity, AEPSSettlementRpt::class.java)
                    task.activity.startActivity(intent)
                    task.activity.overridePendingTransition(
                        AnimIds.pull_in_right,
                        AnimIds.push_out_left
                    )

                } else {
                    // A non-zero STCODE shows the server's STMSG text directly as the dialog
                    // message.
                    BasePage.showErrorDialog(DrawableIds.error, task.activity, strtCode.getString("STMSG"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while parsing or starting the screen shows the generic error text
                // from resources.
                BasePage.showErrorDialog(DrawableIds.error, task.activity, task.activity.resources.getString(StringIds.error_occured))

            }
        }
    }

    /**
     * Handles the add-money QR reply for a CF_AddMoney screen. On STCODE 0 it saves QRCODE and
     * ORDERID into the screen's pending fields, shows the QR image and hides the button layout and
     * submit button. Otherwise it shows STMSG. Every exception shows the generic error and
     * dismisses the dialog.
     */
    private fun v(responseText: String){
        val task = subject as CF_AddMoney
        if (!responseText.isNullOrEmpty()) {

            try {

                val s = (responseText.substring(responseText.indexOf("{"), (responseText.lastIndexOf("}") + 1)))
                val jsonObject = JSONObject(s)

                val strtCode = jsonObject.getJSONObject("MRRESP")

                val statusCode = strtCode.getInt("STCODE")

                BasePage.dismissProgressDialog()

                if (statusCode == 0) {

                    // STMSG must be an object holding both QRCODE and ORDERID. Either one missing
                    // throws before any view changes.
                    val jsonObject1 = strtCode.getJSONObject("STMSG")
                    task.pendingText =jsonObject1.getString("QRCODE")
                    task.pendingLabel =jsonObject1.getString("ORDERID")

                    // An empty QRCODE skips the image update but still hides the buttons below.
                    if (task.pendingText != "")
                    {
                        // QRCODE is treated as Base64 image bytes. Text that is not valid Base64
                        // makes decode throw IllegalArgumentException, which goes to the generic
                        // error branch.
                        val bytes: ByteArray = Base64.decode(task.pendingText.toByteArray(), Base64.DEFAULT)
                        var decodedImage: Bitmap? = BitmapFactory.decodeByteArray(
                            bytes,
                            0,
                            bytes.size
                        )

                        // BitmapFactory returns null when the bytes do not form a supported image,
                        // so the placeholder drawable is shown instead of leaving the view blank.
                        if (decodedImage != null) {
                            task.qrCodeView.setImageBitmap(decodedImage)
                        } else {
                            task.qrCodeView.setImageResource(DrawableIds.imagenotavailable)
                        }
                    }
                    // The buttons are hidden whether or not an image was decoded, which stops the
                    // request from being submitted again from this screen.
                    task.buttonLayout.visibility=View.GONE
                    task.submitButton.visibility=View.GONE



                } else {
                    // A non-zero STCODE leaves the pending fields and views unchanged and only
                    // shows the server message.
                    BasePage.showErrorDialog(DrawableIds.error, task, strtCode.getString("STMSG"))
                }
                BasePage.dismissProgressDialog()
            } catch (e: Exception) {
                e.printStackTrace()
                BasePage.showErrorDialog(DrawableIds.error, task, task.resources.getString(StringIds.error_occured))
                BasePage.dismissProgressDialog()
            }
        }
    }

    /**
     * Handles a Volley error by logging it under a code chosen by role, finding a context through
     * subject and showing the message from BasePage.getVolleyErrorMessage. A reply role such as 10
     * falls into the else branch here and casts subject to ActionHandler. So a MemberStatementTask
     * error has to come through an instance built with role 11, not the instance that handles its
     * reply.
     */
    override fun onErrorResponse(error: com.android.volley.VolleyError) {
        when(role) {
            // Roles 7 and 9 both expect a LocalStore subject and differ only in the activity type
            // that b_3 is cast to and the logged code.
            7 -> {
                val strtCode = "611"
                androidx.databinding.VolleyErrorLog.log(strtCode, arrayOf<Any?>(androidx.navigation.RequestHelper.errorText("Error: ", error)), error)
                val task = subject as LocalStore
                val activity = task.b_3 as NotificationList
                BasePage.showErrorDialog(DrawableIds.error, activity, BasePage.getVolleyErrorMessage(activity, strtCode, error))
            } 9 -> {
                val strtCode = "621"
                androidx.databinding.VolleyErrorLog.log(strtCode, arrayOf<Any?>(androidx.navigation.RequestHelper.errorText("Error: ", error)), error)
                val task = subject as LocalStore
                val activity = task.b_3 as Chat_main_Activity
                BasePage.showErrorDialog(DrawableIds.error, activity, BasePage.getVolleyErrorMessage(activity, strtCode, error))
            } 11 -> {
                val strtCode = "331"
                androidx.databinding.VolleyErrorLog.log(strtCode, arrayOf<Any?>(androidx.navigation.RequestHelper.errorText("Error: ", error)), error)
                val task = subject as MemberStatementTask
                BasePage.showErrorDialog(DrawableIds.error, task.context, BasePage.getVolleyErrorMessage(task.context, strtCode, error))
            } 13 -> {
                val strtCode = "421"
                androidx.databinding.VolleyErrorLog.log(strtCode, arrayOf<Any?>(androidx.navigation.RequestHelper.errorText("Error: ", error)), error)
                val task = subject as RequestDispatcher
                val activity = task.activity as BaseActivity
                BasePage.showErrorDialog(DrawableIds.error, activity, BasePage.getVolleyErrorMessage(activity, strtCode, error))
            } else -> {
                // Every role without its own branch, including 23 and the reply roles, reaches
                // this branch and must have an ActionHandler subject whose context is a Context.
                val strtCode = "641"
                androidx.databinding.VolleyErrorLog.log(strtCode, arrayOf<Any?>(androidx.navigation.RequestHelper.errorText("Error: ", error)), error)
                val task = subject as ActionHandler
                val context = task.context as Context
                BasePage.showErrorDialog(DrawableIds.error, context, BasePage.getVolleyErrorMessage(context, strtCode, error))
            }
        }

    }

    /**
     * Reads a flag from the bundle: 1 or any casing of true gives true, and anything else gives
     * false. For example, TRUE gives true and 0 gives false. An absent key gives null, which
     * toBoolean turns into false.
     */
    fun d(s1: String?): Boolean {
        val s = n(s1!!)
        return "1" == s || s.toBoolean()
    }

    /**
     * Finds a cached file for a URL by trying the JSON, ZIP and GZIP names in that order and
     * returns the first that exists, or null. Only non-temp names are checked, so a file written
     * by z under its temp name is not found here.
     */
    fun e(str: String?): File? {
        val jsonFile = File(x(), filenameForUrl(str!!, FileExtension.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(x(), filenameForUrl(str, FileExtension.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(x(), filenameForUrl(str, FileExtension.GZIP, false))
        return if (gzipFile.exists()) {
            gzipFile
        } else null
    }

    /**
     * Parses a bundle value as an int. For example, 12 gives 12. An absent or empty value gives
     * null without a warning, and 1.5 gives null after a warning that names the key without its
     * gcm.n. prefix.
     */
    fun f(key: String?): Int? {
        val stringVal = n(key!!)
        if (!TextUtils.isEmpty(stringVal)) {
            try {
                return stringVal!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + userFriendlyKey(key) + "(" + stringVal + ") into an int"
                )
            }
        }

        return null
    }

    /**
     * Parses a bundle value as a JSONArray. Absent, empty or malformed text gives null, and
     * malformed text also logs a warning.
     */
    fun g(key: String?): JSONArray? {
        val stringVal = n(key!!)
        if (!TextUtils.isEmpty(stringVal)) {
            try {
                return JSONArray(stringVal)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams", "Malformed JSON for key " + userFriendlyKey(key) + ": "
                            + stringVal + ", falling back to default"
                )
            }
        }
        return null
    }

    /**
     * Builds light settings from gcm.n.light_settings as color, then two ints, and returns null
     * when the value is absent or invalid. For example, ["#FF0000", 100, 200] gives [-65536, 100,
     * 200].
     */
    fun h(): IntArray? {
        val lightSettings = g("gcm.n.light_settings") ?: return null
        val lightSettingsArr = IntArray(3)
        try {
            // Exactly three entries are required, and any other length takes the JSONException
            // branch and returns null.
            if (lightSettings.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            // Color.parseColor throws IllegalArgumentException for an unknown color string. That
            // exception, and a color equal to the constant below, both take the
            // IllegalArgumentException branch.
            var color = Color.parseColor(lightSettings.optString(0))
            if (color == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            lightSettingsArr[0] = color
            // optInt gives 0 for a missing or non-numeric entry, so only the color can make these
            // settings invalid.
            lightSettingsArr[1] = lightSettings.optInt(1)
            lightSettingsArr[2] = lightSettings.optInt(2)
            return lightSettingsArr
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams", "LightSettings is invalid: " + lightSettings + ". " +
                        "Skipping setting LightSettings"
            )
        } catch (illegalArgument: IllegalArgumentException) {
            Log.w(
                "NotificationParams", "LightSettings is invalid: " + lightSettings + ". " +
                        illegalArgument.message + ". Skipping setting LightSettings"
            )
        }

        return null
    }

    /**
     * Collects the format arguments stored under the key plus _loc_args. Each element is read with
     * optString, so a number such as 5 becomes the text 5. An absent or malformed array gives
     * null.
     */
    fun i(s1: String?): Array<out Any?>? {
        val jsonArray = g("${s1!!}_loc_args") ?: return null
        val args = arrayOfNulls<String>(jsonArray.length())
        for (i in args.indices) {
            args[i] = jsonArray.optString(i)
        }
        return args
    }

    /**
     * Reads the resource name stored under the key plus _loc_key. For example, gcm.n.title becomes
     * gcm.n.title_loc_key, which n may then look up under its gcm.notification. form.
     */
    fun k(s1: String?): String? {
        return n("${s1!!}_loc_key")
    }

    /**
     * Parses gcm.n.event_time as a long. An absent or empty value gives null, and non-numeric text
     * gives null after a warning.
     */
    fun l(): Long? {
        val stringVal = n("gcm.n.event_time")
        if (!TextUtils.isEmpty(stringVal)) {
            try {
                return java.lang.Long.parseLong(stringVal)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + userFriendlyKey("gcm.n.event_time") + "(" + stringVal + ") into a long"
                )
            }

        }
        return null
    }

    /**
     * Resolves display text for a key in three steps. A direct bundle value wins. Otherwise a
     * string resource named by the _loc_key entry is loaded from packageName and formatted with
     * any _loc_args values. Null means neither produced text.
     */
    fun m(
        resources: Resources?,
        packageName: String?,
        key: String?
    ): String? {
        // A non-empty direct value returns before resources is touched, so resources may be null
        // when no localization key is used.
        val stringVal = n(key!!)
        if (!TextUtils.isEmpty(stringVal)) {
            return stringVal
        }
        val locKey = k(key)
        if (!TextUtils.isEmpty(locKey)) {
            // getIdentifier looks the resource up by name and returns 0 when no string resource
            // has that name in packageName, which leads to the warning and null.
            val id = resources!!.getIdentifier(locKey, "string", packageName)
            if (id == 0) {
                Log.w(
                    "NotificationParams", userFriendlyKey("${key}_loc_key") +
                            " resource not found: $key Default value will be used."
                )
                return null
            }
            // Without an args array the resource is returned unformatted. For example, a resource
            // reading You have %1$s items with args ["3"] gives You have 3 items.
            val args = i(key) ?: return resources.getString(id)
            try {
                // Too few arguments for the resource's placeholders throw
                // MissingFormatArgumentException, which is logged and gives null rather than a
                // partly formatted string.
                return resources.getString(id, *args)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams",
                    "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(
                        args
                    ) + " Default value will be used.",
                    e
                )
            }

        }
        return null
    }

    /**
     * Reads a string from the bundle subject. A key starting with gcm.n. that is absent is retried
     * under the same key with gcm.notification. in place of that prefix, and the retry is used
     * only if present. For example, a missing gcm.n.title falls back to gcm.notification.title. A
     * value that is not a String reads as null.
     */
    fun n(key: String?): String? {
        val bundle = subject as Bundle
        var key1 = key
        // The fallback is tried only when the original key is missing, so when both forms exist
        // the gcm.n. form wins.
        if (!bundle.containsKey(key1) && key1!!.startsWith("gcm.n.")) {
            val nonSdkKey = if (!key1.startsWith("gcm.n.")) {
                key1
            } else {
                key1.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(nonSdkKey)) {
                key1 = nonSdkKey
            }
        }
        return  bundle.getString(key1)
    }

    /**
     * Builds vibration timings from gcm.n.vibrate_timings. The array needs at least two entries,
     * and optLong turns non-numeric entries into 0. For example, [0, 200, 100] gives those three
     * longs, while [300] is rejected with a warning and null.
     */
    fun o(): LongArray? {
        val vibrateTimings = g("gcm.n.vibrate_timings") ?: return null
        try {
            if (vibrateTimings.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = vibrateTimings.length()
            val timings = LongArray(length)
            for (i in 0 until length) {
                timings[i] = vibrateTimings.optLong(i)
            }
            return timings
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " + vibrateTimings + ". Skipping setting vibrateTimings."
            )
            return null
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " + vibrateTimings + ". Skipping setting vibrateTimings."
            )
            return null
        }
    }

    companion object {
        /**
         * Builds the cache file name for a URL: lottie_cache_, then the URL stripped of non-word
         * characters, then the extension. When temp is true the extension comes from
         * tempExtension, so e and z use different names for the same URL.
         */
        @JvmStatic
        fun filenameForUrl(str: String, fileExtension: FileExtension, temp: Boolean): String {
            val extension: String = if (temp) {
                fileExtension.tempExtension()
            } else {
                fileExtension.extension
            }
            var hash = str.replace(Regex("\\W+"), "")
            // The limit is counted against the stripped text alone, leaving room for the
            // extension. For example, a 5-character extension allows 237 characters before
            // hashing.
            val maxLength = 242 - extension.length
            if (hash.length > maxLength) {
                var md: MessageDigest? = null
                try {
                    md = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 the text is cut to the limit, so long URLs that share the same
                    // leading characters collide.
                    hash = hash.substring(0, maxLength)
                    return "lottie_cache_" + hash + extension
                }

                val messageDigest = md!!.digest(hash.toByteArray())
                val sb = StringBuilder()
                for (i in 0 until messageDigest.size) {
                    // %02x writes each digest byte as two lowercase hex digits, with a negative
                    // byte such as -1 giving ff. The 16-byte MD5 therefore always yields 32
                    // characters.
                    sb.append(String.format("%02x", messageDigest[i]))
                }
                hash = sb.toString()
            }

            return "lottie_cache_" + hash + extension
        }

        /**
         * Returns true when gcm.n.e or its gcm.notification.e form is exactly 1. Any other value,
         * or an absent key, gives false.
         */
        @JvmStatic
        fun p(bundle: Bundle): Boolean {
            return "1" == bundle .getString("gcm.n.e") ||
                    "1" == bundle.getString(
                       ( "gcm.n.e".replace("gcm.n.", "gcm.notification."))
                    )
        }

        /**
         * Drops the six-character gcm.n. prefix for log messages. For example, gcm.n.title becomes
         * title, and other keys are returned unchanged. A null key throws.
         */
        @JvmStatic
        fun userFriendlyKey(key:String?): String? {
            return if (key!!.startsWith("gcm.n.")) {
                key.substring(6)
            } else key
        }
    }

    /**
     * Handles an ANError for the StringRequestListener roles: 18, 26, 27, 28 and, by default, the
     * CheckOperator role. These share their role numbers with onResponse, so one instance serves
     * as both success and error listener. Branches other than 27 assert error is non-null. A
     * non-zero errorCode goes to the detailed logger, otherwise only errorDetail is logged.
     */
    override fun onError(error: ANError?) {
        when (role) {
            18 -> {
                // The StringBuilder and the dashes are handed to logError together with the error
                // and tag. The error dialog that follows shows only the generic resource text.
                if (error!!.errorCode != 0) {
                    androidx.navigation.RequestHelper.logError(error, StringBuilder(), "-", "-", "TAG")
                } else {
                    Log.d("TAG", error.errorDetail)
                }
                BasePage.dismissProgressDialog()
                BasePage.showErrorDialog(
                    DrawableIds.error,
                    subject as OSerDynamicDetail,
                    (subject as OSerDynamicDetail).resources.getString(StringIds.error_occured)
                )
            }
            26 -> {
                if (error!!.errorCode != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(
                        error,
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(
                            error,
                            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(
                                error, StringBuilder("onError errorCode : "), "Jordan", "onError errorBody : "
                            ),
                            "Jordan", "onError errorDetail : "
                        ),
                        "Jordan"
                    )
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(
                        error, StringBuilder("onError errorDetail : "), "Jordan"
                    )
                }
                BasePage.showErrorDialog(
                    DrawableIds.error,
                    (subject as AEPSSettlementClickListener).activity,
                    (subject as AEPSSettlementClickListener).activity.resources.getString(StringIds.error_occured)
                )
            }
            27 -> {
                BasePage.dismissProgressDialog()
                // Role 27 shows the error's own toString text rather than the generic resource
                // message. A null error gives the text null instead of throwing.
                BasePage.showErrorDialog(DrawableIds.error, subject as CF_AddMoney, error.toString())
            }
            28 -> {
                if (error!!.errorCode != 0) {
                    androidx.navigation.RequestHelper.logError(error, StringBuilder(), "-", "-", "PayUMoneySDK Sample")
                } else {
                    Log.d("PayUMoneySDK Sample", error.errorDetail)
                }
                BasePage.dismissProgressDialog()
                BasePage.showErrorDialog(
                    DrawableIds.error,
                    (subject as CMSOnboardingActivity),
                    (subject as CMSOnboardingActivity).resources.getString(StringIds.error_occured)
                )
            }
            else -> {
                if (error!!.errorCode != 0) {
                    androidx.navigation.RequestHelper.logError(error, StringBuilder(), "-", "-", "PayUMoneySDK Sample")
                } else {
                    Log.d("PayUMoneySDK Sample", error.errorDetail)
                }
                BasePage.dismissProgressDialog()
                BasePage.showErrorDialog(
                    DrawableIds.error,
                    (subject as CheckOperator),
                    (subject as CheckOperator).resources.getString(StringIds.error_occured)
                )
            }
        }
    }

    /**
     * Entry point for success text from both Volley and the StringRequestListener. Role chooses
     * between inline parsing and the private handlers. Roles 18, 26, 27, 28 and the default branch
     * assert the text is non-null before their own checks, so a null reply throws there, while the
     * other roles treat null like empty.
     */
    override fun onResponse(response: String?){
        when(role) {
            // Role 6 fills the three static lists of RequestDispatcher from the BTL, CTL and LGL
            // groups in STMSG. Each list starts with a Select entry whose id is empty.
            6 -> {
                com.selbetix.ubercms_bc_sdk.data.ClickThrottle.logReply("401", response, "DTHActivation_Req")
                val task = subject as RequestDispatcher
                task.inputField2 = response
                // The context is taken before parsing so both catch branches can show a dialog. A
                // container that is not a Context throws here, outside the try.
                val context = task.container as Context
                if (!response.isNullOrEmpty()){
                    try {
                        val body = task.inputField2 as String
                        task.inputField6 = JSONObject(body.substring(body.indexOf("{"), (body.lastIndexOf("}") + 1)))

                        Log.d("jsonObject  group2", "" + (task.inputField6 as JSONObject))

                        task.inputField5 = (task.inputField6 as JSONObject).getJSONObject("MRRESP")

                        val statusCode = (task.inputField5 as JSONObject).getString("STCODE")
                        AppPrefs.setStCode(statusCode)
                        if (statusCode == "0") {
                            val jsonObject = (task.inputField5 as JSONObject).getJSONObject("STMSG")
                            task.inputField7 = jsonObject.get("BTL")
                            // task.helper is reused as a scratch slot for each ActivationOption,
                            // so after this branch it holds the last LGL entry.
                            task.helper = ActivationOption().apply {
                                btId = ""
                                btName =  "Select"
                            }
                            // The three lists are static and never cleared here, so a repeated
                            // reply adds a second Select entry and duplicate rows.
                            RequestDispatcher.bclList.add(task.helper as ActivationOption)

                            // Each group may be an array or a single object. Any other shape, or a
                            // missing group, throws a JSONException that aborts the remaining
                            // groups.
                            if (task.inputField7 is JSONArray) {
                                val jsonArray = jsonObject.getJSONArray("BTL")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject1 = jsonArray.getJSONObject(i)
                                    task.helper = ActivationOption().apply {
                                        btId = jsonObject1.getString("BTID")
                                        btName =  jsonObject1.getString("BTNM")
                                    }
                                    RequestDispatcher.bclList.add(task.helper as ActivationOption)
                                }
                            } else {
                                val jsonObject1 = jsonObject.getJSONObject("BTL")
                                task.helper = ActivationOption().apply {
                                    btId = jsonObject1.getString("BTID")
                                    btName =  jsonObject1.getString("BTNM")
                                }
                                RequestDispatcher.bclList.add(task.helper as ActivationOption)
                            }
                            // CTL must be present even when BTL parsed, because get throws for a
                            // missing key.
                            task.ctid = jsonObject.get("CTL")
                            task.helper = ActivationOption().apply {
                                ctId = ""
                                ctName =  "Select"
                            }
                            RequestDispatcher.bclDetails.add(task.helper as ActivationOption)
                            if (task.ctid is JSONArray) {
                                val jsonArray = jsonObject.getJSONArray("CTL")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject1 = jsonArray.getJSONObject(i)
                                        task.helper = ActivationOption().apply {
                                            ctId = jsonObject1.getString("CTID")
                                            ctName =  jsonObject1.getString("CTNM")
                                        }
                                    RequestDispatcher.bclDetails.add(task.helper as ActivationOption)
                                }
                            } else {
                                val jsonObject1 = jsonObject.getJSONObject("CTL")
                                    task.helper = ActivationOption().apply {
                                        ctId = jsonObject1.getString("CTID")
                                        ctName =  jsonObject1.getString("CTNM")
                                    }
                                RequestDispatcher.bclDetails.add(task.helper as ActivationOption)
                            }
                            // The LGL placeholder is added before the group's shape is checked, so
                            // it is present even if parsing LGL then fails.
                            task.responseData = jsonObject.get("LGL")
                                    task.helper = ActivationOption().apply {
                                        lglId = ""
                                        lglName =  "Select"
                                    }
                                    RequestDispatcher.bclExtra.add(task.helper as ActivationOption)

                            if (task.responseData is JSONArray) {
                                val jsonArray = jsonObject.getJSONArray("LGL")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject1 = jsonArray.getJSONObject(i)
                                        task.helper = ActivationOption().apply {
                                            lglId = jsonObject1.getString("LID")
                                            lglName =  jsonObject1.getString("LNM")
                                        }
                                    RequestDispatcher.bclExtra.add(task.helper as ActivationOption)
                                }
                            } else {
                                val jsonObject1 = jsonObject.getJSONObject("LGL")
                                    task.helper = ActivationOption().apply {
                                        lglId = jsonObject1.getString("LID")
                                        lglName =  jsonObject1.getString("LNM")
                                    }
                                    RequestDispatcher.bclExtra.add(task.helper as ActivationOption)
                            }
                        } else {
                            // On a non-zero STCODE none of the lists change, but the callback
                            // below still runs.
                            AppPrefs.setStMsg((task.inputField5 as JSONObject).getString("STMSG"))
                        }
                        // The callback runs on task.activity, which must implement
                        // ResponseCallback, after every parsed reply.
                        BasePage.dismissProgressDialog()
                        (task.activity as ResponseCallback).run()
                    } catch (e: JSONException) {
                        com.selbetix.ubercms_bc_sdk.data.ErrorReporter.report(e, e)
                        BasePage.showErrorDialog(DrawableIds.error, context, "401  ${context.resources.getString(StringIds.error_occured)}")
                    } catch (e1: Exception) {
                        Crashlytics.logException(e1)
                        e1.printStackTrace()
                        BasePage.dismissProgressDialog()
                        BasePage.showErrorDialog(DrawableIds.error, context, "401  ${context.resources.getString(StringIds.error_occured)}")
                    }
                }
            }
            8 -> {
                // Role 8 stores the reply text and status code in static fields of b, saves both
                // STMSG and STCODE to AppPrefs, then passes the status code to the BalanceCallback
                // held in d_3.
                val task = subject as com.cashfree.pg.image_caching.b
                com.selbetix.ubercms_bc_sdk.data.ClickThrottle.logReply("821", response, "TaskCmn_Req")
                // As in the private handlers, the stored text is replaced before the empty check,
                // so a null reply clears the earlier value.
                com.cashfree.pg.image_caching.b.replyText = response
                if (!response.isNullOrEmpty()) {
                    try {
                        val body = com.cashfree.pg.image_caching.b.replyText!!
                        val jsonObject = JSONObject(body.substring(body.indexOf("{"), (body.lastIndexOf("}") + 1)))
                        Log.d("jsonObject asynctask2", "" + jsonObject)
                        val jsonArray = jsonObject.getJSONObject("MRRESP")
                        // The status code is saved to the static field before STMSG is read, so a
                        // reply missing STMSG still leaves the new code there while the error
                        // dialog is shown.
                        com.cashfree.pg.image_caching.b.replyStatusCode = jsonArray.getString("STCODE")
                        AppPrefs.setStMsg(jsonArray.getString("STMSG"))
                        AppPrefs.setStCode(com.cashfree.pg.image_caching.b.replyStatusCode)
                        // The dialog is dismissed before the callback, which receives STCODE as
                        // text whatever its value.
                        BasePage.dismissProgressDialog()
                        (task.d_3 as com.norvalia.InterfaceLib.BalanceCallback).run(com.cashfree.pg.image_caching.b.replyStatusCode)


                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.printStackTrace()
                        Crashlytics.logException(e)
                        BasePage.dismissProgressDialog()
                        BasePage.showErrorDialog(DrawableIds.error, task.b_3 as Context, "821  ${((task.b_3 as Context).resources.getString(StringIds.error_occured))}")
                    }
                }
            }
            10 -> {
                q(response)
            }
            12 -> {
                r(response)
            }
            14 -> {
                s(response)
            }
            16 -> {
                com.selbetix.ubercms_bc_sdk.data.ClickThrottle.logReply("101", response, "Balance_Req")
                // The response is stored in BalanceRequestTask.balanceResultText before the delayed post.
                // For null or empty text nothing is posted.
                BalanceRequestTask.balanceResultText = response
                if (!response.isNullOrEmpty()) {
                    // The posted runnable is built from this instance and the code 4 and runs on
                    // the main thread 100 ms later. Replies with no text post nothing.
                    Handler(Looper.getMainLooper()).postDelayed(androidx.core.widget.ScreenRunnables(this, 4), 100L)
                }
            }
            17 -> {
                t(response)
            }
            18 -> {
                val task = subject as OSerDynamicDetail
                // An empty reply is ignored silently, with no dialog change, so a progress dialog
                // shown for this request stays open.
                if (!response!!.isEmpty()) {
                    try {
                        val st = JSONObject(
                            response.substring(
                                response.indexOf("{"),
                                response.lastIndexOf("}") + 1
                            )
                        )
                        val strtCode = st.getJSONObject("MRRESP")
                        val statusCode = strtCode.getInt("STCODE")

                        val strtMsg = strtCode.getString("STMSG")
                        if (statusCode == 0) {

                            // On STCODE 0 the server message is shown first, then the form fields
                            // are cleared through clearAndCollectFields and the amount field is
                            // emptied. If amountInput is null, the null-safe call skips only the
                            // emptying.
                            BasePage.showErrorDialog(DrawableIds.error, task, strtMsg)

                            OSerDynamicDetail.clearAndCollectFields(task)

                            task.amountInput?.setText("")

                        } else {
                            BasePage.showErrorDialog(DrawableIds.error, task, strtMsg)
                            BasePage.dismissProgressDialog()

                        }
                        BasePage.dismissProgressDialog()
                    } catch (e: Exception) {
                        BasePage.dismissProgressDialog()
                        e.printStackTrace()
                        BasePage.showErrorDialog(DrawableIds.error, task, task.resources.getString(StringIds.error_occured))
                    }
                }
            }
            // Role 26 defers to u, and a null reply throws here rather than inside u.
            26 -> {
                u(response!!)
            }
            27 -> {
                v(response!!)
            }
            28 -> {
                // Role 28 leaves all status handling to
                // CMSOnboardingActivity.handleStatusResponse, and this branch only parses MRRESP
                // and closes the dialog.
                val task = subject as CMSOnboardingActivity
                if (!response!!.isEmpty()) {
                    try {
                        val st = JSONObject(
                            response.substring(
                                response.indexOf("{"),
                                response.lastIndexOf("}") + 1
                            )
                        )
                        val strtCode = st.getJSONObject("MRRESP")
                        CMSOnboardingActivity.handleStatusResponse(task, strtCode)
                        BasePage.dismissProgressDialog()
                    } catch (e: Exception) {
                        BasePage.dismissProgressDialog()
                        e.printStackTrace()
                        BasePage.showErrorDialog(DrawableIds.error, task, task.resources.getString(StringIds.error_occured))
                    }
                }
            }
            else -> {
                // The default role looks up an operator for a CheckOperator screen. On STCODE 0 it
                // shows the operator view, finds the operator code whose service name matches
                // OPER, loads that operator's logo and clears the customer id field. Otherwise it
                // hides the view, clears the field and shows STMSG.
                val task = subject as CheckOperator
                if (!response!!.isEmpty()) {
                    try {
                        val st = JSONObject(
                            response.substring(
                                response.indexOf("{"),
                                response.lastIndexOf("}") + 1
                            )
                        )
                        val strtCode = st.getJSONObject("MRRESP")

                        val statusCode = strtCode.getInt("STCODE")

                        val strtMsg = strtCode.getString("STMSG")
                        // STMSG is first read as text for the failure dialog, then read again as
                        // an object on success. A success reply whose STMSG is not an object fails
                        // here.
                        if (statusCode == 0) {
                            val jsonObject = strtCode.getJSONObject("STMSG")
                            task.lastCustomerId = jsonObject.getString("OPER")

                            task.operatorView.visibility = View.VISIBLE
                            task.operators = ArrayList<Any?>()
                            // The operator list is rebuilt from the screen's selected type and
                            // request type on every successful reply.
                            task.operators = task.getOperatorsByType(task, task.selectedType, task.requestType)

                            for (i in task.operators.indices) {

                                // One specific operator name is rewritten to another before
                                // matching, so both the comparison and the name shown below use
                                // the rewritten form.
                                if (task.lastCustomerId.equals("SUN TV")) {
                                    task.lastCustomerId = "SUN DIRECT"
                                }
                                // Matching ignores case. With several matches the last one sets
                                // operatorCode, and with none operatorCode keeps its value from
                                // before this reply.
                                if ((task.operators[i] as OperatorBean).serviceName.equals(task.lastCustomerId, ignoreCase = true)) {
                                    task.operatorCode = (task.operators[i] as OperatorBean).serviceId
                                }
                            }

                            // The logo is loaded by operator code with the same drawable as
                            // placeholder and error image, so a missing logo shows that drawable.
                            Picasso.get().load(("https://www.recharge.example/Web/Images/companylogo/" + task.operatorCode
                                    + ".jpg")
                            ).fit().placeholder(DrawableIds.imagenotavailable)
                                .error(DrawableIds.imagenotavailable).into(task.operatorImage)
                            task.operatorName.text = task.lastCustomerId

                            task.customerIdInput.setText("")

                        } else {
                            // On failure the operator view is hidden and the input cleared before
                            // the message is shown, so no stale operator stays visible.
                            task.operatorView.visibility = View.GONE
                            task.customerIdInput.setText("")

                            BasePage.showErrorDialog(DrawableIds.error, task, strtMsg)

                        }
                        BasePage.dismissProgressDialog()
                    } catch (e: Exception) {
                        BasePage.dismissProgressDialog()
                        e.printStackTrace()
                        BasePage.showErrorDialog(DrawableIds.error, task, task.resources.getString(StringIds.error_occured))
                    }
                }
            }
        }
    }

    /**
     * Accessibility command that pages back by one. It reads the current item of the ViewPager2
     * passed as view and moves the pager held in LocalStore.e_2 to that index minus one with a
     * smooth scroll. For example, from item 3 the target is 2.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The index is taken from the view argument while the move is applied to e_2, so both must
        // be ViewPager2 instances.
        val nextItem = (view as ViewPager2).getCurrentItem() - 1
        val viewPager = (subject as LocalStore).e_2 as ViewPager2
        // When user input is disabled on the target pager, no move happens.
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(nextItem, true)
        }
        // The command reports true even when no page change was made.
        return true
    }

    /**
     * Returns a copy of the bundle subject that keeps only the from key and keys starting with
     * google.c.a., with their values. For example, {from, google.c.a.e, gcm.n.title} gives {from,
     * google.c.a.e}.
     */
    fun w(): Bundle {
        val original = subject as Bundle
        val bundle = Bundle(original)
        // Keys are read from the original while removals happen on the copy, so the key set being
        // iterated is never modified during the loop.
        for (key in original.keySet()) {
            if (!key.startsWith("google.c.a.")
                && key != "from"
            ) {
                bundle.remove(key)
            }
        }

        return bundle
    }

    /**
     * Returns the lottie_network_cache directory under the provider's cache directory, creating it
     * if needed. e and z call this on every use, so a removed directory is recreated.
     */
    fun x(): File {
        val file = File((subject as LottieNetworkCacheProvider).cacheDir, "lottie_network_cache")
        // A plain file with the directory's name is deleted first, since mkdirs cannot create a
        // directory over an existing file. The results of delete and mkdirs are not checked.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Copies the stream into a temp-named cache file for the URL and returns that file. The name
     * comes from filenameForUrl with temp true, so e does not return this file under that name.
     */
    @Throws(IOException::class)
    fun z(str: String?, stream: InputStream?, fileExtension: FileExtension): File {
        val fileName = filenameForUrl(str!!, fileExtension, true)
        val file = File(x(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                // The copy moves up to 1024 bytes per read and writes exactly the count read, so a
                // short final read writes only its valid bytes. A read of -1 ends the loop.
                val buffer = ByteArray(1024)
                var read: Int
                while (true) {
                    read = stream!!.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            // The outer finally closes the input stream in every case, including when opening the
            // output file fails, so the caller must not reuse the stream afterwards.
            stream!!.close()
        }
        // The returned file is complete only when no exception was thrown; a failed copy may leave
        // a partial temp file in the cache directory.
        return file
}
}
