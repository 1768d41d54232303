/*
 * Carries one transaction row as ten String fields and flattens it into a Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR calls that constructor when the system rebuilds a single row or an array of rows.
 */
package com.norvalia.BeansLib;

import android.os.Parcel;
import android.os.Parcelable;

// Parcelable because the AEPS transaction reply hands the rows to AEPSRpt as the intent's "data" list.
public class TransactionRecord implements Parcelable {
    public String trnNo;
    public String trnDate;
    public String customerRef;
    public String amount;
    public String statusText;
    public String identifier;
    public String statusMsg;
    public String status;
    public String bankRef;
    public String bcCode;

    public TransactionRecord() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field in
     * one place but not the other shifts every later value into the wrong field.
     */
    protected TransactionRecord(Parcel in) {
        trnNo = in.readString();
        trnDate = in.readString();
        customerRef = in.readString();
        amount = in.readString();
        statusText = in.readString();
        identifier = in.readString();
        statusMsg = in.readString();
        status = in.readString();
        bankRef = in.readString();
        bcCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trnNo);
        dest.writeString(trnDate);
        dest.writeString(customerRef);
        dest.writeString(amount);
        dest.writeString(statusText);
        dest.writeString(identifier);
        dest.writeString(statusMsg);
        dest.writeString(status);
        dest.writeString(bankRef);
        dest.writeString(bcCode);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<TransactionRecord> CREATOR = new Creator<TransactionRecord>() {
        @Override
        public TransactionRecord createFromParcel(Parcel in) {
            return new TransactionRecord(in);
        }

        @Override
        public TransactionRecord[] newArray(int size) {
            return new TransactionRecord[size];
        }
    };
}
