package com.valdano.intent.sdk.api;

import java.io.Serializable;

/**
 * Stand-in for part of the payment-intent SDK (unserved; only what the app calls). Payments answer unpaid.
 * A payment request as the merchant server prepared it: its data, checksum and URL.
 */
public class B2BPGRequest implements Serializable {
    private final String data;
    private final String checksum;
    private final String url;

    public B2BPGRequest(String data, String checksum, String url) {
        this.data = data;
        this.checksum = checksum;
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getUrl() {
        return url;
    }
}
