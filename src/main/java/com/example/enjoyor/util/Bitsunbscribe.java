/*
 * Plain holder for one mutable name string, unset (null) until setBit_name runs.
 */
package com.example.enjoyor.util;

public class Bitsunbscribe {
	String bit_name;

	public String getBit_name() {
		return bit_name;
	}

	public void setBit_name(String bit_name) {
		this.bit_name = bit_name;
	}
	
}
