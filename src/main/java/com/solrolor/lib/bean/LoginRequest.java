/*
 * Holds the values a login call sends, as a plain mutable bean with one getter and one setter per
 * field and no checks or derived values.
 */
package com.solrolor.lib.bean;

public class LoginRequest {

	private String androidid;

	/**
	 * Int fields such as this and vercode default to 0 when never set, while the String fields
	 * stay null; no setter rejects null, empty or negative input.
	 */
	private int chanleid;

	private String imei;

	private String mcode;

	private String model;

	private String packagename;
	/**
	 * Setters store their argument as given, so a later set replaces the earlier value, and
	 * nothing here trims or checks it.
	 */
	private String pkey;

	private String uniqueid;

	private String username;

	private int vercode;

	public String getAndroidid() {
		return this.androidid;
	}

	public int getChanleid() {
		return this.chanleid;
	}

	public String getImei() {
		return this.imei;
	}

	public String getMcode() {
		return this.mcode;
	}

	public String getModel() {
		return this.model;
	}

	public String getPackagename() {
		return this.packagename;
	}

	public String getPkey() {
		return this.pkey;
	}

	public String getUniqueid() {
		return this.uniqueid;
	}

	public String getUsername() {
		return this.username;
	}

	public int getVercode() {
		return this.vercode;
	}

	public void setAndroidid(String androidid) {
		this.androidid = androidid;
	}

	public void setChanleid(int chanleid) {
		this.chanleid = chanleid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMcode(String mcode) {
		this.mcode = mcode;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public void setUniqueid(String uniqueid) {
		this.uniqueid = uniqueid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVercode(int vercode) {
		this.vercode = vercode;
	}
}
