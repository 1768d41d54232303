/*
 * Feeds an existing PDF file to the Android print framework. onLayout names the document after
 * documentName, and onWrite copies the bytes at filePath to the framework's destination in 1 KB
 * chunks. Both fields must be set before printing starts, since neither callback checks them.
 */
package com.norvalia.HelperLib;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class PdfPrintAdapter extends PrintDocumentAdapter
{
    public String filePath;
    public String documentName;

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras)
    {
        if (cancellationSignal.isCanceled())
        {
            callback.onLayoutCancelled();
            return;
        }
        // The page count is left unset; passing true to onLayoutFinished reports changed content,
        // so the framework goes on to request a write.
        PrintDocumentInfo.Builder builder = new PrintDocumentInfo
                .Builder(documentName + ".pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT);

        PrintDocumentInfo info = builder.build();
        callback.onLayoutFinished(info, true);
    }


    @Override
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback)
    {
        try (InputStream input = new FileInputStream(filePath);
             OutputStream output = new FileOutputStream(destination.getFileDescriptor()))
        {
            byte[] buf = new byte[1024];
            int bytesRead;

            // read returns -1 at end of file, so the loop ends there; cancellation is checked
            // before each chunk is written.
            while ((bytesRead = input.read(buf)) >= 0)
            {
                if (cancellationSignal.isCanceled())
                {
                    callback.onWriteCancelled();
                    return;
                }
                output.write(buf, 0, bytesRead);
            }
            // The whole file is copied whatever pages were requested, so completion reports all
            // pages.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        }
        catch (Exception e)
        {
            callback.onWriteFailed(e.getMessage());
        }
    }
}
