/*
 * A provider's profile: ids, name, description, sex, avatar, admin flag, level and served_me
 * count, plus lists of details, products and service categories. Nothing can be set through this
 * class. The lists are returned as stored, and a list that was never filled is null, so check it
 * before iterating.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;
import java.io.Serializable;

public class ProviderMeta implements Serializable {

	List<ProviderDetailMeta> detail;
	String app_customer_id;
	String name;
	String description;
	String provider_id;
	List<ProductMeta> products;
	String sex;
	String avatar_image_url;
	boolean admin;
	int level;
	int served_me;
	List<ServiceCategoryMeta> categories;

	public List<ProviderDetailMeta> getDetail() {
		return detail;
	}

	public String getApp_customer_id() {
		return app_customer_id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getProvider_id() {
		return provider_id;
	}

	public List<ProductMeta> getProducts() {
		return products;
	}

	public String getSex() {
		return sex;
	}

	public String getAvatar_image_url() {
		return avatar_image_url;
	}

	public boolean isAdmin() {
		return admin;
	}

	public int getLevel() {
		return level;
	}

	public int getServed_me() {
		return served_me;
	}

	public List<ServiceCategoryMeta> getCategories() {
		return categories;
	}
}
