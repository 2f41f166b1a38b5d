/*
 * One node of a service category tree: name, id, image and an int font color. Its child list holds
 * the same type, so the nesting can go to any depth. Every field is read-only.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;
import java.io.Serializable;

public class ServiceCategoryMeta implements Serializable {

	String name;
	String category_id;
	String image;
	List<ServiceCategoryMeta> categories;
	int font_color;

	public String getName() {
		return name;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getImage() {
		return image;
	}

	public List<ServiceCategoryMeta> getCategories() {
		return categories;
	}

	public int getFont_color() {
		return font_color;
	}
}
