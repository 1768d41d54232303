/*
 * Android Parcelable record of one insurance transaction, holding fifteen string fields such as
 * status, custname, refid, policyno, amount and trid. Setters fill it after the no-argument
 * constructor. writeToParcel flattens all fifteen strings into a Parcel. The Parcel constructor,
 * reached through CREATOR, reads them back in the same sequence to rebuild a copy.
 */
package com.elreto.Beans;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuranceListGeSe implements Parcelable {
	
	private String status;
	private String custmono;
	private String custname;
	private String insure;
	private String refid;
	private String remarks;
	private String trdate;
	private String rtdr;
	private String rtdn;
	private String rttds;
	private String amount;
	private String nop;
	private String pwrefid;
	private String policyno;
	private String trid;

	/**
	 * Leaves all fifteen fields null, so each getter returns null until its setter runs.
	 */
	public InsuranceListGeSe() {
		super();
	}

	/**
	 * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays.
	 * Parcelable requires this field to be named CREATOR and to be public static final.
	 */
	public static final Creator<InsuranceListGeSe> CREATOR = new Creator<InsuranceListGeSe>() {
         public InsuranceListGeSe createFromParcel(Parcel parcel) {
             return new InsuranceListGeSe(parcel) ;
         }
         public InsuranceListGeSe[] newArray(int size) {
             return new InsuranceListGeSe[size];
         }
     };

	public String getCustmono() {
		return custmono;
	}

	public String getStatus() {
		return status;
	}

	public String getCustname() {
		return custname;
	}

	public String getInsure() {
		return insure;
	}

	public String getRefid() {
		return refid;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getTrdate() {
		return trdate;
	}

	public String getRtdr() {
		return rtdr;
	}

	public String getRtdn() {
		return rtdn;
	}

	public String getRttds() {
		return rttds;
	}

	public String getAmount() {
		return amount;
	}

	public String getNop() {
		return nop;
	}

	public String getPwrefid() {
		return pwrefid;
	}

	public String getPolicyno() {
		return policyno;
	}

	public String getTrid() {
		return trid;
	}

	public void setCustmono(String custmono) {
		this.custmono = custmono;
	}

	public void setCustname(String custname) {
		this.custname = custname;
	}

	public void setInsure(String insure) {
		this.insure = insure;
	}

	public void setRefid(String refid) {
		this.refid = refid;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setTrdate(String trdate) {
		this.trdate = trdate;
	}

	public void setRtdr(String rtdr) {
		this.rtdr = rtdr;
	}

	public void setRtdn(String rtdn) {
		this.rtdn = rtdn;
	}

	public void setRttds(String rttds) {
		this.rttds = rttds;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setNop(String nop) {
		this.nop = nop;
	}

	public void setPwrefid(String pwrefid) {
		this.pwrefid = pwrefid;
	}

	public void setPolicyno(String policyno) {
		this.policyno = policyno;
	}

	public void setTrid(String trid) {
		this.trid = trid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returning 0 reports that none of the written values is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in a fixed order that the Parcel constructor must mirror exactly. Parcel
	 * strings carry no names, so adding, removing or reordering a field here without the same
	 * change in the constructor shifts every later value into the wrong field. writeString accepts
	 * null, so unset fields come back as null. The flags argument i is ignored.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(refid);
		parcel.writeString(pwrefid);
		parcel.writeString(policyno);
		parcel.writeString(insure);
		parcel.writeString(custname);
		parcel.writeString(custmono);
		parcel.writeString(remarks);
		parcel.writeString(trdate);
		parcel.writeString(nop);
		parcel.writeString(amount);
		parcel.writeString(rtdr);
		parcel.writeString(rtdn);
		parcel.writeString(rttds);
		parcel.writeString(status);
		parcel.writeString(trid);
	}
	
	/**
	 * Reads the strings back in the order writeToParcel wrote them, refid first and trid last;
	 * within this class only CREATOR calls it.
	 */
	public InsuranceListGeSe(Parcel parcel) {
        refid = parcel.readString();
    	pwrefid = parcel.readString();
    	policyno = parcel.readString();
    	insure = parcel.readString();
    	custname = parcel.readString();
    	custmono = parcel.readString();
    	remarks = parcel.readString();
    	trdate = parcel.readString();
    	nop = parcel.readString();
    	amount = parcel.readString();
    	rtdr = parcel.readString();
    	rtdn = parcel.readString();
    	rttds = parcel.readString();
    	status = parcel.readString();
    	trid = parcel.readString();
    }

}
