/*
 * Click listener whose action depends on kind: 1 passes the view to ViewUtils.a, and any kind
 * other than 0 or 1 passes it to AbstractPowerMenu.k.
 */
package com.elreto;

import android.view.View;

import com.payu.ui.model.utils.ViewUtils;
import com.skydoves.powermenu.AbstractPowerMenu;

public final class ViewClickListener implements View.OnClickListener {
  public final int kind;

  public ViewClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public void onClick(View view) {
    switch(this.kind) {
      case 0: {
        int requestCode = EditProfile.requestCode;
        break;
      }
      case 1: {
        ViewUtils.a(view);
        break;
      }
      default: {
        AbstractPowerMenu.k(view);
        break;
      }
    }
  }
}
