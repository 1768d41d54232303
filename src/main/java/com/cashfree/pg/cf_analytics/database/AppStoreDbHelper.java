package com.cashfree.pg.cf_analytics.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * App class that R8 placed under this name: the app's second local store. It holds the bank lists
 * of money transfer (DMRCMNBank, NPPBank), the micro-ATM reader keys (mpos_keys_table), key/value settings
 * (sharedpreferences) and the CMS login tokens (login_and_token_handling).
 */
public final class AppStoreDbHelper extends SQLiteOpenHelper {

    public AppStoreDbHelper(Context context) {
        super(context, "app_store.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS NPPBank (BankID TEXT, BankName TEXT, IFSCStatus TEXT, ACC_VER INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS DMRCMNBank (BankID TEXT, BankName TEXT, IFSCStatus TEXT, ACC_VER INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS mpos_keys_table (mpos_keys_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " mpos_serial_number TEXT, api_keys TEXT, keys_loaded TEXT, keys_loaded_date TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS sharedpreferences (SHARED_PREF_KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT, KEY TEXT, VALUE TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS login_and_token_handling (merchantid TEXT, token TEXT, expiry_timestamp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
