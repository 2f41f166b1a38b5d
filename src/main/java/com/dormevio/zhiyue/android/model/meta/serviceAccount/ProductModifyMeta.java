/*
 * Carries a product edit: title and description copied from a ProductMeta when it is built, plus a
 * suspended string that is set separately.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;

import java.io.Serializable;

public class ProductModifyMeta implements Serializable {

	String suspended;
	String title;
	String description;

	/**
	 * Starts a modification of the given product from its current title and description.
	 */
	public ProductModifyMeta(ProductMeta product) {
		// The product must not be null, since its getters are called here; suspended stays null
		// until setSuspended.
		this.title = product.getTitle();
		this.description = product.getDescription();
	}

	public String getSuspended() {
		return suspended;
	}

	public void setSuspended(String suspended) {
		this.suspended = suspended;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
