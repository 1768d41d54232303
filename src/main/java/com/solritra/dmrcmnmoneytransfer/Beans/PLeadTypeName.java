package com.solritra.dmrcmnmoneytransfer.Beans;

import java.io.Serializable;

/**
 * A bank partner of the money transfer: the code sent as BNKPP and its type, which picks the
 * e-KYC keys.
 */
public final class PLeadTypeName implements Serializable {
    public String partnerCode = "";
    public int partnerType;
    public String partnerName = "";

    @Override
    public String toString() {
        return partnerName;
    }
}
