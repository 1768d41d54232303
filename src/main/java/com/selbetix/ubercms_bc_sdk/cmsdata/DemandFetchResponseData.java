package com.selbetix.ubercms_bc_sdk.cmsdata;

import androidx.annotation.NonNull;

/**
 * Only paidAmount, josOrder, collectionID and collectionAmount are real state; every other value printed by toString is fixed text.
 */
public final class DemandFetchResponseData {

    public Double paidAmount;
    /** The merchant's order, as the service lists it: order and collection numbers, the amount due. */
    public String josOrder, collectionID, collectionAmount;

    @NonNull
    @Override
    public String toString() {
        return "EurekaDemandFetchResponseData{" +
                "empCode='0000000'" +
                ", empName='Test User'" +
                ", contactNo='5550100000'" +
                ", empSalesOffice='null'" +
                ", josOrder='" + josOrder + '\'' +
                ", collectionID='" + collectionID + '\'' +
                ", collectionAmount='" + collectionAmount + '\'' +
                ", paymentType='3000'" +
                ", sapCustomerID='cash'" +
                ", sapSalesOrder='6001938584'" +
                ", paidAmount=" + paidAmount +
                '}';
    }
}
