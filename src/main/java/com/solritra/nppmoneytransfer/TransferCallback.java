package com.solritra.nppmoneytransfer;

/**
 * The completion callback handed to the API client with a money transfer call.
 */
public interface TransferCallback extends ResultCallback {
}
