package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

public class GetIsPayRequest {

	@SerializedName("channelid")
	private String channelid;
	@SerializedName("uid")
	private String uid;
	@SerializedName("androidid")
	private String androidid;
	@SerializedName("androidvername")
	private String androidvername;
	/**
	 * As a primitive int, vercode is always written, as 0 when never set, so a receiver cannot
	 * tell unset from zero.
	 */
	@SerializedName("vercode")
	private int vercode;
	@SerializedName("model")
	private String model;
	@SerializedName("brand")
	private String brand;
	@SerializedName("uniqueid")
	private String uniqueid;
	@SerializedName("packagename")
	private String packagename;
	@SerializedName("imei")
	private String imei;
	@SerializedName("token")
	private String token;
	@SerializedName("pkey")
	private String pkey;
	/**
	 * This key is camelCase while the others are all lowercase. Gson matches keys
	 * case-sensitively, so it must stay exactly "prepayId".
	 */
	@SerializedName("prepayId")
	private String prepayId;
	/**
	 * @return the channelid
	 */
	public String getChannelid() {
		return channelid;
	}
	/**
	 * @param channelid the channelid to set
	 */
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	/**
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}
	/**
	 * @param uid the uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * @return the androidid
	 */
	public String getAndroidid() {
		return androidid;
	}
	/**
	 * @param androidid the androidid to set
	 */
	public void setAndroidid(String androidid) {
		this.androidid = androidid;
	}
	/**
	 * @return the androidvername
	 */
	public String getAndroidvername() {
		return androidvername;
	}
	/**
	 * @param androidvername the androidvername to set
	 */
	public void setAndroidvername(String androidvername) {
		this.androidvername = androidvername;
	}
	/**
	 * @return the vercode
	 */
	public int getVercode() {
		return vercode;
	}
	/**
	 * @param vercode the vercode to set
	 */
	public void setVercode(int vercode) {
		this.vercode = vercode;
	}
	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}
	/**
	 * @param model the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}
	/**
	 * @return the brand
	 */
	public String getBrand() {
		return brand;
	}
	/**
	 * @param brand the brand to set
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}
	/**
	 * @return the uniqueid
	 */
	public String getUniqueid() {
		return uniqueid;
	}
	/**
	 * @param uniqueid the uniqueid to set
	 */
	public void setUniqueid(String uniqueid) {
		this.uniqueid = uniqueid;
	}
	/**
	 * @return the packagename
	 */
	public String getPackagename() {
		return packagename;
	}
	/**
	 * @param packagename the packagename to set
	 */
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	/**
	 * @return the imei
	 */
	public String getImei() {
		return imei;
	}
	/**
	 * @param imei the imei to set
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}
	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}
	/**
	 * @param token the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}
	/**
	 * @return the pkey
	 */
	public String getPkey() {
		return pkey;
	}
	/**
	 * @param pkey the pkey to set
	 */
	public void setPkey(String pkey) {
		this.pkey = pkey;
	}
	
	/**
	 * @return the prepayId
	 */
	public String getPrepayId() {
		return prepayId;
	}
	/**
	 * @param prepayId the prepayId to set
	 */
	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}
}
