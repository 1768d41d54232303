/*
 * Holds up to four captured values and a kind, so one class can serve as several callbacks. As a
 * HeaderCallback, it sends a request through the owner's ApiClient once headers are ready, with
 * kind choosing the owner type, the body form and the callback type. Instances from the
 * four-argument constructor have kind 0 and back setOperatorAt, which collects resolved operator
 * entries and fills an OperatorGrid screen when the last one arrives. As a HashCompletionListener,
 * it passes the generated signature map to V2ApiTask.j together with the captured values.
 */
package com.elreto;

import androidx.recyclerview.widget.LinearLayoutManager;

import apiclient.ApiCallback;
import apiclient.ApiClient;
import apiclient.ApiRepository;
import apiclient.HeaderCallback;
import callbacks.ResultCallback;
import gateway.GatewayService;

import com.norvalia.BasePage;
import com.elreto.adapter.OprGridViewAdapter;
import com.solritra.nppmoneytransfer.TransferCallback;
import com.payu.india.Interfaces.GlobalVaultListener;
import com.payu.india.Interfaces.HashCompletionListener;
import com.payu.india.Model.QuickPay.GlobalVaultOTPRequest;
import com.payu.india.Tasks.V2ApiTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Shared callback object; {@code kind} selects which captured values are used
 * and how they are forwarded.
 */
public final class CallbackRouter implements HashCompletionListener, HeaderCallback {

    // Selects the routed behaviour.
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object data;
    public final Object extra;

    public CallbackRouter(Object owner, Object payload, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Stores owner as the result list, data as the completion counter, payload as the list whose
     * size is the expected count, and extra as the object whose target field holds the grid
     * screen.
     */
    public CallbackRouter(ArrayList owner, AtomicInteger data, ArrayList payload,
            com.google.firebase.crashlytics.internal.common.h extra) {
        this.kind = 0;
        this.owner = owner;
        this.data = data;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void onHeadersReady(Map headers) {
        // In every kind, payload is the first send argument and data the body; kind 2 serialises a
        // JSONObject body. Kinds other than 2, 3 and 4, including 0, expect an ApiRepository owner
        // and a TransferCallback, so an instance from the list constructor would fail these casts.
        switch (kind) {
            case 2 -> {
                ApiClient apiService = ((GatewayService) owner).apiClient;
                String param1 = (String) payload;
                String param3 = ((JSONObject) data).toString();
                ApiCallback param4 = (ApiCallback) extra;
                apiService.send(param1, headers, param3, param4);
            }
            case 3 -> {
                ApiClient apiService = ((ApiRepository) owner).apiClient;
                String param1 = (String) payload;
                String param3 = (String) data;
                ApiCallback param4 = (ApiCallback) extra;
                apiService.send(param1, headers, param3, param4);
            }
            case 4 -> {
                ApiClient apiService = ((ApiRepository) owner).apiClient;
                String param1 = (String) payload;
                ResultCallback param4 = (ResultCallback) extra;
                apiService.send(param1, headers, (String) data, param4);
            }
            default -> {
                ApiClient apiService = ((ApiRepository) owner).apiClient;
                String param1 = (String) payload;
                TransferCallback param4 = (TransferCallback) extra;
                apiService.send(param1, headers, (String) data, param4);
            }
        }
    }

    /**
     * Stores a resolved operator entry; once all entries are in, fills the operator
     * grid of the owning screen.
     */
    public void setOperatorAt(int operatorIndex, String extractedValue) {
        int DEFAULT_FLAG = OperatorGrid.DEFAULT_FLAG;
        ArrayList operatorList = (ArrayList) owner;
        // ArrayList.set needs the slot to exist already, so owner must hold at least operatorIndex
        // + 1 entries before this call.
        operatorList.set(operatorIndex, extractedValue);
        AtomicInteger completedCount = (AtomicInteger) data;
        // Counts calls, not distinct slots: with three payload entries, the third call builds the
        // grid, and a repeated index still counts. The AtomicInteger keeps the total exact when
        // calls come from different threads.
        if (completedCount.incrementAndGet() == ((ArrayList) payload).size()) {
            OperatorGrid gridActivity = (OperatorGrid) ((com.google.firebase.crashlytics.internal.common.h) extra).target;

            gridActivity.getClass();
            BasePage.dismissProgressDialog();
            ArrayList pending = gridActivity.oprLognBeanes;
            pending.addAll(operatorList);
            gridActivity.adp = new OprGridViewAdapter(gridActivity, LayoutIds.gridview_operator_row, gridActivity.serviceOprlist,
                    pending, gridActivity.serviceCode, gridActivity.tag, gridActivity.isPg);
            gridActivity.recycler_view.setHasFixedSize(false);
            gridActivity.recycler_view.setLayoutManager(new LinearLayoutManager(gridActivity));
            gridActivity.recycler_view.setAdapter(gridActivity.adp);
        }
    }

    @Override
    public void onSignatureGenerated(HashMap stringStringHashMap) {
        HashMap elseHashMap = (HashMap) extra;
        V2ApiTask.j((V2ApiTask) owner, (GlobalVaultOTPRequest) payload, (GlobalVaultListener) data, elseHashMap, stringStringHashMap);
    }
}
