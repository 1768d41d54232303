// Stand-in for com.skydoves.powermenu.PowerMenu (PowerMenu, not served by Maven Central): a popup window
// with one text row per item; a tap reports (position, item) to the listener.
package com.skydoves.powermenu;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a popup of plain text rows from the builder's items, and a tap reports the row index and
 * item to the listener. Unlike the library, which applies them, this builder ignores animation,
 * menu radius, icon color, selected menu color and lifecycle owner. So the menu is not dismissed
 * when that owner is destroyed, and item icons are never drawn.
 */
public class PowerMenu extends AbstractPowerMenu {
    private final PopupWindow popup;
    private final Builder builder;
    private final LinearLayout list;

    private PowerMenu(Builder b) {
        builder = b;
        list = new LinearLayout(b.context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(b.menuColor);
        for (PowerMenuItem item : b.items) {
            addItem(item);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(b.menuColor));
        popup.setElevation(b.menuShadow);
    }

    /** Adds a row for the item below the others; a tap on it reports its position. */
    public void addItem(final PowerMenuItem item) {
        Builder b = builder;
        final int position = list.getChildCount();
        int pad = (int) (12 * b.context.getResources().getDisplayMetrics().density);
        TextView row = new TextView(b.context);
        row.setText(item.title);
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(item.isSelected ? b.selectedTextColor : b.textColor);
        row.setGravity(b.textGravity);
        if (b.typeface != null) {
            row.setTypeface(b.typeface);
        }
        final OnMenuItemClickListener<PowerMenuItem> listener = b.listener;
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, item);
            }
        });
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showAsDropDown(View anchor) {
        popup.showAsDropDown(anchor);
    }

    public void showAsAnchorRightTop(View anchor) {
        popup.showAsDropDown(anchor, anchor.getWidth(), -anchor.getHeight());
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final List<PowerMenuItem> items = new ArrayList<>();
        private OnMenuItemClickListener<PowerMenuItem> listener;
        private int textColor = 0xff000000;
        private int selectedTextColor = 0xff000000;
        private int menuColor = 0xffffffff;
        private int textGravity;
        private float menuShadow;
        private Typeface typeface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(PowerMenuItem item) {
            items.add(item);
            return this;
        }

        public Builder setAnimation(MenuAnimation animation) {
            return this;
        }

        public Builder setMenuRadius(float radius) {
            return this;
        }

        public Builder setMenuShadow(float shadow) {
            this.menuShadow = shadow;
            return this;
        }

        public Builder setIconColor(int color) {
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            this.textGravity = gravity;
            return this;
        }

        public Builder setTextTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            this.selectedTextColor = color;
            return this;
        }

        public Builder setLifecycleOwner(LifecycleOwner owner) {
            return this;
        }

        public Builder setMenuColor(int color) {
            this.menuColor = color;
            return this;
        }

        public Builder setSelectedMenuColor(int color) {
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
            this.listener = listener;
            return this;
        }

        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
