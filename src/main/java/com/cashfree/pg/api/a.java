package com.cashfree.pg.api;

import android.content.Context;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.example.commonutils.DrawableIds;
import com.norvalia.BasePage;

import java.io.File;

/**
 * App class that R8 merged under this name. Roles: the request queue's network (the HTTP stack
 * given is the platform one, so this is Volley's BasicNetwork over HurlStack) and its cache
 * directory (case 18); the typed-value suggestion store of CustomEditText (b_3 = its
 * SharedPreferences); the merged error listener (owner, capture, 14, false); and the payment
 * gateway service (l()): the gateway can't be reached from here, so every payment answers unpaid.
 */
public final class a implements Network, DiskBasedCache.FileSupplier, Response.ErrorListener {
    public final int a_3;
    public final Object b_3;
    public final Object c_3;
    private BasicNetwork network;
    private static a service;
    private CFCheckoutResponseCallback checkoutCallback;

    /** The payment gateway service, one per process. */
    public static a getInstance() {
        if (service == null) {
            service = new a(null, null, -1, false);
        }
        return service;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) {
        this.checkoutCallback = callback;
    }

    /** The checkout is not completed: the callback hears a failure for the order. */
    public void doPayment(Context context, CFPayment payment) {
        if (this.checkoutCallback != null) {
            String orderId = payment.getCfSession() != null ? payment.getCfSession().getOrderId() : null;
            this.checkoutCallback.onPaymentFailure(new CFErrorResponse("FAILED", "Payment not completed", "payment_failed"), orderId);
        }
    }

    /** The request queue's network. */
    public a(Object httpStack) {
        this.a_3 = 9;
        this.b_3 = httpStack;
        this.c_3 = null;
    }

    /** Case 18: the request queue's cache directory. */
    public a(Context context, int type) {
        this.a_3 = type;
        this.b_3 = context;
        this.c_3 = null;
    }

    /** The suggestion store of a CustomEditText: values typed before, per input type. */
    public a(Context context, Object listener) {
        this.a_3 = 20;
        this.b_3 = context.getSharedPreferences("edittext_suggestions", Context.MODE_PRIVATE);
        this.c_3 = listener;
    }

    public a(Object owner, Object capture, int type, boolean unused) {
        this.a_3 = type;
        this.b_3 = owner;
        this.c_3 = capture;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        if (network == null) {
            network = new BasicNetwork(new HurlStack());
        }
        return network.performRequest(request);
    }

    @Override
    public File get() {
        return new File(((Context) this.b_3).getCacheDir(), "volley");
    }

    /** Case 14: the state list (GetStateList) failed. */
    @Override
    public void onErrorResponse(VolleyError error) {
        Context context = (Context) this.c_3;
        BasePage.dismissProgressDialog();
        BasePage.showErrorDialog(DrawableIds.error, context, BasePage.getVolleyErrorMessage(context, "121", error));
    }
}
