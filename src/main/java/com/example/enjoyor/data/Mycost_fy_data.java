/*
 * Holds one fee line as two strings, the amount and its description, through plain getters and
 * setters with no parsing.
 */
package com.example.enjoyor.data;

/**
 * 我的费用的一行（GetO_PfeeZ）：金额 fee 和说明 remark，都是原样的文字。
 */
public class Mycost_fy_data {
	private String fee;
	private String remark;
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
