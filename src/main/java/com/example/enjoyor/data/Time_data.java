/*
 * Keeps a month, a day and a third value in static fields, so every reader in the process sees
 * whatever was set last. No instance is ever needed, and nothing here is synchronized.
 */
package com.example.enjoyor.data;

public class Time_data {
	private static String mMonth;
	private static String mDay;
	private static String mWay;

	public static String getmMonth() {
		return mMonth;
	}

	public static void setmMonth(String mMonth) {
		Time_data.mMonth = mMonth;
	}

	public static String getmDay() {
		return mDay;
	}

	public static void setmDay(String mDay) {
		Time_data.mDay = mDay;
	}

	public static String getmWay() {
		return mWay;
	}

	public static void setmWay(String mWay) {
		Time_data.mWay = mWay;
	}
}
