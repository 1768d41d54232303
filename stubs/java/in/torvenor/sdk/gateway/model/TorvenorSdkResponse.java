package in.torvenor.sdk.gateway.model;

import android.net.Uri;

import java.io.Serializable;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * The outcome of a session as handed to onSuccess / onFailure: the ids, screen and message, the
 * codes, and what the session produced.
 */
public class TorvenorSdkResponse implements Serializable {
    private String identifier;
    private String documentId;
    private String screen;
    private String message;
    private Integer responseCode;
    private String upiResponseCode;
    private Integer errorCode;
    private String transactionId;
    private String token;
    private LastState lastState;
    private String shareCode;
    private transient Uri aadhaarXml;
    private String step;
    private Object permissions;
    private String failingUrl;
    private Object extraData;
    private Object extraState;

    public TorvenorSdkResponse() {
    }

    public TorvenorSdkResponse(String identifier, String documentId, String screen, String message,
                               Integer responseCode, String upiResponseCode, Integer errorCode) {
        this.identifier = identifier;
        this.documentId = documentId;
        this.screen = screen;
        this.message = message;
        this.responseCode = responseCode;
        this.upiResponseCode = upiResponseCode;
        this.errorCode = errorCode;
    }

    public TorvenorSdkResponse(String identifier, String documentId, String screen, String message,
                               Integer responseCode, String upiResponseCode, Integer errorCode,
                               String transactionId, String token, LastState lastState, String shareCode,
                               Uri aadhaarXml, String step, Object permissions, String failingUrl,
                               Object extraData, Object extraState) {
        this(identifier, documentId, screen, message, responseCode, upiResponseCode, errorCode);
        this.transactionId = transactionId;
        this.token = token;
        this.lastState = lastState;
        this.shareCode = shareCode;
        this.aadhaarXml = aadhaarXml;
        this.step = step;
        this.permissions = permissions;
        this.failingUrl = failingUrl;
        this.extraData = extraData;
        this.extraState = extraState;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public LastState getLastState() {
        return lastState;
    }
}
