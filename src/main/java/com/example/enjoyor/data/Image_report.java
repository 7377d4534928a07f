/*
 * Carries one image report entry as seven string properties with plain getters and setters, and
 * can be passed through Java serialization.
 */
package com.example.enjoyor.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field makes instances serialized earlier fail to deserialize.
 */
public class Image_report implements Serializable {
	private String mrn;
	private String jg;
	private String xmmc;
	private String lb;
	private String dr;
	private String regtime;
	private String examineid;
	public String getMrn() {
		return mrn;
	}
	public void setMrn(String mrn) {
		this.mrn = mrn;
	}
	public String getJg() {
		return jg;
	}
	public void setJg(String jg) {
		this.jg = jg;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getLb() {
		return lb;
	}
	public void setLb(String lb) {
		this.lb = lb;
	}
	public String getDr() {
		return dr;
	}
	public void setDr(String dr) {
		this.dr = dr;
	}
	public String getRegtime() {
		return regtime;
	}
	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}
	public String getExamineid() {
		return examineid;
	}
	public void setExamineid(String examineid) {
		this.examineid = examineid;
	}	
}
