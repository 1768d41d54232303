package com.solritra.dmrcmnmoneytransfer.adapter;

public class SplitAdapter {
}
