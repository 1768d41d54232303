package com.google.firebase.messaging;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.volley.Response;
import com.androidnetworking.interfaces.StringRequestListener;
import com.norvalia.AppController;
import com.norvalia.AsyncLib.MultiSoapRequest;
import com.norvalia.BasePage;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.solritra.nppmoneytransfer.MixedCallbackHandler;

/**
 * App class that the shrinker placed under this package name and merged from several roles:
 * - LocalStore(context): the CMS screens' local store. b_3 is the open database, d (also handler) the
 *   key/value wrapper over its sharedpreferences table, e_2 the query helper over its demands
 *   table; x() opens it for reading, w() for writing, d() closes it.
 * - LocalStore(context, listener): the OTP clipboard watch of an OTP field; b_3 is the clipboard, c the
 *   context, d the listener the code is handed to, e_2 the registered clip listener.
 * - LocalStore(activity, callback, message): the chat request; chatMessage is the message, chatBody its
 *   body, chatEnvelope its envelope, chatAction the action; c and e_2 are set by the caller.
 * - LocalStore(7, false): the notification list request; b_3 is the screen and d its reply handler, set by
 *   the caller before t(). notificationEnvelope is its envelope.
 */
public class LocalStore {
    public static String notificationEnvelope;
    public static String chatBody;
    public static String chatMessage;
    public static String chatEnvelope;
    public static String chatAction;

    public Object b_3;
    public Object c;
    public Object d;
    public Object e_2;
    public Object handler;
    private SQLiteOpenHelper store;

    public LocalStore(Context context) {
        this.c = context;
        this.store = new Store(context);
        this.d = new CallbackHandler(this, 0);
        this.handler = this.d;
        this.e_2 = new MixedCallbackHandler(this, 0);
    }

    public LocalStore(Context context, Object listener) {
        this.c = context;
        this.b_3 = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.d = listener;
    }

    public LocalStore(Context activity, Object callback, String message) {
        this.b_3 = activity;
        this.d = callback;
        chatMessage = message;
    }

    public LocalStore(int kind, boolean unused) {
    }

    // Opens the store for reading.
    public final void x() {
        this.b_3 = this.store.getReadableDatabase();
    }

    // Opens the store for writing.
    public final void w() {
        this.b_3 = this.store.getWritableDatabase();
    }

    // Closes the store.
    public final void d() {
        SQLiteDatabase database = (SQLiteDatabase) this.b_3;
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    // Posts the notification list request; the reply goes to the handler in d.
    public final void t() {
        notificationEnvelope = BasePage.buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildBasicRequest("GNTL"), "GetNotificationList");
        final StringRequestListener listener = (StringRequestListener) this.d;
        Response.Listener<String> onReply = response -> listener.onResponse(response);
        MultiSoapRequest request = new MultiSoapRequest(1, com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx"),
                onReply, new com.airbnb.lottie.network.c(this, 7), 0);
        AppController.getInstance().addToRequestQueue(request, "Notification_Req");
    }

    // The store's tables: key/value settings and the downloaded collection demands.
    private static final class Store extends SQLiteOpenHelper {

        Store(Context context) {
            super(context, "cms_store.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS sharedpreferences (SHARED_PREF_KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY TEXT, VALUE TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS demands (DEMANDS_COLUMN_PRIMARY_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " DEMANDS_COLUMN_SUPER_MERCHID TEXT, DEMANDS_COLUMN_BRANCHCODE TEXT, DEMANDS_COLUMN_BRANCHNAME TEXT,"
                    + " DEMANDS_COLUMN_GROUPCODE TEXT, DEMANDS_COLUMN_GROUPNAME TEXT, DEMANDS_COLUMN_CUSTOMERCODE TEXT,"
                    + " DEMANDS_COLUMN_CUSTOMERNAME TEXT, DEMANDS_COLUMN_LOANACCOUNTNO TEXT, DEMANDS_COLUMN_LOANAPPLICATIONNO TEXT,"
                    + " DEMANDS_COLUMN_EMINO TEXT, DEMANDS_COLUMN_EMIAMOUNT TEXT, DEMANDS_COLUMN_OVERDUEAMOUNT TEXT,"
                    + " DEMANDS_COLUMN_TOTALDEMANDAMOUNT TEXT, DEMANDS_COLUMN_AMOUNTTOBEPAID TEXT, DEMANDS_COLUMN_DUEDATE TEXT,"
                    + " DEMANDS_COLUMN_EXPIRYDATE TEXT, DEMANDS_COLUMN_BATCHID TEXT, DEMANDS_COLUMN_ACTIVEFLAG TEXT,"
                    + " DEMANDS_COLUMN_EMPLOYEECODE TEXT, DEMANDS_COLUMN_SUBVILLAGECODE TEXT, DEMANDS_COLUMN_SUBVILLAGENAME TEXT,"
                    + " DEMANDS_COLUMN_TARGETUSERTYPE TEXT, DEMANDS_COLUMN_REMARKS TEXT, DEMANDS_COLUMN_UPLOADEDBY TEXT,"
                    + " DEMANDS_COLUMN_UPLOADEDREMARKS TEXT, DEMANDS_COLUMN_UPLOADEDTIMESTAMP TEXT, DEMANDS_COLUMN_UPLOADEDVIA TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
