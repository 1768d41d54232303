package androidx.core.app;

import com.mf.mpos.pub.ErrorCode;

/**
 * App class that the shrinker placed under this package name: the base of the card reader's
 * command results. returnCode is the command's code, commResult the status of the exchange with
 * the reader.
 */
public class s {
    public final int returnCode;
    public ErrorCode commResult;

    public s(int returnCode) {
        this.returnCode = returnCode;
    }
}
