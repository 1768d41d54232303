/*
 * Bundles several unrelated callbacks and data helpers behind one class whose payload field is
 * cast in each method to the type that method needs, so a caller must construct it with the
 * payload that the methods it calls expect; a mismatch throws ClassCastException. The key methods
 * keep one row per serial in mpos_keys_table: saveKeys and storeKeysWithDate look up an existing
 * row through findKeyId to choose insert or update, and loadKeys reads a row back. queryGroups
 * reads distinct group pairs from the demands table. The listener methods react to a Firebase
 * token task, a location task and a recipient-lookup network reply for an NPPAddRecipient page.
 */
package com.solritra.nppmoneytransfer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Log;

import com.norvalia.BasePage;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.StringIds;
import com.fingpay.microatmsdk.data.MposKeysData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.LocalStore;
import com.google.gson.Gson;
import com.solritra.nppmoneytransfer.Beans.NppRecipientDetails;
import com.selbetix.ubercms_bc_sdk.BajajFinanceAgentScreen;
import com.selbetix.ubercms_bc_sdk.LoginScreen;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandGroup;

import java.util.ArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MixedCallbackHandler implements StringRequestListener, OnSuccessListener, OnCompleteListener {
    /**
     * Read only by toString, where 4 selects the bracketed form; the no-argument and
     * thread-factory constructors fix it at 7 and 6.
     */
    public final int mode;
    /**
     * Its runtime type must match the methods used: a keys store for the mpos key methods,
     * LocalStore for queryGroups, LoginScreen, NPPAddRecipient or BajajFinanceAgentScreen for the
     * callbacks, an ArrayList for b, a String for mode 4.
     */
    public final Object payload;

    public MixedCallbackHandler(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    /**
     * Returns the mpos_keys_id of the first row whose mpos_serial_number equals serialNumber, or
     * -1 when no row matches or the query throws; saveKeys and storeKeysWithDate treat -1 as the
     * signal to insert a new row.
     */
    public int findKeyId(String serialNumber) {
        int keyId = -1;
        com.airbnb.lottie.manager.a keysDb = (com.airbnb.lottie.manager.a) this.payload;
        SQLiteDatabase dataBase = (SQLiteDatabase) keysDb.b;
        // Reopen the database when it was closed or never opened
        if (dataBase != null && !dataBase.isOpen() || (SQLiteDatabase) keysDb.b == null) {
            keysDb.b = ((com.cashfree.pg.cf_analytics.database.AppStoreDbHelper) keysDb.c_3).getReadableDatabase();
        }
        Cursor query = null;
        try {
            // String.valueOf turns a null serial into the text "null", so that case searches for
            // that literal instead of failing.
            query = ((SQLiteDatabase) keysDb.b).rawQuery("SELECT mpos_keys_id FROM mpos_keys_table WHERE mpos_serial_number = ?", new String[]{String.valueOf(serialNumber)});
            if (query.moveToFirst()) {
                keyId = query.getInt(0);
            }
        } catch (Exception e) {
            Gson gson = com.fingpay.microatmsdk.utils.GsonUtils.GSON;
        } finally {
            // The finally block closes the cursor even after an exception and calls keysDb.a() on
            // every exit path, including the -1 result.
            if (query != null) {
                query.close();
            }
            keysDb.a();
        }
        return keyId;
    }

    /**
     * Appends while holding the list's own monitor, so concurrent calls never interleave; it only
     * works on a handler whose payload is an ArrayList, such as the no-argument constructor's.
     */
    public void b(String item) {
        synchronized ((ArrayList) this.payload) {
            ((ArrayList) this.payload).add(item);
        }
    }

    /**
     * Writes only keys_loaded: a new row also gets the serial, while an existing row keeps its
     * api_keys and keys_loaded_date. For example a first call with "S1" inserts a row with serial
     * S1 and keys_loaded, and a second call with "S1" updates keys_loaded in place.
     */
    public void saveKeys(String serialNumber, String keysLoaded) {
        Gson gson = com.fingpay.microatmsdk.utils.GsonUtils.GSON;
        com.airbnb.lottie.manager.a keysDb = (com.airbnb.lottie.manager.a) this.payload;
        keysDb.b();
        try {
            // Nothing is written when com.fingpay.microatmsdk.utils.GsonUtils.i rejects the serial.
            if (!com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(serialNumber)) {
                return;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("keys_loaded", keysLoaded);
            // The update's WHERE clause matches every row with this serial, not just the one whose
            // id findKeyId returned.
            if (findKeyId(serialNumber) == -1) {
                contentValues.put("mpos_serial_number", serialNumber);
                ((SQLiteDatabase) keysDb.b).insert("mpos_keys_table", null, contentValues);
            } else {
                ((SQLiteDatabase) keysDb.b).update("mpos_keys_table", contentValues, "mpos_serial_number = ?", new String[]{serialNumber});
            }
        } catch (Exception e) {
            Gson errorGson = com.fingpay.microatmsdk.utils.GsonUtils.GSON;
        }
        keysDb.a();
    }

    /**
     * Writes api_keys and keys_loaded_date inside one transaction and leaves keys_loaded untouched
     * on an existing row. The success mark is set only after the insert or update returns, so a
     * serial that isNotEmpty rejects, or any exception, reaches endTransaction unmarked and
     * nothing is committed.
     */
    public void storeKeysWithDate(String serialNumber, String apiKeys, String loadedDate) {
        com.airbnb.lottie.manager.a keysDb = (com.airbnb.lottie.manager.a) this.payload;
        keysDb.b();
        try {
            try {
                ((SQLiteDatabase) keysDb.b).beginTransaction();
                if (com.fingpay.microatmsdk.utils.GsonUtils.isNotEmpty(serialNumber)) {
                    ContentValues contentValues = new ContentValues();
                    if (findKeyId(serialNumber) == -1) {
                        contentValues.put("mpos_serial_number", serialNumber);
                        contentValues.put("api_keys", apiKeys);
                        contentValues.put("keys_loaded_date", loadedDate);
                        ((SQLiteDatabase) keysDb.b).insert("mpos_keys_table", null, contentValues);
                    } else {
                        contentValues.put("api_keys", apiKeys);
                        contentValues.put("keys_loaded_date", loadedDate);
                        ((SQLiteDatabase) keysDb.b).update("mpos_keys_table", contentValues, "mpos_serial_number = ?", new String[]{serialNumber});
                    }
                    ((SQLiteDatabase) keysDb.b).setTransactionSuccessful();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            ((SQLiteDatabase) keysDb.b).endTransaction();
            keysDb.a();
        }
    }

    /**
     * Always returns a new MposKeysData and never null: when no row matches or the query throws,
     * its fields stay at their defaults. Only the first matching row is copied, with columns 0, 1
     * and 2 going to response keys, loaded flag and loaded date.
     */
    public MposKeysData loadKeys(String serialNumber) {
        Gson gson = com.fingpay.microatmsdk.utils.GsonUtils.GSON;
        com.airbnb.lottie.manager.a keysDb = (com.airbnb.lottie.manager.a) this.payload;
        SQLiteDatabase dataBase = (SQLiteDatabase) keysDb.b;
        // Reopen the database when it was closed or never opened
        if (dataBase != null && !dataBase.isOpen() || (SQLiteDatabase) keysDb.b == null) {
            keysDb.b = ((com.cashfree.pg.cf_analytics.database.AppStoreDbHelper) keysDb.c_3).getReadableDatabase();
        }
        MposKeysData mposKeysData = new MposKeysData();
        Cursor query = null;
        try {
            Cursor result = ((SQLiteDatabase) keysDb.b).rawQuery("SELECT api_keys, keys_loaded, keys_loaded_date FROM mpos_keys_table WHERE mpos_serial_number = ?", new String[]{String.valueOf(serialNumber)});
            if (result.moveToFirst()) {
                mposKeysData.setResponseKeys(result.getString(0));
                mposKeysData.setLoaded(result.getString(1));
                mposKeysData.setLoadedDate(result.getString(2));
            }
            query = result;
        } catch (Exception e) {
            Gson errorGson = com.fingpay.microatmsdk.utils.GsonUtils.GSON;
        }
        if (query != null) {
            query.close();
        }
        // Runs after the try/catch, so keysDb.a() is reached on both the success and the exception
        // path.
        keysDb.a();
        mposKeysData.toString();
        return mposKeysData;
    }

    /**
     * Distinct group name and code pairs for one super merchant and branch, matched
     * case-insensitively. A prefix, when ScreenHelper.hasText accepts it, narrows names with LIKE: "ab" becomes
     * "ab%" and matches "ABC".
     */
    public ArrayList queryGroups(String branchCode, String superMerchantId, String groupNamePrefix) {
        ArrayList arrayList = new ArrayList<>();
        LocalStore demandsDb = (LocalStore) payload;
        demandsDb.x();
        // COLLATE NOCASE binds to the branch code comparison only, so the super merchant id must
        // match exactly in case while the branch code ignores ASCII case.
        String replace = "SELECT DISTINCT DEMANDS_COLUMN_GROUPNAME , DEMANDS_COLUMN_GROUPCODE FROM demands WHERE DEMANDS_COLUMN_SUPER_MERCHID = ? AND DEMANDS_COLUMN_BRANCHCODE = ? COLLATE NOCASE";
        // Bind order is superMerchantId then branchCode, the reverse of the parameter order, to
        // match the placeholders; a null value binds as the text "null".
        String[] args = new String[]{String.valueOf(superMerchantId), String.valueOf(branchCode)};
        if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(groupNamePrefix)) {
            // The prefix is appended unescaped, so a % or _ inside it also acts as a LIKE
            // wildcard.
            replace = replace + " AND DEMANDS_COLUMN_GROUPNAME LIKE ? COLLATE NOCASE";
            args = new String[]{String.valueOf(superMerchantId), String.valueOf(branchCode), groupNamePrefix + "%"};
        }

        // demandsDb.x() is called before this query and demandsDb.d() after the cursor is closed.
        Cursor rawQuery = ((SQLiteDatabase) demandsDb.b_3).rawQuery(replace, args);
        rawQuery.getCount();
        if (rawQuery.moveToFirst()) {
            do {
                DemandGroup demandData = new DemandGroup();
                String string = rawQuery.getString(0);
                // A value that ScreenHelper.hasText rejects leaves that field unset, but the row is still added to
                // the list.
                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(string)) {

                    demandData.groupName = string;
                }

                String string2 = rawQuery.getString(1);
                if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(string2)) {

                    demandData.groupCode = string2;
                }
                arrayList.add(demandData);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        demandsDb.d();
        return arrayList;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        boolean complete = task.isComplete();
        LoginScreen loginScreen = (LoginScreen) this.payload;
        // The token is stored under FCM_TOKEN first and then handed to loginScreen.submitTransaction; an
        // incomplete task only shows a message.
        if (complete) {
            String str = (String) task.getResult();
            // A token that hasText rejects leaves both the FCM_TOKEN preference and the
            // transaction untouched.
            if (com.selbetix.ubercms_bc_sdk.utils.UiHelper.hasText(str)) {
                ((CallbackHandler) loginScreen.storage.d).savePrefValue("FCM_TOKEN", str);
                loginScreen.submitTransaction(str);
            }
            return;
        }
        com.selbetix.ubercms_bc_sdk.utils.UiHelper.showToast(loginScreen.screen, "Task Incomplete");
    }

    @Override // com.androidnetworking.interfaces.StringRequestListener
    public void onError(ANError error) {
        // A non-zero error code logs code, body and detail; code 0 logs only the detail. Either
        // way the progress dialog is dismissed and the common_error text is shown.
        if (error.getErrorCode() != 0) {
            NPPAddRecipient page = (NPPAddRecipient) payload;
            StringBuilder codeMessage = new StringBuilder("onError errorCode : ");
            codeMessage.append(error.getErrorCode());
            Log.d(page.tag, codeMessage.toString());
            Log.d(((NPPAddRecipient) payload).tag, "onError errorBody : " + error.getErrorBody());
            Log.d(((NPPAddRecipient) payload).tag, "onError errorDetail : " + error.getErrorDetail());
        } else {
            Log.d(((NPPAddRecipient) payload).tag, "onError errorDetail : " + error.getErrorDetail());
        }
        BasePage.dismissProgressDialog();
        NPPBasePage.showErrorDialog((NPPAddRecipient) payload, ((NPPAddRecipient) payload).getResources().getString(StringIds.common_error));
    }

    @Override // com.androidnetworking.interfaces.StringRequestListener
    public void onResponse(String str) {
        Log.d(((NPPAddRecipient) payload).tag, str);
        if (!str.isEmpty()) {
            try {
                BasePage.dismissProgressDialog();
                // The JSON is cut from the first '{' to the last '}', so text around it is
                // dropped: "x{"MRRESP":{...}}y" parses as the braced part. With no '{' the
                // substring call throws and the catch shows common_error.
                JSONObject mRRESP = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1));
                Log.d(((NPPAddRecipient) payload).tag, "" + mRRESP);
                JSONObject jSONObject = mRRESP.getJSONObject("MRRESP");
                if (jSONObject.getInt("STCODE") == 0) {
                    ((NPPAddRecipient) payload).oldBeneficiaries = new ArrayList();
                    Object obj = jSONObject.get("STMSG");
                    int i = 0;
                    // STMSG holds either a list of recipients or a single one
                    if (obj instanceof JSONArray) {
                        JSONArray jArray = jSONObject.getJSONArray("STMSG");
                        while (i < jArray.length()) {
                            // Each record must carry BN, BKN, IFS, ACN, VER and LTD; a missing key
                            // throws, the catch shows common_error, and records added before it
                            // stay in the list.
                            JSONObject json = jArray.getJSONObject(i);
                            NppRecipientDetails nppRecipientDetails = new NppRecipientDetails();
                            nppRecipientDetails.recipientName = (json.getString("BN"));
                            nppRecipientDetails.bankName = (json.getString("BKN"));
                            nppRecipientDetails.ifscCode = (json.getString("IFS"));
                            nppRecipientDetails.accountNumber = (json.getString("ACN"));
                            nppRecipientDetails.verified = (json.getString("VER"));
                            nppRecipientDetails.ltd = (json.getString("LTD"));
                            ((NPPAddRecipient) payload).oldBeneficiaries.add(nppRecipientDetails);
                            i++;
                        }
                    } else if (obj instanceof JSONObject) {
                        JSONObject json = jSONObject.getJSONObject("STMSG");
                        NppRecipientDetails nppRecipientDetails = new NppRecipientDetails();
                        nppRecipientDetails.recipientName = (json.getString("BN"));
                        nppRecipientDetails.bankName = (json.getString("BKN"));
                        nppRecipientDetails.ifscCode = (json.getString("IFS"));
                        nppRecipientDetails.accountNumber = (json.getString("ACN"));
                        nppRecipientDetails.verified = (json.getString("VER"));
                        nppRecipientDetails.ltd = (json.getString("LTD"));
                        ((NPPAddRecipient) payload).oldBeneficiaries.add(nppRecipientDetails);
                    }
                    // An STMSG of any other type, or an empty array, leaves the list empty and the
                    // reply ends without any dialog.
                    if (((NPPAddRecipient) payload).oldBeneficiaries.size() > 0) {
                        NPPAddRecipient.showOldBeneficiaryDialog((NPPAddRecipient) payload, ((NPPAddRecipient) payload).oldBeneficiaries);
                        return;
                    }
                    return;
                }
                // A non-zero STCODE shows the server's STMSG text as the error.
                NPPBasePage.showErrorDialog((NPPAddRecipient) payload, jSONObject.getString("STMSG"));
            } catch (Exception e) {
                e.printStackTrace();
                NPPBasePage.showErrorDialog((NPPAddRecipient) payload, ((NPPAddRecipient) payload).getResources().getString(StringIds.common_error));
            }
        } else {
            NPPBasePage.showErrorDialog((NPPAddRecipient) payload, ((NPPAddRecipient) payload).getResources().getString(StringIds.common_error));
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        Location location = (Location) obj;
        if (location != null) {
            location.getLatitude();
            int screenValue = BajajFinanceAgentScreen.DEFAULT_FLAG;
            ((BajajFinanceAgentScreen) payload).getClass();
            location.getLongitude();
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            // Mode 4 expects a String payload: "abc" yields "<abc>"; every other mode falls back
            // to Object.toString.
            case 4:
                final StringBuilder sb = new StringBuilder("<");
                sb.append((String) this.payload);
                sb.append('>');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Mode 7 with an empty list that b appends to; code reading that list must lock the same list
     * object.
     */
    public MixedCallbackHandler() {
        this.mode = 7;
        this.payload = new ArrayList<>();
    }

    /**
     * With core size 0 and a SynchronousQueue, each task goes straight to an idle thread or to a
     * new one built by threadFactory, so submissions are never queued.
     */
    public MixedCallbackHandler(java.util.concurrent.ThreadFactory threadFactory) {
        this.mode = 6;
        // Unbounded pool whose idle threads end after 60 seconds
        this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }
}
