package com.norvalia.BeansLib;

/**
 * A home grid tile: its label and icon.
 */
public class DataBean {
    public String label;
    public int iconRes;
}
