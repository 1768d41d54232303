/*
 * Carries what a card read returns: a map of raw tag values plus decoded fields such as PAN,
 * tracks, PIN block and key serial numbers. The getters look up a DataTag's byte in tlvMap and
 * decode the bytes as an unsigned big-endian integer, as default-charset text, or through
 * DataHelper.hexPrefix. Absent tags give 0 or null. toString renders the communication result, a
 * localized card-type label and most of the decoded fields.
 */
package com.mf.mpos.pub.result;

import androidx.core.app.s;

import com.mf.mpos.pub.ErrorCode;
import com.mf.mpos.pub.PosController;

import java.util.HashMap;
import java.util.Locale;

/**
 * 结果：CARD_READ
 */
public final class CardReadResult extends s {
    /** 结果数据  */
    public HashMap tlvMap;

    /**
     * 用卡类型(1-磁条卡，2-IC卡，4-强制IC卡)
     */
    public int cardType;
    /**
     * 是否fallback交易
     */
    public boolean fallback;
    /**
     * 主账号
     */
    public String pan;
    /**
     * 卡有效期
     */
    public String expiryDate;
    /**
     * 服务码
     */
    public String serviceCode;
    /**
     * 二磁道信息
     */
    public String track2Data;
    /**
     * 二磁道长度
     */
    public int track2Length;
    /**
     * 三磁道信息
     */
    public String track3Data;
    public int track3Length;

    /**
     * 随机数
     */
    public String randomData;
    /**
     * 卡顺序号（PSN）
     */
    public String cardSerialNo;
    /**
     * IC卡数据
     */
    public String icData;
    /**
     * PIN长度
     */
    public int pinLength;

    /**
     * PIN密文
     */
    public String pinCiphertext;
    /**
     * MAC校验值
     */
    public String mac;
    /**
     * 是否联机交易
     */
    public boolean onlineFlag;
    /**
     * 55域IC卡数据
     */
    public String ic_55;
    /**  主账号明文*/
    public String realPan;
    public String maskedPan;
    /** Key serial numbers the reader returns with the card data, as hex text. */
    public String cardHolder;
    public String pinKsn;
    public String cardKsn;
    public String track2KsnExpiry;

    /**
     * The byte tag is autoboxed to Byte before lookup, so map keys must be Byte values; a map
     * keyed by Integer would never match. tlvMap must be assigned before any getter runs, because
     * it is dereferenced without a check.
     */
    public final byte[] getTlvBytes(byte tag) {
        if (this.tlvMap.containsKey(tag)) {
            return (byte[]) this.tlvMap.get(tag);
        }
        return null;
    }

    /**
     * Reads the bytes as an unsigned big-endian number: {0x01, 0x2C} gives 1*256+44 = 300. A
     * missing or empty value gives 0, and more than four bytes overflow int.
     */
    public final int getIntValue(DataTag tag) {
        byte[] data = this.getTlvBytes(tag.toByte());
        int ret = 0;
        if (data != null) {
            for (byte b : data) {
                ret = ret * 256 + (b & 0xff);
            }
        }
        return ret;
    }

    /**
     * Converts the bytes using the platform default charset; a missing tag returns null.
     */
    public final String getStringValue(DataTag tag) {
        byte  tagValue = tag.toByte();
        if(null!=this.getTlvBytes(tagValue)){
            String value = new String(this.getTlvBytes(tagValue));
            return value;
        }else{
            return null;
        }
    }

    /**
     * Returns null when the tag is absent. Otherwise it passes the bytes, with twice their count,
     * to DataHelper.hexPrefix.
     */
    public final String getHexValue(DataTag tag) {
        byte[] data = this.getTlvBytes(tag.toByte());
        String ret = null;
        if (data != null) {
            ret = com.google.firebase.DataHelper.hexPrefix(data.length * 2, data);
        }
        return ret;
    }

	@Override
	public final String toString() {
		String out = "";
		// commResult must hold an ErrorCode, because it is cast before toDisplayName is called.
		out += "Communication results:" + ((ErrorCode) commResult).toDisplayName() + "\n";

		out += "Card type:" + this.cardType + "\n";
		out += "Explanation by card type:";

		final Locale lang = PosController.locale;
		// Only the card-type label is localized; every other line stays in English. Codes 0 to 6
		// have named labels, and any other value prints the number itself, so 9 gives Card Type:9.
		if (!lang.toString().contains(Locale.CHINA.toString())) {
			switch (this.cardType) {
				case 0:
					out += "Canceled";
					break;
				case 1:
					out += "Swipe card";
					break;
				case 2:
					out += "Insert card";
					break;
				case 3:
					out += "Swing card";
					break;
				case 4:
					out += "Force IC";
					break;
				case 5:
					out += "Timeout";
					break;
				case 6:
					out += "Error";
					break;
				default:
					out += String.format("Card Type:%d", this.cardType);
					break;
			}
		} else {
			switch (this.cardType) {
				case 0:
					out += "取消";
					break;
				case 1:
					out += "刷卡";
					break;
				case 2:
					out += "插卡";
					break;
				case 3:
					out += "挥卡";
					break;
				case 4:
					out += "强制IC卡";
					break;
				case 5:
					out += "超时";
					break;
				case 6:
					out += "读卡错误";
					break;
				default:
					out += String.format("用卡类型:%d", this.cardType);
					break;
			}
		}
		out += "\n";

		// Printing stops at the PIN ciphertext, so MAC, ic_55, realPan, maskedPan and the key
		// serial numbers never appear.
		out += "Whether FallBack:" + (this.fallback ? "Yes" : "No") + "\n";
		out += "Main account:" + this.pan + "\n";
		out += "Card validity:" + this.expiryDate + "\n";
		out += "Service code:" + this.serviceCode + "\n";
		out += "Track 2 length:" + this.track2Length + "\n";
		out += "Track 2 message:" + this.track2Data + "\n";
		out += "Track 3 length:" + this.track3Length + "\n";
		out += "Track 3 message:" + this.track3Data + "\n";
		out += "Random data:" + this.randomData + "\n";
		out += "Card serial No.:" + this.cardSerialNo + "\n";
		out += "IC card data:" + this.icData + "\n";
		out += "PIN length:" + this.pinLength + "\n";
		out += "PIN Ciphertext:" + this.pinCiphertext + "\n";

		return out;
	}

    /**
     * Forwards the return code; every card field, including tlvMap, starts unset.
     */
    public CardReadResult(int returnCode) {
        super(returnCode);
    }
}
