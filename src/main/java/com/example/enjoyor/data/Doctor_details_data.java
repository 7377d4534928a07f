/*
 * Holds eight String values describing a doctor's schedule entry, with plain getters and setters
 * and no checks. The values stay null until set. It is Serializable so an instance can be passed
 * between components, and its package-access fields can also be read directly within this package.
 */
package com.example.enjoyor.data;

import java.io.Serializable;

public class Doctor_details_data implements Serializable{

	String regno;
	String orid;
	String deptid;
	String classid;
	String dayofweek;
	String empid;
	String startime;
	String rdn;
	
	public String getRdn() {
		return rdn;
	}
	/**
	 * Each setter here uses this. because its parameter has the same name as the field.
	 */
	public void setRdn(String rdn) {
		this.rdn = rdn;
	}
	public String getDeptid() {
		return deptid;
	}
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}
	public String getClassid() {
		return classid;
	}
	public void setClassid(String classid) {
		this.classid = classid;
	}
	public String getDayofweek() {
		return dayofweek;
	}
	public void setDayofweek(String dayofweek) {
		this.dayofweek = dayofweek;
	}
	public String getEmpid() {
		return empid;
	}
	public void setEmpid(String empid) {
		this.empid = empid;
	}
	public String getStartime() {
		return startime;
	}
	public void setStartime(String startime) {
		this.startime = startime;
	}
	public String getRegno() {
		return regno;
	}
	public void setRegno(String regno) {
		this.regno = regno;
	}
	public String getOrid() {
		return orid;
	}
	public void setOrid(String orid) {
		this.orid = orid;
	}
	
	
}
