package com.solrolor.lib;

// A payment the back end has confirmed on this device: its price type and when it ends.
public class PayData {
    public int priceType;
    public long payTime;

    public PayData(int priceType, long payTime) {
        this.priceType = priceType;
        this.payTime = payTime;
    }
}
