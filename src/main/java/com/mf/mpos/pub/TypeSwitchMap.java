/*
 * Builds two lookup tables that turn an enum constant's ordinal into a small case number, for
 * switching on TransactionType and WorkKeyType. Each table is sized to its enum's constant count
 * and filled once during class initialization. Callers read a table by indexing it with
 * constant.ordinal().
 */
package com.mf.mpos.pub;

public abstract class TypeSwitchMap
{
    /**
     * Length 66, matching TransactionType's constants. Fifteen slots get case numbers 1 to 15
     * below; the other 51 keep the default 0, which no case uses.
     */
    public static final int[] $SwitchMap$com$mf$mpos$pub$TransactionType = new int[TransactionType.values().length];
    /**
     * Final but assigned later in the static block, after the first table is filled.
     */
    public static final int[] $SwitchMap$com$mf$mpos$pub$WorkKeyType;

    static {
        // Each store sits in its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 instead of stopping class initialization.
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_BALANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // FUNC_SALE is ordinal 1, so slot 1 holds case 2.
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_SALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_PREAUTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_PURCHASE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_LOAD_CASH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_NOT_BIND_IN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_VOID_LOAD_CASH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_BONUS_ALLIANCE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_BONUS_IIS_SALE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_INSTALMENT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EC_LOAD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_QPBOC.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_REVERSAL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_EMV_SCRIPE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_TC.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // All four WorkKeyType slots are set below, so no entry here stays 0.
        $SwitchMap$com$mf$mpos$pub$WorkKeyType = new int[WorkKeyType.values().length];
        try {
            // Case numbers follow this block's order, not toByte codes: DOUBLEMAG is ordinal 2
            // with code 3 yet gets case 1, while SIGNALE, ordinal 0, gets case 3.
            $SwitchMap$com$mf$mpos$pub$WorkKeyType[WorkKeyType.DOUBLEMAG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$WorkKeyType[WorkKeyType.DOUBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$WorkKeyType[WorkKeyType.SIGNALE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mf$mpos$pub$WorkKeyType[WorkKeyType.SIGNALEMAG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
