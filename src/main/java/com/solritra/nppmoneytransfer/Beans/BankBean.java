package com.solritra.nppmoneytransfer.Beans;

public class BankBean {
}
