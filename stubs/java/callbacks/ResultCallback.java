// Stand-in for callbacks.ResultCallback (SDK API callback type, dot-less package; not served).
package callbacks;

public interface ResultCallback {
}
