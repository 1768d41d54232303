package com.solritra.nppmoneytransfer.Beans;

import java.io.Serializable;

/**
 * A bank offered when a recipient is added, read from the local bank table: id, name, IFSC
 * (status) and whether its accounts can be verified.
 */
public final class BankBean implements Serializable {
    public int bankId;
    public String bankName = "";
    public String ifscStatus = "";
    public int accVerify;
}
