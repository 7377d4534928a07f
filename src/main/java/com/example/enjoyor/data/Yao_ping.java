package com.example.enjoyor.data;

import java.io.Serializable;

/**
 * 药品列表的一行：drcode/drname 是一种药，只有 zimo（首字母）时是分组标题。
 * Serializable, because a row is passed whole as an Intent extra.
 */
public class Yao_ping implements Serializable {
	private String drcode;
	private String drname;
	private String zimo;
	public String getDrcode() {
		return drcode;
	}
	public void setDrcode(String drcode) {
		this.drcode = drcode;
	}
	public String getDrname() {
		return drname;
	}
	public void setDrname(String drname) {
		this.drname = drname;
	}
	public String getZimo() {
		return zimo;
	}
	public void setZimo(String zimo) {
		this.zimo = zimo;
	}
}
