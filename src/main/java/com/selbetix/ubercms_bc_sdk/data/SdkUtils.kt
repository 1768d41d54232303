/*
 * Bundles unrelated helpers used across the SDK. It covers values kept in the private
 * "MPS_PREF_APP" preferences file, setting up an emoji font request from a system provider, and
 * deciding whether an OkHttp response may be cached. It also converts NV21 camera frames to JPEG
 * bytes and bitmaps, copies and rearranges YUV planes, and wraps the Kotlin coroutine intrinsics.
 * The object keeps no state of its own, so the methods can be called in any order. Only the
 * preference helpers share data, which is the one preferences file.
 */
package com.selbetix.ubercms_bc_sdk.data

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.os.Build
import android.util.Log
import androidx.core.provider.FontRequest
import com.google.mlkit.common.MlKitException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.Request
import okhttp3.Response

object SdkUtils {

    /**
     * Writes asynchronously through apply(), so a read made right after may briefly see the old
     * value in another process but not through this same preferences instance.
     */
    fun saveRt(context: Context, rt: String) {
        val prefs = context.getSharedPreferences("MPS_PREF_APP", Context.MODE_PRIVATE)
        prefs.edit().apply {
            putString("SAVED_RT", rt)
        }.apply()
    }

    fun getSelectedDevice(context: Context): String? {
        val prefs = context.getSharedPreferences("MPS_PREF_APP", Context.MODE_PRIVATE)
        // Returns an empty string, not null, when no device has been stored; nothing in this
        // object writes "SELECTED_DEVICE".
        return prefs.getString("SELECTED_DEVICE", "")
    }
    /**
     * Keeps a comma-joined list of distinct numbers in insertion order. For example, stored "a,b"
     * plus "c" becomes "a,b,c", while "a,b" plus "a" is written back unchanged.
     */
    fun saveSelectedNumber(context: Context, number: String) {
        val prefs = context.getSharedPreferences(
            "MPS_PREF_APP",
            Context.MODE_PRIVATE
        )

        val existing = prefs.getString("SAVED_NUMBERS", "") ?: ""
        val updatedList = ArrayList<String>()

        if (existing.isNotEmpty()) {
            // Trailing empty entries are dropped, as String.split(regex) does
            updatedList.addAll(existing.split(",").dropLastWhile { it.isEmpty() })
        }
        if (!updatedList.contains(number)) {
            updatedList.add(number)
        }
        prefs.edit().apply {
            putString("SAVED_NUMBERS", updatedList.joinToString(","))
        }.apply()
    }
    fun clearPreferences(context: Context) {
        val prefs = context.getSharedPreferences("MPS_PREF_APP", Context.MODE_PRIVATE)
        // Removes every key in the shared file, including the saved RT, the saved numbers and the
        // selected device.
        prefs.edit().clear().apply()
    }

    /**
     * Returns null when no system app offers the emoji font provider or its package cannot be
     * looked up. The signatures are read with GET_SIGNATURES.
     */
    fun createEmojiCompatConfig(context: Context): androidx.emoji2.text.FontRequestEmojiCompatConfig? {
        val packageManager: PackageManager? = context.packageManager
        if (packageManager == null) {
            // Thrown rather than returning null, so callers only get null for a missing provider
            // or package.
            throw NullPointerException("Package manager required to locate emoji font provider")
        }
        val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")

        // Only a provider from a system app is accepted
        var providerInfo: ProviderInfo? = null
        for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
            val info = resolveInfo.providerInfo ?: continue
            val applicationInfo = info.applicationInfo
            // The first provider whose app carries FLAG_SYSTEM wins, and non-system providers
            // earlier in the query result are skipped.
            if (applicationInfo != null &&
                (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
            ) {
                providerInfo = info
                break
            }
        }

        val fontRequest: FontRequest? = if (providerInfo != null) {
            try {
                val authority = providerInfo.authority
                val packageName = providerInfo.packageName
                // The `!!` throws a NullPointerException when the package info has no signatures;
                // only NameNotFoundException is caught below.
                val signatures: Array<Signature> = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!
                val certificates = ArrayList<ByteArray>()
                for (signature in signatures) {
                    certificates.add(signature.toByteArray())
                }
                // All certificates of the package go in as one set inside a single-element list.
                FontRequest(
                    authority,
                    packageName,
                    "emojicompat-emoji-font",
                    Collections.singletonList<List<ByteArray>>(certificates)
                )
            } catch (e: PackageManager.NameNotFoundException) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                null
            }
        } else {
            null
        }
        return if (fontRequest != null) {
            androidx.emoji2.text.FontRequestEmojiCompatConfig(context, fontRequest)
        } else {
            null
        }
    }

    /**
     * Listed codes are cacheable unless no-store is set. 302 and 307 also need an Expires header,
     * a max-age or a public/private directive. For example, a 302 with none of these returns
     * false, and any unlisted code such as 500 returns false at once.
     */
    fun isCacheable(response: Response, request: Request): Boolean {
        when (response.code) {
            200, 410, 414, 501, 203, 204, 308, 404, 405, 300, 301 -> {
            }
            302, 307 -> {
                if (response.headers["Expires"] == null &&
                    response.cacheControl.maxAgeSeconds == -1 &&
                    !response.cacheControl.isPublic &&
                    !response.cacheControl.isPrivate
                ) {
                    return false
                }
            }
            else -> return false
        }
        // A no-store directive on either the response or the request overrides the status check.
        return !response.cacheControl.noStore && !request.cacheControl.noStore
    }

    fun ByteBuffer.getByteBufferArray(): ByteArray {
        // Returns the backing array itself when it starts at offset zero, so writes to the result
        // show up in the buffer. Otherwise it rewinds and copies limit() bytes, which moves the
        // buffer's position to the limit.
        if (hasArray() && arrayOffset() == 0) return array()
        rewind()
        return ByteArray(limit()).also { get(it, 0, it.size) }
    }

    @Throws(MlKitException::class)
    fun nv21ToBitmap(src: ByteBuffer, width: Int, height: Int): Bitmap {
        val nv21Bytes = src.getByteBufferArray()
        val imageBytes = compressNv21ToJpeg(width, height, nv21Bytes)
        // The decoded JPEG is passed through createBitmap over its full size before being
        // returned.
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            .let { Bitmap.createBitmap(it, 0, 0, it.width, it.height) }
    }

    @Throws(MlKitException::class)
    fun compressNv21ToJpeg(width: Int, height: Int, nv21Bytes: ByteArray): ByteArray =
        try {
            ByteArrayOutputStream().use {
                YuvImage(nv21Bytes, ImageFormat.NV21, width, height, null).run {
                    // The whole frame is compressed at quality 100. An IOException is rethrown as
                    // an MlKitException with code 13 and the cause attached.
                    compressToJpeg(Rect(0, 0, width, height), 100, it)
                    it.toByteArray()
                }
            }
        } catch (e: IOException) {
            Log.w("ImageConvertUtils", "Error closing ByteArrayOutputStream")
            throw MlKitException("Image conversion error from NV21 format", 13, e)
        }

    fun copyImagePlane(
        srcPlane: Image.Plane,
        width: Int,
        height: Int,
        dstByteArray: ByteArray,
        offset: Int,
        pixelStride: Int
    ) {
        val src: ByteBuffer = srcPlane.buffer.apply { rewind() }
        val srcStride: Int = srcPlane.rowStride
        // Rounds up so that a short last row counts. For example, limit 950 with row stride 100
        // gives 10 rows.
        val rowCount: Int = (src.limit() + srcStride - 1) / srcStride
        if (rowCount == 0) return
        val colStride: Int = srcPlane.pixelStride
        val srcIndStart: Int = 0
        var outputOffset = offset
        for (row in 0 until rowCount) {
            var srcInd = srcIndStart + row * srcStride
            // Columns per row are width divided by height/rowCount. For example, width 40, height
            // 20 and 10 rows copy 20 bytes per row. Each byte read from the source advances by the
            // plane's pixel stride, and each write into the destination advances by the caller's
            // pixelStride.
            for (col in 0 until width / (height / rowCount)) {
                dstByteArray[outputOffset] = src[srcInd]
                outputOffset += pixelStride
                srcInd += colStride
            }
        }
    }
    /**
     * Uses absolute get/put, so the positions of both buffers are left where rewind put them. For
     * example, a total of 24 gives frameSize 4, ySize 16 and uvSize 4. The output then takes bytes
     * 16, 20, 17, 21 and so on, which interleaves the two chroma halves. Bytes past 6 × frameSize
     * stay zero when the size is not a multiple of 6.
     */
    fun rearrangeYuvBuffer(oldBuffer: ByteBuffer, onHeap: Boolean): ByteBuffer {
        // Rewind the old buffer to start from the beginning
        oldBuffer.rewind()

        // Get the total size of the old buffer
        val totalSize = oldBuffer.limit()
        val frameSize = totalSize / 6

        val ySize = frameSize * 4
        val uvSize = frameSize

        // Create a new buffer to hold the rearranged YUV data
        val newBuffer = if (onHeap) {
            ByteBuffer.allocate(totalSize)
        } else {
            ByteBuffer.allocateDirect(totalSize)
        }

        // Copy the Y plane directly from the old buffer to the new buffer
        for (i in 0 until ySize) {
            newBuffer.put(i, oldBuffer.get(i))
        }

        // Rearrange and copy the U and V planes
        for (i in 0 until uvSize * 2) {
            val pos = i % 2
            val index = ySize + (i / 2) + (pos * uvSize)
            newBuffer.put(ySize + i, oldBuffer.get(index))
        }

        return newBuffer
    }

    fun createCoroutine(
        receiver: suspend Any?.() -> Any?,
        value: Any?,
        completion: Continuation<Any?>,
    ): Continuation<Unit> {
        // The returned continuation does not run until it is resumed, and it skips any dispatcher
        // until intercept() is applied.
        return receiver.createCoroutineUnintercepted(value, completion)
    }


    fun Continuation<Any?>.intercept(): Continuation<Any?> {
        // Wraps this continuation with the ContinuationInterceptor from its context, so resuming
        // it goes through that dispatcher.
        return intercepted()
    }

    fun startCoroutine(
        receiver: suspend Any?.() -> Any?,
        value: Any?,
        completion: Continuation<Any?>
    ): Any? {
        // Runs the block on the calling thread. It returns either its result or
        // COROUTINE_SUSPENDED, in which case completion is resumed later.
        return receiver.startCoroutineUninterceptedOrReturn(value, completion)
    }


}
