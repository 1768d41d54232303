// Stand-in for listeners.ResultListener (SDK listener, dot-less package; not served).
package listeners;

public interface ResultListener {
    void onResult(String result);

    void onFailure(int code, String message);
}
