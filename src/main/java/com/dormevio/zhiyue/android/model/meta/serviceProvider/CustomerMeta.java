/*
 * Carries one customer name through a plain getter and setter pair.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

public class CustomerMeta {
	String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
