package garteto;

/**
 * A micro-ATM server call that failed: the message to show and a detail.
 */
public class RequestException extends Exception {

    private static final long serialVersionUID = 1L;
    public final String displayMessage;
    public final String detailMessage;

    public RequestException(String displayMessage, String detailMessage) {
        super(displayMessage);
        this.displayMessage = displayMessage;
        this.detailMessage = detailMessage;
    }
}
