/*
 * Holds five String values (Deptid, orid, dayofweek, Start and regno) with plain getters and
 * setters. It is Serializable so it can be passed between components. The fields have package
 * access, so classes in this package can also read them directly.
 */
package com.example.enjoyor.data;

import java.io.Serializable;

public class Data_time_util implements Serializable{

	String  Deptid;
	String orid;
	String dayofweek;
	String Start;
	String regno;

	public String getDeptid() {
		return Deptid;
	}

	public void setDeptid(String deptid) {
		Deptid = deptid;
	}

	public String getOrid() {
		return orid;
	}

	public void setOrid(String orid) {
		this.orid = orid;
	}

	public String getDayofweek() {
		return dayofweek;
	}

	public void setDayofweek(String dayofweek) {
		this.dayofweek = dayofweek;
	}

	public String getStart() {
		return Start;
	}

	public void setStart(String start) {
		Start = start;
	}

	public String getRegno() {
		return regno;
	}

	public void setRegno(String regno) {
		this.regno = regno;
	}
}
