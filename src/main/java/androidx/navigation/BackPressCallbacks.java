package androidx.navigation;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.elreto.CourierReportActivity;
import com.elreto.HomePage;
import com.elreto.fingpayaeps.FNPAeps;
import com.elreto.fingpayaeps.FNPAeps2FA;
import com.elreto.steps.DelAddFragment;
import com.elreto.steps.OrderFragment;
import com.elreto.steps.PickAddFragment;
import com.norvalia.location.RefreshListener;

import in.torvenor.sdk.gateway.ui.WebviewFragment;

/**
 * Merged-lambda back-press callback: a picks the case, b holds the owner the case casts to.
 */
public final class BackPressCallbacks extends OnBackPressedCallback {
    public final int a;
    public final Object b;

    public BackPressCallbacks(Object owner, int type) {
        super(true);
        this.a = type;
        this.b = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.a) {
            case 2:
                // The screen's back handler (LoginActivity: hide the web view or ask to exit).
                ((RefreshListener) this.b).requestRefresh();
                return;
            case 3: {
                // Opened from an order with the task cleared: back goes to the home screen.
                CourierReportActivity activity = (CourierReportActivity) this.b;
                if (activity.fromOrder) {
                    activity.startActivity(new Intent(activity, HomePage.class));
                }
                activity.finish();
                return;
            }
            case 5:
                ((FNPAeps) this.b).finish();
                return;
            case 6:
                ((FNPAeps2FA) this.b).finish();
                return;
            case 7:
                NavHostFragment.findNavController((DelAddFragment) this.b).navigateUp();
                return;
            case 8:
                NavHostFragment.findNavController((OrderFragment) this.b).navigateUp();
                return;
            case 9:
                // First step of the order: leaving it closes the order screen.
                ((PickAddFragment) this.b).requireActivity().finish();
                return;
            case 10:
                // Asks whether to cancel the payment.
                ((WebviewFragment) this.b).showCancel();
                return;
            default:
                return;
        }
    }
}
