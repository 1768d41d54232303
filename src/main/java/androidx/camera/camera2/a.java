package androidx.camera.camera2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.transition.A;
import androidx.transition.B;
import androidx.transition.C;

import com.norvalia.AppState;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.google.android.datatransport.runtime.scheduling.persistence.g;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.e;
import com.google.firebase.components.o;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.j;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.d;
import com.elreto.adapter.AdapterHomeTopIcon;

import in.torvenor.sdk.gateway.TorvenorActivity;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Each interface method picks its behaviour from the tag passed to the constructor, so one
 * instance answers only for the role its tag selects.
 */
public final class a implements B, g, d, e, AdapterHomeTopIcon.OnKYCCheckListener, OnApplyWindowInsetsListener {
    public final int a;

    public a(int i) {
        this.a = i;
    }

    @Override // androidx.transition.B
    public final void a(A listener, C transition, boolean isReverse) {
        // Tag 2 reports the end of the transition; every other tag reports a resume.
        switch (this.a) {
            case 2:
                listener.onTransitionEnd(transition, isReverse);
                return;
            default:
                listener.onTransitionResume(transition);
                return;
        }
    }

    @Override // com.google.firebase.platforminfo.d
    public final String d(Context context) {
        String installerPackageName;
        ApplicationInfo applicationInfo;
        switch (this.a) {
            case 5:
                // Tag 5 yields the target SDK as a decimal string, or an empty string when there
                // is no ApplicationInfo.
                return (applicationInfo = context.getApplicationInfo()) == null ? "" : String.valueOf(applicationInfo.targetSdkVersion);
            default:
                // A null installer name becomes an empty string instead of being passed on.
                return (installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName())) == null ? "" : FirebaseCommonRegistrar.a(installerPackageName);
        }
    }

    @Override // com.google.firebase.components.e
    public final Object f(ServiceTaskHandler serviceTaskHandler) {
        switch (this.a) {
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 8: {
                o registrarExecutor = ExecutorsRegistrar.a;
                return j.INSTANCE;
            }
            case 9:
                return TransportRegistrar.c(serviceTaskHandler);
            default:
                return FirebaseInstallationsRegistrar.a(serviceTaskHandler);
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat b0) {
        int torvenorCode = TorvenorActivity.p0;
        androidx.core.graphics.Insets insets = b0.getInsets(WindowInsetsCompat.Type.systemBars());
        int right = insets.right;
        // The four inset sides become left, top, right and bottom padding. The insets object is
        // returned unchanged, so later handlers still receive it.
        view.setPadding(insets.left, insets.top, right, insets.bottom);
        return b0;
    }

    @Override // AdapterHomeTopIcon.OnKYCCheckListener
    public final void onCheck(String str) {
        AppState.loadingState.postValue("Init:" + str);
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.g
    public final Object apply(Object obj) {
        // True when the cursor holds at least one row; an empty cursor gives false.
        return Boolean.valueOf(((Cursor) obj).getCount() > 0);
    }
}
