/*
 * Holds a login reply made of state, uid, token, username and a nested OrderInfoResponse, with
 * isAlive as the only method that derives a value, judging the session from uid and token.
 */
package com.solrolor.lib.bean;

public class LoginResponse {

	private OrderInfoResponse orderinfo;
	
	private int state;
	
	private String token;
	
	private String uid;
	
	private String username;

	public OrderInfoResponse getOrderInfo() {
		return this.orderinfo;
	}

	public int getState() {
		return this.state;
	}

	public String getToken() {
		return this.token;
	}

	public String getUid() {
		return this.uid;
	}

	public String getUsername() {
		return this.username;
	}

	// Alive when both uid and token are set; a missing value counts as not alive.
	public boolean isAlive() {
		try {
        // Uid is checked first; if uid is null the call throws, the catch prints the trace and
        // returns false, and token is never read.
        if (uid.isEmpty())
           return false;
		} catch (Exception e) {
			e.printStackTrace();
            return false;
		}

		try {
            // A whitespace-only token is not empty, so a token of one space still makes isAlive
            // return true.
            if (token.isEmpty())
               return false; 			
		} catch (Exception e) {
			e.printStackTrace();
            return false;
		}		

        return true;
	}

	public void setOrderInfo(OrderInfoResponse orderinfo) {
		this.orderinfo = orderinfo;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
