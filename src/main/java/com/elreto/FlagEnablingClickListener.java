/*
 * Click handler that ignores which view was clicked and only sets the shared
 * AppState.loggedOutFlag to true.
 */
package com.elreto;

import android.view.View;

import com.norvalia.AppState;

public final class FlagEnablingClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppState.loggedOutFlag = true;
    }
}
