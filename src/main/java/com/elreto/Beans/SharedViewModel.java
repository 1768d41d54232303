/*
 * Keeps one order's pickup address, delivery address, payment info, box list and confirmation
 * flag, each in its own MutableLiveData inside a ViewModel. Screens that obtain the model from the
 * same owner share one instance. Writers go through the set methods, which call setValue and
 * therefore must run on the main thread, while readers receive read-only LiveData to observe. Each
 * holder has no value until its setter is first called.
 */
package com.elreto.Beans;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class SharedViewModel extends ViewModel {

    private final MutableLiveData<AddressCourier> deliveryDetails = new MutableLiveData<AddressCourier>();
    private final MutableLiveData<AddressCourier> pickupDetails = new MutableLiveData<AddressCourier>();
    private final MutableLiveData<PaymentInfo> payInfo = new MutableLiveData<PaymentInfo>();
    private final MutableLiveData<ArrayList<BoxModel>> orderDetails = new MutableLiveData<ArrayList<BoxModel>>();
    /**
     * Unlike the other holders this one is not final, although nothing here reassigns it.
     */
    private MutableLiveData<Boolean> isConfirm = new MutableLiveData<>();

    public LiveData<AddressCourier> getDeliveryDetails() {
        return deliveryDetails;
    }

    public LiveData<ArrayList<BoxModel>> getOrderDetails() {
        return orderDetails;
    }

    public LiveData<PaymentInfo> getPayInfo() {
        return payInfo;
    }

    public LiveData<AddressCourier> getPickupDetails() {
        return pickupDetails;
    }

    /**
     * Holds a Boolean object, so observers and readers see null until setConfirm first runs.
     */
    public LiveData<Boolean> isConfirm() {
        return isConfirm;
    }

    public void setConfirm(Boolean confirm) {
        isConfirm.setValue(confirm);
    }

    public void setDeliveryDetails(AddressCourier addressCourier)
    {
        deliveryDetails.setValue(addressCourier);
    }

    /**
     * Stores the list reference itself, so later changes to that list alter what observers see
     * without notifying them.
     */
    public void setOrderDetails(ArrayList<BoxModel> boxModels) {
        orderDetails.setValue(boxModels);
    }

    public void setPayInfo(PaymentInfo paymentInfo)
    {
        payInfo.setValue(paymentInfo);
    }

    public void setPickupDetails(AddressCourier pickupAddress)
    {
        pickupDetails.setValue(pickupAddress);
    }

}
