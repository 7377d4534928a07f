/*
 * Serializable pair of two strings, CodeId and CodeName, with plain getters and setters.
 */
package com.example.enjoyor.util;

import java.io.Serializable;

public class SymptomCodeName implements Serializable {
	/**
	 * Both fields are package-private, so same-package code can read or write them without the
	 * accessors.
	 */
	String CodeId;
    String CodeName;
    
   
	public String getCodeName() {
		return CodeName;
	}
	public void setCodeName(String codeName) {
		CodeName = codeName;
	}
	public String getCodeId() {
		return CodeId;
	}
	public void setCodeId(String codeId) {
		CodeId = codeId;
	}
}
