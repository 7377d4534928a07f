/*
 * Lazily created shared instance holding one name; nam returns the same object each time, so
 * setName is visible to every caller.
 */
package com.example.enjoyor.util;

public class Recommend_util {
	static Recommend_util recommend_util;
	String name;

	public static Recommend_util nam() {
		if (recommend_util == null)
			recommend_util = new Recommend_util();
		return recommend_util;

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
