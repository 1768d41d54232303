package com.solritra.nppmoneytransfer;

public class PreferenceStore {
}
