package com.selbetix.ubercms_bc_sdk.data;

/**
 * The courier screen's name for the one-tap guard AppUtils.claimFirstRun.
 */
public class NavigationGuard {
    public static boolean canNavigate() {
        return AppUtils.claimFirstRun();
    }
}
