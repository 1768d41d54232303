/*
 * Builds the whole dialog in code, without a layout file: a vertical column holding the header
 * with the icon, the title, the message, and a row with the negative button followed by the
 * positive button. The single-letter methods only set colours, texts and the positive button's
 * action. The negative button gets no click listener in this class.
 */
package com.norvalia.awesomedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The app's info dialog: a coloured header with an icon, a title (d) and a message (f), and a
 * positive and a negative button (j). a is the dialog, b its content view; e() shows it.
 */
public class YesNoDialog {
    public final Dialog a;
    public final View b;
    public final TextView d;
    public final TextView f;
    public final Button j;
    private final LinearLayout header;
    private final ImageView icon;
    private final Button positive;

    public YesNoDialog(Context context) {
        this.a = new Dialog(context);
        // Android requires the no-title feature to be requested before content is set, so this
        // call must stay ahead of setContentView.
        this.a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        this.header = new LinearLayout(context);
        this.header.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so these gaps shrink in physical size on denser screens.
        this.header.setPadding(24, 24, 24, 24);
        this.icon = new ImageView(context);
        this.header.addView(this.icon);
        root.addView(this.header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.d = new TextView(context);
        this.d.setGravity(Gravity.CENTER);
        this.d.setPadding(24, 16, 24, 0);
        root.addView(this.d);
        this.f = new TextView(context);
        this.f.setGravity(Gravity.CENTER);
        this.f.setPadding(24, 16, 24, 16);
        // The message row takes no space until something makes it visible.
        this.f.setVisibility(View.GONE);
        root.addView(this.f);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        this.j = new Button(context);
        this.positive = new Button(context);
        // Added before the positive button, so the negative button sits on the left.
        buttons.addView(this.j);
        buttons.addView(this.positive);
        root.addView(buttons);
        this.b = root;
        this.a.setContentView(root);
    }

    // Header colour.
    public final void b(int colorRes) {
        // The content view's context stands in for the constructor's context, which is not kept in
        // a field.
        this.header.setBackgroundColor(ContextCompat.getColor(this.b.getContext(), colorRes));
    }

    // Header icon and its tint.
    public final void c(int drawableRes, int tintColorRes) {
        this.icon.setImageResource(drawableRes);
        this.icon.setColorFilter(ContextCompat.getColor(this.b.getContext(), tintColorRes), PorterDuff.Mode.SRC_IN);
    }

    // Title text, hidden when empty.
    public final void d(String title) {
        this.d.setText(title);
        // Example: d("") or d(null) hides the title row, so the header sits directly above the
        // next visible row.
        this.d.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void e() {
        this.a.show();
    }

    // Negative button text colour and background.
    public final void f(int colorRes) {
        this.j.setTextColor(ContextCompat.getColor(this.b.getContext(), colorRes));
    }

    public final void g(int colorRes) {
        this.j.setBackgroundColor(ContextCompat.getColor(this.b.getContext(), colorRes));
    }

    // Positive button: its action, text, text colour and background.
    public final void h(final com.norvalia.awesomedialoglibrary.interfaces.YesNoDialogAction action) {
        this.positive.setOnClickListener(v -> {
            // The dialog is already dismissed when the action runs.
            this.a.dismiss();
            if (action != null) action.l();
        });
    }

    public final void i(String text) {
        this.positive.setText(text);
    }

    /**
     * Java lets this method share the name j with the negative-button field; the method j(...)
     * styles the positive button, while the field j is the negative one.
     */
    public final void j(int colorRes) {
        this.positive.setTextColor(ContextCompat.getColor(this.b.getContext(), colorRes));
    }

    public final void k(int colorRes) {
        this.positive.setBackgroundColor(ContextCompat.getColor(this.b.getContext(), colorRes));
    }
}
