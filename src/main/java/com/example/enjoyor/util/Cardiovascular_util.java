/*
 * Serializable record of one doctor's details (name, position, hospital, department name and
 * speciality), each kept as a string behind a plain getter and setter so the whole object can be
 * written out and restored through Java serialization.
 */
package com.example.enjoyor.util;

import java.io.Serializable;

public class Cardiovascular_util implements Serializable{
	/**
	 * Every field starts null, and each getter returns null until its setter has run.
	 */
	private String doctor_name;
    /*职位*/
	private String position;
	private String hospital_name;
	/*科室名称*/
	private String subject_name;

	private String speciality;

	public String getDoctor_name() {
		return doctor_name;
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getHospital_name() {
		return hospital_name;
	}

	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	public String getSpeciality() {
		return speciality;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}
}
