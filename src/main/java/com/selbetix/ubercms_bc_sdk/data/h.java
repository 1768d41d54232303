package com.selbetix.ubercms_bc_sdk.data;

import com.google.gson.annotations.SerializedName;

/**
 * Cash denominations of an Adani deposit: a..i = counts of 500, 200, 100, 50, 20, 10, 5, 2 and 1 rupee notes, j = total, k = flag;
 * sent under GenericQrDenominations' field names.
 */
public class h {
    @SerializedName("denominations500")
    public int a;
    @SerializedName("denominations200")
    public int b;
    @SerializedName("denominations100")
    public int c;
    @SerializedName("denominations50")
    public int d;
    @SerializedName("denominations20")
    public int e;
    @SerializedName("denominations10")
    public int f;
    @SerializedName("denominations5")
    public int g;
    @SerializedName("denominations2")
    public int h;
    @SerializedName("denominations1")
    public int i;
    @SerializedName("totalAmount")
    public double j;
    @SerializedName("notesType")
    public int k;
}
