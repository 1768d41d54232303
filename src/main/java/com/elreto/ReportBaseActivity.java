package com.elreto;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.InterfaceLib.ResultCallback;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.Beans.InsuranceListGeSe;
import com.elreto.adapter.AdapterInsuranceReport;

import java.util.ArrayList;

/**
 * The insurance policies of a report range, as InsuranceReport hands them over (the GetEasyPolicyReport
 * rows in the "data" extra), one row each; "more details" on a row shows that policy in a dialog.
 */
public class ReportBaseActivity extends BaseActivity implements ResultCallback {
    public ArrayList<InsuranceListGeSe> policies;
    public RecyclerView reportList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.insurance_report);
        BasePage.setHomeTitle(getResources().getString(StringIds.insurance));
        policies = getIntent().getParcelableArrayListExtra("data");
        reportList = findViewById(ViewIds.rcReportList);
        reportList.setLayoutManager(new LinearLayoutManager(this));
        reportList.setAdapter(new AdapterInsuranceReport(policies, this));
    }

    /** The row whose transaction id this is, in a dialog. */
    @Override
    public void run(String trnId) {
        for (InsuranceListGeSe p : policies) {
            if (p.getTrid().equals(trnId)) {
                BasePage.showMessageDialog(DrawableIds.success, this, "Policy No.: " + p.getPolicyno() + "\nInsurer: "
                        + p.getInsure() + "\nCustomer: " + p.getCustname() + " (" + p.getCustmono() + ")\nAmount: "
                        + p.getAmount() + "\nStatus: " + p.getStatus() + "\nDate: " + p.getTrdate());
                return;
            }
        }
    }
}
