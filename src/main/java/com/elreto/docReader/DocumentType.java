/*
 * Lists the document kinds. The static initializer builds an EnumEntries list once from values(),
 * and getEntries returns that cached list.
 */
package com.elreto.docReader;

import kotlin.enums.EnumEntries;

public enum DocumentType {
    AADHAAR,
    AADHAAR_BACK,
    PAN,
    DRIVING_LICENSE,
    VOTER_ID,
    PASSPORT,
    RATION_CARD,
    RC_BOOK,
    GST,
    BILL,
    BANK_STATEMENT,
    CHEQUE,
    OTHER;


    private static final EnumEntries $ENTRIES;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
