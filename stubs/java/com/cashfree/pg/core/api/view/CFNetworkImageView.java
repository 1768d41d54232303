// Stand-in for com.cashfree.pg.core.api.view.CFNetworkImageView (Cashfree payment gateway SDK, not served by Maven Central).
// An image view that loads a URL (through Picasso) over a placeholder.
package com.cashfree.pg.core.api.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class CFNetworkImageView extends androidx.appcompat.widget.AppCompatImageView {
    private static Picasso picasso;

    public CFNetworkImageView(Context context) {
        super(context);
    }

    public CFNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadUrl(String url, Drawable placeholder) {
        setImageDrawable(placeholder);
        if (url != null && !url.isEmpty()) {
            if (picasso == null) {
                picasso = new Picasso.Builder(getContext().getApplicationContext()).build();
            }
            RequestCreator request = picasso.load(url);
            if (placeholder != null) {
                request.placeholder(placeholder);
            }
            request.into(this);
        }
    }
}
