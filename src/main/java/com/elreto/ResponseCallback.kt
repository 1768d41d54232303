/*
 * Routes results from several asynchronous sources back into the screen passed as owner. These
 * sources are AndroidNetworking and Volley string responses, network errors, list loaders, a
 * Firebase token task, PayU checkout events and money-transfer dialogs. The methods that serve
 * several screens switch on kind and cast owner to the one type that case expects, so a mismatched
 * kind and owner fails with ClassCastException when the callback fires. Most JSON branches trim
 * the text to its outer braces, read MRRESP, treat STCODE 0 as success, and accept STMSG as an
 * array, a single object or a plain message. Results go into owner fields, static lists on screen
 * classes or AppPrefs.
 */
package com.elreto

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvalia.AdapterLib.MultiTypeArrayAdapter
import com.norvalia.AdapterLib.StatusListAdapter
import com.norvalia.AppController
import com.norvalia.AppState
import com.norvalia.AsyncLib.MemberStatementTask
import com.norvalia.AsyncLib.RequestDispatcher
import com.norvalia.BasePage
import com.norvalia.BeansLib.AppPrefs
import com.norvalia.BeansLib.BankInfo
import com.norvalia.BeansLib.StatusRecord
import com.norvalia.BeansLib.OutstandingItem
import com.norvalia.BeansLib.MenuEntry
import com.norvalia.HelperLib.SessionManage
import com.norvalia.ResponseHandler2
import com.norvalia.kmpautotextview.SelectionListener
import com.norvalia.location.RefreshListener
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.crashlytics.android.Crashlytics
import com.example.commonutils.AnimationResIds
import com.example.commonutils.DrawableIds
import com.example.commonutils.StringIds
import com.example.commonutils.StyleIds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.elreto.Beans.CourierReportModel
import com.elreto.Beans.CreditcardGeSe
import com.elreto.Beans.IPPayoutMTReportGeSe
import com.elreto.Fragment.ActionClickListener
import com.elreto.adapter.AdapterLedger
import com.elreto.adapter.IPCreditReportAdapter
import com.elreto.adapter.SelfBankAdapter
import com.elreto.adapter.SelfMemberBankAdapter
import com.elreto.adapter.SpinnerAdapter
import com.elreto.adapter.SpinnerAdapterDTHBox_Type
import com.elreto.adapter.SpinnerAdapterDTHConnection_Type
import com.elreto.adapter.SpinnerAdapterDTHLanguange
import com.elreto.adapter.SpinnerSchemeAdapter
import com.elreto.fingpayaeps.FNPAeps2FA
import com.solritra.dmrcmnmoneytransfer.ActionCallback
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientOption
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage
import com.solritra.dmrcmnmoneytransfer.RecipientSubmitHandler
import com.solritra.dmrcmnmoneytransfer.SendMoneyResponseListener
import com.solritra.nppmoneytransfer.Beans.NppRecipientRecord
import com.solritra.nppmoneytransfer.MoneySendResponseListener
import com.solritra.nppmoneytransfer.NPPBasePage
import com.solritra.nppmoneytransfer.NPPMTSend
import com.solritra.nppmoneytransfer.ResultCallback
import com.solritra.nppmoneytransfer.adapter.SubmitOtpClickListener
import com.payu.base.models.ErrorResponse
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// One shared callback for many screens; kind selects which screen owner belongs to.
@Suppress("UNCHECKED_CAST")
class ResponseCallback(
    val owner: Any,
    val kind: Int,
) : StringRequestListener,
    com.norvalia.InterfaceLib.ServiceResultListener,
    RefreshListener,
    OnCompleteListener<String>,
    com.norvalia.InterfaceLib.StatusCallback,
    PayUCheckoutProListener,
    com.android.volley.Response.Listener<String>,
    com.norvalia.InterfaceLib.ListCallback,
    com.norvalia.InterfaceLib.ArrayListCallback,
    com.norvalia.InterfaceLib.PatternCallback,
    ActionCallback,
    SelectionListener,
    ResultCallback {

    /**
     * One override serves both the AndroidNetworking StringRequestListener and the Volley
     * Response.Listener, because both declare onResponse(String). Kinds with longer parsing are
     * moved into the private parse methods below. Any kind without its own branch falls through to
     * the NPPMTSend money-send handling at the end. An empty response is silently ignored by most
     * branches, so the progress dialog stays up in that case.
     */
    override fun onResponse(response: String) {
        when (kind) {
            0 -> {                                 // onResponse(String)
                val a = owner as CourierReportActivity
                Log.d("PayUMoneySDK Sample", response)
                // An empty body does nothing here, so neither the list nor the progress dialog
                // changes.
                if (response.isNotEmpty()) {
                    try {
                        BasePage.dismissProgressDialog()
                        a.courierReports.clear()
                        // The body is cut from the first '{' to the last '}' inclusive, so text
                        // around the JSON is dropped. For example, 'ok{"MRRESP":{}}\n' becomes
                        // '{"MRRESP":{}}'. With no brace at all, indexOf returns -1, substring
                        // throws, and the catch below shows the common error dialog.
                        val mrresp = JSONObject(
                            response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)
                        ).getJSONObject("MRRESP")
                        // The list was cleared just above, so on every path it holds only what
                        // this response supplies.
                        if (mrresp.getInt("STCODE") == 0) {
                            val stmsg = mrresp["STMSG"]
                            // The server sends STMSG as an array for several orders, as one object
                            // for a single order, or as a text message when there is nothing to
                            // list. The branches below cover those three shapes.
                            if (stmsg is JSONArray) {
                                for (i in 0 until stmsg.length()) {
                                    val j = stmsg.getJSONObject(i)
                                    val r = CourierReportModel(
                                        j.optString("OID"), j.optString("OTYPE"),
                                        j.optString("PCADD"), j.optString("DEADD"),
                                        j.optString("CPARTNR"), j.optString("AMT"),
                                        j.optString("AWBNO"), j.optString("SOURCE"),
                                        j.optString("ST"), j.optString("APIST"),
                                        j.optString("ODATE"), j.optString("AWBSTDATE")
                                    )
                                    // Orders whose currentStatus reads n/a in any letter case are
                                    // skipped. A response made only of such orders therefore ends
                                    // in the 'not found' dialog below.
                                    if (!r.currentStatus.equals("n/a", ignoreCase = true))
                                        a.courierReports.add(r)
                                }
                            } else if (stmsg is JSONObject) {
                                val r = CourierReportModel(
                                    stmsg.optString("OID"), stmsg.optString("OTYPE"),
                                    stmsg.optString("PCADD"), stmsg.optString("DEADD"),
                                    stmsg.optString("CPARTNR"), stmsg.optString("AMT"),
                                    stmsg.optString("AWBNO"), stmsg.optString("SOURCE"),
                                    stmsg.optString("ST"), stmsg.optString("APIST"),
                                    stmsg.optString("ODATE"), stmsg.optString("AWBSTDATE")
                                )
                                if (!r.currentStatus.equals("n/a", ignoreCase = true))
                                    a.courierReports.add(r)
                            } else {
                                // Here STMSG is neither array nor object, so it is shown as the
                                // server's message. Nothing is added to the list, so the 'not
                                // found' dialog further down follows as well.
                                BasePage.showErrorDialog(
                                    DrawableIds.error, a,
                                    mrresp.getString("STMSG")
                                )
                            }
                            // The recycler is only rebuilt when at least one row survived the n/a
                            // filter.
                            if (a.courierReports.isNotEmpty()) {
                                CourierReportActivity.setupRecycler(a)
                            } else {
                                BasePage.showErrorDialog(
                                    DrawableIds.error, a, "Place Order Details Not Found!"
                                )
                            }
                        } else {
                            // On a failure status the recycler is rebuilt from the list that was
                            // just cleared, so old rows disappear before the server message is
                            // shown.
                            CourierReportActivity.setupRecycler(a)
                            BasePage.showErrorDialog(
                                DrawableIds.error, a, mrresp.getString("STMSG")
                            )
                        }
                    } catch (e: Exception) {
                        // This covers a missing MRRESP or STCODE, a missing STMSG, and bodies
                        // without braces.
                        e.printStackTrace()
                        BasePage.showErrorDialog(
                            DrawableIds.error, a,
                            a.resources.getString(StringIds.common_error)
                        )
                    }
                }
            }
            1 -> {                                 // onResponse(String)
                // Parsing happens in its own try so that a malformed body leaves jsonObject null.
                // That null leads to the 'transaction not found' message rather than the generic
                // error.
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(
                        response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                BasePage.dismissProgressDialog()
                val a = owner as CreditCardReort
                if (jsonObject != null) {
                    try {
                        val reportObject = jsonObject.getJSONObject("MRRESP")
                        val status = reportObject.getInt("STCODE")
                        if (status == 0) {
                            // CreditCardReort.reportList is a static list shared with the next
                            // screen. It is emptied before refilling so earlier results do not mix
                            // in.
                            if (CreditCardReort.reportList.size > 0) CreditCardReort.reportList.clear()
                            val stmsg = reportObject["STMSG"]
                            if (stmsg is JSONArray) {
                                for (i in 0 until stmsg.length()) {
                                    val sReport = stmsg.getJSONObject(i)
                                    // Every field is read with getString, so one missing key in
                                    // any row throws, and the whole response ends in the
                                    // error_occured dialog.
                                    val creditcardGeSe = CreditcardGeSe()
                                    creditcardGeSe.settrndate(sReport.getString("TRNDATE"))
                                    creditcardGeSe.settrnno(sReport.getString("TRNNO"))
                                    creditcardGeSe.setbankrefno(sReport.getString("BREF"))
                                    creditcardGeSe.setcno(sReport.getString("CNO"))
                                    creditcardGeSe.setchname(sReport.getString("CHNAME"))
                                    creditcardGeSe.setmno(sReport.getString("MNO"))
                                    creditcardGeSe.setamount(sReport.getString("AMT"))
                                    creditcardGeSe.setstatus(sReport.getString("ST"))
                                    creditcardGeSe.setsatustmsg(sReport.getString("STATUSMSG"))
                                    creditcardGeSe.setbname(sReport.getString("BNAME"))
                                    CreditCardReort.reportList.add(creditcardGeSe)
                                }
                            } else {
                                val sReport = reportObject.getJSONObject("STMSG")
                                val creditcardGeSe = CreditcardGeSe()
                                creditcardGeSe.settrndate(sReport.getString("TRNDATE"))
                                creditcardGeSe.settrnno(sReport.getString("TRNNO"))
                                creditcardGeSe.setbankrefno(sReport.getString("BREF"))
                                creditcardGeSe.setcno(sReport.getString("CNO"))
                                creditcardGeSe.setchname(sReport.getString("CHNAME"))
                                creditcardGeSe.setmno(sReport.getString("MNO"))
                                creditcardGeSe.setamount(sReport.getString("AMT"))
                                creditcardGeSe.setstatus(sReport.getString("ST"))
                                creditcardGeSe.setsatustmsg(sReport.getString("STATUSMSG"))
                                creditcardGeSe.setbname(sReport.getString("BNAME"))
                                CreditCardReort.reportList.add(creditcardGeSe)
                            }
                            // Only a non-empty list moves the user on. The current screen is
                            // finished, so back navigation does not return to it, and the next
                            // screen reads the static reportList.
                            if (CreditCardReort.reportList.isNotEmpty()) {
                                val intent = Intent(a, CreditCardReortInput::class.java)
                                a.overridePendingTransition(
                                    AnimationResIds.pull_in_right,
                                    AnimationResIds.push_out_left
                                )
                                a.startActivity(intent)
                                a.finish()
                            }
                        } else {
                            // A non-zero STCODE shows the server's STMSG text as the error.
                            BasePage.dismissProgressDialog()
                            val emsg = reportObject.getString("STMSG")
                            BasePage.showErrorDialog(DrawableIds.error, a, emsg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        BasePage.dismissProgressDialog()
                        val emsg = a.resources.getString(StringIds.error_occured)
                        BasePage.showErrorDialog(DrawableIds.error, a, emsg)
                    }
                } else {
                    // jsonObject is null only when the brace trimming or the JSON parse above
                    // failed.
                    BasePage.dismissProgressDialog()
                    val emsg = a.resources.getString(StringIds.trnnotfound)
                    BasePage.showErrorDialog(DrawableIds.error, a, emsg)
                }
                BasePage.dismissProgressDialog()
            }
            4 -> {                                 // onResponse(String)
                val a = owner as FNAeps
                if (response.isNotEmpty()) {
                    try {
                        val reportObject = JSONObject(
                            response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)
                        ).getJSONObject("MRRESP")
                        // STMSG is read with getString here even though it may be an object. An
                        // object comes back as its JSON text, so cMsg is used only on the HTML
                        // path and the error path.
                        val cStatus = reportObject.getInt("STCODE")
                        val cMsg = reportObject.getString("STMSG")
                        if (cStatus == 0) {
                            // Transaction codes 15 and 16 expect STMSG to be an object with MSG,
                            // TRID, TRDATE, RRN and AAB fields, which are shown as a text receipt.
                            // Every other code passes the raw STMSG to showHtmlPage.
                            val code = a.selectedTrnCode
                            if (code == "15" || code == "16") {
                                val miniStatement = reportObject.getJSONObject("STMSG")
                                try {
                                    // The receipt is built line by line with labels, and each
                                    // getString throws JSONException if its key is missing.
                                    val statement =
                                        "Message :" + miniStatement.getString("MSG") + " \nTrn ID :" +
                                                miniStatement.getString("TRID") + " \nTrn Date :   " +
                                                miniStatement.getString("TRDATE") + "  \nRRN :  " +
                                                miniStatement.getString("RRN") + "   \nAccount Bal : " +
                                                miniStatement.getString("AAB") + " "
                                    val bindingRef = a.binding
                                    bindingRef.spinner2.selectedItemPosition
                                    BasePage.showErrorDialog(DrawableIds.success, a, statement)
                                    // After the receipt is shown, every input on the form and the
                                    // owner's selected service, PID data, bank, amount and
                                    // transaction code are reset. The visibility changes put the
                                    // screen back to its first step, with the submit button shown
                                    // and the scan button, second spinner and extra layout hidden.
                                    a.firstServiceCheck = true
                                    val cmsgTLayout = bindingRef.editText2
                                    cmsgTLayout.setText("")
                                    val cmsgBLayout = bindingRef.editText1
                                    cmsgBLayout.setText("")
                                    val bankSearch = bindingRef.autoCompleteInput
                                    bankSearch.setText("")
                                    val amount = bindingRef.editText3
                                    amount.setText("")
                                    val cFspin = bindingRef.spinner2
                                    cFspin.setSelection(0)
                                    val bankSpin = bindingRef.spinner1
                                    bankSpin.setSelection(0)
                                    val aadhaarno = bindingRef.textView4
                                    aadhaarno.setText("")
                                    val merchantrefId = bindingRef.textView5
                                    merchantrefId.setText("")
                                    a.serviceId = 0L
                                    a.pidData = ""
                                    a.bankName = ""
                                    a.selectedAmount = 0
                                    a.selectedTrnCode = ""
                                    val btnSubmit = bindingRef.button2
                                    btnSubmit.visibility = View.VISIBLE
                                    val btnScan = bindingRef.button1
                                    btnScan.visibility = View.GONE
                                    val cFspin2020 = bindingRef.spinner2
                                    cFspin2020.visibility = View.GONE
                                    val fidUtil = bindingRef.layout1
                                    fidUtil.visibility = View.GONE
                                } catch (ne: NullPointerException) {
                                    ne.printStackTrace()
                                    val msg = a.resources.getString(StringIds.error_occured)
                                    BasePage.showErrorDialog(DrawableIds.error, a, msg)
                                }
                            } else {
                                // For non-statement codes the server message is rendered as a page
                                // by the owner's showHtmlPage.
                                FNAeps.showHtmlPage(a, cMsg)
                            }
                        } else {
                            BasePage.showErrorDialog(DrawableIds.error, a, cMsg)
                        }
                        BasePage.dismissProgressDialog()
                    } catch (e: Exception) {
                        BasePage.dismissProgressDialog()
                        e.printStackTrace()
                        val emsg = a.resources.getString(StringIds.error_occured)
                        BasePage.showErrorDialog(DrawableIds.error, a, emsg)
                    }
                }
            }
            5 -> {
                parseMatmStatement(response)
            }
            7 -> {
                parseCreditCardReport(response)
            }
            10 -> {
                // Bill-payment result: a success clears the five input fields, so the user can
                // start a new payment. Either outcome shows STMSG with a success or error icon.
                val a = owner as NFPLCCBillActivity
                if (response.isNotEmpty()) {
                    try {
                        val reportObject = JSONObject(
                            response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)
                        ).getJSONObject("MRRESP")
                        val cStatus = reportObject.getInt("STCODE")
                        if (cStatus == 0) {
                            a.run {
                                cardNumberField.clearText()
                                cardNameField.clearText()
                                mobileField.clearText()
                                amountField.clearText()
                                remarksField.clearText()
                            }
                            val cMsg = reportObject.getString("STMSG")
                            BasePage.showErrorDialog(DrawableIds.success, a, cMsg)
                        } else {
                            val cMsg = reportObject.getString("STMSG")
                            BasePage.showErrorDialog(DrawableIds.error, a, cMsg)
                        }
                        BasePage.dismissProgressDialog()
                    } catch (e: Exception) {
                        BasePage.dismissProgressDialog()
                        e.printStackTrace()
                        val emsg = a.resources.getString(StringIds.error_occured)
                        BasePage.showErrorDialog(DrawableIds.error, a, emsg)
                    }
                }
            }
            12 -> {
                parseSettlementBanks(response)
            }
            14 -> {                                 // onResponse(String)
                val a = owner as Prepaid
                if (response.isNotEmpty()) {
                    try {
                        val reportObject = JSONObject(
                            response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)
                        ).getJSONObject("MRRESP")
                        val cStatus = reportObject.getInt("STCODE")
                        if (cStatus == 0) {
                            // A successful plans response carries HTML as Base64 in STMSG. It is
                            // decoded with the default Base64 flags and read as UTF-8 before being
                            // handed to the owner's web view. Text that is not valid Base64 makes
                            // decode throw, which ends in the error_occured dialog.
                            val data = Base64.decode(
                                reportObject.getString("STMSG"),
                                Base64.DEFAULT
                            )
                            a.showPlansWebView(String(data, StandardCharsets.UTF_8))
                        } else {
                            // The prefix tells the user which request the failure came from.
                            val cMsg = "Plans: " + reportObject.getString("STMSG")
                            BasePage.showErrorDialog(DrawableIds.error, a, cMsg)
                        }
                        BasePage.dismissProgressDialog()
                    } catch (e: Exception) {
                        BasePage.dismissProgressDialog()
                        e.printStackTrace()
                        val emsg = a.resources.getString(StringIds.error_occured)
                        BasePage.showErrorDialog(DrawableIds.error, a, emsg)
                    }
                }
            }
            15 -> {
                parseLastThreeRecharge(response)
            }
            17 -> {
                parseBankList(response)
            }

            18 -> {
                parseMemberSelfBanks(response)
            }
            21 -> {
                parseVirtualAccount(response)
            }
            22 -> {
                handleAeps2faResponse(response)
            }
            24 -> {
                parseDmrRecipients(response)
            }
            27 -> {
                parseNppRecipients(response)
            }
            else -> {                                 // onResponse(String)
                // This is the default branch, so any kind not listed above must be paired with an
                // NPPMTSend owner. It handles the result of a money send.
                val sender = owner as NPPMTSend
                if (response.isNotEmpty()) {
                    try {
                        val parsedJson = JSONObject(
                            response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)
                        )
                        Log.d(sender.TAG, "" + parsedJson)
                        val mrResponse = parsedJson.getJSONObject("MRRESP")
                        val statusCode = mrResponse.getInt("STCODE")
                        BasePage.dismissProgressDialog()
                        // On success the loading sheet and the confirm dialog are closed if
                        // present. The new balance, discount and OS figures are stored in
                        // AppPrefs, and the form is reset for the next transfer with IMPS selected
                        // again. refreshBalance then updates the shown balance.
                        if (statusCode == 0) {
                            val loading: AppCompatDialog? = sender.bottomSheetDialog
                            if (loading != null) {
                                loading.dismiss()
                            }
                            NPPBasePage.showSuccessDialog(sender, mrResponse.getString("STMSG"))
                            // BALANCE, DISCOUNT, OS and LIMIT must all be present. A missing key
                            // throws after the success dialog is already up, so the catch also
                            // shows the common error.
                            AppPrefs.setBalance(mrResponse.getString("BALANCE"))
                            AppPrefs.setCommission(mrResponse.getString("DISCOUNT"))
                            AppPrefs.setOs(mrResponse.getString("OS"))
                            sender.txtRemSenLimit.setText(mrResponse.getString("LIMIT"))
                            sender.ed_neft_sendamt.setText("")
                            sender.ed_db_smsotp.setText("")
                            sender.rb_imps.isChecked = true
                            sender.recepient_acno.setText("")
                            sender.recepient_name.setText("")
                            BasePage.refreshBalance(sender)
                            val confirm: Dialog? = sender.confirmDialog
                            if (confirm != null && confirm.isShowing) {
                                sender.confirmDialog.dismiss()
                            }
                        } else {
                            NPPBasePage.showErrorDialog(sender, mrResponse.getString("STMSG"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        BasePage.dismissProgressDialog()
                        NPPBasePage.showErrorDialog(
                            sender,
                            sender.resources.getString(StringIds.common_error)
                        )
                    }
                }
            }
        }
    }

    /**
     * Network failures from AndroidNetworking arrive here with the same kind used for onResponse.
     * Each branch logs the failure, closes the progress dialog in most cases, and shows a generic
     * error on the owner's screen. When errorCode is non-zero, the code, body and detail are
     * logged together; otherwise only errorDetail is logged.
     */
    override fun onError(error: ANError) {
        when (kind) {
            0 -> {
                if (error.errorCode != 0) {
                    Log.d(
                        "PayUMoneySDK Sample",
                        "onError errorCode : " + error.errorCode
                    )
                    Log.d("PayUMoneySDK Sample", "onError errorBody : " + error.errorBody)
                    Log.d(
                        "PayUMoneySDK Sample",
                        "onError errorDetail : " + error.errorDetail
                    )
                } else {
                    Log.d(
                        "PayUMoneySDK Sample",
                        "onError errorDetail : " + error.errorDetail
                    )
                }
                BasePage.dismissProgressDialog()
                val a = owner as CourierReportActivity
                val emsg = a.resources.getString(StringIds.common_error)
                BasePage.showErrorDialog(DrawableIds.error, a, emsg)
            }
            1 -> {
                if (error.errorCode != 0) {
                    Log.d(
                        "Dev",
                        "onError errorCode : " + error.errorCode
                    )
                    Log.d("Dev", "onError errorBody : " + error.errorBody)
                    Log.d(
                        "Dev",
                        "onError errorDetail : " + error.errorDetail
                    )
                } else {
                    Log.d("Dev", "onError errorDetail : " + error.errorDetail)
                }
                val a = owner as CreditCardReort
                val errMsg = a.resources.getString(StringIds.error_occured)
                BasePage.showErrorDialog(DrawableIds.error, a, errMsg)
            }
            4 -> {
                if (error.errorCode != 0) {
                    Log.d(
                        "PayUMoneySDK Sample",
                        error.errorCode.toString() + "-" + error.errorBody + "-" + error.errorDetail
                    )
                } else {
                    Log.d("PayUMoneySDK Sample", error.errorDetail)
                }
                BasePage.dismissProgressDialog()
                val a = owner as FNAeps
                val errMsg = a.resources.getString(StringIds.error_occured)
                BasePage.showErrorDialog(DrawableIds.error, a, errMsg)
            }
            5 -> {
                // For kind 5 the owner is a ReportSubmitListener, and the dialog is shown on its
                // fragment field.
                val a = (owner as ReportSubmitListener).fragment
                val emsg = a.resources.getString(StringIds.error_occured)
                BasePage.showErrorDialog(DrawableIds.error, a, emsg)
            }
            7 -> {
                BasePage.dismissProgressDialog()
                if (error.errorCode != 0) {
                    Log.d(
                        "Dev",
                        "onError errorCode : " + error.errorCode
                    )
                    Log.d("Dev", "onError errorBody : " + error.errorBody)
                    Log.d(
                        "Dev",
                        "onError errorDetail : " + error.errorDetail
                    )
                } else {
                    Log.d("Dev", "onError errorDetail : " + error.errorDetail)
                }
                val a = owner as IPCreditCardReport
                val errMsg = a.resources.getString(StringIds.common_error)
                BasePage.showErrorDialog(DrawableIds.error, a, errMsg)
            }
            10 -> {
                if (error.errorCode != 0) {
                    Log.d(
                        "PayUMoneySDK Sample",
                        error.errorCode.toString() + "-" + error.errorBody + "-" + error.errorDetail
                    )
                } else {
                    Log.d("PayUMoneySDK Sample", error.errorDetail)
                }
                BasePage.dismissProgressDialog()
                val a = owner as NFPLCCBillActivity
                val errMsg = a.resources.getString(StringIds.error_occured)
                BasePage.showErrorDialog(DrawableIds.error, a, errMsg)
            }
            12 -> {
                if (error.errorCode != 0) {
                    Log.d(
                        "Dev",
                        "onError errorCode : " + error.errorCode
                    )
                    Log.d("Dev", "onError errorBody : " + error.errorBody)
                    Log.d(
                        "Dev",
                        "onError errorDetail : " + error.errorDetail
                    )
                } else {
                    Log.d("Dev", "onError errorDetail : " + error.errorDetail)
                }
                val a = owner as PGSettlement
                val errMsg = a.resources.getString(StringIds.common_error)
                BasePage.showErrorDialog(DrawableIds.error, a, errMsg)
            }
            14 -> {
                val a = owner as Prepaid
                if (error.errorCode != 0) {
                    Log.d(
                        a.strOF2,
                        error.errorCode.toString() + "-" + error.errorBody + "-" + error.errorDetail
                    )
                } else {
                    Log.d(a.strOF2, error.errorDetail)
                }
                BasePage.dismissProgressDialog()
                val errMsg = a.resources.getString(StringIds.error_occured)
                BasePage.showErrorDialog(DrawableIds.error, a, errMsg)
            }
            15 -> {
                val a = owner as ROfferRecharge
                if (error.errorCode != 0) {
                    Log.d(
                        a.fixedCode,
                        error.errorCode.toString() + "-" + error.errorBody + "-" + error.errorDetail
                    )
                } else {
                    Log.d(a.fixedCode, error.errorDetail)
                }
                BasePage.dismissProgressDialog()
                val errMsg = a.resources.getString(StringIds.error_occured)
                BasePage.showErrorDialog(DrawableIds.error, a, errMsg)
            }
            21 -> {
                // Kind 21 only closes the progress dialog; no message is shown to the user.
                BasePage.dismissProgressDialog()
            }
            22 -> {
                BasePage.dismissProgressDialog()
                val message = "An error occurred: " + error.errorDetail
                BasePage.showErrorDialog(DrawableIds.error, owner as FNPAeps2FA, message)
            }
            24 -> {
                // For kind 24 the owner's c_3 value is cast to MultiModeAdapter. Its selectedId is
                // used as the log tag, and its context is used as the DMRCMNBMTSend screen that
                // shows the error. parseDmrRecipients reads the same chain.
                val requestHolder = owner as com.google.android.play.core.integrity.k
                if (error.errorCode != 0) {
                    Log.d(
                        (requestHolder.c_3 as com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter).selectedId,
                        "onError errorCode : " + error.errorCode
                    )
                    val dialogState = requestHolder.c_3 as com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter
                    Log.d(dialogState.selectedId, "onError errorBody : " + error.errorBody)
                    Log.d(
                        dialogState.selectedId,
                        "onError errorDetail : " + error.errorDetail
                    )
                } else {
                    Log.d(
                        (requestHolder.c_3 as com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter).selectedId,
                        "onError errorDetail : " + error.errorDetail
                    )
                }
                BasePage.dismissProgressDialog()
                // A DMRCMNBasePage instance is created before the static showErrorDialog call; the
                // instance itself is not kept.
                DMRCMNBasePage()
                val a = (requestHolder.c_3 as com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter).context as DMRCMNBMTSend
                val errMsg = a.resources.getString(StringIds.common_error)
                DMRCMNBasePage.showErrorDialog(a, errMsg)
            }
            27 -> {
                // For kind 27 the owner is a SubmitOtpClickListener, and its adapter provides both
                // the log tag and the activity used for the dialog.
                val adapter = (owner as SubmitOtpClickListener).adapter
                if (error.errorCode != 0) {
                    Log.d(
                        adapter.logTag,
                        "onError errorCode : " + error.errorCode
                    )
                    Log.d(adapter.logTag, "onError errorBody : " + error.errorBody)
                    Log.d(
                        adapter.logTag,
                        "onError errorDetail : " + error.errorDetail
                    )
                } else {
                    Log.d(adapter.logTag, "onError errorDetail : " + error.errorDetail)
                }
                BasePage.dismissProgressDialog()
                NPPBasePage()
                val errMsg = adapter.activity.resources.getString(StringIds.common_error)
                NPPBasePage.showErrorDialog(adapter.activity, errMsg)
            }
            else -> {
                // Fallback for every other kind, matching the NPPMTSend default branch of
                // onResponse.
                val sender = owner as NPPMTSend
                if (error.errorCode != 0) {
                    Log.d(
                        sender.TAG,
                        "onError errorCode : " + error.errorCode
                    )
                    Log.d(sender.TAG, "onError errorBody : " + error.errorBody)
                    Log.d(
                        sender.TAG,
                        "onError errorDetail : " + error.errorDetail
                    )
                } else {
                    Log.d(sender.TAG, "onError errorDetail : " + error.errorDetail)
                }
                BasePage.dismissProgressDialog()
                val errMsg = sender.resources.getString(StringIds.common_error)
                NPPBasePage.showErrorDialog(sender, errMsg)
            }
        }
    }

    /**
     * Reads a transaction report and hands it to the next screen through the static
     * Fino_MatmReport.reportRows list. The owner is a ReportSubmitListener whose fragment supplies
     * resources and navigation. A non-zero STCODE shows STMSG, and any parse failure shows
     * error_occured.
     */
    private fun parseMatmStatement(response: String) {
        val a = (owner as ReportSubmitListener).fragment
        if (response.isNotEmpty()) {
            try {
                val reportObject = JSONObject(
                    response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1
                    )
                ).getJSONObject("MRRESP")
                val cstatus = reportObject.getInt("STCODE")
                android.util.Log.d("Dev", reportObject.toString())
                if (cstatus == 0) {
                    BasePage.dismissProgressDialog()

                    // A fresh list replaces reportRows before any row is added, so the report
                    // screen never sees rows from an earlier query.
                    val reportlist = ArrayList<MatmTransaction>()
                    Fino_MatmReport.reportRows = reportlist

                    val stmsg = reportObject["STMSG"]
                    if (stmsg is JSONArray) {

                        val jsonArray = reportObject.getJSONArray("STMSG")

                        for (i in 0 until jsonArray.length()) {
                            val object1 = jsonArray.getJSONObject(i)
                            val data = MatmTransaction()
                            data.trnId = object1.getString("TRNNO")
                            data.trnDate = object1.getString("TRNDATE")
                            data.mode = object1.getString("MODE")
                            data.mobile = object1.getString("CMN")
                            data.rrn = object1.getString("RRN")
                            data.terminalId = object1.getString("TID")
                            data.chd = object1.getString("CHD")
                            data.cardNo = object1.getString("FCN")
                            // The FAC value is discarded, but getString still throws if FAC is
                            // missing, which sends the whole response to the catch. The same holds
                            // for STATUSMSG below.
                            object1.getString("FAC")
                            data.abBal = object1.getString("ABBAL")
                            data.amount = object1.getString("AMT")
                            data.status = object1.getString("STATUSTEXT")
                            object1.getString("STATUSMSG")
                            data.discP = object1.getString("DP")
                            data.discR = object1.getString("DR")
                            Fino_MatmReport.reportRows.add(data)
                        }
                    } else if (stmsg is JSONObject) {
                        val object1 = reportObject.getJSONObject("STMSG")
                        val data = MatmTransaction()
                        data.trnId = object1.getString("TRNNO")
                        data.trnDate = object1.getString("TRNDATE")
                        data.mode = object1.getString("MODE")
                        data.mobile = object1.getString("CMN")
                        data.rrn = object1.getString("RRN")
                        data.terminalId = object1.getString("TID")
                        data.chd = object1.getString("CHD")
                        data.cardNo = object1.getString("FCN")
                        object1.getString("FAC")
                        data.abBal = object1.getString("ABBAL")
                        data.amount = object1.getString("AMT")
                        data.status = object1.getString("STATUSTEXT")
                        object1.getString("STATUSMSG")
                        data.discP = object1.getString("DP")
                        data.discR = object1.getString("DR")
                        Fino_MatmReport.reportRows.add(data)
                    }

                    // The intent carries the trnreport string under 'tag'. The current screen is
                    // finished after the report screen starts, so back navigation skips it.
                    val intent =
                        Intent(a, FinoMATM_Rptinput::class.java)
                    intent.putExtra("tag", a.resources.getString(StringIds.trnreport))
                    a.overridePendingTransition(
                        AnimationResIds.pull_in_right,
                        AnimationResIds.push_out_left
                    )
                    a.startActivity(intent)
                    a.finish()

                } else {
                    val emsg = reportObject.getString("STMSG")
                    BasePage.showErrorDialog(DrawableIds.error, a, emsg)

                }
            } catch (e: Exception) {
                e.printStackTrace()
                val emsg = a.resources.getString(StringIds.error_occured)
                BasePage.showErrorDialog(DrawableIds.error, a, emsg)

            }
        }

    }


    /**
     * Fills the shared IPCreditCardReport.reportItems list from the response and binds it to the
     * owner's reportList recycler. An empty result shows 'No Data Found!'.
     */
    private fun parseCreditCardReport(response: String) {
        val a = owner as IPCreditCardReport
        BasePage.dismissProgressDialog()
        if (response.isNotEmpty()) {
            try {
                val reportObject = JSONObject(
                    response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1
                    )
                ).getJSONObject("MRRESP")
                val cstatus = reportObject.getInt("STCODE")
                BasePage.dismissProgressDialog()
                Log.d("Dev", reportObject.toString())
                if (cstatus == 0) {

                    val stmsg = reportObject["STMSG"]
                    if (stmsg is JSONArray) {

                        val jsonArray = reportObject.getJSONArray("STMSG")

                        for (i in 0 until jsonArray.length()) {
                            val object1 = jsonArray.getJSONObject(i)
                            val data = IPPayoutMTReportGeSe()

                            // Field keys are short codes: TID, TD, CN, CM, RN, RM, BN, AC, IFSC,
                            // AMT, FEE, CH, ST and REM are all required, and a missing one throws.
                            data.transactionID = object1.getString("TID")

                            data.transactionDate = object1.getString("TD")

                            data.customerName = object1.getString("CN")

                            data.customerMobileNo = object1.getString("CM")

                            data.recipientName = object1.getString("RN")

                            data.recipientMobileNo = object1.getString("RM")

                            data.bankName = object1.getString("BN")

                            // UTR is the only optional field; without it bankRefNo keeps its
                            // default.
                            if(object1.has("UTR"))
                                data.bankRefNo = object1.getString("UTR")

                            data.accountNo = object1.getString("AC")

                            data.setIFSC(object1.getString("IFSC"))

                            data.amount = object1.getString("AMT")

                            data.transactionFee = object1.getString("FEE")

                            data.channel = object1.getString("CH")

                            data.status = object1.getString("ST")

                            data.remarks = object1.getString("REM")

                            // Rows are appended to the static list, so rows already present before
                            // this call stay in it and are shown too.
                            IPCreditCardReport.reportItems.add(data)
                        }
                    } else if (stmsg is JSONObject) {
                        val object1 = reportObject.getJSONObject("STMSG")
                        val data = IPPayoutMTReportGeSe()

                        data.transactionID = object1.getString("TID")

                        data.transactionDate = object1.getString("TD")

                        data.customerName = object1.getString("CN")

                        data.customerMobileNo = object1.getString("CM")

                        data.recipientName = object1.getString("RN")

                        data.recipientMobileNo = object1.getString("RM")

                        data.bankName = object1.getString("BN")

                        if(object1.has("UTR"))
                            data.bankRefNo = object1.getString("UTR")

                        data.accountNo = object1.getString("AC")

                        data.setIFSC(object1.getString("IFSC"))

                        data.amount = object1.getString("AMT")

                        data.transactionFee = object1.getString("FEE")

                        data.channel = object1.getString("CH")

                        data.status = object1.getString("ST")

                        data.remarks = object1.getString("REM")


                        IPCreditCardReport.reportItems.add(data)
                    }

                    // The adapter is built over the static list cast to ArrayList. It is installed
                    // only when the list has at least one row, and setHasFixedSize(false) lets the
                    // recycler resize as rows change.
                    if(!IPCreditCardReport.reportItems.isEmpty()){
                        a.reportAdapter = IPCreditReportAdapter(IPCreditCardReport.reportItems as ArrayList<IPPayoutMTReportGeSe>,a)

                        a.reportList.setHasFixedSize(false)
                        val layoutManager: RecyclerView.LayoutManager = NonScrollingLinearLayoutManager(0)
                        a.reportList.layoutManager = layoutManager
                        a.reportList.adapter = a.reportAdapter
                    }else{
                        BasePage.showErrorDialog(DrawableIds.error, a,"No Data Found!")
                    }

                } else {
                    val emsg = reportObject.getString("STMSG")
                    BasePage.showErrorDialog(DrawableIds.error, a, emsg)

                }
            } catch (e: Exception) {
                BasePage.dismissProgressDialog()
                e.printStackTrace()
                val emsg = a.resources.getString(StringIds.common_error)
                BasePage.showErrorDialog(DrawableIds.error, a, emsg)

            }

        }

    }

    /**
     * Loads the settlement bank choices into the owner's bankSpinner. The status passes through
     * AppPrefs, and a one-entry 'Select' list is shown when there are no banks.
     */
    private fun parseSettlementBanks(response: String) {
        val a = owner as PGSettlement
        try {
            val jsonObject = JSONObject(
                response.substring(
                    response.indexOf("{"),
                    response.lastIndexOf("}") + 1
                )
            )
            android.util.Log.d("jsonObject", "" + jsonObject)
            val reportObject = jsonObject.getJSONObject("MRRESP")
            val cstatus = reportObject.getString("STCODE")
            // STCODE is stored in AppPrefs and then read back for the test, so other screens that
            // read getStCode see this response's status.
            AppPrefs.setStCode(cstatus)
            a.bankList = ArrayList<MenuEntry>()
            val record = "0"
            val isEqual = AppPrefs.getStCode().equals(record)
            if (isEqual) {

                a.bankList =
                    ArrayList<MenuEntry>()
                val stmsg = reportObject["STMSG"]
                if (stmsg is JSONArray) {

                    val jsonArray = reportObject.getJSONArray("STMSG")

                    for (i in 0 until jsonArray.length()) {
                        val object1 = jsonArray.getJSONObject(i)
                        val data = MenuEntry()
                        // MenuEntry fields are reused for bank data: order holds BANKID, icon
                        // holds the bank name and title holds the account number.
                        // MultiTypeArrayAdapter reads them from those fields. The UPIID check
                        // result is not used.
                        data.order = object1.getInt("BANKID")
                        data.icon = object1.getString("BANKNAME")
                        data.subtitle = ""
                        data.title = object1.getString("ACNO")
                        data.url = ""
                        object1.has("UPIID")


                        a.bankList.add(data)
                    }
                } else if (stmsg is JSONObject) {
                    val data = MenuEntry()
                    val object1 = reportObject.getJSONObject("STMSG")
                    data.order = object1.getInt("BANKID")
                    data.icon = object1.getString("BANKNAME")
                    data.subtitle = ""
                    data.title = object1.getString("ACNO")
                    data.url = ""
                    object1.has("UPIID")


                    a.bankList.add(data)
                } else {
                    // When STMSG is a text message, the spinner gets a single 'Select' entry with
                    // order 0, and the message is stored with setStMsg for later display.
                    val data = MenuEntry()
                    data.order = 0
                    data.icon = "Select"
                    data.subtitle = ""
                    data.title = ""
                    data.url = ""
                    a.bankList.add(data)
                    AppPrefs.setStMsg(reportObject.getString("STMSG"))
                }
                if (a.bankList != null) {
                    val adp = MultiTypeArrayAdapter(
                        a,
                        com.norvalia.LayoutIds.listview_raw,
                        0,
                        a.bankList
                    )
                    a.bankSpinner.adapter = adp

                }
                BasePage.dismissProgressDialog()
            } else {
                // A failure status also leaves a usable spinner with one 'Select' entry, and STMSG
                // is stored rather than shown.
                val data = MenuEntry()
                data.order = 0
                data.icon = "Select"
                data.subtitle = ""
                data.title = ""
                data.url = ""
                a.bankList.add(data)


                val adp = MultiTypeArrayAdapter(
                    a,
                    com.norvalia.LayoutIds.listview_raw,
                    0,
                    a.bankList
                )
                a.bankSpinner.adapter = adp
                AppPrefs.setStMsg(reportObject.getString("STMSG"))


                BasePage.dismissProgressDialog()
            }
        } catch (e: Exception) {
            BasePage.dismissProgressDialog()
            e.printStackTrace()
            // Any failure, including a body without braces, ends with this fixed message.
            val emsg = "AEPSSettlement  Sorry for the inconvenience. \n Please Try Later"

            BasePage.showErrorDialog(DrawableIds.error, a, emsg)

        }
    }

    /**
     * Turns a recipient-list response, sent after OTP submission, into NppRecipientRecord objects
     * and passes them to the activity. The owner is a SubmitOtpClickListener whose adapter holds
     * the OTP input, the loading animation and the target activity.
     */
    private fun parseNppRecipients(response: String) {
        val activity = (owner as SubmitOtpClickListener).adapter
        Log.d(activity.logTag, response)
        if (response.isNotEmpty()) {
            try {
                BasePage.dismissProgressDialog()
                val parsedJson = JSONObject(
                    response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1
                    )
                )
                Log.d(activity.logTag, "" + parsedJson)
                val mrResponse = parsedJson.getJSONObject("MRRESP")
                if (mrResponse.getInt("STCODE") == 0) {
                    // An empty list is still passed on when STMSG is neither array nor object.
                    val recipientList = ArrayList<NppRecipientRecord>()
                    val stMsg = mrResponse["STMSG"]
                    if (stMsg is JSONArray) {
                        val stMsgJary = mrResponse.getJSONArray("STMSG")
                        for (i in 0 until stMsgJary.length()) {
                            val jobj1 = stMsgJary.getJSONObject(i)
                            val recipient = NppRecipientRecord()
                            recipient.recipientNo = jobj1.getString("RNO")

                            recipient.recipientId = jobj1.getString("RID")

                            recipient.recipientNameValue = jobj1.getString("RNM")

                            recipient.mobileNumber = jobj1.getString("RMNO")

                            recipient.bankNameValue = jobj1.getString("RBNM")

                            recipient.ifscValue = jobj1.getString("RIFSC")

                            recipient.accountNo = jobj1.getString("RACNO")

                            // ASTATUS is read as an int, so a non-numeric value throws and ends in
                            // the common error.
                            recipient.verifiedStatus = jobj1.getInt("ASTATUS")
                            recipientList.add(recipient)
                        }
                    } else if (stMsg is JSONObject) {
                        val jobj1 = mrResponse.getJSONObject("STMSG")
                        val recipient = NppRecipientRecord()
                        recipient.recipientNo = jobj1.getString("RNO")

                        recipient.recipientId = jobj1.getString("RID")

                        recipient.recipientNameValue = jobj1.getString("RNM")

                        recipient.mobileNumber = jobj1.getString("RMNO")

                        recipient.bankNameValue = jobj1.getString("RBNM")

                        recipient.ifscValue = jobj1.getString("RIFSC")

                        recipient.accountNo = jobj1.getString("RACNO")

                        recipient.verifiedStatus = jobj1.getInt("ASTATUS")
                        recipientList.add(recipient)
                    }
                    // Clearing the OTP field and closing the loading animation come before the
                    // list is handed over, so the OTP step is closed when the activity refreshes
                    // its list.
                    activity.otpInput.setText("")
                    activity.loadingAnimation.dismissDialog()
                    activity.activity.onListUpdated(recipientList)
                } else {
                    // A DMRCMN-style base instance is not used here; an NPPBasePage instance is
                    // created and discarded before the static error call.
                    NPPBasePage()
                    NPPBasePage.showErrorDialog(activity.activity,
                        mrResponse.getString("STMSG"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                NPPBasePage()
                NPPBasePage.showErrorDialog(activity.activity,
                    activity.activity.resources.getString(StringIds.common_error))
            }
        }
    }

    /**
     * Shows the owner's recent recharges in a horizontal list. The parsed JSON is stored on the
     * owner in responseJson and lastRechargeJson, and the rows are kept in the static
     * ROfferRecharge.msubcatList.
     */
    private fun parseLastThreeRecharge(response: String) {
        val a = owner as ROfferRecharge
        if (response.isNotEmpty()) {
            try {
                a.responseJson = JSONObject(
                    response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1
                    )
                )
                Log.d("jsonObject  group2", "" + a.responseJson)
                a.lastRechargeJson = a.responseJson!!.getJSONObject("MRRESP")
                val status = a.lastRechargeJson!!.getString("STCODE")
                // STCODE is compared as a string, so '0' succeeds and any other text, including
                // '00', counts as failure.
                if (status == "0") {
                    AppPrefs.setStCode(status)
                    a.pendingResponse = a.lastRechargeJson!!.get("STMSG")
                    if (a.pendingResponse is JSONArray) {
                        val lastThreeRechargeIN =
                            a.lastRechargeJson!!.getJSONArray("STMSG")
                        ROfferRecharge.msubcatList = ArrayList<Any>()
                        // At most five entries are shown
                        for (i in 0 until minOf(5, lastThreeRechargeIN.length())) {
                            val lastThreeRechrge = lastThreeRechargeIN.getJSONObject(i)
                            val lastTRAObj = StatusRecord()
                            lastTRAObj.operatorName = lastThreeRechrge.getString("SERNAME")
                            lastTRAObj.mobileNo = lastThreeRechrge.getString("CUSTNO")
                            lastTRAObj.amount = lastThreeRechrge.getString("AMT")
                            lastTRAObj.status = lastThreeRechrge.getString("STATUS")
                            // SERTYPE is read but not stored; a missing SERTYPE still throws.
                            lastThreeRechrge.getString("SERTYPE")
                            ROfferRecharge.msubcatList.add(lastTRAObj)
                        }
                    } else if (a.pendingResponse is JSONObject) {
                        ROfferRecharge.msubcatList = ArrayList<Any>()
                        val lastThreeRechrge = a.lastRechargeJson!!.getJSONObject("STMSG")
                        val lastTRAObj = StatusRecord()
                        lastTRAObj.operatorName = lastThreeRechrge.getString("SERNAME")
                        lastTRAObj.mobileNo = lastThreeRechrge.getString("CUSTNO")
                        lastTRAObj.amount = lastThreeRechrge.getString("AMT")
                        lastTRAObj.status = lastThreeRechrge.getString("STATUS")
                        lastThreeRechrge.getString("SERTYPE")
                        ROfferRecharge.msubcatList.add(lastTRAObj)
                    } else {
                        AppPrefs.setStMsg(a.lastRechargeJson!!.getString("STMSG"))
                    }
                    val adapter = StatusListAdapter(
                        ROfferRecharge.msubcatList,
                        com.norvalia.LayoutIds.lastthreerecharge_custom
                    )
                    // The orientation argument 0 is RecyclerView's horizontal constant, so the
                    // recent recharges scroll sideways.
                    a.lastTrnList.layoutManager = LinearLayoutManager(a, 0, false)
                    a.lastTrnList.adapter = adapter
                    BasePage.dismissProgressDialog()
                } else {
                    // A failure status is shown as a long Toast rather than a dialog.
                    val emsg = a.lastRechargeJson!!.getString("STMSG")
                    Toast.makeText(a, emsg, Toast.LENGTH_LONG).show()
                }
                BasePage.dismissProgressDialog()
            } catch (e: Exception) {
                BasePage.dismissProgressDialog()
                e.printStackTrace()
                val emsg = a.resources.getString(StringIds.error_occured)
                BasePage.showErrorDialog(DrawableIds.error, a, emsg)
            }
        }
    }

    /**
     * Fills the owner's bank name auto-complete from the bank list response and, when the screen
     * was opened with a 'bankname' extra, pre-fills the form via fillFromIntent.
     */
    private fun parseBankList(response: String) {
        val a = owner as SelfBankMaster
        val bankList: ArrayList<BankInfo>
        Log.d("GetBankList", response)
        // Any other queued Volley request tagged 'GetBankList' is cancelled first, so a later
        // duplicate does not overwrite this result.
        AppController.getInstance().requestQueue.cancelAll("GetBankList")
        try {
            val jsonObject = JSONObject(
                response.substring(
                    response.indexOf("{"),
                    response.lastIndexOf("}") + 1
                )
            )
            android.util.Log.d("jsonObject", "" + jsonObject)
            val reportObject = jsonObject.getJSONObject("MRRESP")
            val cstatus = reportObject.getString("STCODE")
            AppPrefs.setStCode(cstatus)
            // The owner's bankItems is replaced with a new list before filling, so banks from a
            // previous load are dropped.
            if (AppPrefs.getStCode().equals("0")) {
                a.bankItems = ArrayList<BankInfo>()
                val stmsg = reportObject["STMSG"]
                if (stmsg is JSONArray) {

                    val jsonArray = reportObject.getJSONArray("STMSG")

                    for (i in 0 until jsonArray.length()) {
                        val object1 = jsonArray.getJSONObject(i)
                        val data = BankInfo()
                        data.bankId = object1.getLong("BANKID")
                        data.bankName = object1.getString("BANKNAME")
                        a.bankItems.add(data)
                        BasePage.dismissProgressDialog()
                    }
                } else if (stmsg is JSONObject) {
                    val data = BankInfo()
                    val object1 = reportObject.getJSONObject("STMSG")
                    data.bankId = object1.getLong("BANKID")
                    data.bankName = object1.getString("BANKNAME")
                    a.bankItems.add(data)
                    BasePage.dismissProgressDialog()
                } else {
                    AppPrefs.setStMsg(reportObject.getString("STMSG"))
                    BasePage.dismissProgressDialog()
                }
                BasePage.dismissProgressDialog()
                // The adapter is stored in a static field of SelfBankMaster, so other code on that
                // screen can reach the same instance.
                bankList = a.bankItems as ArrayList<BankInfo>

                if (bankList != null) {
                    SelfBankMaster.selfBankAdapter = SelfBankAdapter(
                        a,
                        com.norvalia.LayoutIds.listview_raw,
                        bankList
                    )

                    a.bankNameInput.setAdapter(SelfBankMaster.selfBankAdapter)
                    BasePage.dismissProgressDialog()
                    val getintent = a.intent
                    // Pre-filling happens only after the adapter is set, so the bank named in the
                    // intent can be matched against the loaded list.
                    if (getintent.hasExtra("bankname")) {
                        SelfBankMaster.fillFromIntent(a, getintent)
                    }
                }
            } else {


                AppPrefs.setStMsg(reportObject.getString("STMSG"))


                BasePage.dismissProgressDialog()
            }
            BasePage.dismissProgressDialog()
        } catch (e: JSONException) {
            BasePage.dismissProgressDialog()
            e.printStackTrace()
            val emsg = "GetBankList  Sorry for the inconvenience. \n Please Try Later"

            BasePage.showErrorDialog(DrawableIds.error, a, emsg)

            Crashlytics.logException(e)
        } catch (e: Exception) {
            BasePage.dismissProgressDialog()
            e.printStackTrace()
            Crashlytics.logException(e)
            val emsg = "GetBankList  Sorry for the inconvenience. \n Please Try Later"


            BasePage.showErrorDialog(DrawableIds.error, a, emsg)

        }
    }

    /**
     * Lists the member's saved bank accounts in the owner's recycler. A non-zero STCODE shows the
     * server message and returns.
     */
    private fun parseMemberSelfBanks(response: String) {
        val a = owner as SelfBanklist
        Log.d("GetMemberSelfBank", response)
        // Pending Volley requests tagged 'getMemberSelfBank' are cancelled before the result is
        // applied.
        AppController.getInstance().requestQueue.cancelAll("getMemberSelfBank")
        try {
            val jsonObject = JSONObject(
                response.substring(
                    response.indexOf("{"),
                    response.lastIndexOf("}") + 1
                )
            )
            android.util.Log.d("jsonObject", "" + jsonObject)
            val reportObject = jsonObject.getJSONObject("MRRESP")
            val cstatus = reportObject.getString("STCODE")
            AppPrefs.setStCode(cstatus)
            if (AppPrefs.getStCode().equals("0")) {
                a.bankItems = ArrayList<BankInfo>()
                val stmsg = reportObject["STMSG"]
                if (stmsg is JSONArray) {

                    val jsonArray = reportObject.getJSONArray("STMSG")

                    for (i in 0 until jsonArray.length()) {
                        val object1 = jsonArray.getJSONObject(i)
                        val data = BankInfo()
                        data.id = object1.getString("AUTONO")
                        data.bankName = object1.getString("BNM")
                        data.branchName = object1.getString("BRNM")
                        data.accountNo = object1.getString("ACNO")
                        data.accountName = object1.getString("ACNM")
                        data.ifscCode = object1.getString("IFSC")
                        data.accountType = object1.getString("ACTY")
                        // ISD is read as an int flag for the default account; any non-numeric
                        // value throws.
                        data.isDefault = object1.getInt("ISD")
                        a.bankItems.add(data)
                        BasePage.dismissProgressDialog()
                    }
                } else if (stmsg is JSONObject) {
                    val data = BankInfo()
                    val object1 = reportObject.getJSONObject("STMSG")
                    data.id = object1.getString("AUTONO")
                    data.bankName = object1.getString("BNM")
                    data.branchName = object1.getString("BRNM")
                    data.accountNo = object1.getString("ACNO")
                    data.accountName = object1.getString("ACNM")
                    data.ifscCode = object1.getString("IFSC")
                    data.accountType = object1.getString("ACTY")
                    data.isDefault = object1.getInt("ISD")
                    a.bankItems.add(data)
                } else {
                    AppPrefs.setStMsg(reportObject.getString("STMSG"))
                }
                // The adapter receives the owner's list itself, so later changes to bankItems on
                // the screen appear after notify calls.
                if (a.bankItems != null) {
                    a.memberBankAdapter = SelfMemberBankAdapter(
                        a,
                        a.bankItems as MutableList<BankInfo>,
                        LayoutIds.adapter_selfbank_list
                    )

                    val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(a)
                    a.bankListRecycler.layoutManager = layoutManager
                    a.bankListRecycler.itemAnimator = DefaultItemAnimator()
                    a.bankListRecycler.adapter = a.memberBankAdapter
                }
                BasePage.dismissProgressDialog()
            } else {
                // The failure branch returns without dismissing the progress dialog; the message
                // shown is the value just stored in AppPrefs.
                AppPrefs.setStMsg(reportObject.getString("STMSG"))
                val emsg = AppPrefs.getStMsg()
                BasePage.showErrorDialog(DrawableIds.error, a, emsg)

                return
            }
        } catch (e: JSONException) {
            BasePage.dismissProgressDialog()
            e.printStackTrace()
            val emsg = "GetMemberSelfBank  Sorry for the inconvenience. \n Please Try Later"

            BasePage.showErrorDialog(DrawableIds.error, a, emsg)

            Crashlytics.logException(e)
        } catch (e: Exception) {
            BasePage.dismissProgressDialog()
            e.printStackTrace()
            Crashlytics.logException(e)
            val emsg = "GetMemberSelfBank  Sorry for the inconvenience. \n Please Try Later"


            BasePage.showErrorDialog(DrawableIds.error, a, emsg)

        }
    }

    /**
     * Shows the virtual account's bank name, account number and IFSC on the owner's text views.
     */
    private fun parseVirtualAccount(response: String) {
        val a = owner as Virtualdetail
        if (response.isNotEmpty()) {
            try {
                val reportObject = JSONObject(
                    response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)
                ).getJSONObject("MRRESP")
                val cstatus = reportObject.getInt("STCODE")
                if (cstatus == 0) {
                    // STMSG must be an object on success here; an array or a string throws, and
                    // error_occured is shown.
                    val stmsg = reportObject.getJSONObject("STMSG")
                    val bnm = stmsg.getString("BKNM")
                    val acno = stmsg.getString("ACNO")
                    val ifsc = stmsg.getString("IFSC")
                    a.run {
                        bank_name.text = bnm
                        accn_no.text = acno
                        txtifsccode.text = ifsc
                    }
                    BasePage.dismissProgressDialog()
                } else {
                    val emsg = reportObject.getString("STMSG")
                    BasePage.showErrorDialog(DrawableIds.error, a, emsg)

                    BasePage.dismissProgressDialog()
                }
                BasePage.dismissProgressDialog()
            } catch (e: Exception) {
                BasePage.dismissProgressDialog()
                e.printStackTrace()
                val emsg = a.resources.getString(StringIds.error_occured)
                BasePage.showErrorDialog(DrawableIds.error, a, emsg)

            }
        }
    }

    /**
     * Reports the result of the two-factor AEPS check. The progress dialog is closed before
     * parsing, so every path below leaves it closed.
     */
    private fun handleAeps2faResponse(response: String) {
        val a = owner as FNPAeps2FA
        BasePage.dismissProgressDialog()
        try {
            val reportObject = JSONObject(
                response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)
            ).getJSONObject("MRRESP")
            val cstatus = reportObject.getInt("STCODE")
            if (cstatus == 0) {
                // On success STMSG is a string holding JSON text, so it is parsed a second time.
                // It is expected to contain a 'Success' or an 'Error' key.
                val stmsg = JSONObject(reportObject.getString("STMSG"))
                if (stmsg.has("Success")) {
                    val cMsg = stmsg.getString("Success").toString().trim()
                    // org.json returns the text 'null' for a JSON null value, so this test treats
                    // a null Success as no success and falls back to the Error message.
                    if (cMsg != "null") {
                        // The success dialog carries a ClickDispatcher built with this callback
                        // and action 16, which runs when the user confirms the dialog.
                        BasePage.showDialogWithAction(
                            a, cMsg, DrawableIds.success, ClickDispatcher(this, 16)
                        )
                    } else {
                        val cMsg2 = stmsg.optString("Error", null)
                        BasePage.showErrorDialog(
                            DrawableIds.error, a, cMsg2
                        )
                    }
                } else if (stmsg.has("Error")) {
                    val cMsg3 = stmsg.getString("Error")
                    // An Error value of JSON null shows no dialog at all.
                    if (cMsg3 != "null") {
                        BasePage.showErrorDialog(
                            DrawableIds.error, a, cMsg3
                        )
                    }
                } else {
                    // A JSON object that has neither Success nor Error is reported as an invalid
                    // response.
                    BasePage.showErrorDialog(
                        DrawableIds.error, a,
                        "Invalid Response Received"
                    )
                }
            } else {
                val cMsg3 = reportObject.getString("STMSG")
                BasePage.showErrorDialog(DrawableIds.error, a, cMsg3)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            BasePage.showErrorDialog(
                DrawableIds.error, a, "Error parsing response."
            )
        }
    }

    /**
     * Handles the sender lookup for the DMR transfer screen. It either asks the screen to run the
     * OTP step or passes the sender's recipient list. The owner's c_3 value gives the
     * MultiModeAdapter whose context is the DMRCMNBMTSend screen, and b_3 holds the sender mobile
     * as a String.
     */
    private fun parseDmrRecipients(response: String) {
        val requestHolder = owner as com.google.android.play.core.integrity.k
        val dialogState = requestHolder.c_3 as com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter
        val activity = dialogState.context as DMRCMNBMTSend
        Log.d(dialogState.selectedId, response)
        if (response.isNotEmpty()) {
            try {
                BasePage.dismissProgressDialog()
                val parsedJson = JSONObject(
                    response.substring(
                        response.indexOf("{"),
                        response.lastIndexOf("}") + 1
                    )
                )
                Log.d(dialogState.selectedId, "" + parsedJson)
                val mrResponse = parsedJson.getJSONObject("MRRESP")
                val statusCode = mrResponse.getInt("STCODE")
                val recipientList = ArrayList<RecipientDetails>()
                if (statusCode == 0) {
                    val mobile = requestHolder.b_3 as String
                    // When OTPREQ is present, only the value 1 reaches the screen, with an empty
                    // recipient list and the OTP if one was sent; any other OTPREQ value leaves
                    // the screen unchanged.
                    if (mrResponse.has("OTPREQ")) {
                        val otpReq = mrResponse.getInt("OTPREQ")
                        if (otpReq == 1) {
                            val otp = if (mrResponse.has("OTP")) mrResponse.getString("OTP") else ""
                            activity.onResponse(mobile, otpReq, otp, recipientList)
                        }
                    } else {
                        val stMsg = mrResponse["STMSG"]
                        if (stMsg is JSONArray) {
                            val stMsgJary = mrResponse.getJSONArray("STMSG")
                            for (i in 0 until stMsgJary.length()) {
                                val jobj1 = stMsgJary.getJSONObject(i)
                                val recipient = RecipientDetails()
                                recipient.recipientNo = jobj1.getString("RNO")
                                recipient.recipientId = jobj1.getString("RID")
                                recipient.recipientName = jobj1.getString("RNM")
                                recipient.mobileNumber = jobj1.getString("RMNO")
                                recipient.bankName = jobj1.getString("RBNM")
                                recipient.ifscCode = jobj1.getString("RIFSC")
                                recipient.accountNumber = jobj1.getString("RACNO")
                                jobj1.getInt("ASTATUS")
                                recipientList.add(recipient)
                            }
                        } else if (stMsg is JSONObject) {
                            val jobj1 = mrResponse.getJSONObject("STMSG")
                            // A single-object STMSG is treated as a recipient only if it has RNO,
                            // so an object without recipients yields an empty list rather than an
                            // exception.
                            if (jobj1.has("RNO")) {
                                val recipient = RecipientDetails()
                                recipient.recipientNo = jobj1.getString("RNO")
                                recipient.recipientId = jobj1.getString("RID")
                                recipient.recipientName = jobj1.getString("RNM")
                                recipient.mobileNumber = jobj1.getString("RMNO")
                                recipient.bankName = jobj1.getString("RBNM")
                                recipient.ifscCode = jobj1.getString("RIFSC")
                                recipient.accountNumber = jobj1.getString("RACNO")
                                jobj1.getInt("ASTATUS")
                                recipientList.add(recipient)
                            }
                        }
                        // The recipient path always reports OTPREQ as 0 to the screen, with the
                        // OTP text or an empty string.
                        val otp = if (mrResponse.has("OTP")) mrResponse.getString("OTP") else ""
                        activity.onResponse(mobile, 0, otp, recipientList)
                    }
                } else {
                    BasePage.dismissProgressDialog()
                    DMRCMNBasePage()
                    DMRCMNBasePage.showErrorDialog(activity, mrResponse.getString("STMSG"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BasePage.dismissProgressDialog()
                DMRCMNBasePage()
                DMRCMNBasePage.showErrorDialog(
                    activity,
                    activity.resources.getString(StringIds.common_error)
                )
            }
        }
    }

    /**
     * Called when a dialog or flow owned by the money-transfer modules finishes. kind chooses
     * between opening sender registration, closing the add-recipient screen with RESULT_OK, or
     * logging in the entered mobile on the send screen.
     */
    override fun onFinished() {
        when (kind) {
            23 -> {
                val listener = owner as SendMoneyResponseListener
                listener.activity.showRegistrationDialog(listener.senderMobile)
            }
            26 -> {
                // The owner is a CallbackHandler whose host is a RecipientSubmitHandler. Setting
                // RESULT_OK before finish tells the calling screen a recipient was added.
                val parent = owner as CallbackHandler
                (parent.host as RecipientSubmitHandler).recipientActivity.setResult(android.app.Activity.RESULT_OK)
                (parent.host as RecipientSubmitHandler).recipientActivity.finish()
            }
            else -> {
                // The mobile held by the listener is written into the sender field before
                // requestCustomerLogin runs with the same value.
                val listener = owner as MoneySendResponseListener
                val sender = listener.sender
                sender.getSenderMobile.setText(listener.value)
                val sender2 = listener.sender
                sender2.requestCustomerLogin(listener.value)
            }
        }
    }


    /**
     * Receives a loaded list for the screen chosen by kind. Most branches also check the status
     * that the loader stored in AppPrefs, so that status must be set before this call.
     */
    override fun run(response: ArrayList<*>) {
        when (kind) {
            3 -> {
                (owner as DiscountMatrix).run {
                    // patternList is set before setupPatternSpinner, which builds the spinner from
                    // it.
                    patternList = response
                    setupPatternSpinner()
                    BasePage.dismissProgressDialog()
                }
            }
            16 -> {
                val a = owner as Registration
                // Without a success code the scheme spinner and its label are hidden and loaded is
                // set false, which the Registration screen can check before using a scheme.
                if (AppPrefs.getStCode().equals("0", ignoreCase = true)) {
                    a.schemeList = response
                    a.schemeAdapter = SpinnerSchemeAdapter(
                        a,
                        com.norvalia.LayoutIds.listview_raw,
                        a.schemeList
                    )
                    Registration.schemeSpinner.adapter = a.schemeAdapter
                    Registration.schemeSpinner.visibility = View.VISIBLE
                    a.txtScheme.visibility = View.VISIBLE
                    a.loaded = true
                } else {
                    Registration.schemeSpinner.visibility = View.GONE
                    a.txtScheme.visibility = View.GONE
                    a.loaded = false
                }
                BasePage.dismissProgressDialog()
            }
            19 -> {
                val a = owner as TopupReceiveList
                // The list is cast to ArrayList<String> for the spinner, so it must hold strings.
                a.paymentModes = response
                val adapter = SpinnerAdapter(
                    a, com.norvalia.LayoutIds.listview_raw, ViewIds.desc,
                    a.paymentModes as ArrayList<String>
                )
                a.modeSpinner.adapter = adapter
            }
            else -> {
                // Default branch, with a TopupTransfer owner: on success the pending values held
                // on the screen and the first item's refill and outstanding figures are shown, and
                // the second layout is made visible.
                val a = owner as TopupTransfer
                if (AppPrefs.getStCode().equals("0")) {
                    a.isDetailsShown = true
                    a.txt_bal.text = a.balanceLabel
                    a.topup_name.text = a.pendingMobile
                    a.topup_mob.text = a.pendingAmount
                    // Element 0 must be an OutstandingItem, so the list must hold at least one
                    // item on success; an empty list throws IndexOutOfBoundsException.
                    a.topup_bal1.text = (response[0] as OutstandingItem).refill
                    a.topup_mcode.text = a.pendingRemarks
                    a.topup_outstanding.text = (response[0] as OutstandingItem).outstanding
                    a.voucher_remarks.setText(a.pendingName)
                    a.topup_layout2.visibility = View.VISIBLE
                } else {
                    BasePage.showErrorDialog(
                        DrawableIds.error, a, AppPrefs.getStMsg()
                    )
                }
            }
        }
    }

    override fun setWebViewProperties(webView: WebView?, p1: Any?) {
        // no-op
    }

    /**
     * No-argument completion callback used after a loader has filled static lists and stored its
     * status in AppPrefs. kind chooses which screen reads those results.
     */
    override fun run() {
        when (kind) {
            2 -> {                                 // run()
                val a = owner as DTHActivation_connection
                if (AppPrefs.getStCode().equals("0", ignoreCase = true)) {
                    // The three lists loaded by RequestDispatcher are copied into AppState, and
                    // each non-null one gets its own spinner adapter, for box type, connection
                    // type and language.
                    AppState.historyList = RequestDispatcher.bclList
                    AppState.reportList = RequestDispatcher.bclDetails
                    AppState.statementList = RequestDispatcher.bclExtra
                    if (AppState.historyList != null) {
                        a.boxTypeAdapter = SpinnerAdapterDTHBox_Type(
                            a,
                            com.norvalia.LayoutIds.listview_raw,
                            AppState.historyList as ArrayList<com.norvalia.BeansLib.DthTypeBean>
                        )
                        (a.boxTypeAdapter as SpinnerAdapterDTHBox_Type).notifyDataSetChanged()
                        a.boxTypeSpinner.adapter = a.boxTypeAdapter
                    }
                    if (AppState.reportList != null) {
                        a.connectionTypeAdapter = SpinnerAdapterDTHConnection_Type(
                            a,
                            com.norvalia.LayoutIds.listview_raw,
                            AppState.reportList as ArrayList<com.norvalia.BeansLib.DthTypeBean>
                        )
                        (a.connectionTypeAdapter as SpinnerAdapterDTHConnection_Type).notifyDataSetChanged()
                        a.connectionTypeSpinner.adapter = a.connectionTypeAdapter
                    }
                    if (AppState.statementList != null) {
                        a.languageAdapter = SpinnerAdapterDTHLanguange(
                            a,
                            com.norvalia.LayoutIds.listview_raw,
                            AppState.statementList
                        )
                        (a.languageAdapter as SpinnerAdapterDTHLanguange).notifyDataSetChanged()
                        a.languageSpinner.adapter = a.languageAdapter
                    }
                    // Returning here skips the reset below, which runs only when STCODE is not
                    // '0'.
                    return
                }
                // On failure the session data and spinners are reset before the stored message is
                // shown.
                a.clearSessionData()
                a.resetSpinners()
                BasePage.showErrorDialog(
                    DrawableIds.error, a, AppPrefs.getStMsg()
                )
            }
            9 -> {                                 // run()
                val input = owner as MemberDiscLedgerReportInput
                if (AppPrefs.getStCode().equals("0")) {
                    // The ledger rows come from the static MemberStatementTask.ledgerList, and the
                    // recycler is made visible only once it has an adapter.
                    val ledger = AdapterLedger(MemberStatementTask.ledgerList as ArrayList<com.norvalia.BeansLib.LedgerItem>, input, true)
                    input.reportList.apply {
                        layoutManager = LinearLayoutManager(context)
                        addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL))
                        adapter = ledger
                        visibility = View.VISIBLE
                    }
                } else {
                    BasePage.showErrorDialog(
                        DrawableIds.error,
                        input,
                        AppPrefs.getStMsg()
                    )
                }
            }
            else -> {                                 // run()
                // The owner is an OSerRptClickListener whose screen starts OSerReport when the
                // stored status is '0'.
                val a = (owner as OSerRptClickListener).screen
                if (AppPrefs.getStCode().equals("0")) {
                    val intent = Intent(a, OSerReport::class.java)
                    a.startActivity(intent)
                    a.overridePendingTransition(
                        AnimationResIds.pull_in_right,
                        AnimationResIds.push_out_left
                    )
                } else {
                    BasePage.showErrorDialog(
                        DrawableIds.error, a,
                        AppPrefs.getStMsg()
                    )
                }
            }
        }
    }

    /**
     * Called when a refresh is requested. The owner is an ActionClickListener, and the success
     * dialog is shown on the activity of its owning fragment.
     */
    override fun requestRefresh() {
        val a = (owner as ActionClickListener).owner.requireActivity()
        BasePage.showErrorDialog(DrawableIds.success, a, "Wallet Refreshed Successfully")
    }

    /**
     * Called when the user picks an entry in the auto-complete. It looks up the picked text among
     * the owner's bankList codes and applies that option's bank id, name and enabled flag.
     */
    override fun onTextSelected(regionName: String) {
        val association = owner as DMRCMNAddRecipient
        if (!association.bankList.isEmpty()) {
            for (i in 0 until association.bankList.size) {
                // The loop does not stop at the first match, so if several options share a code
                // the last one wins. No match leaves bankId, the IFSC field and the verify button
                // unchanged.
                if ((association.bankList[i] as RecipientOption).code.contentEquals(regionName)) {
                    association.bankId = (association.bankList[i] as RecipientOption).bankId
                    association.ifsc.setText(
                        (association.bankList[i] as RecipientOption).name
                    )
                    // The verify button is enabled for any non-zero enabledFlag; zero disables it.
                    association.verifyBtn.setEnabled(
                        (association.bankList[i] as RecipientOption).enabledFlag != 0
                    )
                }
            }
        }
    }

    /**
     * Completion of the Firebase messaging token task. A failed task is logged and ignored. A
     * successful one saves the token through the LoginActivity's session manager and then syncs
     * user data.
     */
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            android.util.Log.w("FCM", "Fetching FCM registration token failed", task.exception)
            return
        }
        val target = owner as ResponseHandler2
        val a = target.target as LoginActivity
        // The owner is a ResponseHandler2 whose target must be a LoginActivity with a non-null
        // sessionManager; otherwise the !! throws.
        a.sessionManager!!.saveToken(task.result)
        val a2 = target.target as LoginActivity
        val sm = a2.sessionManager!!
        // The token is read back from preferences under tokenKey, and the sync runs only when that
        // stored value is non-empty.
        if (sm.preferences.getString(SessionManage.tokenKey, "")!!.isEmpty()) return
        try {
            val basePage = BasePage()
            // A new BasePage instance runs syncUserData for the login screen with both flags
            // false; any exception is logged, reported to Crashlytics and shown as error_occured.
            basePage.syncUserData(a2, a2.sessionManager!!, false, false)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Crashlytics.logException(exception)
            BasePage.showErrorDialog(
                DrawableIds.error, a2, a2.resources.getString(StringIds.error_occured)
            )
        }
    }

    /**
     * PayU asks for a hash with hashName and hashString in the map. The reply is a map from
     * hashName to the lowercase hex SHA-512 of hashString followed by the owner's successUrl. If
     * either entry is empty the method returns without replying.
     */
    override fun generateHash(hashmap: HashMap<String, String?>, hashGenerationListener: PayUHashGenerationListener) {
        val hashName = hashmap?.get("hashName")
        val hashString = hashmap?.get("hashString")
        if (TextUtils.isEmpty(hashName) || TextUtils.isEmpty(hashString)) return
        // The success URL is appended to the string PayU supplied before hashing, so the hash
        // covers both.
        val merchantRespUrl = hashString + (owner as PayUPGActivity).successUrl
        var hash: String
        hash = ""
        try {
            val hashSb = StringBuilder()
            val digest = MessageDigest.getInstance("SHA-512")
            digest.update(merchantRespUrl.toByteArray())
            val mdbytes = digest.digest()
            for (element in mdbytes) {
                // Each byte becomes two hex digits: the value is masked to 0..255, 0x100 is added
                // to force three digits, and the first digit is dropped. Byte -1 gives
                // 255+256=511, '1ff', then 'ff'; byte 10 gives 266, '10a', then '0a'. The 64-byte
                // digest yields 128 characters.
                hashSb.append(Integer.toString((element.toInt() and 0xff) + 0x100, 16).substring(1))
            }
            hash = hashSb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val dataMap = HashMap<String, String?>()
        dataMap[hashName!!] = hash
        hashGenerationListener?.onHashGenerated(dataMap)
    }



    /**
     * PayU reports a successful payment. An alert with an Ok button handled by
     * DialogButtonListener(7) is shown, the amount field is cleared, and a second success dialog
     * is also shown.
     */
    override fun onPaymentSuccess(p0: Any) {
        val payU = owner as PayUPGActivity
        val response = p0 as HashMap<String?, String?>
        AlertDialog.Builder(payU, StyleIds.CustomDialogTheme).setCancelable(false)
            .setMessage("Transaction accepted successfully")
            .setPositiveButton("Ok", DialogButtonListener(7)).show()
        val payuResponse = response["payuResponse"]
        val merchantResponse = response["merchantResponse"]
        payU.amountField.setText("")

        BasePage.showErrorDialog(DrawableIds.success, payU, "Transaction Accepted Successfully")
    }

    /**
     * A user cancel is passed to reportPaymentFailure with the localized cancel text.
     */
    override fun onPaymentCancel(p0: Boolean) {
        val payU = owner as PayUPGActivity
        PayUPGActivity.reportPaymentFailure(
            payU,
            "Error response : " + payU.resources.getString(StringIds.transaction_cancelled_by_user)
        )
    }

    /**
     * A PayU error shows its message, or some_error_occurred when the message is empty. It reports
     * the failure and clears the amount so the next attempt starts fresh.
     */
    override fun onError(p0: ErrorResponse) {
        val payU = owner as PayUPGActivity
        val message = if (TextUtils.isEmpty(p0!!.errorMessage)) {
            payU.resources.getString(StringIds.some_error_occurred)
        } else {
            p0.errorMessage
        }
        BasePage.showErrorDialog(DrawableIds.error, payU, message)
        PayUPGActivity.reportPaymentFailure(
            payU,
            "Error response : $message"
        )
        payU.amountField.setText("")


    }

    /**
     * A failed payment reports the merchantResponse entry from PayU's map as the failure text and
     * clears the amount field.
     */
    override fun onPaymentFailure(p0: Any) {
        val response = (p0 as HashMap<String?, String?>)
        val payuResponse = response["payuResponse"]
        val merchantResponse = response["merchantResponse"]
        val payU = owner as PayUPGActivity
        PayUPGActivity.reportPaymentFailure(payU, "Error response : $merchantResponse")
        payU.amountField.setText("")
    }
}
