/*
 * Holds an item name, a unit price and a labflag value as strings. The price is not parsed, so
 * callers must convert it before computing any totals.
 */
package com.example.enjoyor.data;

public class pay_data {
	private String ItemName;
	private String UnitPrice;
	private String labflag;
	
	public String getLabflag() {
		return labflag;
	}

	public void setLabflag(String labflag) {
		this.labflag = labflag;
	}

	public String getUnitPrice() {
		return UnitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		UnitPrice = unitPrice;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}
}
