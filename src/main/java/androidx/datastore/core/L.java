package androidx.datastore.core;

import com.torvenor.torvenor_permissions.PermissionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Merged-lambda function: a picks the case, b holds the owner. Case 4: the location settings
 * check passed, so every requested permission and setting is satisfied.
 */
public final class L implements Function1 {
    public final Object b;
    public final int a;

    public L(Object owner, int type) {
        this.b = owner;
        this.a = type;
    }

    @Override
    public final Object invoke(Object result) {
        ((PermissionsActivity) this.b).n();
        return Unit.INSTANCE;
    }
}
