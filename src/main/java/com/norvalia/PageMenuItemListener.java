/*
 * Handles taps on the page's PowerMenu. It closes the menu, then acts on the tapped position. It
 * either starts a GetBalance request or opens a screen from the com.elreto package by class name.
 * Each action runs only when AppUtils.claimFirstRun() returns true; otherwise the tap just closes
 * the menu.
 */
package com.norvalia;

import android.content.Intent;

import com.norvalia.AsyncLib.BalanceRequestTask;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.AnimationResIds;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class PageMenuItemListener implements OnMenuItemClickListener {
  public final BasePage page;

  public PageMenuItemListener(BasePage basePage) {
    this.page = basePage;
  }

  @Override // com.skydoves.powermenu.OnMenuItemClickListener
  public final void onItemClick(int i, Object value) {
    final PowerMenuItem powerMenuItem = (PowerMenuItem) value;
    final BasePage context = this.page;
    // Closed before the claimFirstRun() check, so the menu goes away even when the action is
    // skipped.
    context.powerMenu.dismiss();
    // Menu positions: 0 = balance, 1 = top-up request, 3 = chat with support, otherwise notifications
    if (i == 0) {
      if (AppUtils.claimFirstRun()) {
        try {
          // The progress dialog is shown before the connectivity check, so when offline it is
          // dismissed straight away and no request is made.
          BasePage.showProgressDialog(context);
          if (BasePage.isNetworkConnected(context)) {
            // ResponseHandler2 with type 1 receives the result, and the method returns with the
            // progress dialog still showing.
            BalanceRequestTask balanceRequestTask =
                new BalanceRequestTask(
                    context,
                    new ResponseHandler2(context, 1),
                    "",
                    0.0d,
                    0,
                    "",
                    "",
                    "FALSE");
            balanceRequestTask.execute("GetBalance");
            return;
          }
          BasePage.dismissProgressDialog();
          return;
        } catch (Exception e) {
          BasePage.dismissProgressDialog();
          e.printStackTrace();
          Crashlytics.logException(e);
          return;
        }
      }
      return;
    }
    if (i == 1) {
      if (AppUtils.claimFirstRun()) {
        // The intent names its target by package and class name, so that activity must exist under
        // exactly this name or startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setClassName("com.elreto", "com.elreto.TopupRequest");
        context.startActivity(intent);
        context.overridePendingTransition(
            AnimationResIds.pull_in_left,
            AnimationResIds.push_out_right);
        return;
      }
      return;
    }
    if (i == 3) {
      if (AppUtils.claimFirstRun()) {
        Intent intent3 = new Intent();
        intent3.setClassName("com.elreto", "com.elreto.Chat_main_Activity");
        context.startActivity(intent3);
        context.overridePendingTransition(
            AnimationResIds.pull_in_left,
            AnimationResIds.push_out_right);
      }
      return;
    }
    if (AppUtils.claimFirstRun()) {
      Intent intent2 = new Intent();
      intent2.setClassName("com.elreto", "com.elreto.NotificationList");
      context.startActivity(intent2);
      context.overridePendingTransition(
          AnimationResIds.pull_in_left,
          AnimationResIds.push_out_right);
    }
  }
}
