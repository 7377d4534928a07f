/*
 * Checks Shenfen.IDCardValidate, which returns "" for an acceptable ID number and a non-empty
 * message for a bad one.
 */
package com.example.enjoyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.example.enjoyor.util.Shenfen;

import org.junit.Test;

/** The ID-number rules that Man_data checks before it saves personal data. */
public class ShenfenTest {
	@Test
	public void acceptsValidNumbers() {
		assertEquals("", Shenfen.IDCardValidate("330106198503121514"));
		assertEquals("", Shenfen.IDCardValidate("11010519491231002X"));
	}

	@Test
	public void rejectsBadNumbers() {
		// Refused in turn: 17 characters, a wrong final check character, a 30 February birth date,
		// an area prefix the validator rejects (its check character is right), and a letter among
		// the digits.
		assertNotEquals("", Shenfen.IDCardValidate("33010619850312151"));
		assertNotEquals("", Shenfen.IDCardValidate("330106198503121515"));
		assertNotEquals("", Shenfen.IDCardValidate("330106198502301513"));
		assertNotEquals("", Shenfen.IDCardValidate("990106198503121517"));
		assertNotEquals("", Shenfen.IDCardValidate("3301061985031215a4"));
	}
}
