// Stand-in for ingestion.EventIngestionCallback (SDK event ingestion, dot-less package; not served).
package ingestion;

public interface EventIngestionCallback {
    void onIngestionFailed(int code, String message);

    void onIngested(String message);

    void onMessage(String message);
}
