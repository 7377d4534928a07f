/*
 * Plain value holder set and read through getter and setter pairs; nothing converts or checks the
 * values, so unset fields read as null.
 */
package com.example.enjoyor.util;

/**
 * 科室列表的一个科室：科室号、科室名和挂号费代码，都是原样的文字。
 */
public class Selestion_department_utli {
	private String Deptid;
	private String Deptname;
	private String Regfcode;
	public String getDeptid() {
		return Deptid;
	}
	public void setDeptid(String deptid) {
		Deptid = deptid;
	}
	public String getDeptname() {
		return Deptname;
	}
	public void setDeptname(String deptname) {
		Deptname = deptname;
	}
	public String getRegfcode() {
		return Regfcode;
	}
	public void setRegfcode(String regfcode) {
		Regfcode = regfcode;
	}
}
