/*
 * Holds a logout reply as a message text and an integer state, each set and read through plain
 * accessors.
 */
package com.solrolor.lib.bean;

public class UserlogoutResponse {

    private String msg;
    private int state;

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }
}
