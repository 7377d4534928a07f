/*
 * Holds one unpaid prescription line as three strings: the amount, the prescription number and the
 * description. They are set and read through plain accessors with no checks.
 */
package com.example.enjoyor.data;

/**
 * 未缴费处方的一行（GetHisDrugNo）：金额 fee、处方号 rdn、说明 remark，都是原样的文字。
 */
public class Not_lien_data {
	private String fee;
	private String rdn;
	private String remark;
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getRdn() {
		return rdn;
	}
	public void setRdn(String rdn) {
		this.rdn = rdn;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
