package in.torvenor.sdk.gateway.enums;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * The SDK modules a web page can ask for.
 */
public enum ModuleType {
    KYC_NATIVE,
    KYC_ML,
    KYC_OFFLINE,
    TWO_WAY_VIDEO_KYC,
    ESIGN_OTP,
    ESIGN_BIOMETRICS,
    ESIGN_MANDATE
}
