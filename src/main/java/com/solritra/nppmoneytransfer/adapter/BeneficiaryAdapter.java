package com.solritra.nppmoneytransfer.adapter;

public class BeneficiaryAdapter {
}
