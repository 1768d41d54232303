/*
 * Names the one-byte tags used as keys into CardReadResult.tlvMap, and toByte gives the key. Codes
 * run from 0x01 to 0x28, plus Max at 0xFF, which narrows to the byte -1.
 */
package com.mf.mpos.pub.result;

/**
* 数据编码
*/
public enum DataTag {
	cardType(0x01),
	pan(0x02),
	expData(0x03),
	serviceCode(0x04),
	track2Len(0x05),
	track3Len(0x06),
	track2(0x07),
	track3(0x08),
	randomdata(0x09),
	plaintlen(0x0A),
	icData(0x0B),
	fallback(0x0C),
	pinLen(0x0D),
	pinblock(0x0E),
	pansn(0x0F),
	ksn(0x10),
	mac(0x11),
	macrandom(0x12),
	encPAN(0x13),
	trackisplain(0x14),
	cardname(0x15),
    fallback_error(0x16),
	pin_ksn(0x17),
	ic_ksn(0x18),
	mag_ksn(0x19),
	mac_ksn(0x1A),
	encryptPan(0x1B),
    signData(0x1C),
	scanCode(0x1D),
	traceNo(0x1E),
	amount(0x1F),
	transType(0x20),
	emvResult(0x21),
	encrypt5A57(0x22),
	errorCode(0x23),
	cvmResult(0x24),
	track1Len(0x25),
	track1(0x26),
	track2PlainLen(0x27),
	track2Plain(0x28),
	Max(0xFF);
	
	byte tag;
	DataTag(int ds){
		// The cast keeps the low eight bits, so any value above 0x7F becomes a negative byte.
		this.tag = (byte)ds;
	}
	
	public byte toByte(){
		return tag;
	}
}
