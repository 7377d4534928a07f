/*
 * Runs its checks in a fixed order and returns the message of the first that fails, so one number
 * yields at most one reason. Earlier checks guard later ones: the length check comes before any
 * substring, and the digit check comes before parseInt.
 */
package com.example.enjoyor.util;

import java.util.Calendar;

/**
 * 18 位居民身份证号码校验：IDCardValidate 合法时返回 ""，否则返回简短的原因。
 * 检查长度、前 17 位数字、出生日期（真实日期且不晚于今天）、地区编码和
 * ISO 7064 MOD 11-2 校验位（0-9 或 X）。
 */
public class Shenfen {
	private static final String[] AREA_CODES = { "11", "12", "13", "14", "15",
			"21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41",
			"42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61",
			"62", "63", "64", "65", "71", "81", "82" };
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9,
			10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	public Shenfen() {
	}

	public static String IDCardValidate(String IDStr) {
		if (IDStr == null || IDStr.length() != 18) {
			return "身份证号码长度应为18位";
		}
		String ai = IDStr.substring(0, 17);
		for (int i = 0; i < ai.length(); i++) {
			if (ai.charAt(i) < '0' || ai.charAt(i) > '9') {
				return "身份证号码前17位应为数字";
			}
		}
		char last = IDStr.charAt(17);
		// Only uppercase X is accepted; a lowercase x fails here.
		if ((last < '0' || last > '9') && last != 'X') {
			return "身份证号码最后一位应为数字或X";
		}
		String birthday = birthdayError(ai.substring(6, 14));
		if (!birthday.equals("")) {
			return birthday;
		}
		boolean area = false;
		for (String code : AREA_CODES) {
			if (code.equals(ai.substring(0, 2))) {
				area = true;
				break;
			}
		}
		if (!area) {
			return "身份证号码地区编码错误";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (ai.charAt(i) - '0') * WEIGHTS[i];
		}
		// Each of the first 17 digits times its weight, summed, mod 11 gives 0 to 10 as an index
		// into CHECK_CODES; a remainder of 2, for example, requires X as the last character.
		if (CHECK_CODES.charAt(sum % 11) != last) {
			return "身份证号码校验位错误";
		}
		return "";
	}

	/**
	 * yyyyMMdd 必须是真实的日期，且不晚于今天。
	 */
	private static String birthdayError(String date) {
		int year = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(4, 6));
		int day = Integer.parseInt(date.substring(6, 8));
		if (month < 1 || month > 12 || day < 1) {
			return "身份证号码出生日期无效";
		}
		Calendar birth = Calendar.getInstance();
		birth.clear();
		// Day 1 is set so that getActualMaximum gives the month's length: 19000229 fails because
		// February 1900 has 28 days.
		birth.set(year, month - 1, 1);
		if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return "身份证号码出生日期无效";
		}
		birth.set(Calendar.DAY_OF_MONTH, day);
		Calendar today = Calendar.getInstance();
		// birth is midnight and today the current moment, so a birth date of today passes.
		if (birth.after(today)) {
			return "身份证号码出生日期不能晚于今天";
		}
		return "";
	}
}
