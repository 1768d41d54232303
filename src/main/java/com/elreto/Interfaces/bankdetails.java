/*
 * Callback that passes one bank account's details, including an int default flag and an image
 * path.
 */
package com.elreto.Interfaces;

public interface bankdetails {
    public void onSelfbankdetails(String accountName, String acountnumber, String bankName, String ifsccode, String branchname, String city, int isDefult, String imagepath);
}
