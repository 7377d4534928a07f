/*
 * Holds one result line of five string values with getters and setters; nothing is validated or
 * converted here, so empty or null values pass straight through to whoever reads them.
 */
package com.example.enjoyor.data;

public class Jianyan_data {
	private String xmxh;
	private String xmmc;
	private String jg;
	private String ckqj;
	private String zdbz;

	public String getXmxh() {
		return xmxh;
	}

	public void setXmxh(String xmxh) {
		this.xmxh = xmxh;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getJg() {
		return jg;
	}

	public void setJg(String jg) {
		this.jg = jg;
	}

	public String getCkqj() {
		return ckqj;
	}

	public void setCkqj(String ckqj) {
		this.ckqj = ckqj;
	}

	public String getZdbz() {
		return zdbz;
	}

	public void setZdbz(String zdbz) {
		this.zdbz = zdbz;
	}
}
