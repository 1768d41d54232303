package com.norvalia.model;

/**
 * Who wrote a chat message: SELF for the support side's replies, OTHER for the member's own
 * messages (stored by name in the OldChat table's UserType column).
 */
public enum SenderType {
    SELF,
    OTHER
}
