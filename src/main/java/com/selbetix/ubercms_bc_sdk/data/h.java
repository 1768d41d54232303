package com.selbetix.ubercms_bc_sdk.data;

/**
 * Cash denominations of an Adani deposit: a..i = counts of 500, 200, 100, 50, 20, 10, 5, 2 and 1 rupee notes, j = total, k = flag.
 */
public class h {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
    public double j;
    public int k;
}
