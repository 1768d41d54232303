// Stand-in for analytics.ErrorType (payment intent SDK, shipped with dot-less packages; not served).
package analytics;

public enum ErrorType {
    TRANSACTION_VIEW_NOT_FOUND
}
