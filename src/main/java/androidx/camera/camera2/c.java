package androidx.camera.camera2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;

import androidx.transition.A;
import androidx.transition.B;
import androidx.transition.C;

import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.google.android.datatransport.f;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.components.e;
import com.google.firebase.components.s;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.platforminfo.d;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.payu.otpparser.OtpHandler;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Tag-dispatched helper; the constructor tag chooses the branch in each switch.
 */
public final class c implements B, com.google.android.datatransport.i, TextInputLayout.LengthCounter, d, com.google.firebase.inject.a, e, f, Continuation, OnFailureListener {
    public final int a;

    public c(int i) {
        this.a = i;
    }

    @Override // androidx.transition.B
    public final void a(A listener, C transition, boolean isReverse) {
        // Tag 1 reports a start; tag 0 and all other tags report a pause.
        switch (this.a) {
            case 0:
                listener.onTransitionPause(transition);
                return;
            case 1:
                listener.onTransitionStart(transition, isReverse);
                return;
            default:
                listener.onTransitionPause(transition);
                return;
        }
    }

    @Override // com.google.android.datatransport.f
    public final Object apply(Object obj) {
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public final int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    @Override // com.google.firebase.platforminfo.d
    public final String d(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int i = Build.VERSION.SDK_INT;
        // Checks run in order and the first match wins, so a device reporting both TV and watch
        // features gives "tv". Embedded is only tested on API 26 and above. With no match the
        // result is an empty string.
        return packageManager.hasSystemFeature("android.hardware.type.television") ? "tv" : packageManager.hasSystemFeature("android.hardware.type.watch") ? "watch" : packageManager.hasSystemFeature("android.hardware.type.automotive") ? "auto" : (i < 26 || !packageManager.hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
    }

    /**
     * Intentionally empty: failures passed here are dropped.
     */
    @Override // com.google.firebase.inject.a
    public final void b(Exception exc) {
    }

    /**
     * Provider arrivals are ignored.
     */
    @Override // com.google.firebase.inject.a
    public final void e(com.google.firebase.inject.c provider) {
    }

    @Override // com.google.firebase.components.e
    public final Object f(ServiceTaskHandler serviceTaskHandler) {
        // Tags 8, 10 and any unknown tag share the sessions registrar branch.
        switch (this.a) {
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.b_3.get();
            case 8:
            case 10:
            default:
                return FirebaseSessionsRegistrar.a(serviceTaskHandler);
            case 9:
                return TransportRegistrar.a(serviceTaskHandler);
            case 11: {
                // Collects every registered platform-info component into one set.
                Set set = serviceTaskHandler.d(s.a(com.google.firebase.platforminfo.a.class));
                // Lazily creates the shared instance with double-checked locking.
                com.google.firebase.platforminfo.c instance = com.google.firebase.platforminfo.c.c_3;
                if (instance == null) {
                    synchronized (com.google.firebase.platforminfo.c.class) {
                        // Re-reading under the lock means two threads that both saw null still
                        // create only one instance.
                        instance = com.google.firebase.platforminfo.c.c_3;
                        if (instance == null) {
                            instance = new com.google.firebase.platforminfo.c(0);
                            com.google.firebase.platforminfo.c.c_3 = instance;
                        }
                    }
                }
                // A new wrapper is built on every call, but all wrappers share the single
                // instance.
                return new com.google.firebase.platforminfo.b(set, instance);
            }
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        OtpHandler.a(exc);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Always yields -1, whatever the task's result.
        return -1;
    }
}
