/*
 * Acts as one callback object for many jobs: the kind set at construction picks the branch in
 * methods that serve more than one job, and target holds whatever object that branch casts it to.
 * It handles the string reply and network error for adding an NPP recipient, and a task result
 * that either stores an FCM token (kind 4) or resumes a coroutine. It also handles the PhonePe
 * availability check replies, a Fabric files directory (kind 6), and upsert and read helpers over
 * a sharedpreferences SQLite table. Casts of target are unchecked, so each handler must be built
 * with the target its caller's path expects. The table helpers wrap each query in calls on the
 * helper object before and after it.
 */
package com.solritra.nppmoneytransfer

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.norvalia.BasePage
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.LocalStore
import com.elreto.ApiResponseHandler
import com.elreto.ResponseDispatcher
import com.solritra.nppmoneytransfer.Beans.NppRecipientRecord
import com.valdano.intent.sdk.api.CheckPhonePeAvailabilityInternalCallback
import com.valdano.intent.sdk.api.`PhonePe$irjuc`
import com.selbetix.ubercms_bc_sdk.LoginScreen
import java.io.File
import java.util.LinkedHashSet
import java.util.Objects
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONArray
import org.json.JSONObject

class CallbackHandler : StringRequestListener, ResultCallback, OnCompleteListener<String>,
    io.fabric.sdk.android.services.persistence.a, qwsnv.g, PreferenceHelper {

    /**
     * Fixed at construction; onFinished and onComplete branch on it, while the other callbacks
     * ignore it.
     */
    val kind: Int
    /**
     * Its required type depends on the method called: ResponseDispatcher,
     * MoneySendResponseListener, RecipientClickListener, PhonePe$irjuc, LoginScreen, a
     * CancellableContinuation, com.airbnb.lottie.manager.a, LocalStore or Context.
     */
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Only kind 9 seeds target, with an empty LinkedHashSet; any other kind leaves target null
     * until it is assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> target = LinkedHashSet<Any>()
        }
    }

    /**
     * Sets kind 6 and keeps the kit's context as target, which getFilesDirectory later casts to
     * Context; the kit must already have a context, or this throws IllegalStateException.
     */
    constructor(kit: io.fabric.sdk.android.h) {
        this.kind = 6
        if (kit.getContext() == null) {
            throw IllegalStateException("Cannot get directory before context has been set. Call Fabric.with() first")
        }
        val context: Context = kit.getContext()
        target = context
        kit.getPath()
        context.getPackageName()
    }

    /**
     * Kind 1 marks the recipient screen with result -1 (Activity.RESULT_OK) and closes it; every
     * other kind (2: sender not registered) needs a MoneySendResponseListener target and opens the
     * registration sheet for its mobile.
     */
    override fun onFinished() {
        when (kind) {
            1 -> {
                // Target chain for kind 1: this handler, then the ResponseDispatcher, then its
                // RecipientClickListener, then the recipient screen that is closed.
                val dispatcher = target as ResponseDispatcher
                (dispatcher.target as RecipientClickListener).recipient.setResult(Activity.RESULT_OK)
                (dispatcher.target as RecipientClickListener).recipient.finish()
            }
            else -> {
                val call = target as MoneySendResponseListener
                call.sender.showRegistrationDialog(call.value)
            }
        }
    }

    /**
     * Handles a successful availability-check reply: the body is parsed with
     * rmqfk.h.fromJsonString, and only a non-null result whose code is "SUCCESS" reaches the
     * callback. Any other code, or a null parse, produces no callback at all.
     */
    override fun h(response: String) {
        com.selbetix.ubercms_bc_sdk.cmsdata.CmsLog.debug("checkAvailability", "onSuccess $response")
        val rsp = rmqfk.h.fromJsonString(response, jmjou.h.c(), rmqfk.b::class.java) as rmqfk.b?
        if (rsp != null) {
            // target must be the PhonePe$irjuc instance, used through its
            // CheckPhonePeAvailabilityInternalCallback type.
            val callback: CheckPhonePeAvailabilityInternalCallback = target as `PhonePe$irjuc`
            val code = rsp.get("code") as String?
            if (code == "SUCCESS") {
                com.selbetix.ubercms_bc_sdk.cmsdata.CmsLog.debug(
                    "checkAvailability",
                    "availabilityCheckResponse isPaymentSupported ${
                        rmqfk.h.get(
                            rsp.get("data") as JSONObject?,
                            "available"
                        ) as Boolean
                    } ${rmqfk.h.get(
                        rsp.get("data") as JSONObject?,
                        "responseCode"
                    ) as String?}"
                )
                // The data object must carry a boolean "available", because the non-null Boolean
                // cast throws when it is absent; responseCode may be null.
                callback.onSuccess(
                    rmqfk.h.get(
                        rsp.get("data") as JSONObject?,
                        "available"
                    ) as Boolean,
                    rmqfk.h.get(
                        rsp.get("data") as JSONObject?,
                        "responseCode"
                    ) as String?
                )
            }
        }
    }

    /**
     * Every failure reports onFailure(false, "API_CALL_FAILED"), whatever the code; errorKey is
     * only logged.
     */
    override fun i(code: Int, errorKey: String?) {
        com.selbetix.ubercms_bc_sdk.cmsdata.CmsLog.debug("checkAvailability", "onFailure $errorKey")
        (target as `PhonePe$irjuc`).onFailure(false, "API_CALL_FAILED")
    }


    /**
     * Handles a transport failure of the add-recipient request; anError!! throws if the library
     * passes null.
     */
    override fun onError(anError: ANError?) {
        val listener = target as RecipientClickListener
        // A nonzero errorCode means a server response arrived, so its code and body are logged as
        // well; with 0 only the error detail is logged.
        if (anError!!.errorCode != 0) {
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode(anError, StringBuilder("onError errorCode : "), listener.recipient.tag)
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody(anError, StringBuilder("onError errorBody : "), listener.recipient.tag)
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, listener.recipient.tag)
        } else {
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, listener.recipient.tag)
        }
        // The progress dialog is closed before the common error dialog is shown on the recipient
        // screen.
        BasePage.dismissProgressDialog()
        val recipient = listener.recipient
        NPPBasePage.showErrorDialog(recipient, recipient.resources.getString(com.example.commonutils.R.string.common_error))
    }

    override fun onComplete(task: Task<String>) {

        when (kind) {
            4 -> {
                if (!task.isSuccessful) {
                    Objects.toString(task.exception)
                } else {
                    // Kind 4 stores the token under FCM_TOKEN through the CallbackHandler kept in
                    // the LoginScreen's storage.d, whose target must be a LocalStore for
                    // savePrefValue; a failed task stores nothing.
                    val token = task.result
                    ((target as LoginScreen).storage.d as CallbackHandler).savePrefValue("FCM_TOKEN", token)
                }
            }
            else -> {
                // Any other kind bridges the Task to a coroutine; the exception is checked first,
                // so a failed task never resumes with a value.
                val e = task.exception
                val continuation = target as kotlinx.coroutines.CancellableContinuation<String>
                if (e == null) {
                    if (task.isCanceled) {
                        // A cancelled task without an exception cancels the continuation with no
                        // cause.
                        continuation.cancel(null)
                    } else {
                        continuation.resume(task.result)
                    }
                } else {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Handles the add-recipient reply: status 0 rebuilds the recipient list from STMSG and resets
     * the form, a nonzero status shows STMSG as an error, and anything unparsable shows the common
     * error.
     */
    override fun onResponse(response: String?) {
        val recipient = (target as RecipientClickListener).recipient
        Log.d(recipient.tag, response.toString())
        // A null or empty response closes the progress dialog and shows the common error.
        if (!response.isNullOrEmpty()){
        try {
            BasePage.dismissProgressDialog()
            // The reply may wrap its JSON in other text, so everything from the first "{" to the
            // last "}" is kept; with no braces both indexes are -1, substring(-1, 0) throws, and
            // the catch shows the common error.
            val startIndex = response.indexOf("{")
            val lastIndex = response.lastIndexOf("}")
            val sub = response.substring(startIndex, lastIndex + 1)
            val rootObj = JSONObject(sub)
            Log.d(recipient.tag, "" + rootObj)
            val obj = rootObj.getJSONObject("MRRESP")
            val status = obj.getInt("STCODE")
            if (status == 0) {
                // The list is cleared before refilling, so it then holds exactly the recipients of
                // this reply.
                recipient.beneficiaryList.clear()
                // STMSG holds either a list of recipients or a single one
                val `object` = obj["STMSG"]
                // STMSG is a JSONArray for several recipients and a JSONObject for one; any other
                // type leaves the list empty but still resets the form and reports success.
                if (`object` is JSONArray) {
                    val arr = obj.getJSONArray("STMSG")
                    for (i in 0 until arr.length()) {
                        // A missing key or a non-integer ASTATUS throws here, and the catch shows
                        // the common error; recipients added before that stay in the list.
                        val jsonObject = arr.getJSONObject(i)
                        val beneficiary = NppRecipientRecord()
                        beneficiary.recipientNo = jsonObject.getString("RNO")
                        beneficiary.recipientId = jsonObject.getString("RID")
                        beneficiary.recipientNameValue = jsonObject.getString("RNM")
                        beneficiary.mobileNumber = jsonObject.getString("RMNO")
                        beneficiary.bankNameValue = jsonObject.getString("RBNM")
                        beneficiary.ifscValue = jsonObject.getString("RIFSC")
                        beneficiary.accountNo = jsonObject.getString("RACNO")
                        beneficiary.verifiedStatus = jsonObject.getInt("ASTATUS")
                        recipient.beneficiaryList.add(beneficiary)
                    }
                } else if (`object` is JSONObject) {
                    val jsonObject = obj.getJSONObject("STMSG")
                    val beneficiary = NppRecipientRecord()
                    beneficiary.recipientNo = jsonObject.getString("RNO")
                    beneficiary.recipientId = jsonObject.getString("RID")
                    beneficiary.recipientNameValue = jsonObject.getString("RNM")
                    beneficiary.mobileNumber = jsonObject.getString("RMNO")
                    beneficiary.bankNameValue = jsonObject.getString("RBNM")
                    beneficiary.ifscValue = jsonObject.getString("RIFSC")
                    beneficiary.accountNo = jsonObject.getString("RACNO")
                    beneficiary.verifiedStatus = jsonObject.getInt("ASTATUS")
                    recipient.beneficiaryList.add(beneficiary)
                }
                // The entry fields are emptied and the OTP sheet is dismissed, so the form is
                // ready for the next recipient.
                recipient.bankAutoComplete.setText("")
                recipient.accountNumberInput.setText("")
                recipient.ifscInput.setText("")
                recipient.mobileInput.setText("")
                recipient.recipientNameInput.setText("")
                recipient.benOtpInput.setText("")
                recipient.otpSheet.dismiss()
                // ApiResponseHandler is given this handler with code 27 as the dialog's callback.
                NPPBasePage.showSuccessDialogWithCallback(recipient, "Beneficiary added successfully", ApiResponseHandler(this, 27))

            } else {
                NPPBasePage.showErrorDialog(recipient, obj.getString("STMSG"))
            }
        } catch (e: Exception) {
            e.printStackTrace()

            NPPBasePage.showErrorDialog(recipient, recipient.resources.getString(com.example.commonutils.R.string.common_error))
        }
        } else {
            NPPBasePage.showErrorDialog(recipient, recipient.resources.getString(com.example.commonutils.R.string.common_error))
        }
    }



    /**
     * Returns SHARED_PREF_KEY_ID for the row with this key, or -1 when no row matches or the query
     * fails, so callers cannot tell a missing key from an error.
     */
    fun getKeyId(key: String?): Int {
        var id: Int

        val helper = target as com.airbnb.lottie.manager.a
        val current = helper.b as SQLiteDatabase?
        // Reopen a readable connection if the cached one is missing or closed
        if (current != null && !current.isOpen || helper.b == null) {
            // AppStoreDbHelper.readableDatabase supplies the new connection, which is kept in
            // helper.b for later calls.
            helper.b = (helper.c_3 as com.cashfree.pg.cf_analytics.database.AppStoreDbHelper).readableDatabase
        }
        try {
            // getKeyId from DB if exists
            val option = "SELECT  SHARED_PREF_KEY_ID FROM sharedpreferences WHERE KEY = ?"
            val cursor = (helper.b as SQLiteDatabase).rawQuery(option, arrayOf(key))
            id = if (cursor.moveToFirst()) cursor.getInt(0) else -1
            cursor.close()
        } catch (e: Exception) {
            com.fingpay.microatmsdk.utils.GsonUtils.GSON
            id = -1
        }
        // helper.a() runs on every path, after a successful query and after a failed one.
        helper.a()
        return id
    }
    /**
     * Returns the VALUE stored for the key, or "" when the key is absent or the query fails; only
     * the first matching row is read.
     */
    fun getPrefValue(key: String?): String? {
        val helper = target as com.airbnb.lottie.manager.a
        val current = helper.b as SQLiteDatabase?
        // Reopen a readable connection if the cached one is missing or closed
        if (current != null && !current.isOpen || helper.b == null) {
            helper.b = (helper.c_3 as com.cashfree.pg.cf_analytics.database.AppStoreDbHelper).readableDatabase
        }
        var value = ""
        var cursor: Cursor? = null
        try {
            val option = "SELECT  VALUE FROM sharedpreferences WHERE KEY = ?"
            val result = (helper.b as SQLiteDatabase).rawQuery(option, arrayOf(key))
            if (result.moveToFirst()) {
                value = result.getString(0)
            }
            // cursor is set only after a successful query, so a failed rawQuery leaves nothing to
            // close.
            cursor = result
        } catch (e: Exception) {
            com.fingpay.microatmsdk.utils.GsonUtils.GSON
        }
        cursor?.close()
        helper.a()
        return value
    }
    /**
     * Upserts a key: a value failing GsonUtils.isNotEmpty is stored as "", a key failing it is
     * skipped, and an existing key goes to updatePrefValue instead of a second insert.
     */
    fun putPrefValue(key: String?, value: String?) {
        val helper = target as com.airbnb.lottie.manager.a
        helper.b()
        var valType = value
        try {
            if (!com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(valType)) {
                valType = ""
            }
            if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(key)) {
                // getKeyId returns -1 both for an absent key and for a failed lookup, so either
                // case leads to an insert.
                if (getKeyId(key) == -1) {
                    // insert
                    helper.b()
                    try {
                        // insert into DB
                        val values = ContentValues()
                        values.put("KEY", key)
                        values.put("VALUE", valType)
                        (helper.b as SQLiteDatabase).insert("sharedpreferences", null, values)
                    } catch (e: Exception) {
                        com.fingpay.microatmsdk.utils.GsonUtils.GSON
                    }
                    helper.a()
                } else {
                    // update
                    updatePrefValue(key, valType)
                }
            }
        } catch (e: Exception) {
            com.fingpay.microatmsdk.utils.GsonUtils.GSON
        }
        // Runs on every path, including after a skipped key or a caught exception.
        helper.a()
    }

    /**
     * Sets VALUE on every row whose KEY matches; when none match, the update changes nothing and
     * no row is added.
     */
    fun updatePrefValue(key: String?, value: String?) {
        val helper = target as com.airbnb.lottie.manager.a
        helper.b()
        try {
            // update into DB
            val values = ContentValues()
            values.put("VALUE", value)
            (helper.b as SQLiteDatabase).update("sharedpreferences", values, "KEY = ?", arrayOf(key))
        } catch (e: Exception) {
            com.fingpay.microatmsdk.utils.GsonUtils.GSON
        }
        helper.a()
    }

    /**
     * Returns the app files directory from the Context target and creates it if missing; returns
     * null when filesDir is null or mkdirs fails.
     */
    fun getFilesDirectory(): File? {
        var result: File? = (target as Context).filesDir
        if (result != null) {
            if (!result.exists()) {
                // Create the directory if not found
                if (!result.mkdirs()) {
                    io.fabric.sdk.android.d.c().f("Fabric", "Couldn't create file", null)
                    result = null
                }
            }
        } else {
            io.fabric.sdk.android.d.c().b("Fabric", "Null File", null)
        }
        return result
    }
    /**
     * Same read as getPrefValue through LocalStore: "" when the key is absent or on any error.
     */
    override fun getStoredValue(key: String?): String? {
        val helper = target as LocalStore
        helper.x()
        var value = ""
        var cursor: Cursor? = null
        try {
            val option = "SELECT  VALUE FROM sharedpreferences WHERE KEY = ?"
            val result = (helper.b_3 as SQLiteDatabase).rawQuery(option, arrayOf(key))
            if (result.moveToFirst()) {
                value = result.getString(0)
            }
            cursor = result
        } catch (e: Exception) {
        }
        cursor?.close()
        // helper.d() runs after the read whether or not the query succeeded.
        helper.d()
        return value
    }

    /**
     * Upserts through LocalStore, with the key lookup inlined instead of calling getKeyId: an
     * empty value becomes "", an empty key is skipped, and every exception is dropped silently.
     */
    fun savePrefValue(key: String?, value: String?) {
        val helper = target as LocalStore
        helper.w()
        var valType = value
        try {
            if (!com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(valType)) {
                valType = ""
            }
            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(key)) {
                helper.x()
                var id: Int
                try {
                    // getKeyId from DB if exists
                    val option = "SELECT  SHARED_PREF_KEY_ID FROM sharedpreferences WHERE KEY = ?"
                    val cursor = (helper.b_3 as SQLiteDatabase).rawQuery(option, arrayOf(key))
                    id = if (cursor.moveToFirst()) {
                        cursor.getInt(0)
                    } else {
                        -1
                    }
                    cursor.close()
                } catch (e: Exception) {
                    id = -1
                }
                helper.d()
                // id is -1 both when the key is absent and when the lookup threw, so both cases
                // lead to an insert attempt.
                if (id == -1) {
                    // insert
                    helper.w()
                    try {
                        // insert into DB
                        val values = ContentValues()
                        values.put("KEY", key)
                        values.put("VALUE", valType)
                        (helper.b_3 as SQLiteDatabase).insert("sharedpreferences", null, values)
                    } catch (e: Exception) {
                    }
                    helper.d()
                } else {
                    // update
                    updateSavedPrefValue(key, valType)
                }
            }
        } catch (e: Exception) {
        }
        helper.d()
    }

    /**
     * Sets VALUE for every row matching the key through LocalStore; errors are dropped, and a
     * missing key leaves the table unchanged.
     */
    fun updateSavedPrefValue(key: String?, value: String?) {
        val helper = target as LocalStore
        helper.w()
        try {
            // update into DB
            val values = ContentValues()
            values.put("VALUE", value)
            (helper.b_3 as SQLiteDatabase).update(
                "sharedpreferences",
                values,
                "KEY = ?",
                arrayOf(key)
            )
        } catch (e: Exception) {
        }
        helper.d()
    }
}
