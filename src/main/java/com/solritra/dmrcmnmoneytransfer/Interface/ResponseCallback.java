/*
 * Callback pair: remove an entry by index, or receive a response.
 */
package com.solritra.dmrcmnmoneytransfer.Interface;

import java.util.ArrayList;

public interface ResponseCallback {
    void onRemove(int i2);

    void onResponse(String str, int i2, String str2, ArrayList arrayList);
}
