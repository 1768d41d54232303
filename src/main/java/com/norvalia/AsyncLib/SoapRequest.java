/*
 * Volley POST request whose body comes from a field of the owner object passed in, chosen by kind.
 * Kinds 0 and 1 send a RequestDispatcher's payload, kind 2 a TopupRequests tokenPayload, and any
 * other kind a RequestDispatcher's responseData. The owner's type must match the kind, or the cast
 * in getBody throws ClassCastException.
 */
package com.norvalia.AsyncLib;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public final class SoapRequest extends com.android.volley.toolbox.StringRequest {
    // Selects which owner's payload is sent as the request body
    public final int kind;
    public final Object owner;

    public SoapRequest(Object obj, String str, Listener<String> listener, ErrorListener errorListener, int kind) {
        // Method is fixed at 1, Volley's POST.
        super(1, str, listener, errorListener);
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final byte[] getBody() {
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                return ((String) ((RequestDispatcher) obj).payload).getBytes();
            case 1:
                return ((String) ((RequestDispatcher) obj).payload).getBytes();
            case 2:
                return ((String) ((TopupRequests) obj).tokenPayload).getBytes();
            default:
                return ((String) ((RequestDispatcher) obj).responseData).getBytes();
        }
    }

    @Override
    public final String getBodyContentType() {
        switch (this.kind) {
            case 0:
                return "application/soap+xml";
            case 1:
                return "application/soap+xml";
            case 2:
                return "application/soap+xml";
            default:
                return "application/soap+xml";
        }
    }
}
