package com.solritra.dmrcmnmoneytransfer;

public class RecipientSubmitHandler {
}
