/*
 * Carries the CommDevice byte stream over audio, with every setting held in static fields, so all
 * instances share one state. init must run first: it builds a 44100 Hz mono 16-bit streaming
 * AudioTrack and stores the activity. connect turns a key=value config string into static
 * settings, waits for decodeState to return to 0, starts an AudioCaptureThread and waits for state
 * 1. send frames outgoing bytes through a.i and a.h, while receive drains the decodedBytes queue.
 * disconnect2 waits for decodeState 2, can save the captured samples to a file, and resets the
 * state to 0 for the next connect.
 */
package com.mf.mpos.message.comm;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.emoji2.text.o;

import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.mf.audio.decode.NativeAudioDecode;
import com.mf.mpos.audio.AudioDecodeHelper;
import com.mf.mpos.audio.PlaybackPositionListener;
import com.mf.mpos.pub.ConfigParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class AudioComm implements CommDevice {
	/**
	 * Clears BUFFERING_ENABLED, then polls up to 100 times at 300 ms (about 30 s) for decodeState
	 * 2 and carries on silently if it never arrives. The a.s flag is cleared even when buffering
	 * was already off, which is the flag isConnected reports.
	 */
	@Override
	public void disconnect2() {
		int status;
	    if(AudioDecodeHelper.BUFFERING_ENABLED){
	    	AudioDecodeHelper.BUFFERING_ENABLED = false;
	    	status = 100;
			while ( AudioDecodeHelper.decodeState != 2
					&&status>0){
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
				Log.i("mf.audio.record", "stopRecord wait status "+AudioDecodeHelper.decodeState);
				status -- ;
			}
	    	// pendingStop holds the audiosave flag that connect stored, so samples are written to
	    	// disk only when that key was 1.
	    	if( AudioDecodeHelper.pendingStop ){
				int size = 0;
	    		int pos = 0;
	    		ArrayList<short[]> buflist = AudioDecodeHelper.sampleList;
	    		// the list may still grow while it is being saved
	    		int listSize = buflist.size();
	    		// Summing the samples first lets the byte buffer be allocated once, at two bytes
	    		// per 16-bit sample.
	    		for(int index=0; index<listSize; index++ ){
	    			short [] spread = buflist.get(index);
	    			size += spread.length;
	    		}
	    		byte[] fileBuffer = new byte[size*2];
	    		// Only the first listSize entries are copied below, so samples appended after the
	    		// snapshot are left out of the file and only this warning is logged.
	    		if( listSize != buflist.size() ){
	    			Log.w("mf.audio.record", "save error");
	    		}
	    		for(int index=0; index<listSize; index++ ){
	    			short [] spread = buflist.get(index);
	    			for(int i=0; i<spread.length; i++){
		   				// Each sample is stored little-endian, low byte first: sample 0x1234 at
		   				// pos 0 gives byte 0x34 at index 0 and 0x12 at index 1, and pos then moves
		   				// on by two bytes per sample.
		   				fileBuffer[i*2+pos+1]   = (byte) ((spread[i] >> 8)&0xFF);
						fileBuffer[i*2+pos]  = (byte) (spread[i]&0xFF);
	    			}
	    			pos += spread.length*2;
	    		}
				DateFormat dateFormat = new SimpleDateFormat( "yyyyMMddHHmmss" );
				Calendar calendar = Calendar.getInstance();
				// The name is the local time in yyyyMMddHHmmss form with a -null suffix; it ends
				// up as <external storage>/audio/<name>.xnv.
				String fname = dateFormat.format(new Date( calendar.getTimeInMillis() )) + "-null";
		    	if ( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED )) {
		    		String path = null;
		    		if ( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED )) {
		    		  path = Environment.getExternalStorageDirectory().toString();
		    		}
					path += File.separator + "audio";
		    		File file = new File(path);
		    		if(!file.exists()){
		    			// A failed mkdir is only logged, and the open below then fails with
		    			// FileNotFoundException, which is printed.
		    			if( !file.mkdir()){
	    					Log.v("MfAudioMisc","file.mkdir error " + path);
		    			}
		    		}
		    		path += File.separator + fname;
		    		// No file is created when no samples were captured.
		    		if(fileBuffer.length!=0){
		    			String file_name = path + ".xnv";
			    		try {
			    			FileOutputStream out = new FileOutputStream(file_name,false);
			    			try {
			    				Log.w("MfAudioMisc","saveWaveFile:"+file_name+" "+fileBuffer.length);
			    				out.write(fileBuffer);
			    			} finally {
			    				out.close();
			    			}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
		    		}
		    	}
	    		// The sample list is cleared only in the save branch; connect clears it again
	    		// before a new capture.
	    		buflist.clear();
	    	}
	    	// Resetting to 0 is what the first wait loop in connect looks for.
	    	AudioDecodeHelper.decodeState = 0;
	    }
		androidx.camera.core.a.s = false;
	}

	@Override
	public int available() {
		// Counts the decoded bytes still queued for receive.
		int size = AudioDecodeHelper.decodedBytes.size();
		return size;
	}

	@Override
	public void destroy() {
		// Stops capture first, then posts o(4) on the UI thread of the activity that init stored
		// in a.n; without init only the stop runs.
		disconnect2();
		Activity activity = androidx.camera.core.a.n;
		if (activity != null) {
			activity.runOnUiThread(new o(4));
		}
	}

	@Override
	public boolean isConnected() {
        return androidx.camera.core.a.s;
	}

	@Override
	public boolean connect(String param) {
		int count;
		final int TONE_MODE_NORMAL = 0;
		if( androidx.camera.core.a.s == true ){
			Log.w("CommAudio", "connect    MfAudioTrack.isconnect()");
			return true;
		}
		HashMap<String, String> params = ConfigParser.parseParams(param);
		final String CONFKEY_SAVE = "audiosave";
		final String CONFKEY_LEADIN = "sendleading";
		final String CONFKEY_TRAIL = "sendleading2";
		final String CONFKEY_SEND_MODE = "sendmode";
		final String CONFKEY_SEND_VOLUME = "nMaxVolume";
		final String CONFKEY_BPSBASE = "setBpsBase";
		final String CONFKEY_AUDIOSOURCE= "audioSource";
		boolean save = false;
		String fname = "";
		if( params.containsKey(CONFKEY_SAVE)){
			save = params.get(CONFKEY_SAVE).equals("1");
			if( save ){
				// With audiosave=1, defaultParams is copied and overridden by any matching
				// non-empty paramKeys entry, then joined with '-': defaults {3,5} with the second
				// key set to 7 give "3-7".
				int [] cfg = new int[ConfigParser.paramCount];
				for(int index=0; index<ConfigParser.defaultParams.length; index++){
					cfg[index] = ConfigParser.defaultParams[index];
				}
				HashMap<String,String> kvs = ConfigParser.parseParams(param);
				for(int index=0; index<ConfigParser.paramKeys.length; index++){
					if( ConfigParser.paramKeys[index].length()>0
							&&kvs.containsKey(ConfigParser.paramKeys[index])){
						cfg[index] = Integer.parseInt(kvs.get(ConfigParser.paramKeys[index]));
					}
				}
			  	for(int index=0; index<cfg.length; index++ ){
			   		if(index!=0){
			    		fname+="-";
			    	}
			   		fname+=cfg[index];
			  	}
			}
		}
		int bpsmode = TONE_MODE_NORMAL;
		if(params.containsKey(CONFKEY_BPSBASE)){
			bpsmode = Integer.parseInt(params.get(CONFKEY_BPSBASE));
			// Only 0 and 1 are accepted, and any other value falls back to 0: setBpsBase=2 gives
			// mode 0.
			if(bpsmode<0||bpsmode>1){
				bpsmode = TONE_MODE_NORMAL;
			}
		}
		if(params.containsKey(CONFKEY_LEADIN)){
			androidx.camera.core.a.o = Integer.parseInt(params.get(CONFKEY_LEADIN));
		}
		if(params.containsKey(CONFKEY_TRAIL)){
			androidx.camera.core.a.p = Integer.parseInt(params.get(CONFKEY_TRAIL));
		}
		if(params.containsKey(CONFKEY_SEND_VOLUME)){
			androidx.camera.core.a.sendVolumePercent = Integer.parseInt(params.get(CONFKEY_SEND_VOLUME));
		}
		// A missing key or 0 makes send write the whole payload as one frame; a positive value
		// splits it into packets of that many bytes.
		if(params.containsKey("nsendpacksize")){
			androidx.camera.core.a.q = Integer.parseInt(params.get("nsendpacksize"));
		} else {
			androidx.camera.core.a.q = 0;
		}
		// The flags default to {1,0,0}; one device model gets {1,1}, and dflag0/dflag1 override
		// either. The array becomes AudioDecodeHelper.modeSlot.
		int [] debugval = new int[3];
		debugval[0] = 1;
		debugval[1] = 0;
		String map = Build.MODEL;
		if( "HUAWEI G750-T01".equals(map) ){
			debugval[0] = 1;
			debugval[1] = 1;
		}
		if(params.containsKey("dflag0")){
			debugval[0] = Integer.parseInt(params.get("dflag0"));
		}
		if(params.containsKey("dflag1")){
			debugval[1] = Integer.parseInt(params.get("dflag1"));
		}
		if(params.containsKey(CONFKEY_AUDIOSOURCE)){
			AudioDecodeHelper.bufferCount = Integer.parseInt(params.get(CONFKEY_AUDIOSOURCE));
		} else {
			AudioDecodeHelper.bufferCount = 1;
		}
		if(params.containsKey(CONFKEY_SEND_MODE)){
			androidx.camera.core.a.sendMode = Integer.parseInt(params.get(CONFKEY_SEND_MODE));
		} else {
			androidx.camera.core.a.sendMode = 0;
		}
		AudioDecodeHelper.modeSlot = debugval;

	    AudioDecodeHelper.decodeMode = bpsmode;
		Log.w("mf.audio.record", "setBpsBase " + bpsmode);
		Log.i("mf.audio.record", "startRecord ");
		// Waits up to 100 × 100 ms (about 10 s) for the capture side to be idle, then continues
		// anyway.
		count = 100;
		while ( AudioDecodeHelper.decodeState != 0
				&&count>0){
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			Log.e("mf.audio.record", "startRecord wait status "+AudioDecodeHelper.decodeState);
			count -- ;
		}
		// These flags and the cleared sample list must be set before the capture thread starts so
		// that it begins with a fresh buffer.
		AudioDecodeHelper.pendingStop = save;
		AudioDecodeHelper.BUFFERING_ENABLED = true;

		AudioDecodeHelper.decodeFinished = false;
		AudioDecodeHelper.sampleList.clear();
		{
			byte[] verbuff = new byte [64];
			// lib_ver fills a 64-byte buffer with a NUL-terminated string. The length runs to the
			// first zero or to 64, the bytes are decoded as UTF-8, and the result is only logged.
			NativeAudioDecode.lib_ver(verbuff);
			int len = 0;
			for(int index=0; index<verbuff.length; index++ ){
				if( verbuff[index] == 0 ){
					break;
				} else {
					len ++;
				}
			}
			if( len >= verbuff.length ){
				len = verbuff.length;
			}
			String libver = "";
			if( len > 0 ){
				byte [] d = new byte[len];
				int length = len>verbuff.length?verbuff.length:len;
				for(int index=0; index<length; index++ ){
					try {
						d[index] = verbuff[index];
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
				}
				try {
					libver = new String(d,"UTF8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			Log.w("mf.audio.record", "lib ver:" + libver);
		}
		// Forcing 0 here means the next wait can only end on the capture thread's own change to
		// state 1.
		AudioDecodeHelper.decodeState = 0;

    		//startAudioCapture
    		androidx.core.provider.AudioCaptureThread helper = new androidx.core.provider.AudioCaptureThread();
   			// The capture buffer is ten times the minimum AudioRecord size for the helper's rate,
   			// format and channel settings.
   			helper.bufferSize = 10 * AudioRecord.getMinBufferSize(AudioDecodeHelper.SAMPLE_RATE,
  					 AudioDecodeHelper.BITS_PER_SAMPLE,
  					 AudioDecodeHelper.CHANNEL_COUNT);
   			helper.start();
  			count = 100;
  			// Waits up to about 10 s for decodeState 1 and then goes ahead whether or not it
  			// arrived.
  			while ( AudioDecodeHelper.decodeState != 1 
  					&&count>0){
  				try {
  					Thread.sleep(100);
  				} catch (InterruptedException e) {
  				}
   				Log.i("mf.audio.record", "startRecord wait status2 "+AudioDecodeHelper.decodeState);
  				count -- ;
  			}
    	androidx.camera.core.a.k();
		// The 100 ms pause comes before a.s is read, so the value returned is the one after this
		// delay.
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return androidx.camera.core.a.s;
	}

	@Override
	public int send(int off, int len, byte[] dst) {
		AudioDecodeHelper.decodeFinished = false;
	    byte [] tosend = new byte[len];
		for(int index=0; index<len; index++){
			tosend[index] = dst[off+index];
		}
		if( androidx.camera.core.a.sendMode == 1 ){
			androidx.camera.core.a.k();
		}
	  	if( androidx.camera.core.a.q == 0 ){
			byte [] buf = androidx.camera.core.a.i(tosend);
	   		androidx.camera.core.a.h(buf);
	  	} else {
			int offset = 0;
			while( len > offset ){
				int length = len                          - offset;
					length = length > androidx.camera.core.a.q ? androidx.camera.core.a.q : length;
				byte [] buf = new byte[length];
				java.lang.System.arraycopy(tosend, 0+offset, buf, 0, length);
				byte [] frame = androidx.camera.core.a.i(buf);
		   		androidx.camera.core.a.h(frame);
		   		offset += length;
					try {
					Thread.sleep(100);
					} catch (InterruptedException e) {
				}
		 	}
		}
		AudioDecodeHelper.decodeFinished = false;
		return len;
	}

	@Override
	public void clearBuffer() {
		// Discards everything queued by reading 1024-byte chunks until the queue is empty.
		while( AudioDecodeHelper.decodedBytes.size() > 0 ){
			byte [] data = new byte[1024];
			receive(0,data.length,data);
		}
	}

	@Override
	public int receive(int off, int len, byte[] dst) {
		int count = 0;
		for(int index=0; index<len; index++){
			if( AudioDecodeHelper.decodedBytes.isEmpty() ){
				break;
			}
			dst[off+index] = (Byte)( AudioDecodeHelper.decodedBytes.poll());
			count++;
		}
		return count;
	}

	@Override
	public void init(DeviceConnectActivity context) {
		androidx.camera.core.a.m = 1;
		androidx.camera.core.a.sendBuffer = new short[135000];
		androidx.camera.core.a.e = 44100;
		androidx.camera.core.a.g = new short[10];
		androidx.camera.core.a.fallingSamples = new short[10];
		androidx.camera.core.a.lowSamples = new short[10];
		androidx.camera.core.a.highSamples = new short[10];
		// Indexes 0–4 get one extreme and 5–9 the opposite for g and fallingSamples. lowSamples is all MIN_VALUE and
		// highSamples all MAX_VALUE.
		for(int index=0; index<10; index++){
			if(index<5){
				androidx.camera.core.a.g[index] = Short.MIN_VALUE;
				androidx.camera.core.a.lowSamples[index] = Short.MIN_VALUE;
				androidx.camera.core.a.fallingSamples[index] = Short.MAX_VALUE;
				androidx.camera.core.a.highSamples[index] = Short.MAX_VALUE;
			} else {
				androidx.camera.core.a.g[index] = Short.MAX_VALUE;
				androidx.camera.core.a.lowSamples[index] = Short.MIN_VALUE;
				androidx.camera.core.a.fallingSamples[index] = Short.MIN_VALUE;
				androidx.camera.core.a.highSamples[index] = Short.MAX_VALUE;
			}
		}
		// The track uses the smallest buffer the platform allows for 44100 Hz mono 16-bit, in
		// streaming mode on the music stream, with a PlaybackPositionListener attached.
		androidx.camera.core.a.f = AudioTrack.getMinBufferSize(androidx.camera.core.a.e,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		androidx.camera.core.a.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
				androidx.camera.core.a.e,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, androidx.camera.core.a.f
				, AudioTrack.MODE_STREAM);
		PlaybackPositionListener listener_0 = new PlaybackPositionListener();
		androidx.camera.core.a.audioTrack.setPlaybackPositionUpdateListener(listener_0);
		// The activity is kept so that destroy can post to its UI thread; o(3) is posted here.
		androidx.camera.core.a.n = context;
		context.runOnUiThread(new o(3));
	}

}
