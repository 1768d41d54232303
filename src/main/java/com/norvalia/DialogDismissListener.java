/*
 * Click handler that dismisses the AlertDialog it was built with. The type chosen at construction
 * decides whether anything else happens. Only type 1 does more: it also sets
 * AppState.loggedOutFlag to true. Every other type, including values without a case, just
 * dismisses.
 */
package com.norvalia;

import android.app.AlertDialog;
import android.view.View;

import com.elreto.FlagEnablingClickListener;

public final class DialogDismissListener implements View.OnClickListener {
  public final int type;
  public final AlertDialog dialog;

  public DialogDismissListener(AlertDialog alertDialog, int i) {
    this.type = i;
    this.dialog = alertDialog;
  }

  /**
   * Always builds a type 1 listener, so a click also marks the app as logged out; the listener
   * argument is not kept.
   */
  public DialogDismissListener(AlertDialog alertDialog, FlagEnablingClickListener listener) {
    this.type = 1;
    this.dialog = alertDialog;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View v) {
    switch (this.type) {
      case 0:
        this.dialog.dismiss();
        break;
      case 1:
        this.dialog.dismiss();
        AppState.loggedOutFlag = true;
        break;
      case 2:
        this.dialog.dismiss();
        break;
      case 3:
        this.dialog.dismiss();
        break;
      case 4:
        this.dialog.dismiss();
        break;
      case 5:
        this.dialog.dismiss();
        break;
      case 6:
        this.dialog.dismiss();
        break;
      case 7:
        this.dialog.dismiss();
        break;
      default:
        this.dialog.dismiss();
        break;
    }
  }
}
