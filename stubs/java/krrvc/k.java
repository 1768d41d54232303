// Stand-in for the payment intent SDK's error kinds, shipped obfuscated as krrvc.k (not served):
// only the kind the app reports.
package krrvc;

public enum k {
    TRANSACTION_VIEW_NOT_FOUND
}
