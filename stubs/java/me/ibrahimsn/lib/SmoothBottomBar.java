// Stand-in for me.ibrahimsn.lib.SmoothBottomBar (not served by Maven Central): a simple bottom bar that
// shows the titles of the menu given by app:menu, one equal-width tab each, marks the active one and
// reports a tap to the OnItemSelectedListener.
package me.ibrahimsn.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class SmoothBottomBar extends LinearLayout {
    private OnItemSelectedListener onItemSelectedListener;

    public SmoothBottomBar(Context context) {
        this(context, null);
    }

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int menuRes = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                final int position = i;
                TextView tab = new TextView(context);
                tab.setText(menu.getItem(i).getTitle());
                tab.setGravity(Gravity.CENTER);
                tab.setOnClickListener(v -> {
                    setItemActiveIndex(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelect(position);
                    }
                });
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            setItemActiveIndex(0);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Only bolds the tab at index and sets the others to normal; the library's bar instead moves
     * its animated indicator to that item.
     */
    public void setItemActiveIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
