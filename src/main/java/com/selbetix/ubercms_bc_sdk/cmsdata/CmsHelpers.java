/*
 * Collects unrelated helpers: awaiting a Play services Task from a coroutine, building a
 * SubjectPublicKeyInfo, loading fonts, rebuilding a cached Volley response and reading a stream
 * into a pooled array. The font loaders share one sequence: get a temp file from FontFileCache,
 * copy the font bytes into it, load it with Typeface.createFromFile, then delete the file.
 * selectBestFontMatch picks which FontInfo a subclass should load, and subclasses must supply the
 * two abstract create methods. The static methods keep no state between calls.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.androidnetworking.error.ANError;
import com.google.android.gms.tasks.Task;
import com.solritra.nppmoneytransfer.CallbackHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;


public abstract class CmsHelpers {

    public CmsHelpers() {
        new ConcurrentHashMap<>();
    }

    /**
     * Returns the result at once when the task has already finished. Otherwise it registers a
     * listener and returns what the continuation reports, which is COROUTINE_SUSPENDED while the
     * task is still running.
     */
    public static final Object awaitTask(Task task, kotlin.coroutines.Continuation frame) {
        try {
            // A finished task is checked for failure first, then for cancellation, and only then
            // for success.
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception == null) {
                    if (!task.isCanceled()) {
                        return task.getResult();
                    }
                    // Turning a cancelled task into CancellationException lets coroutine code
                    // treat it as cancellation rather than as a failure.
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                throw exception;
            }
            // The continuation wraps the intercepted frame, so resumption goes through the
            // caller's dispatcher.
            kotlinx.coroutines.CancellableContinuationImpl continuation = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(frame), 1);
            // This must run before the continuation is handed to the listener, so that cancelling
            // the calling job is tracked from the start.
            continuation.initCancellability();
            // InlineExecutor runs the listener on whatever thread completes the task, without
            // posting to another thread.
            task.addOnCompleteListener(kotlinx.coroutines.tasks.InlineExecutor.INSTANCE, new CallbackHandler(continuation, 7));
            Object result = continuation.getResult();
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        } catch (Throwable throwable) {
            // Checked exceptions from the task, such as an IOException, leave this method
            // unwrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Never returns normally, and the offending key is placed inside the message.
     */
    public static final void throwMissingSavedState(String key) {
        throw new IllegalArgumentException(androidx.browser.trusted.StringBuildHelper.concat("No valid saved state was found for the key '", key, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
    }

    /**
     * Builds the result for a post-quantum public key (SPHINCS, NewHope, LMS, HSS, XMSS^MT, XMSS,
     * ...) from its algorithm value and key data. Any other type, null included, raises
     * IOException.
     */
    public static org.bouncycastle.asn1.x509.SubjectPublicKeyInfo toSubjectPublicKeyInfo(org.bouncycastle.crypto.params.AsymmetricKeyParameter keyParameters) throws IOException {
        return org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(keyParameters);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Because T is erased, the cast checks nothing, so the original throwable propagates with
        // its own type and stack trace.
        throw (T) th;
    }

    /**
     * Throws IllegalStateException on every call, so a subclass that needs this path must override
     * it.
     */
    public Typeface createFromFontInfoLegacy(Context context, List fonts, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface createFromFontInfos(Context context, androidx.core.provider.FontsContractCompat.FontInfo[] fonts, int style);

    public abstract Typeface createFromResourceEntry(Context context, androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int index);

    /**
     * Returns null when no temp file can be obtained, when the copy reports failure, or when
     * Typeface.createFromFile throws a RuntimeException. Once a file is obtained, it is deleted on
     * every path.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File file = FontFileCache.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!FontFileCache.copyStreamToFile(inputStream, file)) {
                return null;
            }
            Typeface createFromFile = Typeface.createFromFile(file.getPath());
            file.delete();
            return createFromFile;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Only resourceId selects the data copied into the temp file.
     */
    public Typeface createFromResourceFile(Context context, Resources resources, int resourceId, String fileName, int style) {
        File file = FontFileCache.getTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!FontFileCache.copyResourceToFile(file, resources, resourceId)) {
                return null;
            }
            Typeface createFromFile = Typeface.createFromFile(file.getPath());
            file.delete();
            return createFromFile;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            file.delete();
        }
    }

    public androidx.core.provider.FontsContractCompat.FontInfo selectBestFontMatch(androidx.core.provider.FontsContractCompat.FontInfo[] fonts, int style) {
        new com.google.mlkit.common.sdkinternal.b(1);
        // Style bit 1 is Typeface.BOLD and selects weight 700 instead of the normal 400. Bit 2 is
        // Typeface.ITALIC.
        int weight = 400;
        if ((style & 1) != 0) {
            weight = 700;
        }
        boolean italic = (style & 2) != 0;
        androidx.core.provider.FontsContractCompat.FontInfo fontInfoCandidate = null;
        int candidateScore = Integer.MAX_VALUE;
        // Lower score means a closer weight and matching italic flag.
        for (final androidx.core.provider.FontsContractCompat.FontInfo fontInfoTest : fonts) {
            // Doubling the weight gap means any weight difference outweighs an italic mismatch.
            // For BOLD_ITALIC (weight 700, italic), a 600-weight upright font scores 100*2+1 =
            // 201, while a 700-weight upright font scores 1.
            int fontInfoTestScore = (Math.abs(fontInfoTest.getWeight() - weight) * 2) + (fontInfoTest.isItalic() == italic ? 0 : 1);
            // The strict comparison keeps the first of several equally scored fonts. An empty
            // array leaves the candidate null.
            if (fontInfoCandidate == null || candidateScore > fontInfoTestScore) {
                fontInfoCandidate = fontInfoTest;
                candidateScore = fontInfoTestScore;
            }
        }
        return fontInfoCandidate;
    }

    public static void appendErrorDetails(ANError error, StringBuilder builder, String text) {
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error, builder, text);
    }

    /**
     * Without a cache entry, only the response headers are used. Otherwise response headers win,
     * and a cached header is added only when its name is absent from the response. The result is
     * a 304 (not modified) response carrying the cached body.
     */
    public static com.android.volley.NetworkResponse mergeHeaders(com.android.volley.toolbox.StringRequest request, List responseHeaders) {
        com.android.volley.Cache.Entry cacheEntry = request.getCacheEntry();
        if (cacheEntry == null) {
            // Without a cache entry there is no body to reuse, so data is null.
            return new com.android.volley.NetworkResponse(304, null, true, 0, responseHeaders);
        }
        // Names are compared ignoring case, so a response "Content-Type" blocks a cached
        // "content-type".
        TreeSet headerNames = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        if (!responseHeaders.isEmpty()) {
            Iterator it = responseHeaders.iterator();
            while (it.hasNext()) {
                headerNames.add(((com.android.volley.Header) it.next()).getName());
            }
        }
        ArrayList combined = new ArrayList(responseHeaders);
        // The allResponseHeaders list keeps repeated header names. The responseHeaders map is used
        // only when that list is null.
        List cachedHeaders = cacheEntry.allResponseHeaders;
        if (cachedHeaders != null) {
            if (!cachedHeaders.isEmpty()) {
                for (com.android.volley.Header header : (List<com.android.volley.Header>) cacheEntry.allResponseHeaders) {
                    if (!headerNames.contains(header.getName())) {
                        combined.add(header);
                    }
                }
            }
        } else if (!cacheEntry.responseHeaders.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry<String, String>>) cacheEntry.responseHeaders.entrySet()) {
                if (!headerNames.contains(entry.getKey())) {
                    combined.add(new com.android.volley.Header((String) entry.getKey(), (String) entry.getValue()));
                }
            }
        }
        // The true and 0 arguments set the not-modified flag and a network time of zero.
        return new com.android.volley.NetworkResponse(304, cacheEntry.data, true, 0, combined);
    }

    /**
     * Copies the stream through a 1024-byte buffer borrowed from the pool into a pooled output
     * stream sized by estimatedSize, and stops when read returns -1.
     */
    public static byte[] readStreamFully(InputStream inputStream, int estimatedSize, com.android.volley.toolbox.ByteArrayPool pool) throws IOException {
        com.android.volley.toolbox.PoolingByteArrayOutputStream poolingByteArrayOutputStream = new com.android.volley.toolbox.PoolingByteArrayOutputStream(pool, estimatedSize);
        byte[] buffer = null;
        try {
            buffer = pool.getBuf(1024);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                poolingByteArrayOutputStream.write(buffer, 0, read);
            }
            return poolingByteArrayOutputStream.toByteArray();
        } finally {
            // The stream is closed even when reading throws. A failed close is only logged, so it
            // neither replaces the result nor hides the read error.
            try {
                inputStream.close();
            } catch (IOException e) {
                com.android.volley.VolleyLog.v("Error occurred when closing InputStream");
            }
            // The buffer goes back to the pool for reuse by later reads.
            pool.returnBuf(buffer);
            poolingByteArrayOutputStream.close();
        }
    }
}
