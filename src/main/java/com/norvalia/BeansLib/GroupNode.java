/*
 * Expandable group with title, subtitle, untyped child list and expanded flag; children start
 * null.
 */
package com.norvalia.BeansLib;

import java.util.ArrayList;

public final class GroupNode {
    public String title;
    public String subtitle;
    public ArrayList children;
    public boolean expanded;

    public GroupNode() {

    }
}
