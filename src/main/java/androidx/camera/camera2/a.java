/*
 * Pads a view by its system-bar insets when window insets arrive. It also reports a KYC check by
 * posting the check string, prefixed with "Init:", to the shared loading state.
 */
package androidx.camera.camera2;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import com.norvalia.AppState;
import com.elreto.adapter.AdapterHomeTopIcon;

import in.torvenor.sdk.gateway.TorvenorActivity;

public final class a implements AdapterHomeTopIcon.OnKYCCheckListener, OnApplyWindowInsetsListener {
    public final int a;

    public a(int i) {
        this.a = i;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat b0) {
        int torvenorCode = TorvenorActivity.p0;
        // Only system-bar insets set the padding, and the insets are returned as received rather
        // than consumed.
        androidx.core.graphics.Insets insets = b0.getInsets(WindowInsetsCompat.Type.systemBars());
        int right = insets.right;
        view.setPadding(insets.left, insets.top, right, insets.bottom);
        return b0;
    }

    @Override // AdapterHomeTopIcon.OnKYCCheckListener
    public final void onCheck(String str) {
        // A check string "OK" posts "Init:OK".
        AppState.loadingState.postValue("Init:" + str);
    }
}
