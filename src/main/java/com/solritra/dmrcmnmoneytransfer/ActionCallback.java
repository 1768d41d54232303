/*
 * A one-method interface whose implementers supply a no-argument onFinished that returns nothing.
 */
package com.solritra.dmrcmnmoneytransfer;

public interface ActionCallback {
    void onFinished();
}
