package in.torvenor.sdk.gateway.event.model;

import java.io.Serializable;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * Where a session stands: its screen, state code and message.
 */
public class TorvenorStateObject implements Serializable {
    private String screen;
    private String stateCode;
    private String message;

    public String getScreen() {
        return screen;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getMessage() {
        return message;
    }
}
