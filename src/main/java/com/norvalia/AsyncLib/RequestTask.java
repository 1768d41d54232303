package com.norvalia.AsyncLib;

/**
 * Holder of the SOAP body that MultiSoapRequest sends for a kind above 21 (its default branch).
 * No request of such a kind is built in this tree, so the body stays null until one sets it.
 */
public final class RequestTask {
    public static String lastTxnSource;
}
