/*
 * Describes one product of a provider: ids, title, description, price, images, service hours and
 * radius, seller contacts, sales and review counts, and categories. Most fields only have getters.
 * Price, title, description, images, service time, radius, landline and categories also have
 * setters, and product_type and app_id can only be set. Sorting a list of these with compareTo
 * moves expired products to the end.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class ProductMeta implements Serializable, Comparable<ProductMeta> {

	/**
	 * Stands for an unlimited service_radius; because it is negative, it cannot clash with a real
	 * distance.
	 */
	public static final float SERVICE_RADIUS_NO_LIMIT = -1f;
	/**
	 * Values for service_time_type; 3 equals 1 | 2, so a bit test against either single value also
	 * matches the all-days value.
	 */
	public static final int SERVICE_IN_WORK_DAY = 1;
	public static final int SERVICE_IN_WEEKEND_DAY = 2;
	public static final int SERVICE_IN_ALL_DAY = 3;

	String product_id;
	List<ImageStruct> product_images;
	double price;
	List<ImageStruct> description_images;
	String image;
	int come_to_provider;
	String title;
	String description;
	boolean suspendedEx1;
	String provider_id;
	int status;
	String share_url;
	String name;
	int service_time_type;
	String avatar_image_url;
	float service_radius;
	String service_time_from;
	String service_time_to;
	String provider_name;
	String landline;
	/**
	 * Kept as text, unlike the int total_sold, so a caller who needs a number must parse it and
	 * handle null or non-numeric input.
	 */
	String total_review;
	int total_sold;
	String product_type;
	/**
	 * Typed as ArrayList rather than List, unlike the image lists, so its getter and setter
	 * require that concrete class.
	 */
	ArrayList<ProductCategoryMeta> product_categories;
	String app_id;
	String telephone;
	int tel_public;

	public String getProduct_id() {
		return product_id;
	}

	public List<ImageStruct> getProduct_images() {
		return product_images;
	}

	/**
	 * Stores the caller's list itself, not a copy.
	 */
	public void setProduct_images(List<ImageStruct> product_images) {
		this.product_images = product_images;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public List<ImageStruct> getDescription_images() {
		return description_images;
	}

	public void setDescription_images(List<ImageStruct> description_images) {
		this.description_images = description_images;
	}

	public String getImage() {
		return image;
	}

	public int getCome_to_provider() {
		return come_to_provider;
	}

	public void setCome_to_provider(int come_to_provider) {
		this.come_to_provider = come_to_provider;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isSuspendedEx1() {
		return suspendedEx1;
	}

	public String getProvider_id() {
		return provider_id;
	}

	public int getStatus() {
		return status;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getName() {
		return name;
	}

	public int getService_time_type() {
		return service_time_type;
	}

	public void setService_time_type(int service_time_type) {
		this.service_time_type = service_time_type;
	}

	public String getAvatar_image_url() {
		return avatar_image_url;
	}

	public float getService_radius() {
		return service_radius;
	}

	public void setService_radius(float service_radius) {
		this.service_radius = service_radius;
	}

	public String getService_time_from() {
		return service_time_from;
	}

	public void setService_time_from(String service_time_from) {
		this.service_time_from = service_time_from;
	}

	public String getService_time_to() {
		return service_time_to;
	}

	public void setService_time_to(String service_time_to) {
		this.service_time_to = service_time_to;
	}

	public String getProvider_name() {
		return provider_name;
	}

	public String getLandline() {
		return landline;
	}

	public void setLandline(String landline) {
		this.landline = landline;
	}

	public String getTotal_review() {
		return total_review;
	}

	public int getTotal_sold() {
		return total_sold;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public ArrayList<ProductCategoryMeta> getProduct_categories() {
		return product_categories;
	}

	public void setProduct_categories(ArrayList<ProductCategoryMeta> product_categories) {
		this.product_categories = product_categories;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String getTelephone() {
		return telephone;
	}


	public int getTel_public() {
		return tel_public;
	}

	/**
	 * Expired products (status 0) sort after the others; the order is kept otherwise.
	 */
	@Override
	public int compareTo(ProductMeta another) {
		// Example: this product has status 0 and another has status 2, so the result is 1 - 0 = 1
		// and this one sorts later. Two expired or two live products give 0, so a stable sort such
		// as Collections.sort keeps them in their existing order.
		return (status == 0 ? 1 : 0) - (another.status == 0 ? 1 : 0);
	}
}
