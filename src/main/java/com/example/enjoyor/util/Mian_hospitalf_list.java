/*
 * Serializable record describing one hospital: address, coordinates, receive count, phone, name,
 * logo, code, patient comments, introduction and website, all kept as strings with plain getters
 * and setters.
 */
package com.example.enjoyor.util;

import java.io.Serializable;

public class Mian_hospitalf_list implements  Serializable{

	/*	地址*/
	String HAddress;
	/*经度*/
    String Longitude;
    /*纬度*/
    String Latitude;
    /*答应接收的数量*/
    String ReceiveNum;
    /*医院电话*/
    String HTell;
    /*医院名称*/
    String HospitalName;
    /*医院的照片*/
    String Hlogo;
    /**
     * HospitalCode and codename are stored separately; nothing here keeps them consistent with
     * each other.
     */
    String HospitalCode;
    String codename;
    /*病人评论*/
	String PatientComments;
	/*医院介绍*/
	String HRemark;
	 String WebSite;

	public String getHospitalCode() {
		return HospitalCode;
	}

	public void setHospitalCode(String hospitalCode) {
		HospitalCode = hospitalCode;
	}

	/**
	 * Coordinates are stored as strings, so callers must parse them before any arithmetic; a null
	 * or non-numeric value fails at that point, not when it is set.
	 */
	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}



	public String getCodename() {
		return codename;
	}

	public void setCodename(String codename) {
		this.codename = codename;
	}

	/**
	 * HTell, HAddress and HRemark setters assign through this because their parameter names match
	 * the fields exactly.
	 */
	public String getHTell() {

		return HTell;
	}

	public void setHTell(String HTell) {
		this.HTell = HTell;
	}

	public String getHAddress() {

		return HAddress;
	}

	public void setHAddress(String HAddress) {
		this.HAddress = HAddress;
	}


	public String getWebSite() {
		return WebSite;
	}

	public void setWebSite(String webSite) {
		WebSite = webSite;
	}


	public String getPatientComments() {
		return PatientComments;
	}

	public void setPatientComments(String patientComments) {
		PatientComments = patientComments;
	}

	/**
	 * ReceiveNum is text rather than a number; converting it is left to whoever reads this object.
	 */
	public String getReceiveNum() {
		return ReceiveNum;
	}

	public void setReceiveNum(String receiveNum) {
		ReceiveNum = receiveNum;
	}

	public String getHlogo() {
		return Hlogo;
	}

	public void setHlogo(String hlogo) {
		Hlogo = hlogo;
	}

	public String getHRemark() {
		return HRemark;
	}

	public void setHRemark(String HRemark) {
		this.HRemark = HRemark;
	}
}
