/*
 * Wraps a single webCb string, stored and returned unchanged.
 */
package com.dormevio.zhiyue.android.model.meta.pay;

public class InfoMeta {
	String webCb;

	public String getWebCb() {
		return webCb;
	}

	public void setWebCb(String webCb) {
		this.webCb = webCb;
	}
}
