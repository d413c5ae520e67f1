/*
 * Wraps a map-shaped payment result, copying the values of three decoded keys into resultStatus,
 * result and memo for the getters and toString.
 */
package com.solrolor.lib.pay;

import android.text.TextUtils;

import java.util.Map;

import unnamed.ReflectiveCall;

public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	/**
	 * A null map leaves all three fields null; keys matching none of the three are ignored.
	 */
	public PayResult(Map<String, String> rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String key : rawResult.keySet()) {
			if (TextUtils.equals(key, ReflectiveCall.decode(""))) {
				resultStatus = rawResult.get(key);
			} else if (TextUtils.equals(key, ReflectiveCall.decode(""))) {
				result = rawResult.get(key);
			} else if (TextUtils.equals(key, ReflectiveCall.decode(""))) {
				memo = rawResult.get(key);
			}
		}
	}

	@Override
	public String toString() {
		// insert(0, ...) on the empty builder acts like append, so the output is a prefix, then
		// status, memo and result joined by decoded separators.
		return new StringBuilder()
				.insert(0, ReflectiveCall.decode(""))
				.append(resultStatus)
				.append(ReflectiveCall.decode(""))
				.append(memo).append(ReflectiveCall.decode(""))
				.append(result).append(ReflectiveCall.decode(""))
				.toString();
	}

	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * @return the resultStatus
	 */
	public String getStatus() {
		return resultStatus;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}
}
