/*
 * Forwards a menu tap from AdapterHomeTopIcon to the owning HomeFragment, passing the clicked
 * item's string unchanged to openService.
 */
package com.elreto.Fragment;

import com.elreto.adapter.AdapterHomeTopIcon;

public final class MenuClickListener implements AdapterHomeTopIcon.OnClickMenuListener {
    public final HomeFragment owner;

    public MenuClickListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override // com.elreto.adapter.AdapterHomeTopIcon.OnClickMenuListener
    public final void onMenuClick(String str) {
        HomeFragment fragment = this.owner;
        fragment.openService(str);
    }
}
