// Stand-in for com.cashfree.pg.base.persistence.a (Cashfree payment gateway SDK, shrunk name; not served).
// The plain shared-preferences store (a = the preferences).
package com.cashfree.pg.base.persistence;

import android.content.Context;
import android.content.SharedPreferences;

public class a implements b {
    public final SharedPreferences a;

    public a(Context context, String name, int mode) {
        this.a = context.getSharedPreferences(name, mode);
    }

    @Override
    public void b(String[] keys) {
        SharedPreferences.Editor editor = a.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    @Override
    public void e() {
        a.edit().remove("TXN_ID").commit();
    }

    @Override
    public String f(String key) {
        return a.getString(key, null);
    }

    @Override
    public void putString(String key, String value) {
        a.edit().putString(key, value).apply();
    }
}
