/*
 * Holds one transaction's configuration as public fields and derives two values when they are not
 * set: the EMV tag list and the display name. Both getters branch on function, so it must be
 * non-null before either is called. A non-null tagList or displayName is returned unchanged.
 * Otherwise the value is rebuilt on every call and never stored back.
 */
package com.mf.mpos.pub.param;

import com.mf.mpos.pub.PermitFlag;
import com.mf.mpos.pub.FullPartType;
import com.mf.mpos.pub.TransactionType;
import com.mf.mpos.pub.EncryptType;
import com.mf.mpos.pub.PosController;
import com.mf.mpos.pub.EmvTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 业务应用公共参数
 */
public final class TransactionParam {
	public	byte					typeByte;/**交易类型*/
	public	PermitFlag	cardReaderConfig;/**用卡方式*/
	public	byte							flagA;/**允许标志*/
	public	boolean						active;/**生效标志*/
	public	byte						statusCode;/**终端业务状态*/
	public	String					description;/** 业务说明*/
	public	int							limit;/**流程限额*/
	public	byte							levelCode;/**应用安全级别*/
	public	byte							modeCode;/**基本处理方式码*/
	public	boolean						enabled;/**联机密码/小额免密开关*/
	public	byte					codeByte;/**功能选项*/
	public	byte					typeCode;/**对账处理方式*/
	public	byte					indexByte;/**密钥索引号*/
	public	EncryptType				keyType;/**加密类型*/
	public	FullPartType					config;/**显示类型*/
	public	TransactionType			function;/**交易功能*/
	/**
	 * Raw list. When non-null, getTagList returns it unchanged; when null, a default list is built
	 * from function.
	 */
	public	ArrayList				tagList;
	/**
	 * When non-null, this overrides the localized name that getDisplayName would otherwise
	 * produce.
	 */
	public	String					displayName;/**描述*/
	public	long							timestamp;
	public	String					label;

	/**获取交易参数列表*/
	public final List<byte[]> getTagList() {
		if (this.tagList == null) {
			final Locale locale = PosController.locale;
			ArrayList<byte[]> list = new ArrayList<byte[]>();
			// 按交易功能的序号选择需要的标签
			int funcId=this.function.ordinal();
			switch (funcId) {
				// These twelve ordinals share the full set of 21 tags, from the application
				// cryptogram through card info.
				case 0:
				case 1:
				case 2:
				case 29:
				case 31:
				case 33:
				case 34:
				case 23:
				case 21:
				case 19:
				case 30:
				case 28: {
					list.add(EmvTags.EMV_APP_CRYPTOGRAM_TAG);
					list.add(EmvTags.EMV_CID_TAG);
					list.add(EmvTags.EMV_ISSUER_APP_DATA_TAG);
					list.add(EmvTags.EMV_UNPREDICTABLE_NUMBER_TAG);
					list.add(EmvTags.EMV_ATC_TAG);
					list.add(EmvTags.EMV_TVR_TAG);
					list.add(EmvTags.EMV_TRANSACTION_DATE_TAG);
					list.add(EmvTags.EMV_TRANSACTION_TYPE_TAG);
					list.add(EmvTags.EMV_AMOUNT_AUTHORISED_TAG);
					list.add(EmvTags.EMV_CURRENCY_CODE_TAG);
					list.add(EmvTags.EMV_AIP_TAG);
					list.add(EmvTags.EMV_TERMINAL_COUNTRY_TAG);
					list.add(EmvTags.EMV_AMOUNT_OTHER_TAG);
					list.add(EmvTags.EMV_TERMINAL_CAPABILITIES_TAG);
					list.add(EmvTags.EMV_CVM_RESULTS_TAG);
					list.add(EmvTags.EMV_TERMINAL_TYPE_TAG);
					list.add(EmvTags.EMV_DF_NAME_TAG);
					list.add(EmvTags.EMV_AUC_TAG);
					list.add(EmvTags.EMV_APP_VERSION_TAG);
					list.add(EmvTags.EMV_IFD_SERIAL_TAG);
					list.add(EmvTags.EMV_CARD_INFO_TAG);
				}
				break;
				// Ordinal 58 gets 11 tags and adds EMV_SCRIPT_TAG. It leaves out the amounts,
				// currency and CID.
				case 58:
					list.add(EmvTags.EMV_TERMINAL_CAPABILITIES_TAG);
					list.add(EmvTags.EMV_TVR_TAG);
					list.add(EmvTags.EMV_UNPREDICTABLE_NUMBER_TAG);
					list.add(EmvTags.EMV_IFD_SERIAL_TAG);
					list.add(EmvTags.EMV_ISSUER_APP_DATA_TAG);
					list.add(EmvTags.EMV_APP_CRYPTOGRAM_TAG);
					list.add(EmvTags.EMV_ATC_TAG);
					list.add(EmvTags.EMV_AIP_TAG);
					list.add(EmvTags.EMV_SCRIPT_TAG);
					list.add(EmvTags.EMV_TERMINAL_COUNTRY_TAG);
					list.add(EmvTags.EMV_TRANSACTION_DATE_TAG);
					break;
				// Ordinal 62 gets the smallest set, 5 tags, ending with the script tag.
				case 62:
					list.add(EmvTags.EMV_TVR_TAG);
					list.add(EmvTags.EMV_IFD_SERIAL_TAG);
					list.add(EmvTags.EMV_ISSUER_APP_DATA_TAG);
					list.add(EmvTags.EMV_ATC_TAG);
					list.add(EmvTags.EMV_SCRIPT_TAG);
					break;
				// Ordinal 63 gets the first group's list minus EMV_AUC_TAG, in the same order, so
				// 20 tags.
				case 63: {
					list.add(EmvTags.EMV_APP_CRYPTOGRAM_TAG);
					list.add(EmvTags.EMV_CID_TAG);
					list.add(EmvTags.EMV_ISSUER_APP_DATA_TAG);
					list.add(EmvTags.EMV_UNPREDICTABLE_NUMBER_TAG);
					list.add(EmvTags.EMV_ATC_TAG);
					list.add(EmvTags.EMV_TVR_TAG);
					list.add(EmvTags.EMV_TRANSACTION_DATE_TAG);
					list.add(EmvTags.EMV_TRANSACTION_TYPE_TAG);
					list.add(EmvTags.EMV_AMOUNT_AUTHORISED_TAG);
					list.add(EmvTags.EMV_CURRENCY_CODE_TAG);
					list.add(EmvTags.EMV_AIP_TAG);
					list.add(EmvTags.EMV_TERMINAL_COUNTRY_TAG);
					list.add(EmvTags.EMV_AMOUNT_OTHER_TAG);
					list.add(EmvTags.EMV_TERMINAL_CAPABILITIES_TAG);
					list.add(EmvTags.EMV_CVM_RESULTS_TAG);
					list.add(EmvTags.EMV_TERMINAL_TYPE_TAG);
					list.add(EmvTags.EMV_DF_NAME_TAG);
					list.add(EmvTags.EMV_APP_VERSION_TAG);
					list.add(EmvTags.EMV_IFD_SERIAL_TAG);
					list.add(EmvTags.EMV_CARD_INFO_TAG);
				}
				break;
			}
			// The new list is not assigned to tagList, so each later call builds a fresh one.
			return list;
		}
		return this.tagList;
	}

	public final String getDisplayName() {
		if (this.displayName == null) {
			final Locale lang = PosController.locale;
			//当前语言设置为中文，添加中国特有的交易！
			if (!lang.toString().contains(Locale.CHINA.toString())) {
				switch (function) {
					case FUNC_SALE:
						return "Sale";
					case FUNC_BALANCE:
						return "Balance";
				}
			} else {
				switch (function) {
					case FUNC_SALE:
						return "消费";
					case FUNC_BALANCE:
						return "余额查询";
					case FUNC_VOID_SALE:
						return "消费撤销";
					case FUNC_REFUND:
						return "退货";
				}
			}
			// Unmatched functions fall back to the constant name. For example, FUNC_REFUND returns
			// "FUNC_REFUND" under an English locale but 退货 under zh_CN.
			return function.name();
		}
		return this.displayName;
	}
}
