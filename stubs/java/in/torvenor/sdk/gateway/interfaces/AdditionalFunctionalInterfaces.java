package in.torvenor.sdk.gateway.interfaces;

/**
 * Stand-in for part of the KYC gateway SDK (unserved; only what the app calls).
 * Optional callbacks with the session state; the app passes none.
 */
public interface AdditionalFunctionalInterfaces<T> {
    void onStateChange(T state);
}
