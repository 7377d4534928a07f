/*
 * Plain value holder written through its setters and read through its getters; nothing converts or
 * checks the values, so an unset field reads as null.
 */
package com.example.enjoyor.util;

/**
 * 医院列表的一家医院：名称、等级和人数，都是原样的文字。
 */
public class More_hospital {
	private String hospital_name;
	private String grade;
	private String num;
	public String getHospital_name() {
		return hospital_name;
	}
	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
}
