package com.solrolor.lib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Filled in by Gson. Keys missing from the JSON leave state and ispay at 0 and orderinfo null, so
 * orderinfo may be null here.
 */
public class GetIsPayResponse {
	@SerializedName("state")
	private int state;
	@SerializedName("ispay")
	private int ispay;
	@SerializedName("orderinfo")
	private OrderInfoResponse orderinfo;
	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}
	/**
	 * @param state the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}
	/**
	 * @return the ispay
	 */
	public int getIspay() {
		return ispay;
	}
	/**
	 * @param ispay the ispay to set
	 */
	public void setIspay(int ispay) {
		this.ispay = ispay;
	}
	/**
	 * @return the orderinfo
	 */
	public OrderInfoResponse getOrderinfo() {
		return orderinfo;
	}
	/**
	 * @param orderinfo the orderinfo to set
	 */
	public void setOrderinfo(OrderInfoResponse orderinfo) {
		this.orderinfo = orderinfo;
	}

}
