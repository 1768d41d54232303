package com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass;

public class CardListAdapter {
}
