/*
 * Mixes static helpers with an abstract lifecycle contract. The static part converts dp to pixels,
 * builds a TLS socket factory around a custom trust manager, drains or fills byte buffers from
 * streams, and shows two dialogs from the same confirmation layout. In both dialogs each button
 * dismisses the dialog before its listener runs. Subclasses implement prepare, isActive,
 * setEnabled and reset, and may override onStateChanged, which does nothing by default.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.commonutils.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public abstract class CmsUtils {
    public static String getFormattedString(Resources resources, int id, StringBuilder args) {
        return androidx.navigation.RequestHelper.appendString(resources, id, args);
    }

    /**
     * Multiplies by the screen density before rounding, so 8 dp at density 2.75 becomes 22.0 px
     * ahead of the rounding call.
     */
    public static final float dpToPx(Context context, float dp) {
        return okhttp3.internal.platform.PixelRounding.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static final SSLSocketFactory createSslSocketFactory(io.fabric.sdk.android.services.network.h keyStore)
            throws KeyManagementException, NoSuchAlgorithmException {
        // The context gets no key managers and the default random source, so only the trust side
        // is customised; the single trust manager is built from the key store's stream and
        // password before init.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        io.fabric.sdk.android.c keyStoreLoader = new io.fabric.sdk.android.c(keyStore.getKeyStoreStream(),
                keyStore.getKeyStorePassword());
        sslContext.init(null, new TrustManager[]{new io.fabric.sdk.android.services.network.i(keyStoreLoader, keyStore)},
                null);
        return sslContext.getSocketFactory();
    }

    /**
     * Reads in 4096-byte chunks until read returns -1; a 10000-byte stream arrives as 4096, 4096
     * and 1808 bytes, all kept in the growing output buffer.
     */
    public static byte[] readAllBytes(InputStream is) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int readed = 0;
        while ((readed = is.read(buf, 0, buf.length)) >= 0)
            byteArrayOutputStream.write(buf, 0, readed);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Reads into b at offset count until size bytes arrive or the stream ends; the result is below
     * size only at end of stream, and b must hold at least size bytes.
     */
    public static int readFully(InputStream is, byte[] b, int size) throws IOException {
        int count = 0, readed = 0;
        while (count < size && (readed = is.read(b, count, size - count)) >= 0)
            count += readed;
        return count;
    }

    /**
     * These lifecycle hooks are left to subclasses; onStateChanged below is optional, with an
     * empty default.
     */
    public abstract void prepare();

    public abstract boolean isActive();

    public abstract void setEnabled(boolean enabled);

    public abstract void reset();

    public void onStateChanged(boolean active) {
    }
    public static void showConfirmDialog(Context context, String message, View.OnClickListener confirmListener){
        // This dialog can be closed with back or an outside tap, and then confirmListener is never
        // called.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.setCancelable(true);

        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        // Set message
        txtMessage.setText(message);
        // Button actions
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        // The dialog is dismissed first, so the listener runs with it already closed and receives
        // the confirm button as its view.
        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            // Call confirm listener
            confirmListener.onClick(v);
        });
        // Show dialog
        dialog.show();
    }
    // To show non cancelable dialogs
    public static void showNonCancelableDialog(Context context, String message, View.OnClickListener positiveOnClickListener, View.OnClickListener negativeOnClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so only the layout's content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirmation);
        dialog.setCancelable(false); // make dialog non-cancelable
        dialog.setCanceledOnTouchOutside(false); // prevent outside touch

        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        // Set message
        txtMessage.setText(message);
        // Button actions
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            // Call negative click listener
            negativeOnClickListener.onClick(v);
        });
        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            // Call positive click listener
            positiveOnClickListener.onClick(v);
        });
        // For a finishing or destroyed activity the dialog is built but never shown, so neither
        // listener can run; a context that is not an activity skips this check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return; // Skip showing for a finishing or destroyed activity
            }
        }
        dialog.show();
    }
}
