/*
 * Mutable record of one credit card transaction: date and number, bank reference, card number,
 * card holder and bank names, mobile number, amount, and a status with its message. The
 * no-argument constructor leaves everything at its defaults, and values arrive through the
 * lowercase-named setters.
 */
package com.elreto.Beans;

/**
 * Every field can be set. All of them start as empty strings, so a getter for an
 * unset field returns "" rather than null.
 */
public class CreditcardGeSe {
	
	private String trndate = "";
	private String trnno="";
	private String bankrefno = "";
	private String cno = "";
	private String chname = "";
	private String mobileno = "";
	private String amount = "";
	private String status = "";
	private String satustmsg = "";
	private String bname = "";

	public CreditcardGeSe() {
		super();
	}
	public String getamount() {
		return amount;
	}
	/**
	 * Paired with settrnno, which stores into trnno even though its parameter is named trndate.
	 */
	public String gettrnno() {
		return trnno;
	}
	public String getbankrefno() {
		return bankrefno;
	}
	public String getcno() {
		return cno;
	}
	public String getchname() {
		return chname;
	}
	public String getbname() {
		return bname;
	}
	public String gettrndate() {
		return trndate;
	}
	/**
	 * Reads the mobileno field, which setmno writes.
	 */
	public String getmno() {
		return mobileno;
	}
	public String getstatus() {
		return status;
	}
	public String getsatustmsg() {
		return satustmsg;
	}
	/**
	 * Passing null to any setter replaces the "" default, and the matching getter then returns
	 * null.
	 */
	public void setamount(String amount) {
		this.amount = amount;
	}
	public void settrnno(String trndate) {
		this.trnno = trndate;
	}
	public void setbankrefno(String bankrefno) {
		this.bankrefno = bankrefno;
	}
	public void setcno(String cno) {
		this.cno = cno;
	}
	public void setchname(String chname) {
		this.chname = chname;
	}
	public void setbname(String bname) {
		this.bname = bname;
	}
	public void settrndate(String trndate) {
		this.trndate = trndate;
	}
	public void setmno(String mobileno) {
		this.mobileno = mobileno;
	}
	public void setstatus(String status) {
		this.status = status;
	}
	public void setsatustmsg(String satustmsg) {
		this.satustmsg = satustmsg;
	}
}
