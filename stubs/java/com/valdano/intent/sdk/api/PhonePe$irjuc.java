package com.valdano.intent.sdk.api;

/**
 * Stand-in for part of the payment-intent SDK (unserved; only what the app calls). Payments answer unpaid.
 * The SDK's availability-check callback under its shrunk name PhonePe$irjuc; the app only calls it
 * through CheckPhonePeAvailabilityInternalCallback.
 */
public abstract class PhonePe$irjuc implements CheckPhonePeAvailabilityInternalCallback {
}
