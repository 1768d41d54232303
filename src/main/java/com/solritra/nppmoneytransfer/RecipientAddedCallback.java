package com.solritra.nppmoneytransfer;

public class RecipientAddedCallback {
}
