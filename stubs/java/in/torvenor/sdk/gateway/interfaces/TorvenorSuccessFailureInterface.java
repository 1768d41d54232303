package in.torvenor.sdk.gateway.interfaces;

import in.torvenor.sdk.gateway.event.model.GatewayEvent;
import in.torvenor.sdk.gateway.model.TorvenorSdkResponse;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * Implemented by the screen that starts a session: its outcome and the events on the way.
 */
public interface TorvenorSuccessFailureInterface {
    void onSuccess(TorvenorSdkResponse response);

    void onFailure(TorvenorSdkResponse response);

    void onUpdateEvent(GatewayEvent event);
}
