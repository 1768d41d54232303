/*
 * Translates TransactionType constants into fixed case numbers 1 through 17, so a switch can
 * branch on an int looked up by ordinal instead of on the enum constant itself. The array is sized
 * to the number of TransactionType constants and filled once, when the class is initialized. Slots
 * for constants not listed here keep the default 0, which matches no numbered case. Each
 * assignment sits in its own try block, so a constant missing from the TransactionType loaded at
 * run time leaves only its own slot at 0 and does not stop initialization.
 */
package com.mf.mpos.pub;

/**
 * TransactionType 的 switch 映射表
 */
public abstract class FuncSwitchMap {
    /**
     * Indexed by TransactionType.ordinal(), where 0 means the constant has no case here. The array
     * is public and mutable, so any write to it changes the mapping for every reader.
     */
    public static final int[] $SwitchMap$com$mf$mpos$pub$TransactionType = new int[TransactionType.values().length];

    static {
        // The numbers follow the listing order here, not the ordinals. FUNC_SALE gets 1 wherever
        // it sits in the enum, so a switch on these values keeps working if TransactionType is
        // reordered.
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_SALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_QPBOC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_PURCHASE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_INSTALMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_BONUS_ALLIANCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_BONUS_IIS_SALE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_PREAUTH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_BALANCE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_ALLIANCE_BALANCE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_LOAD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_LOAD_CASH.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_NOT_BIND_OUT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_NOT_BIND_IN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_VOID_LOAD_CASH.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_PBOC_LOG.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_LOAD_LOG.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // FUNC_EC_BALANCE is the last entry and gets 17, so cases 1 to 17 cover every constant
        // assigned in this block.
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_BALANCE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
