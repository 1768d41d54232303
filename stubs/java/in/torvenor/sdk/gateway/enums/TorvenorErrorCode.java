package in.torvenor.sdk.gateway.enums;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * Errors the SDK reports itself, with their code and message.
 */
public enum TorvenorErrorCode {
    INIT_NOT_CALLED(1001, "initSession must be called before startSession"),
    TORVENOR_PERMISSIONS_REQUIRED(1002, "Required permissions were not granted");

    private final Integer errorCode;
    private final String message;

    TorvenorErrorCode(Integer errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
