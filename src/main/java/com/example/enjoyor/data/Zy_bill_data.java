/*
 * Holds three string values, ordecoed, GhFee and InDate, in package-private fields that classes in
 * this package can also set directly.
 */
package com.example.enjoyor.data;

public class Zy_bill_data {
	String ordecoed;
	String GhFee;
	String InDate;

	public String getInDate() {
		return InDate;
	}

	public void setInDate(String inDate) {
		InDate = inDate;
	}

	public String getGhFee() {
		return GhFee;
	}

	public void setGhFee(String ghFee) {
		GhFee = ghFee;
	}

	public String getOrdecoed() {
		return ordecoed;
	}

	public void setOrdecoed(String ordecoed) {
		this.ordecoed = ordecoed;
	}

}
