/*
 * Holds one hospital introduction text behind a getter and setter.
 */
package com.example.enjoyor.util;

/*医院介绍*/
public class Introduce {
	 public String getHospital_introduce() {
		return hospital_introduce;
	}

	public void setHospital_introduce(String hospital_introduce) {
		this.hospital_introduce = hospital_introduce;
	}

	String hospital_introduce;
}
