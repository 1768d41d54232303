package com.solritra.nppmoneytransfer;

public class TransferCallback {
}
