package com.airbnb.lottie;

import android.content.Context;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * LottieCompositionFactory's synchronous parses under the shrunk name (the app's animation fetch).
 */
public final class p {

    private p() {
    }

    public static LottieResult<LottieComposition> d(InputStream stream, String cacheKey) {
        return LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey);
    }

    public static LottieResult<LottieComposition> g(Context context, ZipInputStream stream, String cacheKey) {
        return LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey);
    }
}
