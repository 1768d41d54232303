package androidx.datastore.core;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.torvenor.torvenor_permissions.LocationFailureHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Merged-lambda function: a picks the case. Case 3: the current location goes to the callback;
 * without one, the last known location does (null when that fails too).
 */
public final class V implements Function1 {
    public final int a;
    public final Function1 b;
    public final FusedLocationProviderClient c;

    public V(int type, Function1 callback, FusedLocationProviderClient client) {
        this.a = type;
        this.b = callback;
        this.c = client;
    }

    @Override
    public final Object invoke(Object result) {
        Location location = (Location) result;
        if (location != null) {
            this.b.invoke(location);
        } else {
            this.c.getLastLocation()
                    .addOnSuccessListener(new androidx.core.view.inputmethod.d(this.b, 13))
                    .addOnFailureListener(new LocationFailureHandler(this.b, 1));
        }
        return Unit.INSTANCE;
    }
}
