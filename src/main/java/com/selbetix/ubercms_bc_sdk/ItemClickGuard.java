package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selbetix.ubercms_bc_sdk.data.CorporateModel;

public final class ItemClickGuard implements AdapterView.OnItemClickListener {

    /**
     * Chooses the branch in onItemClick; any value other than 0 or 1 falls to the default branch.
     */
    public final int mode;

    public ItemClickGuard(int mode) {
        this.mode = mode;
    }

    // Mode 0 opens a corporate's collection screen; the other modes reject a non-null item.
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0: {
                // A corporate of CmsScreen's list: its collection screen, with the list's extras and
                // the corporate's super merchant id.
                CorporateModel corporate = (CorporateModel) parent.getAdapter().getItem(position);
                Activity screen = (Activity) parent.getContext();
                Class next = collectionScreen(corporate.code);
                if (next != null) {
                    Intent intent = new Intent(screen, next);
                    intent.putExtras(screen.getIntent());
                    intent.putExtra("SUPER_MERCHANTID", corporate.superMerchantId);
                    intent.putExtra("isQrFlag", corporate.isQrFlag);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    screen.startActivity(intent);
                }
                return;
            }
            case 1:
                if (parent.getAdapter().getItem(position) != null) {
                    throw new ClassCastException();
                }
                return;
            default:
                if (parent.getAdapter().getItem(position) != null) {
                    throw new ClassCastException();
                }
                return;
        }
    }

    // The collection screen of a corporate's code; null for a code the module has no screen for.
    public static Class collectionScreen(String code) {
        switch (String.valueOf(code)) {
            case "AMUL": return CmsAmulScreen.class;
            case "BAJAJ": return CmsBajajAgentScreen.class;
            case "BAJAJ_AGENT": return BajajAgentScreen.class;
            case "BAJAJ_AUTO": return BajajAutoFinanceScreen.class;
            case "BAJAJ_FINANCE_AGENT": return BajajFinanceAgentScreen.class;
            case "BAJAJ_FINANCE_CUSTOMER": return BajajFinanceCustomerScreen.class;
            case "DVARA": return CmsDvaraScreen.class;
            case "EUREKA": return CmsEurekaForbesAgentScreen.class;
            case "HERO": return CmsHeroScreen.class;
            case "ICICI": return CmsIciciAgentScreen.class;
            case "MAHINDRA": return CmsMahindraAgentScreen.class;
            case "MIDLAND": return CmsMidlandScreen.class;
            case "MUTHOOT": return CmsMuthootScreen.class;
            case "SAMASTA": return CmsSamastaBranchScreen.class;
            case "SATYA": return CmsSatyaScreen.class;
            case "SVATANTRA": return CmsSvatantraNewScreen.class;
            case "TATA": return CMSTataCapitalSelectionScreen.class;
            case "LNT": return LntScreen.class;
            case "LNT_MICRO": return LntMicroFinanceScreen.class;
            case "ADANI_AGENT": return AdaniIcIcIAgentNewFlow.class;
            case "ADANI_CUSTOMER": return AdaniCustomerIdScreen.class;
            default: return null;
        }
    }
}
