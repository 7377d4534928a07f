/*
 * Carries one report entry of seven string properties behind getters and setters, and implements
 * Serializable so whole instances can be written out and read back.
 */
package com.example.enjoyor.data;

import java.io.Serializable;

/**
 * auditdate and dodate are plain strings, so ordering them depends on their text format. No
 * serialVersionUID is declared, so any change to the field list invalidates copies serialized
 * earlier.
 */
public class Report_data implements Serializable {
	private String pname;
	private String auditdate;
	private String syxx;
	private String mrn;
	private String dodate;
	private String specimenid;
	private String dostate;

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getAuditdate() {
		return auditdate;
	}

	public void setAuditdate(String auditdate) {
		this.auditdate = auditdate;
	}

	public String getSyxx() {
		return syxx;
	}

	public void setSyxx(String syxx) {
		this.syxx = syxx;
	}


	public String getMrn() {
		return mrn;
	}

	public void setMrn(String mrn) {
		this.mrn = mrn;
	}

	public String getDodate() {
		return dodate;
	}

	public void setDodate(String dodate) {
		this.dodate = dodate;
	}

	public String getSpecimenid() {
		return specimenid;
	}

	public void setSpecimenid(String specimenid) {
		this.specimenid = specimenid;
	}

	public String getDostate() {
		return dostate;
	}

	public void setDostate(String dostate) {
		this.dostate = dostate;
	}
}
