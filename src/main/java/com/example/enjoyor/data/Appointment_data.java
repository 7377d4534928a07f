/*
 * Holds one appointment record as fifteen String fields, each with a plain getter and setter and
 * no checks or conversion. Being Serializable lets a record travel in an Intent extra or a Bundle.
 * Every field starts out null until it is set.
 */
package com.example.enjoyor.data;

import java.io.Serializable;

public class Appointment_data implements Serializable {
	
	/**
	 * Most field names begin with a capital letter. That lets setters such as
	 * setDeptName(deptName) assign them without this, because the parameter name differs in case.
	 */
	private String DeptName;
	private String DName;
	private String HisOrderNo;
	private String RegisterDate;
	private String IsPay;
	private String InDate;
	private String GhFee;
	private String OrderType;
	private String Series;
	private String AMPM;
	private String MRN;
	private String Levels;
	private String  PayOrderCode;
	private String labflag;
	private String Regno;
	
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
	public String getGhFee() {
		return GhFee;
	}
	public void setGhFee(String ghFee) {
		GhFee = ghFee;
	}
	public String getOrderType() {
		return OrderType;
	}
	public void setOrderType(String orderType) {
		OrderType = orderType;
	}
	public String getSeries() {
		return Series;
	}
	public void setSeries(String series) {
		Series = series;
	}
	public String getMRN() {
		return MRN;
	}
	/**
	 * The parameter mRN differs in case from the field MRN, so the plain assignment writes the
	 * field.
	 */
	public void setMRN(String mRN) {
		MRN = mRN;
	}
	public String getDName() {
		return DName;
	}
	public void setDName(String dName) {
		DName = dName;
	}
	public String getHisOrderNo() {
		return HisOrderNo;
	}
	public void setHisOrderNo(String hisOrderNo) {
		HisOrderNo = hisOrderNo;
	}
	public String getRegisterDate() {
		return RegisterDate;
	}
	public void setRegisterDate(String registerDate) {
		RegisterDate = registerDate;
	}
	public String getIsPay() {
		return IsPay;
	}
	public void setIsPay(String isPay) {
		IsPay = isPay;
	}
	public String getInDate() {
		return InDate;
	}
	public void setInDate(String inDate) {
		InDate = inDate;
	}
	public String getLevels() {
		return Levels;
	}
	public void setLevels(String levels) {
		Levels = levels;
	}
	public String getPayOrderCode() {
		return PayOrderCode;
	}
	public void setPayOrderCode(String payOrderCode) {
		PayOrderCode = payOrderCode;
	}
	public String getLabflag() {
		return labflag;
	}
	/**
	 * Here the parameter has the same name as the field, so this. is needed, or the parameter
	 * would just be assigned to itself.
	 */
	public void setLabflag(String labflag) {
		this.labflag = labflag;
	}
	public String getRegno() {
		return Regno;
	}
	public void setRegno(String regno) {
		Regno = regno;
	}
	public String getAMPM() {
		return AMPM;
	}
	public void setAMPM(String aMPM) {
		AMPM = aMPM;
	}

}
