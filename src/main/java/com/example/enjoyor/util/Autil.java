/*
 * Two app-wide static int settings shared by every caller, both starting at zero.
 */
package com.example.enjoyor.util;

public class Autil {

	public static int deptListKind = 0;
	public static int orderKind = 0;
	 
	 
}
