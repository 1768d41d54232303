package com.airbnb.lottie.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.norvalia.AppController;
import com.norvalia.AsyncLib.MultiSoapRequest;
import com.norvalia.BasePage;
import com.solritra.nppmoneytransfer.CallbackHandler;

import java.util.ArrayList;

/**
 * App class that the shrinker placed under this package name and merged from several roles:
 * - a(context): the app's local database. c_3 is its open helper, b the open database, d the
 *   key/value wrapper over its sharedpreferences table, f the login-token store over its
 *   login_and_token_handling table (com.elreto.ResponseHandler saveToken/loadToken); b() opens it
 *   for writing, a() closes it.
 * - a(): the home screen's news request. b (also homePage) is the home screen and d its reply
 *   handler, set by the caller before q(); e is the reply's STMSG and f the ticker text being
 *   built. Statics: newsEnvelope the request envelope, newsReply the raw reply, newsStatusCode its
 *   STCODE, newsLine the last news line, newsLines all news lines.
 * - a(root, ...views): the views of a screen or dialog layout; root is the layout, and b, c_3,
 *   d, e, f hold the views the screens read back (buttons, fields, list, date texts, spinner).
 */
public class a {
    public static String newsEnvelope;
    public static String newsReply;
    public static String newsStatusCode;
    public static String newsLine;
    public static ArrayList newsLines = new ArrayList();

    public Object b;
    public Object c_3;
    public Object d;
    public Object e;
    public Object f;
    public Object homePage;
    public View root;
    public View g;
    public View h;
    public View k;
    public View l;

    public a(Context context) {
        this.c_3 = new com.cashfree.pg.cf_analytics.database.AppStoreDbHelper(context);
        this.d = new CallbackHandler(this, 0);
        this.f = new com.elreto.ResponseHandler(this, 26);
    }

    public a() {
        this.f = new StringBuilder();
    }

    // Report screen: layout, submit button, list, from and to date texts, status spinner.
    public a(View root, View submit, View list, View fromDate, View toDate, View status) {
        this.root = root;
        this.b = submit;
        this.c_3 = list;
        this.d = fromDate;
        this.e = toDate;
        this.f = status;
    }

    // Box dialog: layout, add and cancel buttons, then the name, breadth, discount, height,
    // length and price fields and the header text.
    public a(View root, View add, View cancel, View name, View breadth, View discount, View height, View length, View price, View header) {
        this.root = root;
        this.g = add;
        this.h = cancel;
        this.b = name;
        this.c_3 = breadth;
        this.d = discount;
        this.e = height;
        this.f = length;
        this.k = price;
        this.l = header;
    }

    // Closes the database.
    public final void a() {
        SQLiteDatabase database = (SQLiteDatabase) this.b;
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    // Opens the database for writing.
    public final void b() {
        this.b = ((SQLiteOpenHelper) this.c_3).getWritableDatabase();
    }

    // Posts the news request; the reply fills the ticker text and the news lines.
    public final void q() {
        this.homePage = this.b;
        newsLines.clear(); // the lines of this reply only (another member's news not kept after a new login)
        newsEnvelope = BasePage.buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildBasicRequest("GNL"), "GetNewsList");
        MultiSoapRequest request = new MultiSoapRequest(1, com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx"),
                new com.airbnb.lottie.network.ResponseCallbacks((Object) this, 12), new com.google.firebase.platforminfo.c(this, 12), 10);
        AppController.getInstance().addToRequestQueue(request, "News_Req");
    }
}
