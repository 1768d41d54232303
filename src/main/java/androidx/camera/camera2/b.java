/*
 * Serves as three callbacks: it hands a Serializable flag to AnalyticsUtil, posts a KYC check
 * string prefixed with "Init:" to the shared loading state, and ends a task chain with a fixed
 * value.
 */
package androidx.camera.camera2;

import com.norvalia.AppState;
import com.cashfree.pg.base.d;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.elreto.adapter.AdapterHomeTopIcon;

import java.io.Serializable;

public final class b implements d, Continuation, AdapterHomeTopIcon.OnKYCCheckListener {
    public final int a;

    public b(int i) {
        this.a = i;
    }

    @Override // com.cashfree.pg.base.d
    public final void b(Serializable serializable) {
        // The cast accepts a Boolean or null, and any other Serializable throws
        // ClassCastException.
        AnalyticsUtil.a((Boolean) serializable);
    }

    @Override // AdapterHomeTopIcon.OnKYCCheckListener
    public final void onCheck(String str) {
        AppState.loadingState.postValue("Init:" + str);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // The task's result or failure is ignored.
        return 403;
    }
}
