package com.elreto;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elreto.Fragment.HomeFragment;
import com.norvalia.BasePage;

/**
 * Activity result callback; the kind picks the owner. Kind 5: HomeFragment, back from the
 * collection SDK's LoginScreen; the collections change the wallet, so the balance is asked for
 * again.
 */
public final class ActivityResultDispatcher implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object owner;

    public ActivityResultDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 5:
            default:
                BasePage.refreshBalance(((HomeFragment) owner).requireActivity());
                return;
        }
    }
}
