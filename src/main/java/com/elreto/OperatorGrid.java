/*
 * Shows the operators of one service as a sorted list with logos. onCreate turns the TAG extra
 * into a service id and short code and asks for storage permissions. When these are already
 * granted and a preference flag is unset, it deletes every service's old logo file and sets the
 * flag. populateList loads the operators for that id and code; when none are found, ListFetcher
 * loads the list and its callback calls populateList again. For each operator, populateList takes
 * a logo file already in the app's files directory or requests it over SOAP, with every result
 * written into a shared, index-aligned list of names.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.ListFetcher;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.OperatorBean;
import com.norvalia.DispatchClickListener;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.LibViewIds;
import com.norvalia.MultiTextWatcher;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.adapter.OprGridViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class OperatorGrid extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Both stay empty when the TAG matches none of the known labels; populateList is still called
     * with the empty values.
     */
    public String serviceId = "", serviceCode = "";

    /**
     * Photo directory used when deleting old logos; it is reassigned on every loop pass.
     */
    public File mediaStorageDir;

    public EditText input_search;

    /**
     * First holds the full service list during the logo cleanup, then is replaced by the filtered,
     * sorted operator list in populateList.
     */
    public ArrayList<OperatorBean> serviceOprlist;

    public RecyclerView recycler_view;
    public OprGridViewAdapter adp;
    public TextView emptyView, tv_lbl;
    /**
     * Read from the isPg extra and false when the extra is absent.
     */
    public boolean isPg = false;
    public String tag;
    public final ArrayList oprLognBeanes = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MpsLayouts.operator_list);
        LocationPermissionActivity.registerBackPressHandler(this);

        ImageView back = (ImageView) findViewById(LibViewIds.back);
        input_search = (EditText) findViewById(ViewIds.dialog_et_operator);
        back.setOnClickListener(new DispatchClickListener(this, 29));
        emptyView = (TextView) findViewById(ViewIds.none);
        tv_lbl = (TextView) findViewById(ViewIds.tv_lbl);
        recycler_view = (RecyclerView) findViewById(ViewIds.recycler_view);

        final Intent intent = getIntent();
        // The intent must carry a TAG extra, because getStringExtra returns null otherwise and the
        // first equalsIgnoreCase below would throw.
        tag = intent.getStringExtra("TAG");
        isPg = intent.getBooleanExtra("isPg", false);

        // Matching ignores case and the first matching branch wins; prepaid and postpaid compare
        // against fixed text, all later branches against localized label strings. Only prepaid,
        // postpaid and DTH set a screen title, and only they read the id straight from this
        // activity's resources.
        if (tag.equalsIgnoreCase("prepaid")) {
            BasePage.setHomeTitle("Mobile Recharge");
            serviceId = this.getResources().getString(StringIds.prepaidserviceid);
            serviceCode = "pr";
        } else if (tag.equalsIgnoreCase("postpaid")) {
            BasePage.setHomeTitle("Postpaid");
            serviceId = this.getResources().getString(StringIds.postpaidserviceid);
            serviceCode = "po";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.electricity))) {
            // Each of these branches reads its id from the Resources returned by
            // ScreenHelper.serviceResources for the same label id it matched on.
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.electricity, this).getString(StringIds.electricityserviceid);
            serviceCode = "ele";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.gas))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.gas, this).getString(StringIds.gasserviceid);
            serviceCode = "gas";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.emi))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.emi, this).getString(StringIds.emiserviceid);
            serviceCode = "emi";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.lbl_landline))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.lbl_landline, this).getString(StringIds.landserviceid);
            serviceCode = "land";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.internet))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.internet, this).getString(StringIds.internetserviceid);
            serviceCode = "int";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.lbl_waterbill))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.lbl_waterbill, this).getString(StringIds.waterserviceid);
            serviceCode = "wat";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.fasttag))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.fasttag, this).getString(StringIds.fasttagid);
            serviceCode = "fasttag";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.housingsociety))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.housingsociety, this).getString(StringIds.housingsocietysid);
            serviceCode = "hsociety";
          } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.hospital))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.hospital, this).getString(StringIds.hospitalsid);
            serviceCode = "hospital";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.municipalservice))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.municipalservice, this).getString(StringIds.municipalservicesid);
            serviceCode = "munisrc";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.loan))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.loan, this).getString(StringIds.loansid);
            serviceCode = "loan";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.entertainment))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.entertainment, this).getString(StringIds.entertainmentsid);
            serviceCode = "entertainment";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.otherutility))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.otherutility, this).getString(StringIds.otherutilitysid);
            serviceCode = "otheruti";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.otherservice))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.otherservice, this).getString(StringIds.otherservicesid);
            serviceCode = "othersrc";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.travelsub))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.travelsub, this).getString(StringIds.travelsubsid);
            serviceCode = "travelsub";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.eductionfess))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.eductionfess, this).getString(StringIds.educationfeesid);
            serviceCode = "edu";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.cabletv))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.cabletv, this).getString(StringIds.cabletvid);
            serviceCode = "cable";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.municipaltaxes))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.municipaltaxes, this).getString(StringIds.municipaltaxesid);
            serviceCode = "municipaltaxes";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.subscriptionservices))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.subscriptionservices, this).getString(StringIds.subscriptiobfeessid);
            serviceCode = "subfees";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.broadbandbill))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.broadbandbill, this).getString(StringIds.broadbandbillid);
            serviceCode = "broadband";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.loanrepayment))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.loanrepayment, this).getString(StringIds.loanrepaymentid);
            serviceCode = "loanrepay";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.creditcard))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.creditcard, this).getString(StringIds.creditcardid);
            serviceCode = "credit";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.insurancepayment))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.insurancepayment, this).getString(StringIds.insurancepaymentid);
            serviceCode = "insurancepay";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.lbl_dth))) {
            BasePage.setHomeTitle("DTH Recharge");
            serviceId = this.getResources().getString(StringIds.dthserviceid);
            serviceCode = "d";
        } else if (tag.equalsIgnoreCase(OperatorGrid.this.getResources().getString(StringIds.offline_bill_payment))) {
            serviceId = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.serviceResources(OperatorGrid.this.getResources(),
                    StringIds.offline_bill_payment, this).getString(StringIds.offline_bill_ser_id);
            serviceCode = "offpay";
        }
        else {
            // The dialog does not stop onCreate, so permission handling and populateList still run
            // with an empty id and code.
            BasePage.showErrorDialog(DrawableIds.error, this, "Invalid Service Found");
        }
        // Storage access is needed for the photo directory whose old logo files are removed below.
        String[] PERMISSIONS = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // When the permissions are missing, they are requested with code 1 and the cleanup is
        // skipped for this launch; populateList below runs either way.
        if (!BasePage.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
        else{
            session = new SessionManage(OperatorGrid.this);

            // "0" marks that the stored operator logos have not been cleared yet
            if (session.preferences.getString("0", "0").equals("0")) {
                try {
                    ArrayList<OperatorBean> serviceOprList = getServiceList(OperatorGrid.this);
                    serviceOprlist = serviceOprList;
                    for(int i = 0; i< serviceOprlist.size(); i++) {
                        mediaStorageDir = BasePage.getPhotoDirectory();
                        // Old logos sit in a folder named after the app inside the photo
                        // directory; when that folder does not exist, nothing is deleted for this
                        // operator.
                        File fle = new File(mediaStorageDir.getAbsoluteFile() + "/" + com.selbetix.ubercms_bc_sdk.data.AppSettings.appName);
                        if (fle.exists()) {
                            // The old file name is the service id plus .jpg, for example 42.jpg
                            // for service id 42.
                            File oldFile=new File(mediaStorageDir.getAbsoluteFile() + "/" + com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "/" + serviceOprlist.get(i).serviceId + ".jpg");
                            if (oldFile.exists()) oldFile.delete();
                        }
                    }
                    // The flag is set to 1 only after the loop finishes, so if getServiceList or
                    // the loop throws one of the two caught exceptions, the cleanup is tried again
                    // on the next launch.
                    SessionManage manage = session;
                    manage.editor = manage.preferences.edit();
                    manage.editor.putString("0", "1");
                    manage.editor.apply();
                }catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException ne){
                    ne.printStackTrace();
                }
            }
        }

        // False means no operators were found for this service.
        boolean blSuccess = populateList();

        if (!blSuccess) {
            // The callback ignores its result argument and the return value of the second
            // populateList, so at most one extra fetch is made from here.
            ListFetcher listfetch = new ListFetcher(this, mpsresult -> {
                populateList();
            });
            listfetch.loadList();
        }

    }

    /**
     * Returns true when operators for serviceId and serviceCode exist, after showing the list and
     * starting the logo lookups; returns false after switching to the empty view.
     */
    public final boolean populateList() {
         serviceOprlist = new ArrayList<OperatorBean>();
        ArrayList<OperatorBean> serviceOprList = getOperatorsByType(this, serviceId, serviceCode);
        serviceOprlist = serviceOprList;
        // The label and the list are hidden and the none view shown, so an empty service never
        // displays a blank list.
        if (serviceOprlist.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            tv_lbl.setVisibility(View.GONE);
            recycler_view.setVisibility(View.GONE);

            return false;
        } else {
            emptyView.setVisibility(View.GONE);
            tv_lbl.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.VISIBLE);
            // Sorts in place by name, ignoring case, so alpha, Beta and gamma stay in that order
            // instead of Beta coming first; String.valueOf turns a null name into the text null
            // instead of throwing.
            serviceOprlist.sort((s1, s2) -> String.valueOf(s1.serviceName).compareToIgnoreCase(String.valueOf(s2.serviceName)));

            // oprList is the same list object, not a copy, so the routers below see the sorted
            // order.
            ArrayList<OperatorBean> oprList = serviceOprlist;
            com.google.firebase.crashlytics.internal.common.h onLogosLoaded =
                    new com.google.firebase.crashlytics.internal.common.h(this, 12);
            // Shown once for the whole batch of logo lookups, not once per operator.
            BasePage.showProgressDialog(this);
            ArrayList<String> logoNames = new ArrayList<>();
            AtomicInteger loadedCount = new AtomicInteger(0);
            // One empty slot per operator, so setOperatorAt can write slot i in whatever order
            // cached files and network replies arrive.
            for (int i = 0; i < oprList.size(); i++) {
                logoNames.add("");
            }
            for (int i = 0; i < oprList.size(); i++) {
                OperatorBean operator = oprList.get(i);
                String oprId = operator.serviceId;
                String logoName = operator.operatorId;
                // Each operator gets its own router, but all routers share logoNames, loadedCount,
                // oprList and onLogosLoaded, so results from every operator land in one set.
                CallbackRouter collector = new CallbackRouter(logoNames, loadedCount, oprList, onLogosLoaded);
                try {
                    // a logo name of "0" means the logo is stored under the service id
                    String fileName = (logoName.equals("0") ? oprId : logoName) + ".jpg";
                    // Cached logos are looked up in the app's internal files directory, not the
                    // photo directory cleaned in onCreate; a hit stores only the bare file name
                    // and sends no request.
                    if (new File(getFilesDir(), fileName).exists()) {
                        collector.setOperatorAt(i, new File(getFilesDir(), fileName).getName());
                    } else {
                        // On a miss the server is asked for the logo by service id, and the
                        // listener is given the logo name, the service id, the router and index i.
                        String XMLString = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>GSLOGO</REQTYPE><MOBILENO>"
                                + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>"
                                + AppPrefs.getSmsPwd().trim() + "</SMSPWD><SID>" + oprId + "</SID></MRREQ>",
                                "GetServiceLogo");
                        AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl + "service.asmx")
                                .setContentType("application/soap+xml")
                                .addByteBody(XMLString.getBytes())
                                .setTag("GetServiceLogo")
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new LogoResponseListener(this, logoName, oprId, this, collector, i));
                    }
                } catch (Exception e) {
                    collector.setOperatorAt(i, "");
                }
            }

             // Added only on the successful path; populateList runs a second time only after the
             // first call returned false, so these calls attach the watcher at most once.
             input_search.addTextChangedListener(new MultiTextWatcher(this, 13));
             return true;
        }
    }

}
