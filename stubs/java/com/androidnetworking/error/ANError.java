// Stand-in for com.androidnetworking.error.ANError (Fast Android Networking, not served by Maven Central).
// Error code 0 = no reply from the server (errorDetail "connectionError"); otherwise the HTTP status with
// the reply body (errorDetail "responseFromServerError").
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;
    private final String errorBody;
    private final String errorDetail;

    public ANError(Throwable cause) {
        super(cause);
        this.errorCode = 0;
        this.errorBody = null;
        this.errorDetail = "connectionError";
    }

    public ANError(int errorCode, String errorBody) {
        super(); // the library's server-response error carries no message
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = "responseFromServerError";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
