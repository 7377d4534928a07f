/*
 * Holds one doctor as set field by field through getter and setter pairs, with no checks or
 * conversion, so unset fields stay null.
 */
package com.example.enjoyor.util;

import java.io.Serializable;

/**
 * 医生列表的一位医生（GetDrListByHosId）：姓名、擅长、工号、照片路径、职称、挂号费代码、出诊标志。
 * Serializable, because it is passed whole as the Intent extra "user".
 */
public class Recommend_list_util implements Serializable {
	/**
	 * Every field is a String, so default Java serialization covers the whole object; a field of a
	 * type that isn't Serializable would make writing the Intent extra fail.
	 */
	private String Name;
	private String ExpertiseMark;
	private String Empid;
	private String Photo;
	private String Levels;
	private String Regfcode;
	private String Active;
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getExpertiseMark() {
		return ExpertiseMark;
	}
	public void setExpertiseMark(String expertiseMark) {
		ExpertiseMark = expertiseMark;
	}
	public String getEmpid() {
		return Empid;
	}
	public void setEmpid(String empid) {
		Empid = empid;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getLevels() {
		return Levels;
	}
	public void setLevels(String levels) {
		Levels = levels;
	}
	public String getRegfcode() {
		return Regfcode;
	}
	public void setRegfcode(String regfcode) {
		Regfcode = regfcode;
	}
	public String getActive() {
		return Active;
	}
	public void setActive(String active) {
		Active = active;
	}
}
