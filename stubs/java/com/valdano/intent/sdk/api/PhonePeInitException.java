package com.valdano.intent.sdk.api;

/**
 * Stand-in for part of the payment-intent SDK (unserved; only what the app calls). Payments answer unpaid.
 * Thrown when a payment is asked for before init.
 */
public class PhonePeInitException extends Exception {
    public PhonePeInitException(String message) {
        super(message);
    }
}
