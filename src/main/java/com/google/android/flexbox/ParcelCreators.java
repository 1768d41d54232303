/*
 * Rebuilds IciciQrPostModel objects from a Parcel for Android's Parcelable machinery:
 * createFromParcel fills a new model field by field, and newArray returns a typed array of the
 * requested size.
 */
package com.google.android.flexbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrPostModel;

/**
 * Merged-lambda Parcelable.Creator: a picks the case. Case 11 reads an IciciQrPostModel in the
 * order its writeToParcel writes it.
 */
public final class ParcelCreators implements Parcelable.Creator {
    public final int a;

    public ParcelCreators(int type) {
        this.a = type;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Each read takes the next value in the parcel, so changing the order or types here shifts
        // every later field; the order must match the writing side.
        IciciQrPostModel model = new IciciQrPostModel();
        model.bcId = source.readInt();
        model.bcLoginId = source.readString();
        model.bcLatitude = source.readDouble();
        model.bcLongitude = source.readDouble();
        model.imei = source.readString();
        model.corporateId = source.readInt();
        model.statusId = source.readInt();
        model.mobileNumber = source.readString();
        model.clientName = source.readString();
        model.otp = source.readString();
        model.fingPayTransactionId = source.readString();
        return model;
    }

    @Override
    public final Object[] newArray(int size) {
        return new IciciQrPostModel[size];
    }
}
