/*
 * Turns a loaded WebView page into a PDF file. When loading finishes, the page's print adapter is
 * laid out for A4 at 600 dpi with no margins. The layout callback creates the file, opens it
 * read-write with truncation, and writes all pages into it. After the write callback, the
 * descriptor is closed and the listener in c_3 receives the same file. The write starts only
 * inside the layout callback, so it always follows the layout, as the print adapter's protocol
 * expects.
 */
package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.IOException;

/**
 * App class (in android.print to reach the print callbacks): once the WebView has loaded the HTML,
 * its print adapter lays it out on A4 and writes every page into the file; then the listener's
 * a(File) gets the written file.
 */
public final class c extends WebViewClient {
    /**
     * The WebView the page loads in; onPageFinished works on the view it is passed, not on this
     * field.
     */
    public final WebView a;
    /**
     * Target of the PDF; it is created if absent and truncated before each write, so a later page
     * load overwrites it.
     */
    public final File b;
    public final androidx.core.text.f c_3;

    public c(WebView webView, File file, androidx.core.text.f listener) {
        this.a = webView;
        this.b = file;
        this.c_3 = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        final PrintDocumentAdapter adapter = view.createPrintDocumentAdapter("Invoice");
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        // The old attributes, the cancellation signal and the extras bundle are all passed as
        // null.
        adapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                try {
                    // createNewFile returns false when the file already exists, and that result is
                    // ignored; MODE_TRUNCATE then clears the old content so no stale bytes trail
                    // the new PDF.
                    b.createNewFile();
                    final ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(b,
                            ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE);
                    adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                            new PrintDocumentAdapter.WriteResultCallback() {
                                @Override
                                public void onWriteFinished(PageRange[] pages) {
                                    super.onWriteFinished(pages);
                                    try {
                                        // The descriptor is closed before the listener runs so the
                                        // file is complete when handed on; a close failure is only
                                        // logged and the listener still gets the file.
                                        descriptor.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    c_3.a(b);
                                }
                            });
                } catch (Exception e) {
                    // A failure while creating, opening or starting the write is only logged; the
                    // listener is then never called, so the caller gets no result.
                    e.printStackTrace();
                }
            }
        }, null);
    }
}
