package in.torvenor.sdk.gateway;

import in.torvenor.sdk.gateway.model.TorvenorConfig;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * The config of the session being run, read by the web page bridge.
 */
public class ConfigStore {
    public static TorvenorConfig config;
}
