/*
 * Builds command frames for a card-reader terminal, sends each through
 * MessageTransport.sendAndReceive with its own timeout, and turns the reply into a typed result
 * object. Every command method creates a CommRequest with a numeric command code, appends its
 * fields in a fixed order, and waits for a CommResponse. It copies the response status into
 * commResult and reads reply fields only when that status is NOERROR. Reads advance a cursor in
 * the response, so the order of reads must match the reply layout. connectPos opens
 * MessageTransport.currentChannel and sets the device clock, and the other commands use that same
 * shared transport; the static flag byte goes into both the clock and card-read frames.
 */
package com.mf.mpos.pub;

import android.util.Log;

import com.mf.mpos.audio.AudioDecodeHelper;
import com.mf.mpos.pub.param.TransactionParam;
import com.mf.mpos.pub.result.BaseResult;
import com.mf.mpos.pub.result.BooleanDataResult;
import com.mf.mpos.pub.result.BooleanResult;
import com.mf.mpos.pub.result.BytesResult;
import com.mf.mpos.pub.result.CardReadResult;
import com.mf.mpos.pub.result.DataTag;
import com.mf.mpos.pub.result.FlagResult;
import com.mf.mpos.pub.result.KeyedDataResult;
import com.mf.mpos.pub.result.TwoStringResult;
import com.mf.yeepay.mpos.support.Constant;
import com.dorvafen.transport.CommRequest;
import com.dorvafen.transport.CommResponse;
import com.dorvafen.transport.MessageTransport;
import com.selbetix.ubercms_bc_sdk.cmsdata.DurationHelper;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Has only static members and is abstract, so it is never instantiated directly; every caller
 * shares the transport and static fields below.
 */
public abstract class PosController {
	public static final boolean DEBUG = true;
	public static final String VERSION = "VER2.6.20231108";
	
	/**
	 * Sent as a raw byte after the timestamp in readCardInfo and after the date in connectPos's
	 * set-date frame, so changing it changes both frames.
	 */
	public static byte flag = 0x00;
	public static Locale locale = null;
	/** When set, the transport logs every frame sent and received. */
	public static boolean debugEnabled;
	public static final com.google.firebase.heartbeatinfo.e lock = new com.google.firebase.heartbeatinfo.e(22);
	
	static {
		// The static initializer replaces the field's null initial value, so locale is
		// Locale.CHINA from class load onward.
		locale = Locale.CHINA;
		
		// Field lengths of the device parameters
		com.google.android.libraries.vision.visionkit.pipeline.n requestParam = new com.google.android.libraries.vision.visionkit.pipeline.n();
		requestParam.a = new HashMap<>();
		requestParam.b = 0;
		requestParam.a(Constant.DeviceParamTrmnlNo, 8, 0);
		requestParam.a(Constant.DeviceParamMerchNo, 15, 0);
		requestParam.a(Constant.DeviceParamBatchNo, 6, 0);
		requestParam.a(Constant.DeviceParamFlowNo, 6, 0);
		requestParam.a(Constant.DeviceParamSignFlag, 1, 0);
		requestParam.a(Constant.DeviceParamSettleFlag, 1, 0);
		requestParam.a(Constant.DeviceParamParamterVersion, 16, 0);
		requestParam.a(Constant.DeviceParamParamterTaskId, 8, 0);
		requestParam.a(Constant.DeviceParamSoftVersion, 11, 0);
		requestParam.a(Constant.DeviceParamSoftTaskId, 8, 0);
		requestParam.a(Constant.DeviceParamMerchNm, 60, 0);
		// The four total and count fields, plus the unconfirmed-record field below, are the only
		// registrations with a non-zero third argument (4).
		requestParam.a(Constant.DeviceParamDebitTotalAmount, 4, 4);
		requestParam.a(Constant.DeviceParamDebitTotalCount, 4, 4);
		requestParam.a(Constant.DeviceParamCreditTotalAmount, 4, 4);
		requestParam.a(Constant.DeviceParamCreditTotalCount, 4, 4);
		requestParam.a(Constant.DeviceParamSignedDate, 14, 0);
		requestParam.a(Constant.DeviceParamLastOrderPrintStatus, 1, 0);
		requestParam.a(Constant.DeviceParamMerchCode, 11, 0);
		requestParam.a(Constant.DeviceParamPosYear, 4, 0);
		requestParam.a(Constant.DeviceParamUpadteUrl, 64, 0);
		requestParam.a(Constant.DeviceParamPosDate, 14, 0);
		requestParam.a(Constant.DeviceParamUnconfirmRecord, 4, 4);
		requestParam.a(Constant.DeviceParamTmsFlag, 1, 0);
		requestParam.a(Constant.DeviceParamPosSN, 30, 0);
	}

	/**
	 * Command 7170 carries the action byte and the extendData as one length-prefixed field, with a
	 * 5-second timeout. The reply's first field is read when the status is NOERROR, but it is not
	 * stored, so callers see only commResult.
	 */
	public static BaseResult sendTypedCommand(AppointmentAction action, byte[] extendData) {
		CommRequest request = new CommRequest(7170);
		request.addByte(action.toByte());
		request.addLengthPrefixedBytes(extendData);
		CommResponse commResponse = MessageTransport.sendAndReceive(request, 5000);
		BaseResult result = new BaseResult(3);
		result.commResult = commResponse.getStatus();
		if (result.commResult == ErrorCode.NOERROR) {
			commResponse.readField();
		}
		return result;
	}
	
	/**
	 * Same frame layout and handling as sendTypedCommand, but with command 7169 and a ListAction
	 * code.
	 */
	public static BaseResult sendTypedCommandB(ListAction action, byte[] extendData) {
		CommRequest request = new CommRequest(7169);
		request.addByte(action.toByte());
		request.addLengthPrefixedBytes(extendData);
		CommResponse commResponse = MessageTransport.sendAndReceive(request, 5000);
		BaseResult result = new BaseResult(3);
		result.commResult = commResponse.getStatus();
		if (result.commResult == ErrorCode.NOERROR) {
			commResponse.readField();
		}
		return result;
	}

	/**
	 * Command 6689 sends two fixed lead bytes, the body string and a terminating zero byte. The
	 * 100-second timeout leaves room for the cardholder to key the PIN on the device.
	 */
	public static KeyedDataResult inputPin(String inputPinBody) {
		CommRequest request = new CommRequest(6689);
		request.addByte((byte)0x06);
		request.addByte((byte)0x1E);
		request.addString(inputPinBody);
		request.addByte((byte)0x00);

		CommResponse commResponse = MessageTransport.sendAndReceive(request, 100000);
		KeyedDataResult result = new KeyedDataResult(3);
		result.commResult = commResponse.getStatus();
		if (result.commResult == ErrorCode.NOERROR) {
			// The stage byte gives the outcome: 0 means OK, 2 means TIMEOUT and 6 means CANCEL.
			byte stage = commResponse.readByte();
			if (stage == 0) {
				result.key = ResultCode.OK;
			}
			else if (stage == 2) {
				result.key = ResultCode.TIMEOUT;
			}
			else {
				// Any other stage value returns at once, leaving key as the constructor set it and
				// data unread.
				if (stage != 6) {
					return result;
				}
				result.key = ResultCode.CANCEL;
			}
			
			// PIN data is read only on OK; TIMEOUT and CANCEL return with just key set.
			if (result.key.equals(ResultCode.OK)) {
				// The response code is used as the body length, and it decides how many bytes make
				// up data and extraData. For example, 40 gives 16 data bytes followed by 10 extra
				// bytes, and 22 gives 8 data bytes with no extra.
				int bodyLen = commResponse.code;
				Log.d("Controler", ">>>InputPin body len:"+bodyLen);
				// Skips one byte that comes before the PIN data in the reply.
				commResponse.readByte();
				if (bodyLen == 22) {
					result.data = commResponse.readBytes(8);
				}
				else if (bodyLen == 32) {
					result.data = commResponse.readBytes(8);
					result.extraData = commResponse.readBytes(10);
				}
				else if (bodyLen == 40) {
					result.data = commResponse.readBytes(16);
					result.extraData = commResponse.readBytes(10);
				}
				else if(bodyLen == 30)
				{
					result.data = commResponse.readBytes(16);
				}
				else {
					// Any unlisted body length falls back to an 8-byte data block with no
					// extraData.
					result.data = commResponse.readBytes(8);
				}
			}
		}
		return result;
	}

	/**
	 * Command 36928 sends sub-code 0x04, the key index byte, then the serial-number and
	 * key-storage chunks in that order.
	 */
	public static BooleanDataResult loadDukpt(KeyIndex mKeyIndex, byte[] keySerialNumber, byte[] keyStorage) {
		Log.d("Controler", ">>>>>>LoadDukpt");
		CommRequest request = new CommRequest(36928);
		request.addByte((byte)0x04);
		request.addByte(mKeyIndex.toByte());
		request.addChunk(keySerialNumber);
		request.addChunk(keyStorage);
		CommResponse commResponse = MessageTransport.sendAndReceive(request, 5000);
		BooleanDataResult result = new BooleanDataResult(3);
		result.commResult = commResponse.getStatus();
		Log.d("Controler", "LoadDukpt retMap.getCommRet():" + commResponse.getStatus());
		if (commResponse.getStatus() == ErrorCode.NOERROR) {
			// A first reply byte of 0 means success. The next 4 bytes are read into data whether
			// or not success is true.
			result.success = (commResponse.readByte() == 0);
			result.data = commResponse.readBytes(4);
		}
		Log.d("Controler", "LoadDukpt Result:" + result.success);
		return result;
	}
	
	/**
	 * Command 14882 sends the mode, index and length bytes, then the key, check-data and gk
	 * chunks. The order of the three chunks is part of the frame layout.
	 */
	public static BooleanResult loadMainKey(EncryptMode encryptMode, KeyIndex keyIndex, MainKeyLenType keyLen, byte[] key, byte[] checkData, byte[] gk) {
		Log.d("Controler", ">>>>>>LoadMainKey");
		CommRequest request = new CommRequest(14882);
		request.addByte(encryptMode.toByte());
		request.addByte(keyIndex.toByte());
		request.addByte(keyLen.toByte());
		request.addChunk(key);
		request.addChunk(checkData);
		request.addChunk(gk);
		CommResponse commResponse = MessageTransport.sendAndReceive(request, 5000);
		BooleanResult result = new BooleanResult(3);
		result.commResult = commResponse.getStatus();
		Log.d("Controler", "LoadMainKey retMap.getCommRet():" + commResponse.getStatus());
		if ((ErrorCode)result.commResult == ErrorCode.NOERROR) {
			// confirmed is true only when the first reply byte is 0. On a transport error it keeps
			// its initial value.
			result.confirmed = (commResponse.readByte() == 0);
		}
		Log.d("Controler", "LoadMainKey Result:" + result.confirmed);
		return result;
	}

	/**
	 * Runs in two phases. A sale without a timestamp first asks the device for one; then the main
	 * read command 32777 is built from paramMap, sent, and its TLV reply is unpacked into the
	 * result fields.
	 */
	public static CardReadResult readCardInfo(TransactionParam paramMap) {
		CardReadResult result = new CardReadResult(3);
        result.tlvMap = new HashMap<>();
		// The pre-read happens only when both conditions hold. Any other transaction type, or a
		// timestamp already set, goes straight to command 32777.
		if (paramMap.timestamp == 0L && paramMap.function == TransactionType.FUNC_SALE) {
			byte swipeStatus = -1;
            String timestamp = null;
			String posno = paramMap.getDisplayName();
			CommRequest request = new CommRequest(32781);
			request.addByte((byte)paramMap.limit);
			request.addString(posno);
			// The wait is paramMap.limit seconds plus a 10-second margin; for example, a limit of
			// 60 waits 70000 ms.
			CommResponse commResponse = MessageTransport.sendAndReceive(request, (paramMap.limit + 10) * 1000);
			ErrorCode commResult = commResponse.getStatus();
			if (commResult == ErrorCode.NOERROR) {
				swipeStatus = commResponse.readByte();
				if (swipeStatus == 0) {
					// On status 0 the device returns a 12-character decimal timestamp, which is
					// parsed into paramMap.timestamp below. This changes the caller's object, so a
					// second call skips the pre-read.
					byte[] timestampData = commResponse.readBytes(12);
					timestamp = new String(timestampData);
				}
			}
			result.commResult = commResult;
			if (commResult != ErrorCode.NOERROR) {
				return result;
			}
			
			// A non-zero swipe status ends the read with cardType 0 and commResult NOERROR, so
			// callers must check cardType as well as commResult.
			if (swipeStatus != 0) {
				result.cardType = 0;
				return result;
			}
			else {
                paramMap.timestamp = Long.parseLong(timestamp);
			}
		}
		
		CommRequest request = new CommRequest(32777);
        request.addByte((byte)0x07);
		request.addByte(paramMap.flagA);
		request.addByte((byte)0x01);
		request.addString(paramMap.getDisplayName());
        long timestampVal = paramMap.timestamp;
        // A zero timestamp is sent as an empty string instead of "0".
        request.addString(timestampVal == 0L ? "" : String.valueOf(timestampVal));
		request.addByte(flag);
		
		// Takes the first six bytes of the timestamp's decimal text as a raw chunk. For example,
		// 123456789012 gives the bytes of "123456".
		byte[] dataByte1 = com.google.firebase.DataHelper.sliceBytes(com.google.firebase.DataHelper.bytesOf(String.valueOf(paramMap.timestamp)), 0, 12);
		byte[] data1 = new byte[6];
		com.google.firebase.DataHelper.copyBytes(data1, 0, dataByte1, 0, 6);
		request.chunks.add(data1);

		// A second six-byte chunk is built the same way from the text of 0L.
		byte[] dataByte2 = com.google.firebase.DataHelper.sliceBytes(com.google.firebase.DataHelper.bytesOf(String.valueOf(0L)), 0, 12);
		byte[] data2 = new byte[6];
		com.google.firebase.DataHelper.copyBytes(data2, 0, dataByte2, 0, 6);
		request.chunks.add(data2);

		byte functionByte = paramMap.codeByte;
		// A codeByte of -1 means "derive it from the transaction type". For example, FUNC_BALANCE
		// maps to 0x31, and any type not listed maps to 0x99.
		if (functionByte == -1) {
			TransactionType function = paramMap.function;
			switch(function) {
			case FUNC_SALE:
			case FUNC_QPBOC:
			case FUNC_EC_PURCHASE:
			case FUNC_INSTALMENT:
			case FUNC_BONUS_ALLIANCE:
			case FUNC_BONUS_IIS_SALE:
				functionByte = (byte)0x00;
				break;
			case FUNC_BALANCE:
			case FUNC_ALLIANCE_BALANCE:
				functionByte = (byte)0x31;
				break;
			case FUNC_PREAUTH:
				functionByte = (byte)0x03;
				break;
			case FUNC_EC_LOAD:
				functionByte = (byte)0x60;
				break;
			case FUNC_EC_LOAD_CASH:
				functionByte = (byte)0x63;
				break;
			case FUNC_EC_NOT_BIND_OUT:
			case FUNC_EC_NOT_BIND_IN:
				functionByte = (byte)0x62;
				break;
			case FUNC_EC_VOID_LOAD_CASH:
				functionByte = (byte)0x17;
				break;
			case FUNC_PBOC_LOG:
				functionByte = (byte)0x0a;
				break;
			case FUNC_LOAD_LOG:
				functionByte = (byte)0x0b;
				break;
			case FUNC_EC_BALANCE:
				functionByte = (byte)0x67;
				break;
			default:
				functionByte = (byte)0x99;
				break;
			}
		}
		request.addByte(functionByte);
		
		// Joins all tag entries into one array, keeping their order. The first pass sizes the
		// array and the second copies into it, so the list must not change between the two passes.
		int tagBytesLength = 0;
		for(byte[] value : paramMap.getTagList()) {
			tagBytesLength += value.length;
		}
		byte[] tagBytes = new byte[tagBytesLength];
		int start = 0;
		for(byte[] value : paramMap.getTagList()) {
			System.arraycopy(value, 0, tagBytes, start, value.length);
			start += value.length;
		}
		request.addLengthPrefixedBytes(tagBytes);
		
		request.addByte(paramMap.config.toByte());
		request.addByte(paramMap.cardReaderConfig.toByte());
		// ASCII '1' (0x31) when enabled, '0' (0x30) otherwise.
		byte mutex = (byte)(paramMap.enabled ? 0x31 : 0x30);
		request.addByte(mutex);
		request.addByte(paramMap.typeCode);
		request.addByte(paramMap.modeCode);
		request.addByte((byte)paramMap.levelCode);
		request.addByte((byte)(paramMap.active ? 1 : 0));
		
		// %-6s pads the label on the right to at least six characters before GBK encoding. Longer
		// labels are sent whole.
		request.addChunk(String.format("%-6s", paramMap.label).getBytes(Charset.forName("GBK")));
		request.addString(paramMap.description);
		request.addByte(paramMap.statusCode);
		request.addByte((byte)0x00);
		
	        // Builds a TLV block from hex-string entries: the key's bytes, then a length, then the
	        // value's bytes.
	        Map<String, String> data = new HashMap<String, String>();
	        int ret_lent = 0;
	        String ret_archr;


	        String xmlInfo = "01";
	        String xmlInfo1 = "02";
	        String xmlInfo2 = "03";
	        String xmlInfo3 = "04";
	        String xmlInfo4 = "05";
	        String xmlInfoA = "0a";
	        String xmlInfoB = "0b";
	        String xmlInfoC = "0c";
	        String xmlInfoD = "0d";
	   	
	       
	        // This first pass counts hex characters, adding room for the length prefix, and the
	        // total is halved to get the byte size. For example, key "9F02" with value
	        // "000000000100" gives 4+2+12 = 18 characters, which is 9 bytes.
	        for (Map.Entry<String, String> entry : data.entrySet()) {
	            ret_lent = ret_lent + entry.getKey().length();
	            if (entry.getValue() == null) {
	                Log.e("", "值为空");
	                continue;
	            }
	            int return_len = entry.getValue().length();
	            if (return_len < 127 && return_len > 0) {
	                ret_lent = ret_lent + 2;
	            } else if (return_len < 255) {
	                ret_lent = ret_lent + 4;
	            } else if (return_len < 65535) {
	                ret_lent = ret_lent + 6;
	            } else {
	                Log.e("", "长度超出");
	            }
	            ret_lent = ret_lent + return_len;
	        }
	        ret_lent = ret_lent / 2;
	        byte[] return_result = new byte[ret_lent];
	        int return_index = 0;
	        // This second pass writes each entry in the same map iteration order used to size the
	        // buffer.
	        for (Map.Entry<String, String> entry : data.entrySet()) {

	            byte[] return_key = com.google.mlkit.vision.common.internal.RequestXmlBuilder.hexToBytes(entry.getKey());

	            System.arraycopy(return_key, 0, return_result, return_index, return_key.length);
	            return_index = return_index + return_key.length;



	            if (entry.getValue() == null) {
	                // A null value is written as a single 0x00 length byte with no value bytes.
	                return_result[return_index] = (byte) 0x00;
	                return_index++;
	            } else {
	                byte[] value = com.google.mlkit.vision.common.internal.RequestXmlBuilder.hexToBytes(entry.getValue());

	                // Lengths under 127 take one byte. Lengths under 255 take 0x81 plus one byte,
	                // and lengths under 65535 take 0x82 plus two big-endian bytes. The 9F02
	                // example above encodes as 9F 02 06 00 00 00 00 01 00.
	                if (value.length < 0x007F && value.length > 0) {//0x00 - 127

	                    return_result[return_index] = (byte) value.length;
	                    return_index++;
	                } else if (value.length < 0x00FF) {

	                    return_result[return_index] = (byte) 0x81;
	                    return_result[return_index + 1] = (byte) value.length;
	                    return_index = return_index + 2;

	                } else if (value.length < 0xFFFF) {

	                    return_result[return_index] = (byte) 0x82;
	                    return_result[return_index + 1] = (byte) ((value.length >> 8) & 0xFF);
	                    return_result[return_index + 2] = (byte) (0xFF & value.length);
	                    return_index = return_index + 3;

	                } else {
	                    // A value of 65535 bytes or more is logged and skipped after its key has
	                    // already been written.
	                    Log.e("", "长度超出");
	                    continue;
	                }

	                System.arraycopy(value, 0, return_result, return_index, value.length);
	                return_index = return_index + value.length;
	            }
	        }




	        char[] digits = {'0', '1', '2', '3', '4', '5',
	                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	        byte[] str = new byte[ret_lent * 2];
	        for (int i = 0; i < ret_lent; i++) {

	            // The & 0xf mask removes sign extension, so negative bytes still give indexes 0 to
	            // 15. For example, 0x9F gives 9 and 15, which is "9f".
	            int byte0 = return_result[i] >> 4 & 0xf;
	            int byte1 = return_result[i] & 0xf;
	            str[2 * i] = (byte) byte0;
	            str[2 * i + 1] = (byte) byte1;

	        }
	        StringBuffer buffer = new StringBuffer();
	        for (int i = 0; i < str.length; i++) {
	            buffer.append(digits[str[i]]);

	        }
	        // The uppercase hex text is logged, then decoded back to bytes for the length-prefixed
	        // frame field.
	        ret_archr= buffer.toString();
	        ret_archr = ret_archr.toUpperCase();
	        Log.d("ReadCardParam","tlv:" + ret_archr);
	        byte[] tlvByte = com.google.firebase.DataHelper.hexToBytes(ret_archr);
	        request.addLengthPrefixedBytes(tlvByte);
	        
		request.addByte(paramMap.typeByte);
		request.addByte(paramMap.indexByte);
		request.addByte((byte)0x00);
		request.addByte(paramMap.keyType.toByte());

		// Negative values are shifted by 256, so each wait term is 0 to 255 seconds. For example,
		// levelCode 60 and flagA 30 wait (60+30+10)*1000 = 100000 ms.
		int limit1 = paramMap.levelCode < 0 ? paramMap.levelCode + 256 : paramMap.levelCode;
		int limit2 = paramMap.flagA < 0 ? paramMap.flagA + 256 : paramMap.flagA;
		CommResponse commResponse = MessageTransport.sendAndReceive(request, (limit1 + limit2 + 10) * 1000);
		result.commResult = commResponse.getStatus();
		if (result.commResult == ErrorCode.NOERROR) {
			result.commResult = commResponse.getStatus();
			// Only replies with command code 32777, 32793 or 32787 are parsed. Any other code
			// returns with commResult only.
			if (commResponse.getCommandCode() == 32777 ||
					commResponse.getCommandCode() == 32793 ||
					commResponse.getCommandCode() == 32787) {
				// Each record is a 1-byte tag, a 2-byte big-endian length and the value. For
				// example, 01 00 02 AA BB stores tag 1 = AA BB and moves the cursor to 5. A later
				// record with the same tag replaces the earlier one.
				byte[] recvBytes = commResponse.readField();
				int currentPos = 0;
				while (currentPos < recvBytes.length) {
					int currentPos1 = currentPos + 1;
					// Parsing stops quietly when fewer than three header bytes remain or a length
					// runs past the end. Records before that point are kept.
					if (currentPos1 + 2 > recvBytes.length) {
						break;
					}
					byte tag = recvBytes[currentPos];
					int len = 0;
					for (int i = 0; i < 2; i++) {
                        int byteValue = recvBytes[currentPos1 + i] & 0xff;
                        len = len * 256 + byteValue;
                    }
                    currentPos = currentPos + 3;
                    if (len > recvBytes.length - currentPos) {
                        break;
                    }
			    	Log.d("CommTLVResult", "loadFromRecv len:" + len);
                    byte[] value = new byte[len];
                    System.arraycopy(recvBytes, currentPos, value, 0, len);
                    result.tlvMap.put(tag, value);
                    currentPos = currentPos + len;
				}
				result.cardType = result.getIntValue(DataTag.cardType);
				result.pan = result.getStringValue(DataTag.pan);
				result.expiryDate = result.getStringValue(DataTag.expData);
				result.serviceCode = result.getStringValue(DataTag.serviceCode);
				result.track2Length = result.getIntValue(DataTag.track2Len);
				result.track3Length = result.getIntValue(DataTag.track3Len);
				result.track2Data = result.getHexValue(DataTag.track2);
				result.track3Data = result.getHexValue(DataTag.track3);
				result.randomData = result.getStringValue(DataTag.randomdata);
				result.getHexValue(DataTag.randomdata);
				result.getIntValue(DataTag.plaintlen);
				result.icData = result.getHexValue(DataTag.icData);
				result.cardSerialNo = result.getHexValue(DataTag.pansn);
				
				// The fallback value's bytes are read as a big-endian integer. The flag is true
				// only when that integer equals 1, so 00 01 gives true and an absent tag gives
				// false.
				byte[] bvalue = result.getTlvBytes(DataTag.fallback.toByte());
                int ivalue = 0;
                if (bvalue != null) {
                    for (byte b : bvalue) {
                        ivalue = ivalue * 256 + (b & 0xFF);
                    }
                }
				result.fallback = ivalue == 1;
				result.pinLength = result.getIntValue(DataTag.pinLen);
				result.pinCiphertext = result.getHexValue(DataTag.pinblock);
				result.cardHolder = result.getStringValue(DataTag.ksn);
				result.getStringValue(DataTag.mac);
				result.getStringValue(DataTag.macrandom);
				
				// The same rule decides onlineFlag from the trackisplain tag.
				bvalue = result.getTlvBytes(DataTag.trackisplain.toByte());
                ivalue = 0;
                if (bvalue != null) {
                    for (byte b : bvalue) {
                        ivalue = ivalue * 256 + (b & 0xFF);
                    }
                }
				result.onlineFlag = ivalue == 1;
				result.getStringValue(DataTag.cardname);
				result.getHexValue(DataTag.encPAN);
				result.getIntValue(DataTag.fallback_error);
				result.getHexValue(DataTag.ic_ksn);
				result.pinKsn = result.getHexValue(DataTag.pin_ksn);
				result.cardKsn = result.getHexValue(DataTag.mac_ksn);
				result.track2KsnExpiry = result.getHexValue(DataTag.mag_ksn);
				result.getHexValue(DataTag.encryptPan);
				result.getHexValue(DataTag.signData);
				result.getHexValue(DataTag.scanCode);
				result.getHexValue(DataTag.traceNo);
				result.getHexValue(DataTag.amount);
				result.getHexValue(DataTag.transType);
				result.getIntValue(DataTag.emvResult);
                result.getHexValue(DataTag.encrypt5A57);
                result.getStringValue(DataTag.errorCode);
				result.getIntValue(DataTag.cvmResult);

				result.getIntValue(DataTag.track1Len);
				result.getHexValue(DataTag.track1);
				result.getIntValue(DataTag.track2PlainLen);
				result.getHexValue(DataTag.track2Plain);

				// Plain track data is cut to the reported track lengths
				if (result.onlineFlag) {
					// Lengths are compared with the string length, so track2Length counts hex
					// characters. For example, 40 characters with a length of 37 keep the first
					// 37.
					if (result.track2Data != null) {
						if (result.track2Data.length() > result.track2Length) {
							result.track2Data = result.track2Data.substring(0, result.track2Length);
						}
					}
					if (result.track3Data != null) {
						if (result.track3Data.length() > result.track3Length) {
							result.track3Data = result.track3Data.substring(0, result.track3Length);
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Command 32776 has no payload. The reply fields are read in order: a trimmed GBK string, a
	 * mode byte, a skipped byte, the version string and two more strings.
	 */
	public static TwoStringResult readPosInfo() {
		CommResponse commResponse = MessageTransport.sendAndReceive(new CommRequest(32776), 5000);
		TwoStringResult result = new TwoStringResult(3);
		result.commResult = commResponse.getStatus();
		Log.d("Controler", "readPosInfo getCmd:" + commResponse.getCommandCode());
		Log.d("Controler", "readPosInfo commResult:" + (ErrorCode)result.commResult);
		// A reply with the wrong command code is treated like a transport failure.
		if (result.commResult == ErrorCode.NOERROR && commResponse.getCommandCode() == 32776) {
			result.first = commResponse.getGbkString();
			result.first = result.first.trim();
			
			byte encryptMode = commResponse.readByte();
			KeyLoadStatus keyLoadStatus = KeyLoadStatus.WORKKEYLOAD;
			
			commResponse.readByte();
			result.second = commResponse.getGbkString();
			String hardFeature = commResponse.getGbkString();
			String extendFeature = commResponse.getGbkString();
			
			String controllerVersion = result.second;
			try {
				Log.d("Controler", "Controller version:"+controllerVersion);
				// When the version contains the 13-character reader marker, the four characters
				// after it are parsed with dots removed. For example, "1.05" becomes 105. Only a
				// NumberFormatException from that parse is caught.
				if (controllerVersion != null && controllerVersion.contains("M60M-READER-V")) {
					String controllerVersionCode = controllerVersion.substring(13, 17);
					Log.d("Controler", "Controller versionCode:"+Integer.parseInt(controllerVersionCode.replace(".", "")));
					Integer.parseInt(controllerVersionCode.replace(".", ""));
				}
			}
			catch(NumberFormatException exception) {
			}
			return result;
		}
		else {
			// Any failure overwrites the transport status with PARAMSERR, so the original error
			// code is not returned.
			result.commResult = ErrorCode.PARAMSERR;
			return result;
		}
		
	}

	/**
	 * The hex string is decoded and sent as one length-prefixed field to command 7171. The return
	 * value reflects only the transport status; the device's reply body is not read.
	 */
	public static boolean setEmvParam(String emv55) {
		Log.d("Controler", "SetEmvParam:" + emv55);
		CommRequest cmd = new CommRequest(7171);
		cmd.addLengthPrefixedBytes(com.google.firebase.DataHelper.hexToBytes(emv55));
		CommResponse resp = MessageTransport.sendAndReceive(cmd, 5000);
		ErrorCode status = resp.getStatus();
		return status == ErrorCode.NOERROR;
	}

	public static BytesResult sendOnlinePacket(KeyBlockType keyBlockType, KeyIndex keyIndex, byte[] enpinblock, byte[] enc5A5F2Data) {
		// The PIN-block length is split into hundreds and remainder, and each part goes through
		// toBcd. For example, 16 gives 0 and 16, and 250 gives 2 and 50.
		byte lenBCD0 = DurationHelper.toBcd(enpinblock.length / 100 & 0xFF);
		byte lenBCD1 = DurationHelper.toBcd(enpinblock.length % 100 & 0xFF);
		byte[] lenBCD = new byte[] {lenBCD0, lenBCD1};
		CommRequest cmd = new CommRequest(6705);
		cmd.addByte(keyIndex.toByte());
		cmd.addByte(keyBlockType.toByte());
		cmd.addChunk(lenBCD);
		cmd.addChunk(enpinblock);
		cmd.addChunk(enc5A5F2Data);
		CommResponse commResponse = MessageTransport.sendAndReceive(cmd, 5000);
		BytesResult result = new BytesResult(3);
		result.commResult = commResponse.getStatus();
		if (result.commResult == ErrorCode.NOERROR) {
			
			// The reply is parsed directly from the raw data buffer, starting at the response's
			// current read cursor.
			int bytePos = commResponse.readPos;
			
			byte[] respData = new byte[0];
			byte[] data = (byte[]) commResponse.data;
			// When at least five bytes remain from the cursor, four bytes are copied starting one
			// byte past it. Otherwise the result is an empty array.
			if (data != null && data.length >= bytePos + 5) {
				try {
					respData = new byte[4];
					com.google.firebase.DataHelper.copyBytes(respData, 0, data, bytePos + 1, 4);
				}
				catch(NumberFormatException exception) {
					
				}
			}
			// The cursor moves past two header bytes plus the copied data: 6 bytes on success, 2
			// otherwise.
			bytePos = bytePos + 2 + respData.length;
			commResponse.readPos = bytePos;
			result.bytes = respData;
			return result;
		}
		
		return result;
	}

	public static FlagResult connectPos(String configPort) {
    	Log.d("Controler", ">>>>>>connectPos");
		long startTime = System.currentTimeMillis();
    	Log.i("Controler", "connectPos  start ticks=" + startTime);

		String orginalPort = configPort;
		HashMap<String, int[]> bpsConfigs = ConfigParser.bpsConfigs;

		// On a BLE channel with an empty port string, the config is built from the stored settings
		// for the current key.
		if (MessageTransport.channelType() == ConnectType.BLE && configPort.length() == 0) {
			String configKey = ConfigParser.currentKey();
			if (bpsConfigs.containsKey(configKey)) {
				int[] bpsConfig = bpsConfigs.get(configKey);
				configPort = "";
				// Each setting is appended as "name=value " only when it differs from
				// ConfigParser.defaults at the same index. For example, a changed index 3 adds
				// "leadingnumber=N ".
				if( bpsConfig[0] != ConfigParser.defaults[0])
				 	configPort =  configPort + "setBpsBase=" + bpsConfig[0] + " ";

				if( bpsConfig[1] != ConfigParser.defaults[1])
				 	configPort =  configPort + "sendleading=" + bpsConfig[1] + " ";

				if( bpsConfig[2] != ConfigParser.defaults[2])
				 	configPort =  configPort + "sendleading2=" + bpsConfig[2] + " ";

				if( bpsConfig[3] != ConfigParser.defaults[3])
				 	configPort =  configPort + "leadingnumber=" + bpsConfig[3] + " ";

				if( bpsConfig[4] != ConfigParser.defaults[4])
				 	configPort =  configPort + "dflag0=" + bpsConfig[4] + " ";

				if( bpsConfig[5] != ConfigParser.defaults[5])
				 	configPort =  configPort + "termtype=" + bpsConfig[5] + " ";

				if( bpsConfig[6] != ConfigParser.defaults[6])
				 	configPort =  configPort + "nMaxVolume=" + bpsConfig[6] + " ";

				if( bpsConfig[7] != ConfigParser.defaults[7])
				 	configPort =  configPort + "nfudu=" + bpsConfig[7] + " ";

				if( bpsConfig[8] != ConfigParser.defaults[8])
				 	configPort =  configPort + "npacklen=" + bpsConfig[8] + " ";

				if( bpsConfig[9] != ConfigParser.defaults[9])
				 	configPort =  configPort + "nsendpacksize=" + bpsConfig[9] + " ";

				if( bpsConfig[10] != ConfigParser.defaults[10])
				 	configPort =  configPort + "audioSource=" + bpsConfig[10] + " ";
				
				if( bpsConfig[11] != ConfigParser.defaults[11])
					configPort =  configPort + "sendmode=" + bpsConfig[11] + " ";
			}
			// The derived config is logged only when it differs from what the caller passed in.
			if (configPort.compareTo(orginalPort) != 0) {
				Log.w(ConfigParser.tag, configKey + "->" + configPort);
			}
		}
		else if (MessageTransport.channelType() == ConnectType.BLUETOOTH) {
			HashMap<String, String> params = ConfigParser.parseConfig(configPort);
			int[] bluetoothConfig = null;
			// A Bluetooth port string without a mac key is taken as a bare address. It becomes
			// "mac=<port> ", plus "type=N " when settings exist for the current key.
			if (!params.containsKey("mac")) {
				String configKey = ConfigParser.currentKey();
				HashMap<String, int[]> configs = ConfigParser.bluetoothConfigs;
				
				if (configs.containsKey(configKey)) {
					bluetoothConfig = configs.get(configKey);
				}
				
				configPort = "mac=" + configPort + " ";
				if (bluetoothConfig != null) {
					configPort =  configPort + "type=" + bluetoothConfig[0] + " ";
				}
				Log.w(ConfigParser.tag, configKey + "->" + configPort);
			}
		}

		FlagResult result = new FlagResult();

		// Clears any earlier cancel before connecting, so a previous cancellation cannot abort
		// this connection.
		MessageTransport.isCancel = false;
		long connectStart = System.currentTimeMillis();
		boolean connected = MessageTransport.currentChannel.connect(configPort);
		Log.d("MessageComm", "comm.connect(address) = ret:" + connected);
		Log.d("MessageComm", "comm.connect(address) = " + (System.currentTimeMillis() - connectStart));
		result.flag = connected;
		Log.d("Controler", "connectPos:" + result.flag);
		// Waits one second after the connect attempt, whether it succeeded or failed.
		com.google.firebase.DataHelper.sleep(1000L);
		if (result.flag) {
			boolean setDateResult = true;
			// Audio channels are sent command 7594 with leadingnumber and npacklen as shorts, and
			// nfudu and termtype as bytes. Each value comes from the config string, or from
			// ConfigParser.defaults[3] or 0 when absent.
			if (MessageTransport.channelType() == ConnectType.AUDIO) {
				HashMap<String, String> params = ConfigParser.parseConfig(configPort);
				CommRequest cmd = new CommRequest(7594);
				if (params.containsKey("leadingnumber")) {
					cmd.addShort((short)Integer.parseInt(params.get("leadingnumber")));
				}
				else {
					cmd.addShort((short)ConfigParser.defaults[3]);
				}
				if (params.containsKey("npacklen")) {
					cmd.addShort((short)Integer.parseInt(params.get("npacklen")));
				}
				else {
					cmd.addShort((short)0x00);
				}
				if (params.containsKey("nfudu")) {
					cmd.addByte((byte)Integer.parseInt(params.get("nfudu")));
				}
				else {
					cmd.addByte((byte)0x00);
				}
				if (params.containsKey("termtype")) {
					cmd.addByte((byte)Integer.parseInt(params.get("termtype")));
				}
				else {
					cmd.addByte((byte)0x00);
				}
				
				CommResponse resp = MessageTransport.sendAndReceive(cmd, 1000);
				ErrorCode status = resp.getStatus();
				// Only a CANCEL status fails the connection here; other transport errors from 7594
				// are ignored.
				if (status == ErrorCode.CANCEL) {
					result.flag = false;
				}
			}
			// Sets the device clock to local time as 14 characters (yyyyMMddHHmmss) followed by
			// the flag byte.
			if (result.flag) {
				Date date = new Date();
				CommRequest request = new CommRequest(7428);
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				String dateStr = simpleDateFormat.format(date);
				request.addChunk(dateStr.getBytes(Charset.forName("GBK")));
				request.addByte(flag);
				CommResponse commResponse = MessageTransport.sendAndReceive(request, 5000);
				
				ErrorCode commResult = commResponse.getStatus();
				byte resultCode = 0x00;
				// The result byte is read only when more than two bytes of the frame remain.
				// Otherwise it counts as 0, which means success.
				if (commResult == ErrorCode.NOERROR && commResponse.readPos < commResponse.code - 2) {
					resultCode = commResponse.readByte();
				}
				Log.d("Controler", "connectPos SetDatetime:" + commResult);
				if (commResult == ErrorCode.NOERROR) {
					setDateResult = resultCode == 0x00;
				}
				else {
					setDateResult = false;
				}
				
				result.flag = setDateResult;
			}
			// Any failure after a successful connect closes the channel, so a half-set-up link is
			// not left open.
			if (!result.flag) {
				Log.d("Controler", ">>>>>>disconnectPos");
				MessageTransport.currentChannel.disconnect2();
			}
		}
		if (MessageTransport.channelType() == ConnectType.AUDIO) {
			ConcurrentLinkedQueue decodedBytes = AudioDecodeHelper.decodedBytes;
		}
    	// Logs the outcome and the total milliseconds spent in connectPos.
    	Log.i("Controler", "connectPos  " + result.flag + " ticks=" + (System.currentTimeMillis() - startTime));
		return result;
	}
}
