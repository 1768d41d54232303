package com.valdano.intent.sdk.api;

/**
 * Stand-in for part of the payment-intent SDK (unserved; only what the app calls): the request of a
 * transaction, handed on as it is (no payment service here).
 */
public class TransactionRequest {
}
