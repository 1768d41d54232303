/*
 * Handles a click by the id chosen at construction: id 0 shows page.powerMenu anchored right-top
 * at page.ivMenu, and any other id finishes page only when AppUtils.claimFirstRun() returns true.
 */
package com.norvalia;

import android.view.View;

import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class PageClickListener implements View.OnClickListener {
    public final int id;
    public final BasePage page;
    public PageClickListener(BasePage page, int id) {
        this.id = id;
        this.page = page;
    }
    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                page.powerMenu.showAsAnchorRightTop(page.ivMenu);
                break;
            default:
                if (AppUtils.claimFirstRun())
                    page.finish();
                break;
        }
    }
}
