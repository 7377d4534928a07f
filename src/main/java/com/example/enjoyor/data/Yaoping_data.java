/*
 * Carries one drug detail record as text fields that setters fill and getters read back. No value
 * is converted or validated.
 */
package com.example.enjoyor.data;

/**
 * 药品详情的一行（GetDrugsMX）：drjl、名称 drname、规格 drmodel、厂家 manf、价格 npl，都是原样的文字。
 */
public class Yaoping_data {
	private String drjl;
	private String drname;
	private String drmodel;
	private String manf;
	private String npl;
	public void setDrjl(String drjl) {
		this.drjl = drjl;
	}
	public String getDrname() {
		return drname;
	}
	public void setDrname(String drname) {
		this.drname = drname;
	}
	public String getDrmodel() {
		return drmodel;
	}
	public void setDrmodel(String drmodel) {
		this.drmodel = drmodel;
	}
	public String getManf() {
		return manf;
	}
	public void setManf(String manf) {
		this.manf = manf;
	}
	public String getNpl() {
		return npl;
	}
	public void setNpl(String npl) {
		this.npl = npl;
	}
}
