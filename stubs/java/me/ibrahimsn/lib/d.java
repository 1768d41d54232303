// Stand-in for SmoothBottomBar's item listener under its shrunk name me.ibrahimsn.lib.d (not served):
// c(position) is called with the tapped item's index.
package me.ibrahimsn.lib;

public interface d {
    void c(int position);
}
