package com.solritra.dmrcmnmoneytransfer.Beans;

import java.io.Serializable;

/**
 * A spinner entry: the text shown and the value sent.
 */
public final class SpinnerItem implements Serializable {
    public String name = "";
    public String value = "";
}
