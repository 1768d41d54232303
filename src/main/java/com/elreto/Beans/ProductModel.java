/*
 * Describes one product line as sixteen string attributes covering naming, pricing, tax, discount,
 * weight and dimensions, passed to a single positional constructor, plus a list of image strings.
 * Every value is kept as text, so no arithmetic or unit handling happens here. tPrice and tDisc
 * are stored exactly as given; nothing derives them from qty, uPrice or any other field. The class
 * is Serializable, and its ArrayList of Strings is written along with the rest of the fields.
 */
package com.elreto.Beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductModel implements Serializable {

    /**
     * Package-private, so other classes in com.elreto.Beans can read these fields directly without
     * the getters.
     */
    String name,category,hsn,qty,uPrice,sPrice,discount,uTax,dWeight,wUnit,length,breadth,tDisc,tPrice,height,hUnit;
    /**
     * Starts as an empty list rather than null and the constructor leaves it alone, so getImage
     * never returns null unless setImage passes one in.
     */
    ArrayList<String> image =new ArrayList<String>();

    /**
     * Sixteen consecutive String parameters mean two swapped arguments still compile, so callers
     * must keep exactly this order from name through hUnit.
     */
    public ProductModel(String name, String category, String hsn, String qty, String uPrice, String sPrice, String discount, String uTax, String dWeight, String wUnit, String length, String breadth, String tDisc, String tPrice, String height, String hUnit) {
        this.name = name;
        this.category = category;
        this.hsn = hsn;
        this.qty = qty;
        this.uPrice = uPrice;
        this.sPrice = sPrice;
        this.discount = discount;
        this.uTax = uTax;
        this.dWeight = dWeight;
        this.wUnit = wUnit;
        this.length = length;
        this.breadth = breadth;
        this.tDisc = tDisc;
        this.tPrice = tPrice;
        this.height = height;
        this.hUnit = hUnit;
    }

    public String getBreadth() {
        return breadth;
    }

    public String getCategory() {
        return category;
    }

    public String getDiscount() {
        return discount;
    }

    public String getHeight() {
        return height;
    }

    public String getHsn() {
        return hsn;
    }

    /**
     * Returns the live list itself, so adding to it changes this model's images.
     */
    public ArrayList<String> getImage() {
        return image;
    }

    public String getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getQty() {
        return qty;
    }

    public String getdWeight() {
        return dWeight;
    }

    public String gethUnit() {
        return hUnit;
    }

    public String getsPrice() {
        return sPrice;
    }

    public String gettDisc() {
        return tDisc;
    }

    public String gettPrice() {
        return tPrice;
    }

    public String getuPrice() {
        return uPrice;
    }

    public String getuTax() {
        return uTax;
    }

    public String getwUnit() {
        return wUnit;
    }

    public void setBreadth(String breadth) {
        this.breadth = breadth;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    /**
     * Replaces the list reference; passing null makes getImage return null afterwards.
     */
    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setdWeight(String dWeight) {
        this.dWeight = dWeight;
    }

    public void sethUnit(String hUnit) {
        this.hUnit = hUnit;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public void settDisc(String tDisc) {
        this.tDisc = tDisc;
    }

    public void settPrice(String tPrice) {
        this.tPrice = tPrice;
    }

    public void setuPrice(String uPrice) {
        this.uPrice = uPrice;
    }

    public void setuTax(String uTax) {
        this.uTax = uTax;
    }

    public void setwUnit(String wUnit) {
        this.wUnit = wUnit;
    }
}
