package in.torvenor.sdk.gateway.model;

import java.io.Serializable;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * The screen and state a session ended on.
 */
public class LastState implements Serializable {
    private final String screen;
    private final String stateCode;

    public LastState(String screen, String stateCode) {
        this.screen = screen;
        this.stateCode = stateCode;
    }

    public String getScreen() {
        return screen;
    }

    public String getStateCode() {
        return stateCode;
    }
}
