package androidx.core.view.inputmethod;

import android.location.Location;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.example.commonutils.LocationTracker;
import com.google.android.gms.tasks.OnSuccessListener;
import com.norvalia.BeansLib.AppPrefs;

import kotlin.jvm.functions.Function1;

/**
 * Merged-lambda callbacks: a picks the case, b holds the owner the case casts to.
 */
public final class d implements OnSuccessListener, OnApplyWindowInsetsListener {
    public final int a;
    public final Object b;

    public d(Object owner, int type) {
        this.a = type;
        this.b = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.a) {
            case 1: {
                // The app-wide location listener: the fix is kept in AppPrefs for the requests.
                Location location = (Location) result;
                if (location != null) {
                    AppPrefs.setLatitude(String.valueOf(location.getLatitude()));
                    AppPrefs.setLongitude(String.valueOf(location.getLongitude()));
                    AppPrefs.setAccuracy(String.valueOf(location.getAccuracy()));
                }
                return;
            }
            case 13:
            case 15:
                // Hands the result on to the owner's Kotlin callback.
                ((Function1) this.b).invoke(result);
                return;
            case 16: {
                // LocationTracker's one-shot fix: kept and passed to its listener.
                LocationTracker tracker = (LocationTracker) this.b;
                Location location = (Location) result;
                if (location != null) {
                    tracker.lastLocation = location;
                    tracker.successListener.onSuccess(location);
                }
                return;
            }
            default:
                return;
        }
    }

    /** Case 2: from API 35 the content view is padded by the system bars. */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
