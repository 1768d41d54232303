// Stand-in for a SmoothBottomBar listener type under its shrunk name me.ibrahimsn.lib.c (not served);
// nothing in the app calls through it.
package me.ibrahimsn.lib;

public interface c {
}
