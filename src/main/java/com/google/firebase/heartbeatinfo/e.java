package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;

import androidx.emoji2.text.o;
import androidx.emoji2.text.y;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.N;
import androidx.navigation.x;

import com.norvalia.AppGlobals;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.canhub.cropper.CropOverlayView;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi;
import com.google.android.gms.internal.mlkit_vision_text_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzr;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzv;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj;
import com.google.android.gms.internal.mlkit_vision_text_common.zzy;
import com.google.mlkit.common.sdkinternal.m;
import com.elreto.ComplaintStatus;
import com.elreto.MemberDiscLedgerReportInput;
import com.elreto.MyLedger;
import com.elreto.OSerRptInput;
import com.elreto.TopupList;
import com.selbetix.ubercms_bc_sdk.data.B;

import java.io.UnsupportedEncodingException;
import java.lang.ref.ReferenceQueue;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The mode in a_4 is fixed per instance and picks which branch f, onDateSelected and zza run; most
 * interface methods ignore it.
 */
public final class e implements androidx.customview.widget.c, com.airbnb.lottie.animation.keyframe.b, ErrorListener, com.cashfree.pg.network.b, com.google.android.datatransport.runtime.dagger.internal.b, com.google.android.datatransport.runtime.time.a, com.google.firebase.components.e, zzu, zbkf, com.example.commonutils.DateSelectionListener, com.norvalia.InterfaceLib.TaskCallback, com.norvalia.InterfaceLib.ListResultListener, com.norvalia.InterfaceLib.ServiceListCallback {

    public static e b;

    public final int a_4;

    public e(int mode) {
        this.a_4 = mode;
    }

    public static final Paint l(float strokeWidth, int color) {
        int overlayConstant = CropOverlayView.N;
        if (strokeWidth <= 0.0f) {
            return null;
        }
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        return paint;
    }

    public static androidx.navigation.h m(Context context, x destination, Bundle arguments, Lifecycle.State state, N provider) {
        String id = String.valueOf(java.util.UUID.randomUUID());
        return new androidx.navigation.h(context, destination, arguments, state, provider, id, null);
    }

    // Deletes the emoji spans around a collapsed selection, widening the range to cover whole spans.
    public static boolean n(androidx.emoji2.viewsintegration.c editor, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        int start;
        int end;
        // A null editable or a negative length returns false and leaves the text unchanged.
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor is handled. A missing selection or a selected range returns
        // false.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        // In code-point mode, a surrogate pair counts as one unit. A broken pair on either side
        // sets that bound to -1, and the whole call then returns false.
        if (inCodePoints) {
            int remaining = Math.max(beforeLength, 0);
            int length = editable.length();
            if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                boolean pendingLowSurrogate = false;
                // Walks left one char at a time. A low surrogate only counts once the high
                // surrogate before it is seen. For "a" plus one pair, with the cursor at 3 and a
                // length of 1, the walk moves back to 1.
                while (true) {
                    if (remaining == 0) {
                        start = selectionStart;
                        break;
                    }
                    selectionStart--;
                    if (selectionStart < 0) {
                        // Reaching the start is allowed unless half of a pair is still pending.
                        start = !pendingLowSurrogate ? 0 : -1;
                        break;
                    } else {
                        char ch = editable.charAt(selectionStart);
                        if (pendingLowSurrogate) {
                            if (!Character.isHighSurrogate(ch)) {
                                start = -1;
                                break;
                            }
                            remaining--;
                            pendingLowSurrogate = false;
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--;
                        } else if (Character.isHighSurrogate(ch)) {
                            start = -1;
                            break;
                        } else {
                            pendingLowSurrogate = true;
                        }
                    }
                }
            } else {
                start = -1;
            }
            int remainingAfter = Math.max(afterLength, 0);
            int length2 = editable.length();
            if (selectionEnd < 0 || length2 < selectionEnd || remainingAfter < 0) {
                end = -1;
            } else {
                boolean pendingHighSurrogate = false;
                // This mirrors the backward walk: a high surrogate only counts once the next char
                // is its low surrogate.
                while (true) {
                    if (remainingAfter == 0) {
                        end = selectionEnd;
                        break;
                    }
                    if (selectionEnd >= length2) {
                        // Reaching the end clamps to the length unless half of a pair is still
                        // pending.
                        end = !pendingHighSurrogate ? length2 : -1;
                        break;
                    } else {
                        char ch = editable.charAt(selectionEnd);
                        if (pendingHighSurrogate) {
                            if (!Character.isLowSurrogate(ch)) {
                                end = -1;
                                break;
                            }
                            remainingAfter--;
                            selectionEnd++;
                            pendingHighSurrogate = false;
                        } else if (!Character.isSurrogate(ch)) {
                            remainingAfter--;
                            selectionEnd++;
                        } else if (Character.isLowSurrogate(ch)) {
                            end = -1;
                            break;
                        } else {
                            selectionEnd++;
                            pendingHighSurrogate = true;
                        }
                    }
                }
            }
            if (start != -1 && end != -1) {
                selectionStart = start;
                selectionEnd = end;
            } else {
                return false;
            }
        } else {
            // In char mode the bounds are only clamped. A cursor at 2 with a length before of 5
            // gives a start of 0.
            int newStart = Math.max(selectionStart - beforeLength, 0);
            int newEnd = Math.min(selectionEnd + afterLength, editable.length());
            selectionStart = newStart;
            selectionEnd = newEnd;
        }
        // Every y span overlapping the range widens it to that span's full extent. If no such span
        // overlaps, nothing is deleted and the call returns false, even though a range was
        // computed.
        y[] spans = (y[]) editable.getSpans(selectionStart, selectionEnd, y.class);
        if (spans != null && spans.length > 0) {
            for (y span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                selectionStart = Math.min(spanStart, selectionStart);
                selectionEnd = Math.max(spanEnd, selectionEnd);
            }
            // The widened range is clamped to the text bounds before deleting.
            int deleteStart = Math.max(selectionStart, 0);
            int deleteEnd = Math.min(selectionEnd, editable.length());
            // The batch edit wraps the delete so the editor sees it as one change.
            editor.beginBatchEdit();
            editable.delete(deleteStart, deleteEnd);
            editor.endBatchEdit();
            return true;
        }
        return false;
    }

    private final void o() {
    }

    private final void p() {
    }

    @Override
    public boolean a(float progress) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public com.airbnb.lottie.value.a b() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public long c() {
        // Wall-clock time, so it can jump when the system clock is changed.
        return System.currentTimeMillis();
    }

    @Override
    public boolean d(float progress) {
        return false;
    }

    @Override
    public HashMap e() {
        // Both headers name form encoding, matching the body that i builds.
        HashMap headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Accept", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Object f(ServiceTaskHandler handler) {
        // Modes 15 and 16 build fresh objects and ignore the handler. Every other mode reads a
        // provider from it.
        switch (a_4) {
            case 15:
                return new com.google.mlkit.common.sdkinternal.i();
            case 16: {
                com.google.mlkit.common.sdkinternal.a cleaner = new com.google.mlkit.common.sdkinternal.a();
                o action = new o(2);
                ReferenceQueue queue = cleaner.a;
                Set references = cleaner.b;
                references.add(new m(cleaner, queue, references, action));
                androidx.core.app.c task = new androidx.core.app.c(11, queue, references);
                // Daemon thread that drains the reference queue
                Thread thread = new Thread(task, "MlKitCleaner");
                // As a daemon, this thread never keeps the JVM from exiting.
                thread.setDaemon(true);
                thread.start();
                return cleaner;
            }
            default: {
                com.google.firebase.inject.c provider = handler.c(com.google.mlkit.common.internal.model.a.class);
                return new com.google.mlkit.common.model.c(provider);
            }
        }
    }

    @Override
    public float g() {
        return 1.0F;
    }

    @Override
    public Object get() {
        // Each call creates a new single-thread executor, so tasks sent to one instance run one at
        // a time, in order.
        return new androidx.core.os.d(Executors.newSingleThreadExecutor(), 3);
    }

    @Override
    public float h() {
        return 0.0F;
    }

    // Encodes the request fields as a form-urlencoded body, skipping null values.
    @Override
    public byte[] i(com.cashfree.pg.base.e request) throws UnsupportedEncodingException {
        // Each non-null pair is written as key=value& with both sides URL-encoded as UTF-8. For
        // {a:"x y", b:null} the body is "a=x+y". Keys and values must be Strings, or the cast
        // throws.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) request.toMap().entrySet()) {
            if (entry.getValue() != null) {
                builder.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
                builder.append('=');
                builder.append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
                builder.append('&');
            }
        }
        // This drops the trailing '&'. At least one non-null value is required: with an empty
        // builder, deleting at index -1 throws.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString().getBytes("UTF-8");
    }

    @Override
    public boolean isEmpty() {
        // Always reports empty.
        return true;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is logged first, then the progress dialog closes, then the error dialog is
        // shown on the app context.
        Crashlytics.logException(error);
        BasePage.dismissProgressDialog();
        String errMsg = BasePage.buildErrorMessage(AppGlobals.appContext, "121", error);
        BasePage.showErrorDialog(DrawableIds.error, AppGlobals.appContext, errMsg);
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // The picker's month is zero-based, so 1 is added before storing. Each mode writes a
        // different screen's static fields and view, and any mode not listed falls through to
        // TopupList. The text is day/month/year followed by a trailing space.
        switch (this.a_4) {
            case 23:
                ComplaintStatus.selectedDay = day;
                ComplaintStatus.selectedMonth = month + 1;
                ComplaintStatus.selectedYear = year;
                ComplaintStatus.statusDateView.setText(ComplaintStatus.selectedDay + "/" + ComplaintStatus.selectedMonth + "/" + ComplaintStatus.selectedYear + " ");
                break;
            case 25:
                MemberDiscLedgerReportInput.selectedDay = day;
                MemberDiscLedgerReportInput.selectedMonth = month + 1;
                MemberDiscLedgerReportInput.selectedYear = year;
                MemberDiscLedgerReportInput.dateView.setText(MemberDiscLedgerReportInput.selectedDay + "/" + MemberDiscLedgerReportInput.selectedMonth + "/" + MemberDiscLedgerReportInput.selectedYear + " ");
                break;
            case 26:
                MyLedger.day = day;
                MyLedger.month = month + 1;
                MyLedger.year = year;
                MyLedger.fromDateView.setText(MyLedger.day + "/" + MyLedger.month + "/" + MyLedger.year + " ");
                break;
            case 27:
                OSerRptInput.fromDay = day;
                OSerRptInput.fromMonth = month + 1;
                OSerRptInput.fromYear = year;
                OSerRptInput.toDateView.setText(OSerRptInput.fromDay + "/" + OSerRptInput.fromMonth + "/" + OSerRptInput.fromYear + " ");
                break;
            default:
                TopupList.toDay = day;
                TopupList.toMonth = month + 1;
                TopupList.toYear = year;
                TopupList.toDateView.setText(TopupList.toDay + "/" + TopupList.toMonth + "/" + TopupList.toYear + " ");
                break;
        }
    }

    @Override
    public void run() {
        int mode = this.a_4;
    }

    /** Case 24: HomePage's operator-list fetch; ListFetcher has stored the list by then. */
    @Override
    public void run(java.util.ArrayList list) {
    }

    @Override
    public Object zba(Object obj) {
        return ((zboi) obj).zbc();
    }

    @Override
    public Object zza(Object obj) {
        switch (this.a_4) {
            case 18: {
                String str = (String) ((com.google.mlkit.vision.text.e) obj).a_4;
                // A null text becomes an empty string, so callers never get null here.
                return str != null ? str : "";
            }
            case 19: {
                zzr element = (zzr) obj;
                zzv sharedInstance = com.google.mlkit.vision.text.internal.d.a;
                List cornerPoints = B.h(element.zzb);
                String text = element.zzd;
                // Text that zzy.zzb accepts is replaced by an empty string. The same test turns
                // the language into "und", the undetermined language tag.
                if (zzy.zzb(text)) {
                    text = "";
                }
                Rect boundingBox = B.g(cornerPoints);
                String language = zzy.zzb(element.zzf) ? "und" : element.zzf;
                float boxValue = element.zzb.zze;
                zzbk items = zzbk.zzh();
                return new com.google.mlkit.vision.text.a(text, boundingBox, cornerPoints, language, items);
            }
            default: {
                zzvj line = (zzvj) obj;
                String text = line.zzd();
                Rect boundingBox = line.zzc();
                List cornerPoints = line.zze();
                // Results built in this mode always carry an empty language.
                com.google.mlkit.vision.text.c result = new com.google.mlkit.vision.text.c(text, boundingBox, cornerPoints, "");
                line.zzb();
                line.zza();
                return result;
            }
        }
    }

    /**
     * This constructor ignores its argument and always sets mode 9.
     */
    public e(AppGlobals appGlobals) {
        this.a_4 = 9;
    }
}
