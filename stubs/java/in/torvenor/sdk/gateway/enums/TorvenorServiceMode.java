package in.torvenor.sdk.gateway.enums;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * What a session does: the KYC flow or the OTP (e-sign) flow.
 */
public enum TorvenorServiceMode {
    KYC,
    OTP
}
