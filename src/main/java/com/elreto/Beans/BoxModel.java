/*
 * Serializable description of one box: name, price, size strings with their unit strings,
 * discount, and a list of ProductModel entries. Values stay as strings. Only calculateVolume turns
 * three of them into numbers, multiplying them to give a volume, or 0 when one cannot be parsed.
 */
package com.elreto.Beans;

import java.io.Serializable;
import java.util.ArrayList;

public class BoxModel implements Serializable {
    /**
     * The constructor assigns every one of these fields, so the "" defaults are always replaced.
     */
    String boxName = "", price = "", dWeight = "", wUnit = "", height = "", hUnit = "", length = "", breadth = "", discount = "";
    /**
     * Starts as an empty list, so getProductModelArrayList returns a list rather than null unless
     * a caller passes null to the setter.
     */
    ArrayList<ProductModel> productModelArrayList = new ArrayList<>();

    public BoxModel(String boxName, String price, String dWeight, String wUnit, String height, String hUnit, String length, String breadth, String discount) {
        this.boxName = boxName;
        this.price = price;
        this.dWeight = dWeight;
        this.wUnit = wUnit;
        this.height = height;
        this.hUnit = hUnit;
        this.length = length;
        this.breadth = breadth;
        this.discount = discount;

    }

    /**
     * Returns the live list, not a copy, so anything the caller adds changes this box.
     */
    public ArrayList<ProductModel> getProductModelArrayList() {
        return productModelArrayList;
    }

    public void setProductModelArrayList(ArrayList<ProductModel> productModelArrayList) {
        this.productModelArrayList = productModelArrayList;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getdWeight() {
        return dWeight;
    }

    public void setdWeight(String dWeight) {
        this.dWeight = dWeight;
    }

    public String getwUnit() {
        return wUnit;
    }

    public void setwUnit(String wUnit) {
        this.wUnit = wUnit;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String gethUnit() {
        return hUnit;
    }

    public void sethUnit(String hUnit) {
        this.hUnit = hUnit;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getBreadth() {
        return breadth;
    }

    public void setBreadth(String breadth) {
        this.breadth = breadth;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Parses length, height and breadth and multiplies them; with "10", "5" and "2" it returns
     * 100.0. The unit strings are not applied. An empty or non-numeric value throws
     * NumberFormatException, which is printed and turns the result into 0, so 0 can mean either a
     * zero dimension or bad input.
     */
    public double calculateVolume() {
        double heightD = 0, lengthD = 0, breadthD = 0;
        try {
            heightD = Double.parseDouble(length);
            lengthD = Double.parseDouble(height);
            breadthD = Double.parseDouble(breadth);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
        return (heightD * lengthD * breadthD);
    }
}
