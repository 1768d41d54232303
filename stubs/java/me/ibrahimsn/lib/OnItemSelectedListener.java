// Stand-in for me.ibrahimsn.lib.OnItemSelectedListener (SmoothBottomBar, not served by Maven Central).
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    boolean onItemSelect(int position);
}
