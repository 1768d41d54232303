/*
 * Holds four independent status strings, a general status plus CFStatus, RZPStatus and PUStatus.
 * Each is null until its setter runs, and nothing here combines them.
 */
package com.elreto.Beans;

public class OnlinetopupGese {
	
	String status;
	String CFStatus;
	String RZPStatus;
	String PUStatus;

	public OnlinetopupGese() {
		super();
	}

	public String getPUStatus() {
		return this.PUStatus;
	}

	public String getRZPStatus() {
		return this.RZPStatus;
	}

	public String getCFStatus() {
		return this.CFStatus;
	}

	public String getStatus() {
		return this.status;
	}

	public void setPUStatus(String puStatus) {
		this.PUStatus = puStatus;
	}

	public void setRZPStatus(String rZPStatus) {
		this.RZPStatus = rZPStatus;
	}

	public void setCFStatus(String cFStatus) {
		this.CFStatus = cFStatus;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
