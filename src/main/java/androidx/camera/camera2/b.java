package androidx.camera.camera2;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.transition.A;
import androidx.transition.B;
import androidx.transition.C;

import com.norvalia.AppState;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.cashfree.pg.base.d;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.e;
import com.google.firebase.components.f;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.o;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.elreto.adapter.AdapterHomeTopIcon;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Like the other tag-dispatched helpers, the constructor tag selects which branch each interface
 * method takes.
 */
public final class b implements B, d, ShapeAppearanceModel.CornerSizeUnaryOperator, com.google.firebase.platforminfo.d, f, e, OnFailureListener, Continuation, com.google.android.datatransport.f, AdapterHomeTopIcon.OnKYCCheckListener {
    public final int a;

    public b(int i) {
        this.a = i;
    }

    @Override // androidx.transition.B
    public final void a(A listener, C transition, boolean isReverse) {
        // Both branches report a cancel, so every tag behaves the same here.
        switch (this.a) {
            case 0:
                listener.onTransitionCancel(transition);
                return;
            default:
                listener.onTransitionCancel(transition);
                return;
        }
    }

    @Override // com.cashfree.pg.base.d
    public final void b(Serializable serializable) {
        // Throws ClassCastException unless the value is a Boolean or null.
        AnalyticsUtil.a((Boolean) serializable);
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public final CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.a(cornerSize);
    }

    @Override // com.google.android.datatransport.f
    public final Object apply(Object obj) {
        com.google.firebase.messaging.reporting.e event = (com.google.firebase.messaging.reporting.e) obj;
        // getClass() fails fast with NullPointerException when the event or the encoder is null.
        event.getClass();
        com.cashfree.pg.image_caching.b encoder = o.a_4;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // A failed encode is ignored, so the result holds only the bytes written before the
        // failure, possibly none.
        try {
            encoder.m(event, byteArrayOutputStream);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override // com.google.firebase.components.f
    public final List c(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override // com.google.firebase.platforminfo.d
    public final String d(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Gives the minimum SDK as a decimal string, or an empty string without ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override // com.google.firebase.components.e
    public final Object f(ServiceTaskHandler serviceTaskHandler) {
        // Tag 7 returns the shared scheduled executor and tag 9 the transport component. Tag 8 and
        // any unknown tag fall through to the sessions registrar.
        switch (this.a) {
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 8:
            default:
                return FirebaseSessionsRegistrar.b(serviceTaskHandler);
            case 9:
                return TransportRegistrar.b(serviceTaskHandler);
        }
    }

    @Override // AdapterHomeTopIcon.OnKYCCheckListener
    public final void onCheck(String str) {
        AppState.loadingState.postValue("Init:" + str);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Task failures are forwarded to Crashlytics.
        FirebaseCrashlytics.a(exc);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // The task's outcome is ignored, and the continuation always yields 403.
        return 403;
    }
}
