/*
 * Carries a sales count as an int and a rate kept as an unparsed string, with plain accessors.
 */
package com.dormevio.zhiyue.android.model.meta.order;

public class SellStatMeta {
	
	int sells;
	String rate;
	
	public int getSells() {
		return sells;
	}
	
	public void setSells(int sells) {
		this.sells = sells;
	}
	
	public String getRate() {
		return rate;
	}
	
	public void setRate(String rate) {
		this.rate = rate;
	}
}
