/*
 * Mutable order line: a product id, a quantity and an int come_to_provider value, each with a
 * getter and a setter. setQuantity stores any int unchanged, including 0 or negatives.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class CreateOrderProductMeta implements Serializable {

	int come_to_provider;
	int quantity;
	String product_id;

	public int getCome_to_provider() {
		return come_to_provider;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setCome_to_provider(int come_to_provider) {
		this.come_to_provider = come_to_provider;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
}
