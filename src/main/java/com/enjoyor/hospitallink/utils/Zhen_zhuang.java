package com.enjoyor.hospitallink.utils;

/**
 * One candidate symptom of the triage: its name and the remark passed on to the department list.
 */
public class Zhen_zhuang {
	String Remark;
	String CodeName;

	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getCodeName() {
		return CodeName;
	}
	public void setCodeName(String codeName) {
		CodeName = codeName;
	}
}
