/*
 * Builds the same ordinal-to-case table as FuncSwitchMap, limited to four constants: FUNC_SALE 1,
 * FUNC_BALANCE 2, FUNC_VOID_SALE 3 and FUNC_REFUND 4. All other ordinals stay 0, and a constant
 * absent at run time is skipped by its catch.
 */
package com.mf.mpos.pub.param;

import com.mf.mpos.pub.TransactionType;

/**
 * TransactionType 的 switch 映射表
 */
public abstract class ParamFuncSwitchMap{
	public static final int[] $SwitchMap$com$mf$mpos$pub$TransactionType = new int[TransactionType.values().length];

	static {
		try {
			$SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_SALE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_BALANCE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_VOID_SALE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$mf$mpos$pub$TransactionType[TransactionType.FUNC_REFUND.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
