/*
 * Volley string request that posts a SOAP body taken from one of many static fields across the
 * app, chosen by the kind number given at construction. The body is read only when Volley asks for
 * it, so the chosen field must be set before the request is sent. If that field is null, getBytes
 * throws a NullPointerException. Every kind sends the same SOAP content type.
 */
package com.norvalia.AsyncLib;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.google.firebase.messaging.LocalStore;

public final class MultiSoapRequest extends com.android.volley.toolbox.StringRequest {
    // Selects which static payload is sent as the request body
    public final int kind;

    /**
     * Listener receives the reply text and errorListener the failure, as StringRequest defines;
     * callers in this package pass method 1, Volley's POST.
     */
    public MultiSoapRequest(int method, String str, Listener<String> listener, ErrorListener errorListener, int kind) {
        super(method, str, listener, errorListener);
        this.kind = kind;
    }

    @Override
    public final byte[] getBody() {
        switch (this.kind) {
            case 0:
                return LocalStore.notificationEnvelope.getBytes();
            case 1:
                return ServiceTaskHandler.offlineReportResponse.getBytes();
            case 2:
                return com.cashfree.pg.image_caching.b.requestEnvelope.getBytes();
            case 3:
                return ServiceTaskHandler.complaintResponse.getBytes();
            case 4:
                return LocalStore.chatEnvelope.getBytes();
            case 5:
                // Sent by ListFetcher's mode 0 group list request.
                return ListFetcher.spareStringM.getBytes();
            case 6:
                return ActionHandler.lastRechargeResponse.getBytes();
            case 7:
                return MemberStatementTask.ledgerRequestEncoded.getBytes();
            case 8:
                return ActionHandler.memberListResponse.getBytes();
            case 9:
                return MemberStatementTask.outstandingRequest.getBytes();
            case 10:
                return com.airbnb.lottie.manager.a.newsEnvelope.getBytes();
            case 11:
                return ActionHandler.whatsAppResult.getBytes();
            case 12:
                // Sent by ListFetcher's service list request, built by its mode 1 execute.
                return ListFetcher.servicePayload.getBytes();
            case 13:
                return PatternListTask.patternRequestEncoded.getBytes();
            case 14:
                return ServiceTaskHandler.membershipResponse.getBytes();
            case 15:
                return ListFetcher.topupListPayload.getBytes();
            case 16:
                return TopupReceiveTask.topupRequestEncoded.getBytes();
            case 17:
                // Not ListFetcher.topupListPayload, which kind 15 sends.
                return TopupRequests.topupListPayload.getBytes();
            case 18:
                return ActionHandler.trnReportResponse.getBytes();
            case 19:
                return ActionHandler.statusResponse.getBytes();
            case 20:
                return ServiceTaskHandler.requestXml.getBytes();
            case 21:
                return BalanceRequestTask.balanceRequestEncoded.getBytes();
            default:
                return RequestTask.lastTxnSource.getBytes();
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
            case 3:
                return "application/soap+xml";
            case 4:
                return "application/soap+xml";
            case 5:
                return "application/soap+xml";
            case 6:
                return "application/soap+xml";
            case 7:
                return "application/soap+xml";
            case 8:
                return "application/soap+xml";
            case 9:
                return "application/soap+xml";
            case 10:
                return "application/soap+xml";
            case 11:
                return "application/soap+xml";
            case 12:
                return "application/soap+xml";
            case 13:
                return "application/soap+xml";
            case 14:
                return "application/soap+xml";
            case 15:
                return "application/soap+xml";
            case 16:
                return "application/soap+xml";
            case 17:
                return "application/soap+xml";
            case 18:
                return "application/soap+xml";
            case 19:
                return "application/soap+xml";
            case 20:
                return "application/soap+xml";
            case 21:
                return "application/soap+xml";
            default:
                return "application/soap+xml";
        }
    }
}
