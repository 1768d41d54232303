/*
 * Static wrappers that build and fill a platform ContentInfo (API 31). h creates the builder from
 * a clip and a source, and p, o and q set the link URI, flags and extras on that same builder,
 * which the caller then builds.
 */
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * The platform ContentInfo.Builder calls (API 31) under the shrunk name.
 */
public final class f {

    private f() {
    }

    public static ContentInfo.Builder h(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void p(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void o(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void q(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
