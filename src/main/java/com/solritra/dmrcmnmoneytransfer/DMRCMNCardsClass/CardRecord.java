package com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass;

public class CardRecord {
}
