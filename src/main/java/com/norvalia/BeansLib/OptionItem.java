/*
 * Option keyed by a string, with a count; both flags start false.
 */
package com.norvalia.BeansLib;

public final class OptionItem {

    public boolean active = false;
    public String key;
    public boolean selected = false;
    public int count;

    public OptionItem() {
    }
}
