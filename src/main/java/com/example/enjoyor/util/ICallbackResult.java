/*
 * Callback contract: an implementer receives one untyped result object through OnBackResult.
 */
package com.example.enjoyor.util;

public interface ICallbackResult {
	public void OnBackResult(Object s);
}
