/*
 * Gathers several small callbacks in one class. They are a logger factory that hands out the no-op
 * logger, event-ingestion callbacks that only log a fixed message, a retry backoff, a ViewPager
 * page transformer and a date listener for VoucherReportsInput's from date. Static helpers build
 * lists of OkHttp protocol names, turn strings or files into okio Paths, and tell whether the VM
 * reports itself as Dalvik. No instance state is kept; the date callback writes
 * VoucherReportsInput's static fields.
 */
package com.elreto;

import android.view.View;
import android.widget.TextView;

import java.io.EOFException;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import okhttp3.Protocol;
import org.slf4j.ILoggerFactory;

public final class MultiCallbackHandler implements com.example.commonutils.DateSelectionListener,
        androidx.viewpager.widget.ViewPager.PageTransformer,
        io.fabric.sdk.android.services.concurrency.internal.Backoff, ingestion.EventIngestionCallback,
        ILoggerFactory {
    // No logging here: every logger asked for discards what it is given.
    @Override
    public org.slf4j.Logger getLogger(String name) {
        return org.slf4j.helpers.NOPLogger.NOP_LOGGER;
    }

    @Override
    public void onIngestionFailed(int code, String str) {
        com.selbetix.ubercms_bc_sdk.cmsdata.CmsLog.error("EventDebug", "events ingestion failed");
    }

    @Override
    public void onIngested(String str) {
        com.selbetix.ubercms_bc_sdk.cmsdata.CmsLog.info("EventDebug", "events ingested");
    }

    @Override
    public void onMessage(String str) {
    }

    @Override
    public long getDelayMillis(int retries) {
        // The delay grows eightfold per retry: 0 gives 1000 ms, 1 gives 8000 ms and 2 gives 64000
        // ms.
        return (long) (Math.pow(8, retries) * 1000);
    }

    @Override
    public void transformPage(View page, float position) {
        View cardBack = page.findViewById(com.tejpratapsingh.pdfcreator.a.textViewPdfViewerPageNumber);
        float heightOfCard = page.getHeight();

        // Only pages within one page of the centre are shifted. With a height of 800 and a
        // position of 0.5 or -0.5 the view moves down 400, and at 0 it stays put; further pages
        // are reset to 0.
        if (position < -1f) { // [-Infinity,-1)
            //This Page is Left of the Center Page but not visible to the screen
            cardBack.setTranslationY(0);
        } else if (position <= 1f) { // [-1,1]
            //This Page is the Main Center Page Visible On the screen
            cardBack.setTranslationY(Math.abs(heightOfCard * -position));
        } else { // (1,+Infinity]
            // This Page is right of the center and not Visible to the Screen
            cardBack.setTranslationY(0);
        }
    }

    @Override
    public void onDateSelected(int year, int month, int dayOfMonth) {
        VoucherReportsInput.currentDay = dayOfMonth;
        // One is added to month before it is stored, so 2 is kept as 3. The text built so far
        // reads day/month/, for example "5/3/", and ScreenHelper.appendYearAndShow is given it
        // with the year and fromDateView.
        VoucherReportsInput.currentMonth = month + 1;
        VoucherReportsInput.currentYear = year;
        TextView dateView = VoucherReportsInput.fromDateView;
        StringBuilder builder = new StringBuilder();
        builder.append(VoucherReportsInput.currentDay);
        builder.append("/");
        builder.append(VoucherReportsInput.currentMonth);
        builder.append("/");
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendYearAndShow(builder, VoucherReportsInput.currentYear, " ", dateView, builder);
    }

    // Protocol names without HTTP/1.0
    public static ArrayList toStringProtocols(List list) {
        ArrayList filtered = new ArrayList();
        for (Object protocol : list) {

            if (((Protocol) protocol) != Protocol.HTTP_1_0) {
                filtered.add(protocol);
            }
        }

        // The Kotlin helper gives the filtered list's size as the starting capacity. Each name is
        // Protocol.toString, such as "http/1.1" or "h2".
        ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        int size = filtered.size();
        for (int i = 0; i < size; i++) {
            names.add(((Protocol) filtered.get(i)).toString());
        }
        return names;
    }

    public static okio.Path encodeText(String str, boolean normalize) {

        okio.ByteString slash = okio.ByteString.encodeUtf8("/");
        okio.Buffer buffer = new okio.Buffer();
        buffer.writeUtf8(str);
        // The text goes through an okio Buffer as UTF-8 and is read back before Path.get parses
        // it.
        return okio.Path.get(buffer.readUtf8(), normalize);
    }

    public static okio.Path fromFile(File file) {

        String separator = okio.Path.DIRECTORY_SEPARATOR;
        return encodeText(file.toString(), false);
    }

    public static boolean isDalvik() {
        // Calling equals on the literal means a missing java.vm.name property gives false.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    // Each protocol name prefixed with its length
    public static byte[] encodeProtocols(List list) throws EOFException {

        okio.Buffer buffer = new okio.Buffer();
        for (Object name : toStringProtocols(list)) {
            String string = (String) name;
            // Each length is written as a single byte before the UTF-8 name, so HTTP_1_1 and
            // HTTP_2 give 8, "http/1.1", 2, "h2". Reading size() bytes empties the buffer into the
            // result.
            buffer.writeByte(string.length());
            buffer.writeUtf8(string, 0, string.length());
        }
        return buffer.readByteArray(buffer.size());
    }
}
