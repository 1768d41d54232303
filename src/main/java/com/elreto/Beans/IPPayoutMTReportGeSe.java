/*
 * Mutable record of one payout report row: transaction id and date, customer and recipient
 * details, bank name, account number, IFSC, fee, channel, status, remarks, amount, bank reference,
 * BTrnID, BBankRefNo, and batch number and amount. Nineteen fields are strings starting as "", and
 * RecipientNo is a long starting at 0. A fresh instance therefore returns no null from any getter
 * until a setter is given null. Values are filled one by one through the setters after the
 * no-argument constructor.
 */
package com.elreto.Beans;

public class IPPayoutMTReportGeSe {

	/**
	 * Each field name starts with a capital letter and each setter parameter reuses that name, so
	 * the setters must assign through this.
	 */
	private String TransactionID = "";
	private String TransactionDate = "";
	private String CustomerName = "";
	private String CustomerMobileNo = "";
	/**
	 * The only numeric field. A recipient number held as text must be converted to a long before
	 * setRecipientNo, and an unset value reads as 0 rather than empty.
	 */
	private long RecipientNo;
	private String RecipientName = "";
	private String RecipientMobileNo= "";
	private String BankName= "";
	private String AccountNo= "";
	private String TransactionFee= "";
	private String Channel= "";
	private String Status= "";
	private String Remarks= "";
	private String Amount= "";
	private String BankRefNo = "";
	private String IFSC = "";
	private String BTrnID = "";
	private String BBankRefNo = "";
	private String BatchAmount = "";
	private String BatchNo = "";


	public IPPayoutMTReportGeSe() {
		super();
	}

	public String getAccountNo() {
		return this.AccountNo;
	}

	/**
	 * Amount, TransactionFee and BatchAmount are strings, so this class does no arithmetic or
	 * rounding.
	 */
	public String getAmount() {
		return this.Amount;
	}

	public String getBTrnID() {
		return this.BTrnID;
	}

	public String getBBankRefNo() {
		return this.BBankRefNo;
	}

	public String getBankName() {
		return this.BankName;
	}

	public String getRecipientName() {
		return this.RecipientName;
	}

	public String getCustomerName() {
		return this.CustomerName;
	}

	public String getBatchNo() {
		return this.BatchNo;
	}

	public String getCustomerMobileNo() {
		return this.CustomerMobileNo;
	}

	public String getStatus() {
		return this.Status;
	}

	public String getChannel() {
		return this.Channel;
	}

	public String getBankRefNo() {
		return this.BankRefNo;
	}

	public String getTransactionID() {
		return this.TransactionID;
	}

	public String getTransactionFee() {
		return this.TransactionFee;
	}

	public String getRemarks() {
		return this.Remarks;
	}

	public String getIFSC() {
		return this.IFSC;
	}

	public String getTransactionDate() {
		return this.TransactionDate;
	}

	public String getBatchAmount() {
		return this.BatchAmount;
	}

	public String getRecipientMobileNo() {
		return this.RecipientMobileNo;
	}

	public long getRecipientNo() {
		return this.RecipientNo;
	}

	public void setAccountNo(String AccountNo) {
		this.AccountNo = AccountNo;
	}

	public void setAmount(String Amount) {
		this.Amount = Amount;
	}

	public void setBTrnID(String BTrnID) {
		this.BTrnID = BTrnID;
	}

	public void setBBankRefNo(String BBankRefNo) {
		this.BBankRefNo = BBankRefNo;
	}

	public void setBankName(String BankName) {
		this.BankName = BankName;
	}

	public void setRecipientName(String RecipientName) {
		this.RecipientName = RecipientName;
	}

	public void setCustomerName(String CustomerName) {
		this.CustomerName = CustomerName;
	}

	public void setBatchNo(String BatchNo) {
		this.BatchNo = BatchNo;
	}

	public void setCustomerMobileNo(String CustomerMobileNo) {
		this.CustomerMobileNo = CustomerMobileNo;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public void setChannel(String Channel) {
		this.Channel = Channel;
	}

	public void setBankRefNo(String BankRefNo) {
		this.BankRefNo = BankRefNo;
	}

	public void setTransactionID(String TransactionID) {
		this.TransactionID = TransactionID;
	}

	public void setTransactionFee(String TransactionFee) {
		this.TransactionFee = TransactionFee;
	}

	public void setRemarks(String Remarks) {
		this.Remarks = Remarks;
	}

	public void setIFSC(String IFSC) {
		this.IFSC = IFSC;
	}

	public void setTransactionDate(String TransactionDate) {
		this.TransactionDate = TransactionDate;
	}

	public void setBatchAmount(String BatchAmount) {
		this.BatchAmount = BatchAmount;
	}

	public void setRecipientMobileNo(String RecipientMobileNo) {
		this.RecipientMobileNo = RecipientMobileNo;
	}

	/**
	 * Takes a long; an int argument widens to long automatically.
	 */
	public void setRecipientNo(long l) {
		this.RecipientNo = l;
	}
}
