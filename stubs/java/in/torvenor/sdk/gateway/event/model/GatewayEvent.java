package in.torvenor.sdk.gateway.event.model;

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
