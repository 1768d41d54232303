/*
 * Carries a request's BC identity, coordinates, device, contact, one-time code and transaction
 * fields, and flattens them into an Android Parcel. writeToParcel writes eleven values in a fixed
 * order, and anything reading them back through CREATOR must use that same order and those types.
 * toString reports the fields in one line for logging.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Parcelable request model; toString prints its qrInfo entry as null (the parcel leaves it out).
 */
public final class IciciQrPostModel implements Parcelable {

    public int bcId;
    public String bcLoginId;
    public double bcLatitude;
    public double bcLongitude;
    public String imei;
    public int corporateId;
    public int statusId;
    public String mobileNumber;
    public String clientName;
    public String otp;
    public String fingPayTransactionId;
    public IciciQrInfo qrInfo;

    @NonNull
    @Override
    public String toString() {
        return "IciciQrPostModel{" +
                "bcId=" + bcId +
                ", bcLoginId='" + bcLoginId + '\'' +
                ", bcLatitude=" + bcLatitude +
                ", bcLongitude=" + bcLongitude +
                ", imei='" + imei + '\'' +
                ", qrInfo=null" +
                ", corporateId=" + corporateId +
                ", statusId=" + statusId +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", clientName='" + clientName + '\'' +
                ", otp='" + otp + '\'' +
                ", fingPayTransactionId='" + fingPayTransactionId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled content holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bcId);
        dest.writeString(this.bcLoginId);
        dest.writeDouble(this.bcLatitude);
        dest.writeDouble(this.bcLongitude);
        dest.writeString(this.imei);
        dest.writeInt(this.corporateId);
        dest.writeInt(this.statusId);
        dest.writeString(this.mobileNumber);
        dest.writeString(this.clientName);
        dest.writeString(this.otp);
        dest.writeString(this.fingPayTransactionId);
    }

    /**
     * Android finds the creator only through a public static field named CREATOR.
     */
    public static final Parcelable.Creator<IciciQrPostModel> CREATOR = new com.google.android.flexbox.ParcelCreators(11);
}
