package com.solritra.nppmoneytransfer;

public class PreferenceHelper {
}
