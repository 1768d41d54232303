package in.torvenor.sdk.gateway.enums;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * The SDK environment a session runs against.
 */
public enum TorvenorEnvironment {
    SANDBOX,
    PRODUCTION
}
