/*
 * Supplies a global Context from the AppContext singleton, plus a reversible character scrambler.
 */
package com.solrolor.lib;

import android.content.Context;

import unnamed.AppContext;

public class AppUtil {

	public static Context getContext() {
		return AppContext.getInstance().getContext();
	}

	/**
	 * Works from the last character backward, alternating XOR keys 0x19 and 0x4f; length is kept,
	 * and input that is not a String throws ClassCastException.
	 */
	public static String decodeXor(Object obj) {
		char[] data = ((String) obj).toCharArray();
		char[] result = new char[data.length];
		for (int i = data.length - 1; i >= 0;) {
			result[i] = (char) (data[i] ^ 0x19);
			--i;
			if (i < 0)
				break;
			result[i] = (char) (data[i] ^ 0x4f);
			--i;
		}
		return new String(result);
	}

	// hands back what it is given
	public static String decode(String value) {
		return value;
	}
}
