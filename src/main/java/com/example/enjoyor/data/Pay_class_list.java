/*
 * Holds one payment order row of sixteen string fields behind plain getters and setters. Nothing
 * here computes, validates or links fields. Flags such as IsPay, OnLine and UseFlay have to be
 * compared as text by callers, and fees such as GhFee must be parsed before any arithmetic.
 */
package com.example.enjoyor.data;

public class Pay_class_list {
	private String UseFlay;
	private String OnLine;
	/**
	 * Unlike the other fields, state is lowercase; any mapping that binds fields or accessors by
	 * name must use this exact spelling.
	 */
	private String state;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	// 是否缴费
	private String IsPay;
	private String InDate;
	// 缴费项目名称
	private String OrderName;
	/**
	 * HisOrderNo, OrderCode and PayOrderCode are kept side by side; the class does not tie them
	 * together, so each must be set on its own.
	 */
	private String HisOrderNo;
	private String MRN;
	private String DName;
	private String RegisterDate;

	private String GhFee;
	private String OrderCode;
	private String OrderType;
	private String Series;
	private String PayOrderCode;

	/**
	 * Same name as the field in pay_data, but this class copies nothing between the two.
	 */
	private String labflag;

	public String getLabflag() {
		return labflag;
	}

	public void setLabflag(String labflag) {
		this.labflag = labflag;
	}

	public String getPayOrderCode() {
		return PayOrderCode;
	}

	public void setPayOrderCode(String payOrderCode) {
		PayOrderCode = payOrderCode;
	}

	public String getGhFee() {
		return GhFee;
	}

	public void setGhFee(String ghFee) {
		GhFee = ghFee;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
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

	public String getOrderName() {
		return OrderName;
	}

	public void setOrderName(String orderName) {
		OrderName = orderName;
	}

	public String getUseFlay() {
		return UseFlay;
	}

	public void setUseFlay(String useFlay) {
		UseFlay = useFlay;
	}

	public String getOnLine() {
		return OnLine;
	}

	public void setOnLine(String onLine) {
		OnLine = onLine;
	}
}
