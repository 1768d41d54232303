package com.solritra.dmrcmnmoneytransfer.Interface;

public interface CardActionListener {
}
