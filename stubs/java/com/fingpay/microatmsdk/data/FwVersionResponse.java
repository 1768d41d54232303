// Stand-in for com.fingpay.microatmsdk.data.FwVersionResponse (FingPay micro-ATM SDK, not served): JSON reply model.
package com.fingpay.microatmsdk.data;

public class FwVersionResponse {
    private boolean status;
    private String message;
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int auth;

        public int getAuth() {
            return auth;
        }
    }
}
