/*
 * Static wrappers that each forward one API 28 platform call to the object passed in and return
 * its result unchanged; callers must check the API level first, since these methods do not exist
 * on older platforms.
 */
package androidx.arch.core.executor;

import android.icu.text.DecimalFormatSymbols;
import android.location.LocationManager;
import android.text.PrecomputedText;
import android.widget.TextView;

/**
 * The app's outlined API 28 platform calls that the shrinker placed under this package name.
 */
public final class Api28Calls {

    private Api28Calls() {
    }

    public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        // Returns the symbols' digit strings as the platform gives them.
        return symbols.getDigitStrings();
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int firstBaselineToTopHeight) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
    }

    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isLocationEnabled();
    }
}
