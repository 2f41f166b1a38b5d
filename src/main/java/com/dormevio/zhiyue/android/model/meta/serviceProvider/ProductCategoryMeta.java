/*
 * A product category with its name, id and parent's name. Only the id can be changed, through
 * setCategory_id; the other two fields have no setter.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ProductCategoryMeta implements Serializable {

	String name;
	String category_id;
	String parent_name;

	public String getName() {
		return name;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getParent_name() {
		return parent_name;
	}
}
