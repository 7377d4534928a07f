package com.example.enjoyor.util;

/**
 * The accessors named A read and write value; the marking field is never set here.
 */
public class Marking {
	Marking marking;
	int value;

	public int getA() {
		return value;
	}

	public void setA(int a) {
		this.value = a;
	}

}
