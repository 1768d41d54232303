package com.airbnb.lottie;

/**
 * Merged-lambda holder (owner, case). Cases 5 and 6: QrPaymentDialog hands it, with its Context as
 * owner, to PaymentVerificationDAO and ReconDAO as their source; those DAOs only keep it.
 */
public final class d {
    public final int a;
    public final Object b;

    public d(Object owner, int type) {
        this.a = type;
        this.b = owner;
    }
}
