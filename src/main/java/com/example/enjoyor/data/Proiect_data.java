/*
 * Holds one item with four string values (fcode, fprice, item, zimo). fprice is kept as text, so
 * callers must parse it before doing arithmetic and must handle null or empty values themselves.
 */
package com.example.enjoyor.data;

public class Proiect_data {
	private String fcode;
	private String fprice;
	private String item;
	private String zimo;
	public String getFcode() {
		return fcode;
	}
	public void setFcode(String fcode) {
		this.fcode = fcode;
	}
	public String getFprice() {
		return fprice;
	}
	public void setFprice(String fprice) {
		this.fprice = fprice;
	}
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
	public String getZimo() {
		return zimo;
	}
	public void setZimo(String zimo) {
		this.zimo = zimo;
	}
}
