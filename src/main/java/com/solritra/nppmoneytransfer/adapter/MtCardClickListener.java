/*
 * Handles clicks on the two buttons of a report card shown by MtReportPagerAdapter, with mode
 * choosing the action. Mode 0 starts a status inquiry for the card's transaction id when the
 * device is online, and otherwise shows the no-internet error. Any other mode prints a receipt
 * through NPPBasePage.printReceipt from the card's fields.
 */
package com.solritra.nppmoneytransfer.adapter;

import android.content.Context;
import android.view.View;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.solritra.nppmoneytransfer.NPPBasePage;
import com.solritra.nppmoneytransfer.NPPMTCardsClass.ReportCard;

public final class MtCardClickListener implements View.OnClickListener {
  public final MtReportPagerAdapter adapter;
  public final ReportCard card;
  /**
   * 0 selects the inquiry action; the adapter passes 1 for the download button.
   */
  public final int mode;

  public MtCardClickListener(MtReportPagerAdapter adapter, ReportCard card, int mode) {
    this.mode = mode;
    this.adapter = adapter;
    this.card = card;
  }

  @Override
  public final void onClick(final View view) {
    switch (mode) {
      case 0:
        MtReportPagerAdapter adapter = this.adapter;
        // Exceptions from the check or the request are printed and the click has no further
        // effect.
        try {
          if (BasePage.isNetworkConnected(adapter.activity)) {
            MtReportPagerAdapter.inquireTransaction(adapter, card.trnId);
          } else {
            Context context = adapter.activity;
            String string = context.getString(StringIds.checkinternet);
            BasePage.showErrorDialog(DrawableIds.error, context, string);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        NPPBasePage basePage = new NPPBasePage();
        int reportType = card.reportType;
        MtReportPagerAdapter adapter1 = this.adapter;
        // A positive reportType sends reportFrom and reportTo where utr and trnId go otherwise,
        // and reportDate where amount goes; for example, reportType 1 takes the first call.
        if (reportType > 0) {
          basePage.printReceipt(adapter1.activity, card.reportFrom, card.reportTo, card.customerName, card.customerMobile, card.recipientName, card.accountNo, card.reportDate, card.trnDate, card.status, card.accountMode);
        } else {
          basePage.printReceipt(adapter1.activity, card.utr, card.trnId, card.customerName, card.customerMobile, card.recipientName, card.accountNo, card.amount, card.trnDate, card.status, card.accountMode);
        }
        break;
    }
  }
}
