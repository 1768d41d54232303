package androidx.arch.core.executor;

import android.icu.text.DecimalFormatSymbols;
import android.location.LocationManager;
import android.text.PrecomputedText;
import android.widget.TextView;

/**
 * The app's outlined API 28 platform calls that the shrinker placed under this package name.
 */
public final class d {

    private d() {
    }

    public static PrecomputedText.Params k(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static String[] b(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static void o(TextView textView, int firstBaselineToTopHeight) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
    }

    public static boolean n(LocationManager locationManager) {
        return locationManager.isLocationEnabled();
    }
}
