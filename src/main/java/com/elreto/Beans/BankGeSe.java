/*
 * Mutable record of one bank entry: id and code, bank and branch names, account name and type, a
 * master IFSC, channel and IFSC-status numbers, and a verify flag. The constructor takes no
 * arguments, so every field is null, zero or false until its setter runs. toString gives the label
 * shown for the entry.
 */
package com.elreto.Beans;

public class BankGeSe {
	
	private String bankid;
	private String bankcode;
	private String bankname;
	private String branchame;
	private String acname;
	private String masterIFSC;
	private String actype;
	private int channels;
	private int ifsc_status;
	private boolean isverifyneed;
	
	

	public BankGeSe() {
		super();
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public String getACName() {
        return this.acname;
    }

    /**
     * Returns false until setVerification is called, because the boolean field starts false.
     */
    public boolean isVerifyNeed() {
        return this.isverifyneed;

    }

    public String getBankName() {
        return this.bankname;
    }

    public String getBranchName() {
        return this.branchame;
    }

    public int getIFSCStatus() {
        return this.ifsc_status;
    }

    public int getChannels() {
        return this.channels;
    }

    public String getMasterIFSC() {
        return this.masterIFSC;
    }

    public String getACType() {
        return this.actype;
    }

    public void setACName(String acname2) {
        this.acname = acname2;
    }

    /**
     * Only this method changes isverifyneed, even though its name does not match the getter's.
     */
    public void setVerification(boolean isVerification) {
        this.isverifyneed = isVerification;
    }

    public void setBankName(String bankname2) {
        this.bankname = bankname2;
    }

    /**
     * Stores into branchame, which getBranchName reads back.
     */
    public void setBranchName(String bankName) {
        this.branchame = bankName;
    }

    public void setIFSCStatus(int i) {
        this.ifsc_status = i;
    }

    public void setChannels(int i) {
        this.channels = i;
    }

    public void setMasterIFSC(String masterIFSC2) {
        this.masterIFSC = masterIFSC2;
    }

    public void setACType(String actype2) {
        this.actype = actype2;
    }

	public String getBankId() {
		return bankid;
	}

	public void setBankId(String bankid) {
		this.bankid = bankid;
	}

	/**
	 * Joins name and code; with bankname "A" and bankcode "B" it returns "A - B", and an unset
	 * field prints as "null".
	 */
	@Override
	public String toString() {
		return bankname+" - "+bankcode;
	}
}
