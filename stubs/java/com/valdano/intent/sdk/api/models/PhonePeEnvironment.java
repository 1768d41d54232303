package com.valdano.intent.sdk.api.models;

/**
 * Stand-in for part of the payment-intent SDK (unserved; only what the app calls). Payments answer unpaid.
 * The environment payments run in.
 */
public enum PhonePeEnvironment {
    SANDBOX,
    RELEASE
}
