package com.example.enjoyor.util;

/**
 * The marking field is never set here.
 */
public class Marking {
	Marking marking;
	int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
