/*
 * Holds one doctor record as twelve string fields, filled either all at once through the
 * twelve-argument constructor or one at a time through setters after the no-argument constructor.
 * Every value is kept as text, including those whose names end in Num or Number, so any arithmetic
 * or sorting on them needs parsing by the caller.
 */
package com.example.enjoyor.data;

public class Getdoctor {
	/**
	 * Fields are package-private, so other classes in this package can read and write them
	 * directly without going through the setters.
	 */
	String DName;
	String HosId;
	String Profiles;
	String DPhoto;
	String AppointmentNum;
	String ReceiveNum;
	String ExpertiseMark;
	String DeptId;
	String IsExpert;
	String Did;
	String AttentionNumber;
	String Levels;
	/**
	 * Arguments are assigned in the same order as the fields are declared. All twelve are strings,
	 * so swapping two at a call site still compiles and silently stores values in the wrong
	 * fields.
	 */
	public Getdoctor(String DName, String HosId, String Profiles,
			String DPhoto, String AppointmentNum, String ReceiveNum,
			String ExpertiseMark, String DeptId, String IsExpert, String Did,
			String AttentionNumber, String Levels) {
		super();
		this.DName = DName;
		this.HosId = HosId;
		this.Profiles = Profiles;
		this.DPhoto = DPhoto;
		this.AppointmentNum = AppointmentNum;
		this.ReceiveNum = ReceiveNum;
		this.ExpertiseMark = ExpertiseMark;
		this.DeptId = DeptId;
		this.IsExpert = IsExpert;
		this.Did = Did;
		this.AttentionNumber = AttentionNumber;
		this.Levels = Levels;
	}
	public Getdoctor() {
		super();
	}
	public String getDName() {
		return DName;
	}
	public void setDName(String dName) {
		DName = dName;
	}
	public String getHosId() {
		return HosId;
	}
	public void setHosId(String hosId) {
		HosId = hosId;
	}
	public String getProfiles() {
		return Profiles;
	}
	public void setProfiles(String profiles) {
		Profiles = profiles;
	}
	public String getDPhoto() {
		return DPhoto;
	}
	public void setDPhoto(String dPhoto) {
		DPhoto = dPhoto;
	}
	public String getAppointmentNum() {
		return AppointmentNum;
	}
	public void setAppointmentNum(String appointmentNum) {
		AppointmentNum = appointmentNum;
	}
	public String getReceiveNum() {
		return ReceiveNum;
	}
	public void setReceiveNum(String receiveNum) {
		ReceiveNum = receiveNum;
	}
	public String getExpertiseMark() {
		return ExpertiseMark;
	}
	public void setExpertiseMark(String expertiseMark) {
		ExpertiseMark = expertiseMark;
	}
	public String getDeptId() {
		return DeptId;
	}
	public void setDeptId(String deptId) {
		DeptId = deptId;
	}
	public String getIsExpert() {
		return IsExpert;
	}
	public void setIsExpert(String isExpert) {
		IsExpert = isExpert;
	}
	public String getDid() {
		return Did;
	}
	public void setDid(String did) {
		Did = did;
	}
	public String getAttentionNumber() {
		return AttentionNumber;
	}
	public void setAttentionNumber(String attentionNumber) {
		AttentionNumber = attentionNumber;
	}
	public String getLevels() {
		return Levels;
	}
	public void setLevels(String levels) {
		Levels = levels;
	}
}
