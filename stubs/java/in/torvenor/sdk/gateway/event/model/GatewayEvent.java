package in.torvenor.sdk.gateway.event.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * An event the SDK reports while a session runs: its name, code and message, and the ids of the
 * session it belongs to.
 */
public class GatewayEvent implements Serializable {
    private String event;
    private Integer errorCode;
    private String message;
    private String documentId;
    private String txnId;
    private String identifier;

    public GatewayEvent() {
    }

    /** An event the web page reported, from its JSON (keys named like the fields). */
    public GatewayEvent(JSONObject json) {
        event = json.optString("event", null);
        errorCode = json.has("errorCode") ? json.optInt("errorCode") : null;
        message = json.optString("message", null);
        documentId = json.optString("documentId", null);
        txnId = json.optString("txnId", null);
        identifier = json.optString("identifier", null);
    }

    /** The event as JSON, as it travels in the SDK's event broadcast. */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("event", event);
            json.putOpt("errorCode", errorCode);
            json.putOpt("message", message);
            json.putOpt("documentId", documentId);
            json.putOpt("txnId", txnId);
            json.putOpt("identifier", identifier);
        } catch (JSONException e) {
            // putOpt fails only for non-finite numbers, which no field holds
        }
        return json.toString();
    }

    public String getEvent() {
        return event;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getIdentifier() {
        return identifier;
    }
}
