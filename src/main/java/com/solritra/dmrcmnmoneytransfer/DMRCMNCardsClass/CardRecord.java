/*
 * Holds one money transfer transaction as plain mutable fields that callers fill in one by one and
 * read back directly; it has no methods and no checks. Each field starts as an empty string, so
 * one that is never assigned reads as "" rather than null. Because it is Serializable, the whole
 * record can be put into an Intent or Bundle as one value.
 */
package com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass;

import java.io.Serializable;

/**
 * One money transfer transaction shown as a card (refund and report screens) and on its
 * receipt. Every value is text.
 */
public final class CardRecord implements Serializable {
    public String cardId = "";
    public String transactionId = "";
    public String transactionDate = "";
    public String transactionType = "";
    public String transactionStatus = "";
    public String customerName = "";
    public String senderMobile = "";
    /**
     * Amount, fee and service charge are text like the rest, so any sum or comparison must parse
     * them first, and one left at its default is empty text, not zero.
     */
    public String amount = "";
    public String fee = "";
    public String serviceCharge = "";
    public String recipientName = "";
    public String accountNumber = "";
    public String bankName = "";
    public String ifscCode = "";
    public String transferMode = "";
    public String status = "";
    public String remark = "";
    public String alternateId = "";
    public String alternateType = "";
    public String alternateStatus = "";
    public String firstLine = "";
    public String secondLine = "";
    public String firstParty = "";
    public String firstPartyDetail = "";
    public String secondParty = "";
    public String secondPartyDetail = "";
    public String detailFirst = "";
    public String detailSecond = "";
    public String detailThird = "";
    public String extraAmount = "";
}
