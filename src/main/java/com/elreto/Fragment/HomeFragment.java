/*
 * Builds the signed-in user's home screen: a time-of-day greeting, the firm name and balance, an
 * image slider, and grids of service tiles. Which sections appear depends on comparing
 * AppState.retryCount with AppState.pageIndex and on the rights codes from AppPrefs.getRights().
 * For the non-member layout, onCreateView fills static menu tables in AppGlobals and tile lists in
 * AppState the first time and reuses them on later views, so this state is shared with the rest of
 * the app. openService matches a tapped label against string resources and then starts a screen,
 * opens a form dialog or sends a SOAP request. handleServiceResponse turns an AEPS-details
 * response into the next screen using its TFAS value. onResume and onPause post and remove a
 * delayed refresh task.
 */
package com.elreto.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.RequestHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.AppGlobals;
import com.norvalia.AdapterLib.ImageCardRecyclerAdapter;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.OptionItem;
import com.norvalia.ClickDispatcher;
import com.norvalia.ResultObserver;
import com.norvalia.SpinnerSelectionListener;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DialogDismissClickListener;
import com.elreto.AEPSSettlement;
import com.elreto.ActivityResultDispatcher;
import com.elreto.BaseActivity;
import com.elreto.Beans.listview_data;
import com.elreto.CF_AddMoney;
import com.elreto.CMSOnboardingActivity;
import com.elreto.ComplaintRegister;
import com.elreto.ComplaintStatus;
import com.elreto.CourierActivity;
import com.elreto.DTH;
import com.elreto.DTHActivation_connection;
import com.elreto.FingPeMATMActivity;
import com.elreto.Insurance;
import com.elreto.Interfaces.novitypaysdkControl;
import com.elreto.LayoutIds;
import com.elreto.MoneyTransferHome;
import com.elreto.NFPLCCBillActivity;
import com.elreto.NPPMoneyTransferHome;
import com.elreto.OperatorGrid;
import com.elreto.UtilityMenuActivity;
import com.elreto.Utility_operator;
import com.elreto.Postpaid;
import com.elreto.Prepaid;
import com.elreto.ResponseDispatcher;
import com.elreto.ScanQRBarcodeActivity;
import com.elreto.SelfBankMaster;
import com.elreto.ViewIds;
import com.elreto.adapter.AdapterComplaint;
import com.elreto.adapter.AdapterHomeIcon;
import com.elreto.adapter.AdapterHomeTopIcon;
import com.elreto.adapter.SpinnerAdapter;
import com.elreto.databinding.ScrollFormBinding;
import com.elreto.fingpayaeps.FNPAeps;
import com.elreto.fingpayaeps.FNPAeps2FA;
import com.elreto.settingList;
import com.selbetix.ubercms_bc_sdk.LoginScreen;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment keeps its view references in public fields that onCreateView sets, and it reads
 * most of its data from static holders (AppPrefs, AppState, AppGlobals, BasePage) rather than from
 * arguments. The view fields point at the current view only between onCreateView and the view's
 * destruction, and they still hold the old views afterwards until the next onCreateView replaces
 * them.
 */
public class HomeFragment extends Fragment {
    public LinearLayout llTopupRequest, llRedeemDisc;
    public RecyclerView rvFundRequest;
    /**
     * Section cards; onCreateView sets each one GONE or VISIBLE according to the layout branch and
     * whether the list behind it has entries, so their final state depends on rights and not only
     * on the layout file.
     */
    public CardView cvFund, cvTravels, cvUtility, cvRecharge, cvMoneyTrans, cvLogistic, cvSolar;
    public ViewPager2 vpSlider;
    public ImageView ivRefresh;
    public RelativeLayout rltxtTravel;
    /**
     * rvTopIcons and rvUtility serve two roles: in the member layout they show the member and
     * top-up icon grids, otherwise they show the recharge and utility tiles.
     */
    public RecyclerView rvTopIcons,rvUtility,rvBanking,rvTravel;
    public RecyclerView rvLogistic, rvSolar;
    public TextView textRecharge, textUtility, textMt, textMember, textTopup, tvGreetings, tvFirmName, tvBalance;
    /**
     * Raw ArrayLists of listview_data; the member branch of onCreateView assigns each one a fresh
     * list before adding, so rebuilding the view does not pile up duplicate icons.
     */
    public ArrayList memberIcons= new ArrayList<>();
    public ArrayList topupIcons= new ArrayList<>();
    /**
     * complaintItems is a fragment field, so it survives view recreation; onCreateView fills it
     * only while it is empty and then works on a copy, keeping per-view additions out of the
     * field.
     */
    public final ArrayList<listview_data> complaintItems = new ArrayList<>();

    /**
     * Each holds at most one tile and is cleared at the start of each build, because as fields
     * they outlive the view.
     */
    public final ArrayList<OptionItem> logisticItems = new ArrayList<>();
    public final ArrayList<OptionItem> solarItems= new ArrayList<>();
    /**
     * The handler is bound to the main looper, so refreshTask runs on the UI thread where views
     * may be touched; onResume posts it and onPause removes it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int tickCount = 0;
    /**
     * The same refreshTask instance must be passed to both postDelayed and removeCallbacks,
     * because removeCallbacks matches the Runnable by identity; a new instance in onPause would
     * leave the pending one queued.
     */
    public final androidx.core.widget.ScreenRunnables refreshTask = new androidx.core.widget.ScreenRunnables(this,11);
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, which meets the library rule that registerForActivityResult be called before
     * the fragment is created. handleServiceResponse launches the onboarding screen through it,
     * and its results go to a FragmentActivityResultListener for this fragment.
     */
    public final ActivityResultLauncher topupResultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new FragmentActivityResultListener(this));
    /**
     * Used by launchPaymentSdk to start the SDK login screen; the result is delivered to an
     * ActivityResultDispatcher built with this fragment and mode 5.
     */
    public final ActivityResultLauncher sdkResultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new ActivityResultDispatcher(this, 5));

    /**
     * The framework re-creates fragments through this public no-argument constructor when
     * restoring state, so it must stay public and without parameters; data comes from static
     * holders instead.
     */
    public HomeFragment() {
    }

    /**
     * Builds the whole screen on each view creation: binds views, sets greeting and slider, then
     * chooses the member layout or the rights-driven service layout, and finally fills the fund
     * card. All adapters are created anew here, so changes in rights or prefs show up the next
     * time the view is created.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still gives the root correct layout parameters.
        View view = inflater.inflate(LayoutIds.fragment_home, container,
                false);

        // Each ID must exist in fragment_home; findViewById returns null for an absent ID and the
        // first later call on that field, such as setText or setVisibility, would throw.
        rvTopIcons= view.findViewById(ViewIds.home_recycler_view_top);
        rvUtility = view.findViewById(ViewIds.home_recycler_view_one);
        rvBanking = view.findViewById(ViewIds.home_recycler_view);
        textMt = view.findViewById(ViewIds.text_mt);
        textRecharge = view.findViewById(ViewIds.text_recharge);
        textUtility = view.findViewById(ViewIds.text_utility);
        tvGreetings = view.findViewById(ViewIds.tv_greetings);
        tvFirmName = view.findViewById(ViewIds.tv_firm_name);
        llTopupRequest=view.findViewById(ViewIds.ll_topup_request);
        tvBalance = view.findViewById(ViewIds.tv_balance);
        ivRefresh = view.findViewById(ViewIds.iv_refresh);
        textMember=view.findViewById(ViewIds.txtmember);
        textTopup=view.findViewById(ViewIds.texttopup);
        rvTravel = view.findViewById(ViewIds.travel_recycler_view);
        rvFundRequest = view.findViewById(ViewIds.rv_fund_req);
        cvTravels = view.findViewById(ViewIds.cv_travels);
        cvRecharge = view.findViewById(ViewIds.cv_recharge);
        cvFund = view.findViewById(ViewIds.cv_fund);
        cvUtility = view.findViewById(ViewIds.cv_utility);
        cvMoneyTrans = view.findViewById(ViewIds.cv_money_trans);
        cvLogistic = view.findViewById(ViewIds.cv_logistic);
        cvSolar = view.findViewById(ViewIds.cv_solar);
        rvLogistic = view.findViewById(ViewIds.rv_logistic);
        rvSolar = view.findViewById(ViewIds.rv_solar);
        rltxtTravel = view.findViewById(ViewIds.rltxt_travel);
        vpSlider = view.findViewById(ViewIds.vp_slider);
        llRedeemDisc=view.findViewById(ViewIds.ll_redeem_disc);
        // Concatenating with "" turns whatever getFirm returns into a String; a null value is
        // shown as the text null rather than throwing.
        tvFirmName.setText(""+AppPrefs.getFirm());
        String greet;
        Boolean enabledFlag = BaseActivity.enabledFlag;

        // The greeting uses the device's local hour: 5–11 morning, 12–16 afternoon, 17–20 evening,
        // and 21–23 or 0–4 night. For example 16:59 gives hour 16 and "Good Afternoon!", while
        // 04:30 gives hour 4, which fails every range and falls to "Good Night!".
        LocalTime currentTime = LocalTime.now();
        int hour = currentTime.getHour();
        if (hour >= 5 && hour < 12) {
            greet = "Good Morning!";
        } else if (hour >= 12 && hour < 17) {
            greet = "Good Afternoon!";
        } else if (hour >= 17 && hour < 21) {
            greet = "Good Evening!";
        } else {
            greet = "Good Night!";
        }
        tvGreetings.setText(greet+"");

        // Four fixed slider images; the list order is the order they appear in the ViewPager2.
        List<String> bannerItems = Arrays.asList(
                "https://www.rechargeportal.example/Web/Images/Front/slider/011.jpg",
                "https://www.rechargeportal.example/Web/Images/Front/slider/013.jpg",
                "https://www.rechargeportal.example/Web/Images/Front/slider/014.jpg",
                "https://www.rechargeportal.example/Web/Images/Front/slider/012.jpg"
        );

        // The items and host fields are assigned before setAdapter, so the adapter already has its
        // data when ViewPager2 first binds pages.
        ImageCardRecyclerAdapter adapter = new ImageCardRecyclerAdapter(0);
        adapter.items = bannerItems;
        adapter.host = requireActivity();
        vpSlider.setAdapter(adapter);

        vpSlider.registerOnPageChangeCallback(new androidx.viewpager2.widget.b(this));
        // One ActionClickListener class serves several controls and its int argument picks the
        // action: 1 for ivRefresh, 2 for llTopupRequest, and 0 for the e-PAN confirmation in
        // openService.
        ivRefresh.setOnClickListener(new ActionClickListener(this, 1));
        llTopupRequest.setOnClickListener(new ActionClickListener(this, 2));

        // The view lifecycle owner is used here, so the observer follows this fragment's view and
        // is removed when the view is destroyed.
        AppController.resultLiveData.observe(getViewLifecycleOwner(), new ResultObserver(this,2));

        // ClickDispatcher follows the same pattern, with 12 selecting the action for the redeem
        // row.
        llRedeemDisc.setOnClickListener(new ClickDispatcher(this,12));
        // retryCount below pageIndex selects the member layout; any other value, equal or greater,
        // selects the rights-driven service layout in the else branch.
        if (AppState.retryCount < AppState.pageIndex) {
            // The member layout hides travel, solar, logistic and money-transfer cards and the
            // travel and utility headings, and shows the member and top-up headings instead.
            cvTravels.setVisibility(View.GONE);
            cvSolar.setVisibility(View.GONE);
            cvLogistic.setVisibility(View.GONE);
            cvMoneyTrans.setVisibility(View.GONE);
            rltxtTravel.setVisibility(View.GONE);
            textUtility.setVisibility(View.GONE);
            textRecharge.setVisibility(View.GONE);
            // textMt is made visible in both branches.
            textMt.setVisibility(View.VISIBLE);
            textTopup.setVisibility(View.VISIBLE);
            textMember.setVisibility(View.VISIBLE);
            // Three member tiles, each a drawable paired with its label string.
            memberIcons= new ArrayList<>();
            memberIcons.add(new listview_data(com.example.commonutils.DrawableIds.registration, getResources().getString(com.example.commonutils.StringIds.txt_Registration)));
            memberIcons.add(new listview_data(com.example.commonutils.DrawableIds.member_list, getResources().getString(com.example.commonutils.StringIds.lbl_memberlst)));
            memberIcons.add(new listview_data(com.example.commonutils.DrawableIds.ic_outstanding, getResources().getString(com.example.commonutils.StringIds.moutstanding)));

            AdapterHomeIcon adapterHomeIcon = new AdapterHomeIcon(requireActivity(),memberIcons);

            // Three columns: three member icons fill one row; the eight top-up icons below take
            // three rows of 3, 3 and 2.
            rvTopIcons.setLayoutManager(new NonScrollingGridLayoutManager(requireContext(), 3));
            // The same ScreenHelper.setDefaultAnimator call is made on each icon grid before its
            // adapter is set.
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(rvTopIcons);

            rvTopIcons.setAdapter(adapterHomeIcon);

            // Eight top-up and voucher tiles for rvUtility, which in this layout shows member
            // funds rather than bill payments.
            topupIcons= new ArrayList<>();
            topupIcons.add(new listview_data(com.example.commonutils.DrawableIds.topup_transfer, getResources().getString(com.example.commonutils.StringIds.txt_topup)));
            topupIcons.add(new listview_data(com.example.commonutils.DrawableIds.memberdebit, getResources().getString(com.example.commonutils.StringIds.txt_mdebit)));
            topupIcons.add(new listview_data(com.example.commonutils.DrawableIds.topup_status, getResources().getString(com.example.commonutils.StringIds.trnstatus)));
            topupIcons.add(new listview_data(com.example.commonutils.DrawableIds.voucher, getResources().getString(com.example.commonutils.StringIds.txt_voucher)));
            topupIcons.add(new listview_data(com.example.commonutils.DrawableIds.voucher_summary, getResources().getString(com.example.commonutils.StringIds.txt_vouchersummary)));
            topupIcons.add(new listview_data(com.example.commonutils.DrawableIds.topup_receive_list, getActivity().getResources().getString(com.example.commonutils.StringIds.topuprequestlist)));
            topupIcons.add(new listview_data(com.example.commonutils.DrawableIds.wallet, getString(com.example.commonutils.StringIds.vcaccount)));
            topupIcons.add(new listview_data(com.example.commonutils.DrawableIds.ic_topup, getString(com.example.commonutils.StringIds.addmoney)));
            AdapterHomeIcon adapterUtility = new AdapterHomeIcon(requireActivity(), topupIcons);

            rvUtility.setLayoutManager(new NonScrollingGridLayoutManager(requireContext(), 3));
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(rvUtility);

            rvUtility.setAdapter(adapterUtility);
        }else {
            // Service layout: shows travel, utility and recharge headings and hides the member
            // headings; the cards themselves are shown later only when their lists have entries.
            rltxtTravel.setVisibility(View.VISIBLE);
            textUtility.setVisibility(View.VISIBLE);
            textRecharge.setVisibility(View.VISIBLE);
            textMember.setVisibility(View.GONE);
            textTopup.setVisibility(View.GONE);
            textMt.setVisibility(View.VISIBLE);
            // The menu tables and tile lists are static, so they are built only when one of these
            // three lists is still null, usually the first time this view is created in the
            // process; later views reuse them, and a change of rights does not rebuild them until
            // one of these lists is reset to null.
            if(AppState.pendingList==null||AppState.planList==null||AppState.recentList==null){
                // Labels are read through the application context rather than the activity, so
                // they do not hold a reference to this fragment's activity.
                Context optionItems=AppGlobals.appContext;
                // First table: nine DataBeans keyed by BasePage.getFirstLevelMenuKeys(), each
                // holding the label and icon at the same index.
                AppGlobals.dropdownValues = new HashMap<>();
                String firstStr[] = BasePage.getFirstLevelMenuLabels(optionItems);
                // The loop count 9 requires both the label array and the key array to have at
                // least nine entries, or the loop throws ArrayIndexOutOfBoundsException.
                for (int i = 0; i < 9; i++) {
                    AppGlobals.primaryBean = new com.norvalia.BeansLib.DataBean();
                    AppGlobals.primaryBean.label = firstStr[i];
                    // Icons are matched to labels by position only; reordering the label or key
                    // arrays without this icon array gives tiles the wrong icons.
                    int[] iconFirst = new int[]{com.example.commonutils.DrawableIds.registration,
                            com.example.commonutils.DrawableIds.ic_topup,
                            com.example.commonutils.DrawableIds.recharge_list,
                            com.example.commonutils.DrawableIds.voucher,
                            com.example.commonutils.DrawableIds.list,
                            com.example.commonutils.DrawableIds.ic_outstanding,
                            com.example.commonutils.DrawableIds.reports,
                            com.example.commonutils.DrawableIds.discount,
                            com.example.commonutils.DrawableIds.white_qr};
                    AppGlobals.primaryBean.iconRes = iconFirst[i];
                    // A HashMap keeps one bean per key, so duplicate keys would leave fewer than
                    // nine entries, with the later bean winning.
                    AppGlobals.dropdownValues.put(BasePage.getFirstLevelMenuKeys()[i], AppGlobals.primaryBean);
                }
                // Second table, built the same way from the second-level labels and keys with the
                // same icon order.
                AppGlobals.fieldValues = new HashMap<>();
                String secondStr[] = BasePage.getSecondLevelMenuLabels(optionItems);
                for (int i = 0; i < 9; i++) {
                    AppGlobals.secondaryBean = new com.norvalia.BeansLib.DataBean();
                    AppGlobals.secondaryBean.label = secondStr[i];
                    int[] iconSecond = new int[]{com.example.commonutils.DrawableIds.registration,
                            com.example.commonutils.DrawableIds.ic_topup,
                            com.example.commonutils.DrawableIds.recharge_list,
                            com.example.commonutils.DrawableIds.voucher,
                            com.example.commonutils.DrawableIds.list,
                            com.example.commonutils.DrawableIds.ic_outstanding,
                            com.example.commonutils.DrawableIds.reports,
                            com.example.commonutils.DrawableIds.discount,
                            com.example.commonutils.DrawableIds.white_qr};
                    AppGlobals.secondaryBean.iconRes = iconSecond[i];
                    AppGlobals.fieldValues.put(BasePage.getSecondLevelMenuKeys()[i], AppGlobals.secondaryBean);
                }
                // Recharge table of three entries keyed by the literal strings "401", "403" and
                // "402", paired with labels and icons by position; the filter loop below repeats
                // this literal key array and must keep the same order.
                AppGlobals.optionValues = new HashMap<>();
                String thirdStr[] = BasePage.getRechargeMenuLabels(optionItems);
                for (int i = 0; i < 3; i++) {
                    AppGlobals.tertiaryBean = new com.norvalia.BeansLib.DataBean();
                    AppGlobals.tertiaryBean.label = thirdStr[i];
                    int[] iconThird = new int[]{com.example.commonutils.DrawableIds.ic_prepaid,
                            com.example.commonutils.DrawableIds.ic_postpaid,
                            com.example.commonutils.DrawableIds.ic_dthactivation};
                    AppGlobals.tertiaryBean.iconRes = iconThird[i];
                    AppGlobals.optionValues.put(new String[]{"401", "403", "402"}[i], AppGlobals.tertiaryBean);
                }
                // Banking table of nine entries keyed by BasePage.getBankingMenuKeys().
                AppGlobals.pendingRequestParams = new HashMap<>();
                String fourthStr[] = BasePage.getBankingMenuLabels(optionItems);
                for (int i = 0; i < 9; i++) {
                    AppGlobals.quaternaryBean = new com.norvalia.BeansLib.DataBean();
                    AppGlobals.quaternaryBean.label = fourthStr[i];
                    int[] iconForth = new int[]{com.example.commonutils.DrawableIds.ic_money_trans,
                            com.example.commonutils.DrawableIds.ic_money_trans,
                            com.example.commonutils.DrawableIds.ic_aeps,
                            com.example.commonutils.DrawableIds.aadharpay,
                            com.example.commonutils.DrawableIds.ic_send_money_mt,
                            com.example.commonutils.DrawableIds.ic_matm,
                            com.example.commonutils.DrawableIds.memberdebit,
                            com.example.commonutils.DrawableIds.ic_pan,
                            com.example.commonutils.DrawableIds.ic_epan};
                    AppGlobals.quaternaryBean.iconRes = iconForth[i];
                    AppGlobals.pendingRequestParams.put(BasePage.getBankingMenuKeys()[i], AppGlobals.quaternaryBean);
                }
                // Utility table of twenty entries; ic_emi appears twice in the icon list, at
                // positions 6 and 17, so two different labels share that icon.
                AppGlobals.validationValues = new HashMap<>();
                String fifthStr[] = BasePage.getUtilityMenuLabels(optionItems);
                for (int i = 0; i < 20; i++) {
                    AppGlobals.quinaryBean = new com.norvalia.BeansLib.DataBean();
                    AppGlobals.quinaryBean.label = fifthStr[i];
                    int[] iconFifth = new int[]{com.example.commonutils.DrawableIds.ic_electricity,
                            com.example.commonutils.DrawableIds.ic_gas,
                            com.example.commonutils.DrawableIds.fastag,
                            com.example.commonutils.DrawableIds.ic_landline,
                            com.example.commonutils.DrawableIds.ic_ecommerce,
                            com.example.commonutils.DrawableIds.ic_water,
                            com.example.commonutils.DrawableIds.ic_emi,
                            com.example.commonutils.DrawableIds.ic_internet_bill,
                            com.example.commonutils.DrawableIds.cabletv,
                            com.example.commonutils.DrawableIds.housing,
                            com.example.commonutils.DrawableIds.municipaltaxes,
                            com.example.commonutils.DrawableIds.hospital,
                            com.example.commonutils.DrawableIds.municipalservice,
                            com.example.commonutils.DrawableIds.subscriptionfees,
                            com.example.commonutils.DrawableIds.ic_broadband,
                            com.example.commonutils.DrawableIds.entertainment,
                            com.example.commonutils.DrawableIds.ic_insurance,
                            com.example.commonutils.DrawableIds.ic_emi,
                            com.example.commonutils.DrawableIds.ic_lic,
                            com.example.commonutils.DrawableIds.offline_bill_pay};
                    AppGlobals.quinaryBean.iconRes = iconFifth[i];
                    AppGlobals.validationValues.put(BasePage.getUtilityMenuKeys()[i], AppGlobals.quinaryBean);
                }
                // Travel table of four entries keyed by "411", "414", "419" and "413" in that
                // order.
                AppGlobals.responseValues = new HashMap<>();
                String sixthStr[] = BasePage.getTravelMenuLabels(optionItems);
                for (int i = 0; i < 4; i++) {
                    AppGlobals.senaryBean = new com.norvalia.BeansLib.DataBean();
                    AppGlobals.senaryBean.label = sixthStr[i];
                    int[] iconSix = new int[]{com.example.commonutils.DrawableIds.bus,
                            com.example.commonutils.DrawableIds.flight,
                            com.example.commonutils.DrawableIds.train,
                            com.example.commonutils.DrawableIds.ic_hotel};
                    AppGlobals.senaryBean.iconRes = iconSix[i];
                    AppGlobals.responseValues.put(new String[]{"411", "414", "419", "413"}[i], AppGlobals.senaryBean);
                }
                // Table of three further entries keyed by "405", "435" and "449"; these feed
                // planList.
                AppGlobals.cachedValues = new HashMap<>();
                String seventhStr[] = BasePage.getOtherMenuLabels(optionItems);
                for (int i = 0; i < 3; i++) {
                    AppGlobals.septenaryBean = new com.norvalia.BeansLib.DataBean();
                    AppGlobals.septenaryBean.label = seventhStr[i];
                    int[] iconSeven = new int[]{com.example.commonutils.DrawableIds.billpayment,
                            com.example.commonutils.DrawableIds.wallet,
                            com.example.commonutils.DrawableIds.educationfees};
                    AppGlobals.septenaryBean.iconRes = iconSeven[i];
                    AppGlobals.cachedValues.put(new String[]{"405", "435", "449"}[i], AppGlobals.septenaryBean);
                }
                // Each filter loop below walks one section's keys in order and keeps only those
                // present in the user's rights, packing them at the front of fresh arrays, with
                // the selected flag set from BasePage.getSelectedRights().
                if (AppState.retryCount >= AppState.pageIndex) {
                    optionItems=AppGlobals.appContext;
                    String[] str = BasePage.getRechargeMenuLabels(optionItems);
                    AppGlobals.firstStringArray = new String[3];
                    AppGlobals.thirdFlagArray = new Boolean[3];
                    AppGlobals.firstIntArray = new int[3];
                    // count is the number of allowed keys so far and count - 1 is the next free
                    // slot. For example, if the rights hold "401" and "402" but not "403", slot 0
                    // gets the first label and slot 1 the third, and slot 2 stays null with icon
                    // 0.
                    int count = 0;
                    for (int i = 0; i < 3; i++) {
                        String menuStr[] = AppPrefs.getRights();
                        if (AppGlobals.containsString(new String[]{"401", "403", "402"}[i], menuStr)) {
                            count += 1;
                            // The bean is looked up by the same key just tested, so it exists only
                            // because the table above was built with that exact key; a key in the
                            // rights but missing from the table would give a null bean and throw
                            // here.
                            com.norvalia.BeansLib.DataBean obj = (com.norvalia.BeansLib.DataBean) AppGlobals.optionValues.get(new String[]{"401", "403", "402"}[i]);
                            AppGlobals.firstStringArray[count - 1] = obj.label;
                            AppGlobals.firstIntArray[count - 1] = obj.iconRes;
                            AppGlobals.thirdFlagArray[count - 1] = AppGlobals.containsString(new String[]{"401", "403", "402"}[i], BasePage.getSelectedRights());
                        }
                    }
                    optionItems=AppGlobals.appContext;
                    str = BasePage.getBankingMenuLabels(optionItems);
                    // Banking arrays of nine slots feed recentList, the money-transfer card.
                    AppGlobals.secondStringArray = new String[9];
                    AppGlobals.secondFlagArray = new Boolean[9];
                    AppGlobals.secondIntArray = new int[9];
                    count = 0;
                    for (int i = 0; i < 9; i++) {
                        String menuStr[] = AppPrefs.getRights();
                        if (AppGlobals.containsString(BasePage.getBankingMenuKeys()[i], menuStr)) {
                            count += 1;
                            com.norvalia.BeansLib.DataBean obj = (com.norvalia.BeansLib.DataBean) AppGlobals.pendingRequestParams.get(BasePage.getBankingMenuKeys()[i]);
                            AppGlobals.secondStringArray[count - 1] = obj.label;
                            AppGlobals.secondIntArray[count - 1] = obj.iconRes;
                            AppGlobals.secondFlagArray[count - 1] = AppGlobals.containsString(BasePage.getBankingMenuKeys()[i], BasePage.getSelectedRights());
                        }
                    }
                    optionItems=AppGlobals.appContext;
                    str = BasePage.getUtilityMenuLabels(optionItems);
                    // Utility arrays: thirdStringArray and thirdIntArray hold labels and icons,
                    // and the flags go into firstFlagArray; these three arrays together feed
                    // operatorList.
                    AppGlobals.thirdStringArray = new String[20];
                    AppGlobals.firstFlagArray = new Boolean[20];
                    AppGlobals.thirdIntArray = new int[20];
                    count = 0;
                    for (int i = 0; i < 20; i++) {
                        String menuStr[] = AppPrefs.getRights();
                        if (AppGlobals.containsString(BasePage.getUtilityMenuKeys()[i], menuStr)) {
                            count += 1;
                            com.norvalia.BeansLib.DataBean obj = (com.norvalia.BeansLib.DataBean) AppGlobals.validationValues.get(BasePage.getUtilityMenuKeys()[i]);
                            AppGlobals.thirdStringArray[count - 1] = obj.label;
                            AppGlobals.thirdIntArray[count - 1] = obj.iconRes;
                            AppGlobals.firstFlagArray[count - 1] = AppGlobals.containsString(BasePage.getUtilityMenuKeys()[i], BasePage.getSelectedRights());
                        }
                    }
                    optionItems=AppGlobals.appContext;
                    str = BasePage.getTravelMenuLabels(optionItems);
                    // Travel arrays of four slots feed circleList, which backs the travel card.
                    AppGlobals.fourthStringArray = new String[4];
                    AppGlobals.fourthFlagArray = new Boolean[4];
                    AppGlobals.fourthIntArray = new int[4];
                    count = 0;
                    for (int i = 0; i < 4; i++) {
                        String menuStr[] = AppPrefs.getRights();
                        if (AppGlobals.containsString(new String[]{"411", "414", "419", "413"}[i], menuStr)) {
                            count += 1;
                            com.norvalia.BeansLib.DataBean obj = (com.norvalia.BeansLib.DataBean) AppGlobals.responseValues.get(new String[]{"411", "414", "419", "413"}[i]);
                            AppGlobals.fourthStringArray[count - 1] = obj.label;
                            AppGlobals.fourthIntArray[count - 1] = obj.iconRes;
                            AppGlobals.fourthFlagArray[count - 1] = AppGlobals.containsString(new String[]{"411", "414", "419", "413"}[i], BasePage.getSelectedRights());
                        }
                    }
                    optionItems=AppGlobals.appContext;
                    str = BasePage.getOtherMenuLabels(optionItems);
                    // The last section has no flag array, so its tiles get no selected value.
                    AppGlobals.fifthStringArray = new String[3];
                    AppGlobals.fifthIntArray = new int[3];
                    count = 0;
                    for (int i = 0; i < 3; i++) {
                        String menuStr[] = AppPrefs.getRights();
                        if (AppGlobals.containsString(new String[]{"405", "435", "449"}[i], menuStr)) {
                            count += 1;
                            com.norvalia.BeansLib.DataBean obj = (com.norvalia.BeansLib.DataBean) AppGlobals.cachedValues.get(new String[]{"405", "435", "449"}[i]);
                            AppGlobals.fifthStringArray[count - 1] = obj.label;
                            AppGlobals.fifthIntArray[count - 1] = obj.iconRes;
                        }
                    }
                } else if (AppState.retryCount == AppState.pageIndex - 2) {
                    optionItems=AppGlobals.appContext;
                    String[] str = BasePage.getFirstLevelMenuLabels(optionItems);
                    AppGlobals.firstStringArray = new String[9];
                    AppGlobals.firstIntArray = new int[9];
                    int count = 0;
                    for (int i = 0; i < 9; i++) {
                        String menuStr[] = AppPrefs.getRights();
                        if (AppGlobals.containsString(BasePage.getFirstLevelMenuKeys()[i], menuStr)) {
                            count += 1;
                            com.norvalia.BeansLib.DataBean obj = (com.norvalia.BeansLib.DataBean) AppGlobals.dropdownValues.get(BasePage.getFirstLevelMenuKeys()[i]);
                            AppGlobals.firstStringArray[count - 1] = obj.label;
                            AppGlobals.firstIntArray[count - 1] = obj.iconRes;
                        }
                    }
                } else if (AppState.retryCount == AppState.pageIndex - 1) {
                    optionItems=AppGlobals.appContext;
                    String[] str = BasePage.getSecondLevelMenuLabels(optionItems);
                    AppGlobals.firstStringArray = new String[9];
                    AppGlobals.firstIntArray = new int[9];
                    int count = 0;
                    for (int i = 0; i < 9; i++) {
                        String menuStr[] = AppPrefs.getRights();
                        if (AppGlobals.containsString(BasePage.getSecondLevelMenuKeys()[i], menuStr)) {
                            count += 1;
                            com.norvalia.BeansLib.DataBean obj = (com.norvalia.BeansLib.DataBean) AppGlobals.fieldValues.get(BasePage.getSecondLevelMenuKeys()[i]);
                            AppGlobals.firstStringArray[count - 1] = obj.label;
                            AppGlobals.firstIntArray[count - 1] = obj.iconRes;
                        }
                    }
                }
                // Turns the packed recharge arrays into OptionItems: key is the label and count is
                // the drawable ID. Slots with a null label or icon 0 are skipped, so unfilled tail
                // slots are dropped; with two of three keys allowed the list gets two items.
                int pendingSize=AppGlobals.firstStringArray.length;
                AppState.pendingList = new ArrayList<>();
                for (int i = 0; i < pendingSize; i++) {
                    if (AppGlobals.firstStringArray[i] != null && AppGlobals.firstIntArray[i] != 0) {
                        AppGlobals.appConfig = new OptionItem();
                        AppGlobals.appConfig.key = AppGlobals.firstStringArray[i];
                        AppGlobals.appConfig.count = AppGlobals.firstIntArray[i];
                        // thirdFlagArray holds the recharge selection flags built in the filter
                        // loop above.
                        AppGlobals.appConfig.selected = AppGlobals.thirdFlagArray[i];
                        AppState.pendingList.add(AppGlobals.appConfig);
                    }
                }
                // Banking tiles are the only ones marked active = true.
                if (AppState.retryCount >= AppState.pageIndex) {
                    int recentSize=AppGlobals.secondStringArray.length;
                    AppState.recentList  = new ArrayList<>();
                    for (int i = 0; i < recentSize; i++) {
                        if (AppGlobals.secondStringArray[i] != null && AppGlobals.secondIntArray[i] != 0) {
                            AppGlobals.appConfig = new OptionItem();
                            AppGlobals.appConfig.key = AppGlobals.secondStringArray[i];
                            AppGlobals.appConfig.count = AppGlobals.secondIntArray[i];
                            AppGlobals.appConfig.selected = AppGlobals.secondFlagArray[i];
                            AppGlobals.appConfig.active = true;
                            AppState.recentList.add(AppGlobals.appConfig);
                        }
                    }
                } int operatorSize=AppGlobals.thirdStringArray.length;
                AppState.operatorList = new ArrayList<>();
                for (int i = 0; i < operatorSize; i++) {
                    if (AppGlobals.thirdStringArray[i] != null && AppGlobals.thirdIntArray[i] != 0) {
                        AppGlobals.appConfig = new OptionItem();
                        AppGlobals.appConfig.key = AppGlobals.thirdStringArray[i];
                        AppGlobals.appConfig.count = AppGlobals.thirdIntArray[i];
                        AppGlobals.appConfig.selected = AppGlobals.firstFlagArray[i];
                        AppState.operatorList.add(AppGlobals.appConfig);
                    }
                }
                // Travel tiles come from the fourth arrays.
                int circleSize=AppGlobals.fourthStringArray.length;
                AppState.circleList = new ArrayList<>();
                for (int i = 0; i < circleSize; i++) {
                    if (AppGlobals.fourthStringArray[i] != null && AppGlobals.fourthIntArray[i] != 0) {
                        AppGlobals.appConfig = new OptionItem();
                        AppGlobals.appConfig.key = AppGlobals.fourthStringArray[i];
                        AppGlobals.appConfig.count = AppGlobals.fourthIntArray[i];
                        AppGlobals.appConfig.selected = AppGlobals.fourthFlagArray[i];
                        AppState.circleList.add(AppGlobals.appConfig);
                    }
                }
                // These tiles get no selected value, so that field keeps OptionItem's default.
                int planSize=AppGlobals.fifthStringArray.length;
                AppState.planList = new ArrayList<>();
                for (int i = 0; i < planSize; i++) {
                    if (AppGlobals.fifthStringArray[i] != null && AppGlobals.fifthIntArray[i] != 0) {
                        AppGlobals.appConfig = new OptionItem();
                        AppGlobals.appConfig.key = AppGlobals.fifthStringArray[i];
                        AppGlobals.appConfig.count = AppGlobals.fifthIntArray[i];
                        AppState.planList.add(AppGlobals.appConfig);
                    }
                }
            }


            // Each card is shown only when its list has items. The list passes through
            // com.google.firebase.DataHelper.inSavedOrder with the section name, and the returned list, not AppState's
            // own, is the one given to the adapter.
            if (!AppState.pendingList.isEmpty()) {
                // In this layout rvTopIcons, which the member layout uses for member icons, is
                // given the recharge tiles with the "RECHARGE" section name, and its layout
                // manager is replaced each time.
                cvRecharge.setVisibility(View.VISIBLE);
                ArrayList<OptionItem> rechargeItems = com.google.firebase.DataHelper.inSavedOrder(requireActivity(), "RECHARGE", AppState.pendingList, new androidx.lifecycle.viewmodel.a(3));
                // Tile taps for this section go to a MenuClickListener for this fragment.
                AdapterHomeTopIcon adapterRecharge = new AdapterHomeTopIcon(requireActivity(), rechargeItems, new MenuClickListener(this), "RECHARGE");
                rvTopIcons.setLayoutManager(new NonScrollingGridLayoutManager(requireContext(), 3));
                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(rvTopIcons);
                rvTopIcons.setAdapter(adapterRecharge);
                androidx.camera.core.a.f(rvTopIcons, adapterRecharge);
            } else {
                // With no allowed recharge keys the whole card is hidden, including its heading
                // area.
                cvRecharge.setVisibility(View.GONE);

            }
            if (!AppState.operatorList.isEmpty()) {
                // Utility tiles reuse FragmentActivityResultListener, the same class that receives
                // topupResultLauncher results, as their tap listener, together with a second
                // callback.
                cvUtility.setVisibility(View.VISIBLE);
                ArrayList<OptionItem> utilityItems = com.google.firebase.DataHelper.inSavedOrder(requireActivity(), "UTILITY", AppState.operatorList, new androidx.lifecycle.viewmodel.a(4));
                AdapterHomeTopIcon topIconsAdapter = new AdapterHomeTopIcon(requireActivity(), utilityItems,  new FragmentActivityResultListener(this), new androidx.camera.camera2.b(13), "UTILITY");
                rvUtility.setLayoutManager(new NonScrollingGridLayoutManager(requireContext(), 3));
                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(rvUtility);
                rvUtility.setAdapter(topIconsAdapter);
                androidx.camera.core.a.f(rvUtility, topIconsAdapter);
            } else {
                // Hidden when the rights allow none of the twenty utility keys.
                cvUtility.setVisibility(View.GONE);

            }
            if (!AppState.circleList.isEmpty()) {
                // Travel tiles go to MenuClickRelayF when tapped.
                cvTravels.setVisibility(View.VISIBLE);
                ArrayList<OptionItem> travelItems = com.google.firebase.DataHelper.inSavedOrder(requireActivity(), "TRAVEL", AppState.circleList, new androidx.lifecycle.viewmodel.a(5));
                AdapterHomeTopIcon adapterTravel = new AdapterHomeTopIcon(requireActivity(), travelItems, new MenuClickRelayF(this), "TRAVEL");
                rvTravel.setLayoutManager(new NonScrollingGridLayoutManager(requireContext(), 3));
                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(rvTravel);
                rvTravel.setAdapter(adapterTravel);
                androidx.camera.core.a.f(rvTravel, adapterTravel);
            }else {
                cvTravels.setVisibility(View.GONE);

            }
            // The other services (bill payment, the BBPS payment gateway, education fees) kept to the rights.
            if (!AppState.planList.isEmpty()) {
                // The bill-payment views are looked up here instead of being kept in fields. The
                // list is used as built, without the saved-order step the other sections use, and
                // when planList is empty this code leaves the card's visibility as the layout sets
                // it.
                RecyclerView rvBillPayment = view.findViewById(com.elreto.R.id.rv_billpayment);
                view.findViewById(com.elreto.R.id.cv_billpayment).setVisibility(View.VISIBLE);
                rvBillPayment.setLayoutManager(new NonScrollingGridLayoutManager(requireContext(), 3));
                rvBillPayment.setAdapter(new AdapterHomeTopIcon(requireActivity(), AppState.planList, new MenuClickListener(this), "BILLPAYMENT"));
            }
            if (!AppState.recentList.isEmpty()) {
                // Banking tiles use MenuClickRelayH and a second callback, like the utility
                // section.
                cvMoneyTrans.setVisibility(View.VISIBLE);
                ArrayList<OptionItem> bankingItems = com.google.firebase.DataHelper.inSavedOrder(requireActivity(), "BANKING", AppState.recentList, new androidx.lifecycle.viewmodel.a(6));
                AdapterHomeTopIcon adapterBanking = new AdapterHomeTopIcon(requireActivity(), bankingItems,  new MenuClickRelayH(this), new androidx.camera.camera2.a(13), "BANKING");
                rvBanking.setLayoutManager(new NonScrollingGridLayoutManager(requireContext(), 3));
                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(rvBanking);
                rvBanking.setAdapter(adapterBanking);
                androidx.camera.core.a.f(rvBanking, adapterBanking);
            }else {
                cvMoneyTrans.setVisibility(View.GONE);

            }

            // The courier tile depends only on the rights list containing "615"; its selected flag
            // says whether "615" is also among the selected rights.
            boolean hasCourierRight = Arrays.asList(AppPrefs.getRights()).contains("615");
            boolean isSelected = Arrays.asList(BasePage.getSelectedRights()).contains("615");
            // Cleared first so a rebuilt view does not show a second courier tile.
            logisticItems.clear();
            if (hasCourierRight) {
                OptionItem item = new OptionItem();
                item.key = getResources().getString(com.example.commonutils.StringIds.courier);
                item.count = com.example.commonutils.DrawableIds.ic_courier;
                item.selected = isSelected;
                // logisticItems is a field of the fragment and is not recreated with the view, so
                // it is cleared above before the tile is added again.
                logisticItems.add(item);
            }

            if (!logisticItems.isEmpty()) {
                // Visible only when the courier right granted the single tile above.
                cvLogistic.setVisibility(View.VISIBLE);

                // This grid has no saved-order step; with one tile it is always in the first cell.
                AdapterHomeTopIcon adapterLogistic = new AdapterHomeTopIcon(requireActivity(), logisticItems,  new MenuClickRelayI(this), "LOGISTIC");
                rvLogistic.setLayoutManager(new NonScrollingGridLayoutManager(requireContext(), 3));
                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(rvLogistic);
                rvLogistic.setAdapter(adapterLogistic);
            } else {
                cvLogistic.setVisibility(View.GONE);

            }

            // The solar tile follows the same pattern with the rights code "619".
            boolean hasSolarRight = Arrays.asList(AppPrefs.getRights()).contains("619");
            boolean isSolarSelected = Arrays.asList(BasePage.getSelectedRights()).contains("619");
            // Cleared for the same reason as logisticItems: the field outlives the view.
            solarItems.clear();
            if (hasSolarRight) {
                OptionItem item = new OptionItem();
                item.key = getResources().getString(com.example.commonutils.StringIds.solar);
                item.count = com.example.commonutils.DrawableIds.ic_solar;
                item.selected = isSolarSelected;
                solarItems.add(item);
            }

            if (!solarItems.isEmpty()) {
                // Shown only when the solar right added its tile.
                cvSolar.setVisibility(View.VISIBLE);

                AdapterHomeTopIcon adapterSolar = new AdapterHomeTopIcon(requireActivity(), solarItems,  new MenuClickRelayJ(this), "SOLAR");
                rvSolar.setLayoutManager(new NonScrollingGridLayoutManager(requireContext(), 3));
                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(rvSolar);
                rvSolar.setAdapter(adapterSolar);
            } else {
                cvSolar.setVisibility(View.GONE);

            }
        }
        // The wallet options the fund card's adapter (AdapterComplaint) opens, once for this fragment.
        if (complaintItems.isEmpty()) {
            // Twelve wallet options, each shown with the wallet icon; the first label comes from
            // the app module's R.string and the rest from StringIds.
            int[] walletLabels = {com.elreto.R.string.onlinetopup, com.example.commonutils.StringIds.addmoney,
                    com.example.commonutils.StringIds.addmoney2, com.example.commonutils.StringIds.upi_phonepe,
                    com.example.commonutils.StringIds.cashfereeqr, com.example.commonutils.StringIds.scanandpay,
                    com.example.commonutils.StringIds.virtualaccount, com.example.commonutils.StringIds.pgsettelment,
                    com.example.commonutils.StringIds.pgsettelmentrpt, com.example.commonutils.StringIds.selfbamklist,
                    com.example.commonutils.StringIds.bankdetails, com.example.commonutils.StringIds.tollfree};
            for (int label : walletLabels) {
                // getString reads the fragment's resources, so the fragment must be attached here,
                // which onCreateView guarantees.
                complaintItems.add(new listview_data(com.example.commonutils.DrawableIds.wallet, getString(label)));
            }
        }
        String topupRcv = getActivity().getResources().getString(com.example.commonutils.StringIds.topuprcv);
        // fundRequest is a copy of the complaintItems field, so entries added here do not remain
        // in the field.
        ArrayList<listview_data> fundRequest = new ArrayList<>(complaintItems);
        // The same retryCount and pageIndex test as above, so the member layout adds two top-up
        // entries while the service layout adds one payout entry.
        if (AppState.retryCount < AppState.pageIndex) {
            fundRequest.add(new listview_data(com.example.commonutils.DrawableIds.topup, getActivity().getResources().getString(com.example.commonutils.StringIds.topuprequest)));
            fundRequest.add(new listview_data(com.example.commonutils.DrawableIds.topup_receive_list, topupRcv));
        } else {
            // The retailer's wallet card: card payout (AdapterComplaint opens CreditCardActivity).
            fundRequest.add(new listview_data(com.example.commonutils.DrawableIds.wallet, getString(com.example.commonutils.StringIds.payout)));
        }
        // A member whose wallets include the AEPS one (DMR 0) settles it and reads its settlements here.
        if (AppPrefs.getDmr() == 0) {
            // When getDmr() returns 0, two AEPS entries are appended after the wallet options, so
            // with the member layout the card has 12 + 2 + 2 = 16 tiles.
            fundRequest.add(new listview_data(com.example.commonutils.DrawableIds.ic_aeps, getString(com.example.commonutils.StringIds.aeps_settelment)));
            fundRequest.add(new listview_data(com.example.commonutils.DrawableIds.ic_aeps, getString(com.example.commonutils.StringIds.aeps_settlement_report)));
        }
        // The card is shown only when complaintItems holds entries.
        if (fundRequest.isEmpty()) {
            cvFund.setVisibility(View.GONE);
        } else {
            cvFund.setVisibility(View.VISIBLE);
        }
        // The adapter receives the per-view copy, so the extra entries above belong only to this
        // view.
        AdapterComplaint complaintAdapter = new AdapterComplaint(requireActivity(), fundRequest);

        // Unlike the other grids this one uses a plain GridLayoutManager with three columns.
        rvFundRequest.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(rvFundRequest);
        rvFundRequest.setAdapter(complaintAdapter);

        // The returned view becomes the fragment's view; the view fields set above remain valid
        // until it is destroyed.
        return view;
    }

    /**
     * Routes a FingPay details response to the next screen. STCODE 0 means STMSG is an object
     * carrying TFAS; any other code shows STMSG as the error text. serviceName must equal one of
     * the cms, aeps_app, aadhaar_pay or matm resource strings for a screen to open. A
     * JSONException, such as a missing STCODE, STMSG or TFAS, is printed and an error dialog is
     * shown.
     */
    public static void handleServiceResponse(HomeFragment fragment, JSONObject loginResponse, String serviceName, int serviceType) {
        try {
            if (loginResponse.getInt("STCODE") == 0) {
                JSONObject response = loginResponse.getJSONObject("STMSG");
                // "-1" is kept when TFAS matches none of "1" to "4", and the second switch sends
                // it to the default error dialog.
                String stepValue = "-1";
                // TFAS is shifted down by one into a step code: TFAS "3", for example, becomes
                // step "2", which opens the onboarding screen without e-KYC. The last case needs
                // no break because nothing follows it.
                switch (response.getString("TFAS")) {
                    case "1": stepValue = "0"; break;
                    case "2": stepValue = "1"; break;
                    case "3": stepValue = "2"; break;
                    case "4": stepValue = "3";
                }

                // Steps "0" and "1" open a service screen, "2" and "3" open onboarding, and
                // anything else reports an invalid response.
                switch (stepValue) {
                    case "0":
                        // serviceName is compared with the localized resource text, so it must be
                        // the exact string openService received from the tile.
                        if (serviceName.equals(fragment.getResources().getString(com.example.commonutils.StringIds.cms))) {
                            // For CMS this step makes a further request instead of opening a
                            // screen.
                            fragment.fetchFingPayCmsParams();
                        } else if (serviceName.equals(fragment.getResources().getString(com.example.commonutils.StringIds.aeps_app))) {
                            Intent intent = new Intent(fragment.requireActivity(), FNPAeps.class);
                            // For step "0" the type extra is fixed at 1 for AEPS and 2 for Aadhaar
                            // Pay, the same values loadAepsMdetails assigns to those services.
                            intent.putExtra("isAEPS", true);
                            intent.putExtra("type", 1);
                            // The whole STMSG object is passed on as JSON text for the next screen
                            // to parse.
                            intent.putExtra("data", response.toString());
                            fragment.requireActivity().startActivity(intent);
                        } else if (serviceName.equals(fragment.getResources().getString(com.example.commonutils.StringIds.aadhaar_pay))) {
                            Intent intent = new Intent(fragment.requireActivity(), FNPAeps.class);
                            intent.putExtra("isAEPS", false);
                            intent.putExtra("data", response.toString());
                            intent.putExtra("type", 2);
                            fragment.requireActivity().startActivity(intent);
                        } else if (serviceName.equals(fragment.getResources().getString(com.example.commonutils.StringIds.matm))) {
                            // The mATM screen is started without extras, in step "0" and in step
                            // "1".
                            Intent intent = new Intent(fragment.requireActivity(), FingPeMATMActivity.class);
                            fragment.requireActivity().startActivity(intent);
                        } else {
                            BasePage.showMessageDialog(com.example.commonutils.DrawableIds.error, fragment.requireActivity(), "No Activity Find To Navigate");
                        }
                        break;
                    case "1":
                        // optString returns an empty string when AANO is absent, so the 2FA screen
                        // gets "" rather than this branch throwing.
                        String AANO = response.optString("AANO");

                        if (serviceName.equals(fragment.getResources().getString(com.example.commonutils.StringIds.matm))) {
                            Intent intent = new Intent(fragment.requireActivity(), FingPeMATMActivity.class);
                            fragment.requireActivity().startActivity(intent);
                        } else if (serviceName.equals(fragment.getResources().getString(com.example.commonutils.StringIds.cms))) {
                            fragment.fetchFingPayCmsParams();
                        } else {
                            Intent intent = new Intent(fragment.requireActivity(), FNPAeps2FA.class);
                            // Every service other than mATM and CMS lands here; isAEPS is true
                            // only for the aeps_app label, so Aadhaar Pay goes to the same 2FA
                            // screen with false, and type carries the serviceType from the
                            // request.
                            intent.putExtra("isAEPS", serviceName.equals(fragment.getResources().getString(com.example.commonutils.StringIds.aeps_app)));
                            intent.putExtra("AANO", AANO);
                            intent.putExtra("type", serviceType);
                            intent.putExtra("data", response.toString());
                            fragment.requireActivity().startActivity(intent);
                        }
                        break;
                    case "2":
                        // Onboarding is launched through topupResultLauncher, not startActivity,
                        // so its result comes back to this fragment; step "2" sends isEKYC false
                        // and step "3" sends true.
                        Intent intent = new Intent(fragment.requireActivity(), CMSOnboardingActivity.class);
                        intent.putExtra("data", response.toString());
                        intent.putExtra("type", serviceType);
                        intent.putExtra("isEKYC", false);
                        fragment.topupResultLauncher.launch(intent);
                        break;
                    case "3":
                        Intent intent1 = new Intent(fragment.requireActivity(), CMSOnboardingActivity.class);
                        intent1.putExtra("data", response.toString());
                        intent1.putExtra("type", serviceType);
                        intent1.putExtra("isEKYC", true);
                        fragment.topupResultLauncher.launch(intent1);
                        break;
                    default:
                        BasePage.showMessageDialog(com.example.commonutils.DrawableIds.error,fragment.requireActivity(), "Invalid Response Received From Login");
                        break;
                }
            } else {
                // Any STCODE other than 0 shows STMSG as a string; if STMSG is an object here,
                // getString returns its JSON text.
                BasePage.showMessageDialog(
                        com.example.commonutils.DrawableIds.error,
                        fragment.requireActivity(), loginResponse.getString("STMSG"));
            }
        } catch (JSONException e) {
            // The trace goes to the log and the user sees the same generic error as the
            // unknown-step case.
            e.printStackTrace();
            BasePage.showMessageDialog(com.example.commonutils.DrawableIds.error, fragment.requireActivity(), "Invalid Response Received From Login");
        }
    }

    /**
     * Sends the AEPS details request for the given service label. type must be one of the cms,
     * aeps_app, aadhaar_pay or matm resource strings; the label and the derived serviceType are
     * both handed to the response callback. A progress dialog is shown before the request is sent.
     */
    public final void loadAepsMdetails(String type) {
        BasePage.showProgressDialog(requireActivity());
        // serviceType is 3 for CMS, 1 for AEPS, 2 for Aadhaar Pay and 4 for mATM; any other label
        // leaves it at 0 and the request is still sent with STP 0.
        int serviceType = 0;

        if (type.equals(getResources().getString(com.example.commonutils.StringIds.cms))) {
            serviceType = 3;
        } else if (type.equals(getResources().getString(com.example.commonutils.StringIds.aeps_app))) {
            serviceType = 1;
        } else if (type.equals(getResources().getString(com.example.commonutils.StringIds.aadhaar_pay))) {
            serviceType = 2;
        } else if (type.equals(getResources().getString(com.example.commonutils.StringIds.matm))) {
            serviceType = 4;
        }

        // The request body is an XML fragment with the REQTYPE, the trimmed mobile number and SMS
        // password, and the service type in STP; trim() means a stored value with stray spaces
        // still matches.
        String reqText = "<MRREQ><REQTYPE>FPAMD</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() +
                "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() +
                "</SMSPWD><STP>" + serviceType + "</STP></MRREQ>";

        // buildSoapRequest wraps the XML for the named web method, and the same method name is
        // passed to RequestHelper.withEnvelope so the two stay in step.
        String loginStr = BasePage.buildSoapRequest(reqText, "FingPay_AepsMDetails");
        // Posted with the SOAP 1.2 content type and high priority; the response arrives as a
        // string in the callback, which is built with this fragment, the label and the service
        // type.
        RequestHelper.withEnvelope(loginStr, AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml"), "FingPay_AepsMDetails")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new androidx.core.content.res.d(this,type,serviceType));
    }
    /**
     * Removes the pending refresh task so it does not run while the fragment is paused or after
     * its view is gone.
     */
    @Override
    public final void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Each resume re-reads the balance from AppPrefs and schedules the refresh task two seconds
     * later, so returning from another screen shows the stored balance at once.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The balance is shown after the rupee sign exactly as AppPrefs returns it, with no number
        // formatting.
        tvBalance.setText("\u20B9" + AppPrefs.getBalance());
        // 2000 ms delay; onPause removes the task, so a pause within two seconds cancels it before
        // it runs.
        handler.postDelayed(refreshTask, 2000);
    }

    /**
     * Submits offline PAN application data collected elsewhere; dialog is passed to the response
     * listener so it can act on the form after the reply. Mode 0 of ResponseListener marks this as
     * the PAN reply.
     */
    public final void submitOfflinePan(String data, Dialog dialog) {

        String strData = data;
        // An empty string sends nothing and shows no progress dialog, so the caller's dialog stays
        // as it is.
        if (Objects.equals(strData, "")) return;
        BasePage.showProgressDialog(requireActivity());
        // Data goes inside REQDATA as given, so the caller must supply it in the form the service
        // expects.
        String reqText = "<MRREQ><REQTYPE>OFFPANAPP</REQTYPE><MOBILENO>" +
                AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" +
                AppPrefs.getSmsPwd() + "</SMSPWD><REQDATA>" +
                strData + "</REQDATA></MRREQ>";

        String reqString = BasePage.buildSoapRequest(reqText, "Offline_PanApplication");
        // Unlike the OtherService requests, this AppService call goes through
        // AppController.httpClient, so that client's settings apply to it.
        RequestHelper.withEnvelope(reqString, AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/AppService.asmx")
                        .setContentType("application/soap+xml").setOkHttpClient(AppController.httpClient), "Offline_PanApplication")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new ResponseListener(this, dialog, 0));

    }

    /**
     * Sends a solar inquiry; the same pattern as submitOfflinePan, with the firm e-mail added and
     * mode 1 for the response listener.
     */
    public final void submitSolarInquiry(String data, Dialog dialog) {
        String strData = data;
        if (Objects.equals(strData, "")) {
            return;
        }
        // The e-mail is read before the progress dialog is shown and is sent in its own EMAIL
        // element after REQDATA.
        String email =  AppPrefs.getFirmEmail();
        BasePage.showProgressDialog(requireActivity());
        String reqText = "<MRREQ><REQTYPE>SINQ</REQTYPE><MOBILENO>" +
                AppPrefs.getMobno() +
                "</MOBILENO><SMSPWD>" +
                AppPrefs.getSmsPwd() +
                "</SMSPWD><REQDATA>" +
                strData +
                "</REQDATA><EMAIL>" +
                email +
                "</EMAIL></MRREQ>";

        String loginStr = BasePage.buildSoapRequest(reqText, "Solar_Inquiry");
        RequestHelper.withEnvelope(loginStr, AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/AppService.asmx")
                        .setContentType("application/soap+xml").setOkHttpClient(AppController.httpClient), "Solar_Inquiry")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new ResponseListener(this, dialog, 1));

    }

    /**
     * Requests the CMS parameters; handleServiceResponse calls it for the CMS service at steps "0"
     * and "1". The reply goes to a ResponseDispatcher built with this fragment and mode 3.
     */
    public final void fetchFingPayCmsParams() {
        BasePage.showProgressDialog(requireActivity());
        // Only the mobile number and SMS password are sent, both trimmed as in loadAepsMdetails.
        String reqText = "<MRREQ><REQTYPE>FPGP</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() +
                "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD></MRREQ>";
        String loginStr = BasePage.buildSoapRequest(reqText, "FingPayCMS_GetParameter");
        // Posted to the same OtherService endpoint as loadAepsMdetails, without the custom OkHttp
        // client.
        RequestHelper.withEnvelope(loginStr, AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml"), "FingPayCMS_GetParameter")
                .setPriority(Priority.HIGH)
                .build().getAsString(new ResponseDispatcher(this,3));
    }

    /**
     * Starts the SDK login screen from a parameters object. MID, SKEY, SMID and IMEI must be
     * present; a missing key raises JSONException, which is caught and reported in a dialog.
     */
    public final void launchPaymentSdk(JSONObject response) {
        // A null response, meaning no parameters, gets an error dialog and nothing is launched.
        if (response == null) {
            BasePage.showMessageDialog(com.example.commonutils.DrawableIds.error, requireActivity(), "Failed to fetch SDK parameters, please try again later");
            return;
        }
        try {
            Intent intent = new Intent(requireActivity(), LoginScreen.class);
            intent.putExtra("MERCHANT_ID", response.getString("MID"));
            intent.putExtra("SECRET KEY", response.getString("SKEY"));
            // TYPE_REF 101 and AMOUNT "0" are fixed for every launch from here.
            intent.putExtra("TYPE_REF", 101);
            intent.putExtra("AMOUNT", "0");
            intent.putExtra("MOBILE_NUMBER", AppPrefs.getMobno());
            intent.putExtra("SUPER_MERCHANTID", response.getString("SMID"));
            intent.putExtra("IMEI", response.getString("IMEI"));
            // Latitude and longitude are stored as strings in AppPrefs and parsed to doubles here,
            // so they must hold numeric text.
            intent.putExtra("LATITUDE", Double.parseDouble(AppPrefs.getLatitude()));
            intent.putExtra("LONGITUDE", Double.parseDouble(AppPrefs.getLongitude()));
            // The empty-string concatenation makes NAME a String even when getFirm returns another
            // type or null.
            intent.putExtra("NAME", AppPrefs.getFirm()+"");
            // Launched through sdkResultLauncher so the SDK's result comes back to this fragment.
            sdkResultLauncher.launch(intent);
        } catch (JSONException e) {
            BasePage.showMessageDialog(com.example.commonutils.DrawableIds.error, requireActivity(), "Failed to launch payment sdk, due to JSON Exception");
            e.printStackTrace();
        }
    }

    /**
     * Fills a spinner with the given options in array order using the shared list row layout;
     * position 0 is the initial selection.
     */
    public final void fillSpinner(Spinner spinner, String[] sArray){
        // Arrays.asList is fixed-size, so it is copied into an ArrayList before it goes to the
        // adapter.
        ArrayList stateArray = new ArrayList<>(Arrays.asList(sArray));
        SpinnerAdapter myAdapter = new SpinnerAdapter(requireActivity(), com.norvalia.LayoutIds.listview_raw, ViewIds.desc, stateArray);
        spinner.setAdapter(myAdapter);
    }

    /**
     * Maps a tile or menu label to its action by comparing it with localized string resources, so
     * key must be the exact resource text. Two separate if-chains run for every key: the first
     * covers support, bill, recharge and simple screens, the second covers AEPS-type requests,
     * dialogs and further screens.
     */
    public final void openService(String key) {

        // Most screen launches are followed by the same slide-in and slide-out transition pair;
        // the entries that omit it use the default animation.
        if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.txt_complaint))) {
            Intent intent = new Intent(requireActivity(), ComplaintRegister.class);
            requireActivity().startActivity(intent);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.txt_complaint_status))) {
            Intent intent = new Intent(requireActivity(), ComplaintStatus.class);
            requireActivity().startActivity(intent);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.setting))) {
            Intent intent = new Intent(requireActivity(), settingList.class);
            requireActivity().startActivity(intent);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.selfbamklist))) {

            // pagetype "support" is passed so the bank list screen is opened in that mode.
            Intent intent1 = new Intent(requireActivity(), SelfBankMaster.class);
            intent1.putExtra("pagetype", "support");
            requireActivity().startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.contactus))) {

            // CONTENT stays empty if building the text throws, so the dialog then opens with no
            // text instead of failing.
            String CONTENT = "";
            try {
                SharedPreferences preferences = AppPrefs.prefs;
                // A null prefs object yields an empty e-mail; otherwise the stored cuemail value
                // is used, defaulting to an empty string.
                CONTENT = "Number : " + AppPrefs.getCustomerCcn() + "\n" + "Email : " + (preferences == null ? "" : preferences.getString("cuemail", ""));
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                Crashlytics.logException(npe);
            }

            BasePage.showMessageDialog(com.example.commonutils.DrawableIds.contactus, requireActivity(), CONTENT);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.electricity))) {
            // Bill categories all open OperatorGrid, and the TAG extra tells it which category to
            // list; here TAG is the same text as the key.
            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.electricity));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        }else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.offline_bill_payment))) {
            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.offline_bill_payment));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.creditcard2))) {

            // creditcard2 is the only key whose TAG differs from the key: it sends the creditcard
            // resource text.
            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.creditcard));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.internet))) {

            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.internet));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.lbl_landline))) {

            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.lbl_landline));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.gas))) {

            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.gas));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.eductionfess))) {

            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.eductionfess));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.cabletv))) {

            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.cabletv));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.housingsociety))) {

            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.housingsociety));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.municipaltaxes))) {

            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.municipaltaxes));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.hospital))) {

            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.hospital));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.municipalservices))) {

            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.municipalservices));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.subscriptionservices))) {

            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.subscriptionservices));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.broadbandbill))) {

            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.broadbandbill));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.entertainment))) {
            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.entertainment));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.loanrepayment))) {
            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.loanrepayment));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.insurancepayment))) {
            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.insurancepayment));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.lbl_waterbill))) {
            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.lbl_waterbill));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.emi))) {
            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.emi));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.fasttag))) {
            Intent intent1 = new Intent(requireActivity(), OperatorGrid.class);
            intent1.putExtra("TAG", requireActivity().getResources().getString(com.example.commonutils.StringIds.fasttag));
            startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.lbl_prepaid))) {
            // Recharge screens get a fixed lowercase or uppercase TAG instead of the resource
            // text, so these values do not change with the locale.
            Intent intent1 = new Intent(requireActivity(), Prepaid.class);
            intent1.putExtra("TAG", "prepaid");
            requireActivity().startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.lbl_dth))) {
            Intent intent1 = new Intent(requireActivity(), DTH.class);
            intent1.putExtra("TAG", "DTH");
            requireActivity().startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.lbl_postpaid))) {

            Intent intent1 = new Intent(requireActivity(), Postpaid.class);
            intent1.putExtra("TAG", "postpaid");
            requireActivity().startActivity(intent1);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.R.string.billpayment))) {
            // The bill-payment and BBPS-PG entries open screens without a transition; BBPS-PG
            // opens the utility menu with isPg true.
            requireActivity().startActivity(new Intent(requireActivity(), Utility_operator.class));
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.R.string.bbps_pg))) {
            requireActivity().startActivity(new Intent(requireActivity(), UtilityMenuActivity.class).putExtra("isPg", true));
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.lic))) {
            // The LIC label only shows a toast; no screen is opened.
            Toast.makeText(requireActivity(), "Coming Soon...", Toast.LENGTH_LONG).show();
        }
        // This second chain is a separate if, so it is evaluated even after the first chain has
        // handled a key; a key whose text matched one label in each chain would trigger two
        // actions.
        if (key.equals(getResources().getString(com.example.commonutils.StringIds.cms))) {
            // CMS, mATM, AEPS and Aadhaar Pay all go through loadAepsMdetails, which derives the
            // service type from this label.
            loadAepsMdetails(getResources().getString(com.example.commonutils.StringIds.cms));

        } else if (key.equals(getResources().getString(com.example.commonutils.StringIds.matm))) {

            loadAepsMdetails(key);

        } else if (key.equals(getResources().getString(com.example.commonutils.StringIds.aeps_app))) {
            loadAepsMdetails(key);

        }  else if (key.equals(getResources().getString(com.example.commonutils.StringIds.aadhaar_pay))) {

            loadAepsMdetails(key);

        } else if (key.equals(getResources().getString(com.example.commonutils.StringIds.epan))) {
            // Shows the e-PAN conditions in a confirmation dialog; confirming runs
            // ActionClickListener mode 0.
            com.selbetix.ubercms_bc_sdk.cmsdata.MessageHelper.showConfirm(requireActivity(),
                    "1. \ud83e\udeaa Aadhaar Card is mandatory for E-PAN creation.\n\n2. \ud83d\udcf1 Aadhaar-registered mobile number should be available.\n\n3. \ud83d\udce6 Delivery address should be proper with pincode, state, and city for hassle-free delivery.\n\n4. \ud83d\ude9a Delivery depends on courier service provider (approx. 7 working days).\n\n5. \ud83d\udd8b\ufe0f E-PAN card will be issued without signature.",
                    new ActionClickListener(this, 0));
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.solar))) {

            // One-element arrays let the radio listeners write a value that InquirySubmitListener
            // later reads, since a lambda or inner class can capture only final locals; each
            // starts at 0 until a choice is made.
            final int[] stair_access = {0};
            final int[] lift_access = {0};
            final int[] battery = {0};

            // File holders for the five image pickers, starting empty and filled through
            // OptionClickListener; each picker gets its own holder and an index from 0 to 4.
            final String[] lastEleBillFile = {""};
            final String[] idProofFile = {""};
            final String[] photo1File = {""};
            final String[] photo2File = {""};
            final String[] photo3File = {""};

            // Fixed option lists; fillSpinner shows them and the submit listener receives several
            // of the same arrays, so a spinner position matches an index into its array.
            final String[] ownershipArray = {"Self-Owned", "Rented", "Lease"};
            final String[] applicantArray = {"Residential", "Housing Society", "Commercial", "Industrial"};
            final String[] buildingArray = {"Ground", "G+1", "G+2", "High Rise"};
            final String[] roofTypeArray = {"RCC", "GI Sheet", "Tin Sheet", "Cement"};
            final String[] billingCycleArray = {"Monthly", "Bi-Monthly"};
            final String[] phaseArray = {"Single", "Three Phase"};
            final String[] eqpSupplyArray = {"AC", "Motors", "Freezers", "Others"};
            final String[] systemTypArray = {"On-Grid", "Off-Grid", "Hybrid"};
            final String[] panelTypArray = {"Mono", "Poly", "Half-cut", "TopCon"};
            final String[] budgetArray = {"Below 50k", "50k to 1L", "1L to 2L", "Above 2L", "Not Decided"};
            // The dialog uses the slide animation style, no title bar and a transparent window
            // background so the inflated layout provides the whole visible shape.
            Dialog dialog1 = new Dialog(requireActivity(), com.example.commonutils.StyleIds.DialogSlideAnim);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps do not close the dialog; it is left to the cancel and
            // submit listeners.
            dialog1.setCancelable(false);
            dialog1.setCanceledOnTouchOutside(false);
            // Inflated with a null parent, so the layout is built without parent layout parameters
            // before it becomes the dialog's content.
            View dialogView1 = getLayoutInflater().inflate(LayoutIds.dialog_solar,null,false);
            // missingId always holds the ID about to be looked up, so when a lookup fails and the
            // block is left, it names the view that was not found.
            int missingId = ViewIds.btnCancel;
            // Every view of the dialog is required; the first missing one aborts with its resource name
            bindViews:
            {
                // Each lookup is followed by a null check that breaks out of bindViews; the views
                // are checked in a fixed order, and the first missing one stops the rest.
                Button btnCancel = (Button) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (btnCancel == null) break bindViews;
                missingId = ViewIds.btnSubmit;
                Button btnSubmit = (Button) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (btnSubmit == null) break bindViews;
                missingId = ViewIds.cb_backup;
                CheckBox cbBackup = (CheckBox) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (cbBackup == null) break bindViews;
                missingId = ViewIds.cb_bill;
                CheckBox cbBill = (CheckBox) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (cbBill == null) break bindViews;
                missingId = ViewIds.cb_new_install;
                CheckBox cbNewInstall = (CheckBox) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (cbNewInstall == null) break bindViews;
                missingId = ViewIds.etAdditional;
                SmartInputField etAdditional = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etAdditional == null) break bindViews;
                missingId = ViewIds.etAddress;
                SmartInputField etAddress = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etAddress == null) break bindViews;
                missingId = ViewIds.etAlternate;
                SmartInputField etAlternate = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etAlternate == null) break bindViews;
                missingId = ViewIds.etCity;
                SmartInputField etCity = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etCity == null) break bindViews;
                missingId = ViewIds.etCompanyName;
                SmartInputField etCompanyName = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etCompanyName == null) break bindViews;
                missingId = ViewIds.etConsumerNumber;
                SmartInputField etConsumerNumber = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etConsumerNumber == null) break bindViews;
                missingId = ViewIds.etDesignation;
                SmartInputField etDesignation = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etDesignation == null) break bindViews;
                missingId = ViewIds.etElectricityProvider;
                SmartInputField etElectricityProvider = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etElectricityProvider == null) break bindViews;
                missingId = ViewIds.etEmail;
                SmartInputField etEmail = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etEmail == null) break bindViews;
                missingId = ViewIds.etFullName;
                SmartInputField etFullName = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etFullName == null) break bindViews;
                missingId = ViewIds.etGST;
                SmartInputField etGST = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etGST == null) break bindViews;
                missingId = ViewIds.etMobile;
                SmartInputField etMobile = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etMobile == null) break bindViews;
                missingId = ViewIds.etMonthlyBill;
                SmartInputField etMonthlyBill = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etMonthlyBill == null) break bindViews;
                missingId = ViewIds.etPin;
                SmartInputField etPin = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etPin == null) break bindViews;
                missingId = ViewIds.etRoofArea;
                SmartInputField etRoofArea = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etRoofArea == null) break bindViews;
                missingId = ViewIds.etRoofHeight;
                SmartInputField etRoofHeight = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etRoofHeight == null) break bindViews;
                missingId = ViewIds.etState;
                SmartInputField etState = (SmartInputField) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (etState == null) break bindViews;
                missingId = ViewIds.iv_electricity;
                ImageView ivElectricity = (ImageView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (ivElectricity == null) break bindViews;
                missingId = ViewIds.iv_id_proof;
                ImageView ivIdProof = (ImageView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (ivIdProof == null) break bindViews;
                missingId = ViewIds.iv_roof_photo_1;
                ImageView ivRoofPhoto1 = (ImageView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (ivRoofPhoto1 == null) break bindViews;
                missingId = ViewIds.iv_roof_photo_2;
                ImageView ivRoofPhoto2 = (ImageView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (ivRoofPhoto2 == null) break bindViews;
                missingId = ViewIds.iv_roof_photo_3;
                ImageView ivRoofPhoto3 = (ImageView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (ivRoofPhoto3 == null) break bindViews;
                missingId = ViewIds.ll_ind_com_view;
                LinearLayout llIndComView = (LinearLayout) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (llIndComView == null) break bindViews;
                missingId = ViewIds.rb_battery_no;
                // The six radio buttons are only checked for presence; no reference to them is
                // kept, since the radio groups report the choice.
                if ((RadioButton) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1) == null) break bindViews;
                missingId = ViewIds.rb_battery_yes;
                if ((RadioButton) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1) == null) break bindViews;
                missingId = ViewIds.rb_lift_no;
                if ((RadioButton) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1) == null) break bindViews;
                missingId = ViewIds.rb_lift_yes;
                if ((RadioButton) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1) == null) break bindViews;
                missingId = ViewIds.rb_stair_no;
                if ((RadioButton) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1) == null) break bindViews;
                missingId = ViewIds.rb_stair_yes;
                if ((RadioButton) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1) == null) break bindViews;
                missingId = ViewIds.rg_battery_req;
                RadioGroup rgBatteryReq = (RadioGroup) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (rgBatteryReq == null) break bindViews;
                missingId = ViewIds.rg_lift_acc;
                RadioGroup rgLiftAcc = (RadioGroup) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (rgLiftAcc == null) break bindViews;
                missingId = ViewIds.rg_stair_acc;
                RadioGroup rgStairAcc = (RadioGroup) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (rgStairAcc == null) break bindViews;
                missingId = ViewIds.spApplicant;
                Spinner spApplicant = (Spinner) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (spApplicant == null) break bindViews;
                missingId = ViewIds.spBillingCycle;
                Spinner spBillingCycle = (Spinner) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (spBillingCycle == null) break bindViews;
                missingId = ViewIds.spBudget;
                Spinner spBudget = (Spinner) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (spBudget == null) break bindViews;
                missingId = ViewIds.spBuildingFloor;
                Spinner spBuildingFloor = (Spinner) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (spBuildingFloor == null) break bindViews;
                missingId = ViewIds.spMajorEquip;
                Spinner spMajorEquip = (Spinner) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (spMajorEquip == null) break bindViews;
                missingId = ViewIds.spOwnership;
                Spinner spOwnership = (Spinner) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (spOwnership == null) break bindViews;
                missingId = ViewIds.spPanelType;
                Spinner spPanelType = (Spinner) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (spPanelType == null) break bindViews;
                missingId = ViewIds.spPhaseType;
                Spinner spPhaseType = (Spinner) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (spPhaseType == null) break bindViews;
                missingId = ViewIds.spRoofType;
                Spinner spRoofType = (Spinner) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (spRoofType == null) break bindViews;
                missingId = ViewIds.spSysType;
                Spinner spSysType = (Spinner) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(missingId, dialogView1);
                if (spSysType == null) break bindViews;

                // The dialog layout's root must be a ScrollView, or this cast throws
                // ClassCastException.
                ScrollView rootView = (ScrollView) dialogView1;
                // All bound views are gathered into one ScrollFormBinding so listeners can reach
                // the whole form through a single object.
                ScrollFormBinding binding = new ScrollFormBinding(rootView, btnCancel, btnSubmit, cbBackup, cbBill,
                        cbNewInstall, etAdditional, etAddress, etAlternate, etCity, etCompanyName, etConsumerNumber,
                        etDesignation, etElectricityProvider, etEmail, etFullName, etGST, etMobile, etMonthlyBill,
                        etPin, etRoofArea, etRoofHeight, etState, ivElectricity, ivIdProof, ivRoofPhoto1,
                        ivRoofPhoto2, ivRoofPhoto3, llIndComView, rgBatteryReq, rgLiftAcc, rgStairAcc,
                        spApplicant, spBillingCycle, spBudget, spBuildingFloor, spMajorEquip, spOwnership,
                        spPanelType, spPhaseType, spRoofType, spSysType);
                // The content view is set before the spinners are filled and the listeners
                // attached.
                dialog1.setContentView(rootView);
                // Ten spinners each get their option array; the submit listener receives
                // ownershipArray, buildingArray, roofTypeArray, eqpSupplyArray, panelTypArray and
                // budgetArray, so those arrays must not be reordered without the logic that reads
                // them.
                fillSpinner(spOwnership, ownershipArray);
                fillSpinner(spBuildingFloor, buildingArray);
                fillSpinner(spRoofType, roofTypeArray);
                fillSpinner(spBillingCycle, billingCycleArray);
                fillSpinner(spPhaseType, phaseArray);
                fillSpinner(spMajorEquip, eqpSupplyArray);
                fillSpinner(spSysType, systemTypArray);
                fillSpinner(spPanelType, panelTypArray);
                fillSpinner(spBudget, budgetArray);
                fillSpinner(spApplicant, applicantArray);

                // Each image picker gets the binding, its own one-element file holder and an index
                // 0 to 4, so a chosen file is stored in the holder belonging to that picker.
                ivElectricity.setOnClickListener(new OptionClickListener(binding,lastEleBillFile,0));
                ivIdProof.setOnClickListener(new OptionClickListener(binding,idProofFile,1));
                ivRoofPhoto1.setOnClickListener(new OptionClickListener(binding,photo1File,2));
                ivRoofPhoto2.setOnClickListener(new OptionClickListener(binding,photo2File,3));
                ivRoofPhoto3.setOnClickListener(new OptionClickListener(binding,photo3File,4));

                // Each radio group writes its choice into its own holder; the second argument, 0
                // to 2, tells the listener which group it serves.
                rgStairAcc.setOnCheckedChangeListener(new RadioChoiceListener(stair_access,0));
                rgLiftAcc.setOnCheckedChangeListener(new RadioChoiceListener(lift_access,1));
                rgBatteryReq.setOnCheckedChangeListener(new RadioChoiceListener(battery,2));

                // Applicant type changes go through SpinnerSelectionListener mode 4 with the
                // binding; the form has the llIndComView section that the listener can reach.
                spApplicant.setOnItemSelectedListener(new SpinnerSelectionListener(binding,4));

                // The cancel button gets a DialogDismissClickListener for dialog1 with mode 1.
                btnCancel.setOnClickListener(new DialogDismissClickListener(dialog1,1));
                // The submit listener receives the fragment, the binding, the option arrays, the
                // radio holders, the file holders and the dialog, so it reads the form's current
                // state only when pressed.
                btnSubmit.setOnClickListener(new InquirySubmitListener(this,binding,ownershipArray,buildingArray,roofTypeArray,
                        stair_access,lift_access,eqpSupplyArray,panelTypArray,battery,budgetArray,
                        lastEleBillFile,idProofFile,photo1File,photo2File,photo3File,dialog1));

                // On success the method returns here, so the code after the block runs only when a
                // view was missing.
                dialog1.show();
                return;
            }
            // The missing view's resource name is looked up through the inflated view's resources
            // for the exception text.
            String resourceName = dialogView1.getResources().getResourceName(missingId);
            // A missing view aborts with a NullPointerException naming it, before any dialog is
            // shown.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.etrav))) {
            ((novitypaysdkControl) requireActivity()).onPageControl(requireActivity().getResources().getString(com.example.commonutils.StringIds.etrav));
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.txt_addmoney))) {
            // Add-money, insurance and DTH activation each open their own screen with the standard
            // transition.
            Intent intent = new Intent(requireActivity(), CF_AddMoney.class);
            requireActivity().startActivity(intent);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.insurance))) {
            Intent intent = new Intent(requireActivity(), Insurance.class);
            requireActivity().startActivity(intent);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.dth_activation))) {
            Intent intent = new Intent(requireActivity(), DTHActivation_connection.class);
            requireActivity().startActivity(intent);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.chckopr))) {
            // The operator check screen is started without a transition.
            requireActivity().startActivity(new Intent(requireActivity(), com.elreto.CheckOperator.class));
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.mtransfer))) {
            Intent intent = new Intent(requireActivity(), MoneyTransferHome.class);
            // The money-transfer screen is given SPTP "13" and its own title string; the second
            // transfer label opens a different screen without extras.
            intent.putExtra("SPTP", "13");
            intent.putExtra("title", requireActivity().getResources().getString(com.example.commonutils.StringIds.mtransfer));
            requireActivity().startActivity(intent);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.mtransfer2))) {
            Intent intent = new Intent(requireActivity(), NPPMoneyTransferHome.class);
            requireActivity().startActivity(intent);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.scanpay))) {
            Intent intent = new Intent(requireActivity(), ScanQRBarcodeActivity.class);
            requireActivity().startActivity(intent);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.bus_st))) {
            ((novitypaysdkControl) requireActivity()).onPageControl(requireActivity().getResources().getString(com.example.commonutils.StringIds.bus_st));
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.flightbooking))) {
            ((novitypaysdkControl) requireActivity()).onPageControl(requireActivity().getResources().getString(com.example.commonutils.StringIds.flightbooking));
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.hotelbooking))) {
            ((novitypaysdkControl) requireActivity()).onPageControl(requireActivity().getResources().getString(com.example.commonutils.StringIds.hotelbooking));
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.courier))) {
            // Courier and credit-card bill screens open without a transition.
            Intent intent = new Intent(requireActivity(), CourierActivity.class);
            requireActivity().startActivity(intent);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.aeps_settelment))) {
            // The AEPS settlement entry of the fund card lands here.
            Intent intent = new Intent(requireActivity(), AEPSSettlement.class);
            requireActivity().startActivity(intent);
            requireActivity().overridePendingTransition(com.example.commonutils.AnimationResIds.pull_in_right, com.example.commonutils.AnimationResIds.push_out_left);
        } else if (key.equals(requireActivity().getResources().getString(com.example.commonutils.StringIds.ccbillpay))) {
            // A key matching no label in either chain does nothing.
            Intent intent = new Intent(requireActivity(), NFPLCCBillActivity.class);
            requireActivity().startActivity(intent);
        }

    }
}
