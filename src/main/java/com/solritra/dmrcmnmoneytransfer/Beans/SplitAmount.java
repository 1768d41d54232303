package com.solritra.dmrcmnmoneytransfer.Beans;

public class SplitAmount {
}
