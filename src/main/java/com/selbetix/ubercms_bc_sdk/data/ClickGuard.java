package com.selbetix.ubercms_bc_sdk.data;

/**
 * The settlement screen's name for the one-tap guard AppUtils.claimFirstRun.
 */
public class ClickGuard {
    public static boolean canClick() {
        return AppUtils.claimFirstRun();
    }
}
