/*
 * Serializable holder for one courier address: name, mobile number, two address lines, landmark,
 * city, state, pin code, GST value and email. All of them are plain strings with no checks or
 * formatting. An instance is filled once through the constructor and then read or changed field by
 * field through the paired getters and setters.
 */
package com.elreto.Beans;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance pass whole through Java serialization, and every
 * field is a String, so no other type has to support it.
 */
public class AddressCourier implements Serializable {
String tvName,tvMobNo,tvAddress,tvAddress2,tvLandmark,tvPinCode,tvCity,tvState,tvGST,tvEmail;

    /**
     * The argument order is not the field order: city and state come before pin code here, so the
     * eighth argument is what getTvPinCode returns. All ten arguments are strings, so a swapped
     * pair compiles without error and lands in the wrong field.
     */
    public AddressCourier(String tvName, String tvMobNo, String tvAddress, String tvAddress2, String tvLandmark, String tvCity, String tvState, String tvPinCode, String tvGST, String tvEmail) {
        this.tvName = tvName;
        this.tvMobNo = tvMobNo;
        this.tvAddress = tvAddress;
        this.tvAddress2 = tvAddress2;
        this.tvLandmark = tvLandmark;
        this.tvPinCode = tvPinCode;
        this.tvCity = tvCity;
        this.tvState = tvState;
        this.tvGST = tvGST;
        this.tvEmail = tvEmail;
    }


    public String getTvAddress() {
        return tvAddress;
    }

    public void setTvAddress(String tvAddress) {
        this.tvAddress = tvAddress;
    }

    public String getTvAddress2() {
        return tvAddress2;
    }

    public void setTvAddress2(String tvAddress2) {
        this.tvAddress2 = tvAddress2;
    }

    public String getTvCity() {
        return tvCity;
    }

    public void setTvCity(String tvCity) {
        this.tvCity = tvCity;
    }

    public String getTvEmail() {
        return tvEmail;
    }

    public void setTvEmail(String tvEmail) {
        this.tvEmail = tvEmail;
    }

    public String getTvGST() {
        return tvGST;
    }

    public void setTvGST(String tvGST) {
        this.tvGST = tvGST;
    }

    public String getTvLandmark() {
        return tvLandmark;
    }

    public void setTvLandmark(String tvLandmark) {
        this.tvLandmark = tvLandmark;
    }

    public String getTvMobNo() {
        return tvMobNo;
    }

    public void setTvMobNo(String tvMobNo) {
        this.tvMobNo = tvMobNo;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getTvPinCode() {
        return tvPinCode;
    }

    public void setTvPinCode(String tvPinCode) {
        this.tvPinCode = tvPinCode;
    }

    public String getTvState() {
        return tvState;
    }

    public void setTvState(String tvState) {
        this.tvState = tvState;
    }
}
