package com.solritra.nppmoneytransfer.Beans;

public class TransactionBean {
}
