package com.valdano.intent.sdk.api;

/**
 * Stand-in for part of the payment-intent SDK (unserved; only what the app calls). Payments answer unpaid.
 * The callback of the SDK's availability check: onSuccess(available, responseCode) or onFailure.
 */
public interface CheckPhonePeAvailabilityInternalCallback {
    void onSuccess(boolean available, String responseCode);

    void onFailure(boolean available, String responseCode);
}
