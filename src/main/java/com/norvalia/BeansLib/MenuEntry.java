/*
 * One menu row with icon, title, subtitle, url and integer order.
 */
package com.norvalia.BeansLib;

public final class MenuEntry {
    public String icon;
    public String subtitle;
    public String title;
    public int order;
    public String url;
}
