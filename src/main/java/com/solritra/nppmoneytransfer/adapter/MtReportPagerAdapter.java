/*
 * Shows transaction report cards one per page in a ViewPager and lets each card request a status
 * inquiry or print a receipt. instantiateItem inflates a card layout, fills its text views from
 * the ReportCard at that position, colours the status and wires two buttons to
 * MtCardClickListener. The inquiry path builds an XML request, wraps it in a SOAP envelope and
 * posts it to DMRService.asmx, handing the response to ApiResponseHandler. The page count is the
 * size of cards.
 */
package com.solritra.nppmoneytransfer.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.norvalia.BasePage;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.StringIds;
import com.elreto.ApiResponseHandler;
import com.solritra.nppmoneytransfer.IdRes;
import com.solritra.nppmoneytransfer.LayoutRes;
import com.solritra.nppmoneytransfer.NPPBasePage;
import com.solritra.nppmoneytransfer.NPPMTCardsClass.ReportCard;
import com.selbetix.ubercms_bc_sdk.data.B;
import com.selbetix.ubercms_bc_sdk.data.SmsBuilder;
import com.selbetix.ubercms_bc_sdk.data.DemandResponseModel;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

import java.util.ArrayList;

import kotlin.collections.y;

public final class MtReportPagerAdapter extends PagerAdapter {
  /**
   * Activity used for dialogs, network checks and receipt printing by the card listeners.
   */
  public final NPPBasePage activity;
  /**
   * ReportCard items, one per page, indexed by pager position.
   */
  public final ArrayList cards;
  public final ArrayList itemViews;

  public MtReportPagerAdapter(NPPBasePage activity) {
    this.activity = activity;
    this.cards = new ArrayList();
    this.itemViews = new ArrayList();
  }

  /**
   * Static so MtCardClickListener can call it with the adapter; str is the transaction id that
   * goes into the TID element.
   */
  public static void inquireTransaction(MtReportPagerAdapter mtReportPagerAdapter, String str) {
    AppCompatActivity appCompatActivity = mtReportPagerAdapter.activity;
    try {
      if (BasePage.isNetworkConnected(appCompatActivity)) {
        // The progress dialog is shown before the request; this method dismisses it only when an
        // exception is caught.
        BasePage.showProgressDialog(appCompatActivity);
        StringBuilder requestBuilder = B.a("<MRREQ><REQTYPE>", "NTINQ", "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(requestBuilder, "</MOBILENO><SMSPWD>");
        // The helper calls follow the order of their tag literals, MOBILENO then SMSPWD then TID,
        // which fixes the element order of the request.
        DemandResponseModel.appendSmsPassword(requestBuilder, "</SMSPWD><TID>");
        String sb = y.a(requestBuilder, str, "</TID></MRREQ>");
        new BasePage();
        String buildSoapEnvelope = BasePage.buildSoapEnvelope(sb, "NPP_TransactionInquiry");

        // The request goes to baseUrl plus DMRService.asmx at high priority, tagged with the
        // action name; ApiResponseHandler receives the response with code 26.
        AndroidNetworking.post(AppSettings.baseUrl.concat("DMRService.asmx")).setContentType("application/soap+xml").addByteBody(buildSoapEnvelope.getBytes()).setTag("NPP_TransactionInquiry").setPriority(Priority.HIGH).build().getAsString(new ApiResponseHandler(mtReportPagerAdapter, 26));
        return;
      }
      // When offline, the check-internet message is shown and nothing is sent.
      new NPPBasePage();
      NPPBasePage.showErrorDialog(appCompatActivity, appCompatActivity.getResources().getString(StringIds.checkinternet));
    } catch (Exception e) {
      BasePage.dismissProgressDialog();
      e.printStackTrace();
    }
  }

  @Override
  public void destroyItem(ViewGroup viewGroup, int pos, Object obj) {
    // Removes the page view that instantiateItem returned, which isViewFromObject matches by
    // identity.
    viewGroup.removeView((View) obj);
    itemViews.set(pos, null);
  }

  @Override
  public int getCount() {
    return this.cards.size();
  }

  /**
   * Builds the page for pos and returns the inflated view itself as the page key.
   */
  @Override
  public Object instantiateItem(ViewGroup viewGroup, int pos) {
    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.npp_card_mtreport, viewGroup, false);
    // The view must be added here because inflate was called with attachToRoot false.
    viewGroup.addView(inflate);
    ReportCard card = (ReportCard) this.cards.get(pos);
    View findViewById = inflate.findViewById(IdRes.mt_trnid);
    TextView trnIdTv = (TextView) findViewById;
    TextView trndatetv = (TextView) inflate.findViewById(IdRes.mt_trndate);
    TextView txtcustname = (TextView) inflate.findViewById(IdRes.mt_cust_name);
    TextView txtrecpname = (TextView) inflate.findViewById(IdRes.mt_rec_name);
    TextView amounttv = (TextView) inflate.findViewById(IdRes.mt_amount);
    TextView bankactivitytv = (TextView) inflate.findViewById(IdRes.mt_bank_ac_mode);
    TextView statustv = (TextView) inflate.findViewById(IdRes.mt_status);
    TextView feetv = (TextView) inflate.findViewById(IdRes.mt_trnfee);
    TextView utrtv = (TextView) inflate.findViewById(IdRes.mt_utr);
    TextView remarktv = (TextView) inflate.findViewById(IdRes.mt_remark);
    View btn = inflate.findViewById(IdRes.loading_btn);
    Button btn2 = (Button) btn;
    View btn3 = inflate.findViewById(IdRes.download_btn);
    Button btn4 = (Button) btn3;
    trnIdTv.setText(card.trnId);
    trndatetv.setText(card.trnDate);
    txtcustname.setText(card.customerName + " (" + card.customerMobile + ")");
    amounttv.setText(card.amount);
    txtrecpname.setText(card.recipientName + " (" + card.recipientAccount + ")");
    bankactivitytv.setText(card.bankName + " - " + card.accountNo + " - " + card.accountMode);
    statustv.setText(card.status);
    feetv.setText(card.fee);
    remarktv.setText(card.remark);
    String utr = card.utr;
    // An empty UTR shows as "--", so the field is never blank.
    if (utr.isEmpty()) {
      utr = "--";
    }
    utrtv.setText(utr);
    // Matching ignores case, so "success" and "SUCCESS" both show the download button and turn
    // dark green, rgb(0, 100, 0); a status not listed keeps the layout's colour.
    if (card.status.equalsIgnoreCase("PENDING")) {
      statustv.setTextColor(Color.BLUE);
    } else if (card.status.equalsIgnoreCase("Success")) {
      btn4.setVisibility(View.VISIBLE);
      statustv.setTextColor(Color.rgb(0, 100, 0));
    } else if (card.status.equalsIgnoreCase("Failed")) {
      statustv.setTextColor(Color.RED);
    } else if (card.status.equalsIgnoreCase("Hold")) {
      statustv.setTextColor(Color.rgb(204, 204, 0));
    } else if (card.status.equalsIgnoreCase("Refunded")) {
      statustv.setTextColor(Color.MAGENTA);
    } else if (card.status.equalsIgnoreCase("Under Queue")) {
      statustv.setTextColor(Color.CYAN);
    } else if (card.status.equalsIgnoreCase("Initiated")) {
      statustv.setTextColor(Color.rgb(200, 51, 2));
    }
    // The inquiry button is hidden for every card, though its listener is still attached.
    btn2.setVisibility(View.GONE);
    // Each button gets its own listener carrying this card, so a click acts on the card as it was
    // bound.
    btn2.setOnClickListener(new MtCardClickListener(this, card, 0));
    btn4.setOnClickListener(new MtCardClickListener(this, card, 1));
    return inflate;

  }

  @Override
  public boolean isViewFromObject(View view, Object obj) {
    return view == obj;
  }
}
