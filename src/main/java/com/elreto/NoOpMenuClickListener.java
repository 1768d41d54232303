/*
 * Implements the home top-icon menu callback by ignoring every click.
 */
package com.elreto;

import com.elreto.adapter.AdapterHomeTopIcon;

public final class NoOpMenuClickListener implements AdapterHomeTopIcon.OnClickMenuListener {
    @Override
    public final void onMenuClick(String memberId) {
    }
}
