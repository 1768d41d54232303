// Stand-in for com.skydoves.powermenu.OnMenuItemClickListener (PowerMenu, not served by Maven Central).
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
