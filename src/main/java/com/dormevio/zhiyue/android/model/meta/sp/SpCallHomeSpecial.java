/*
 * A list of special sections, each with a title, a subtitle and products given by id, title and
 * image. All nested types are static, read-only and serializable, so a section can be serialized
 * without its outer object.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;
import java.util.List;

public class SpCallHomeSpecial implements Serializable {

	List<DataEntity> data;

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity implements Serializable {
		String title;
		String subtitle;
		List<ProductListEntity> productList;

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public List<ProductListEntity> getProductList() {
			return productList;
		}

		public static class ProductListEntity implements Serializable {
			String productId;
			String title;
			String image;

			public String getProductId() {
				return productId;
			}

			public String getTitle() {
				return title;
			}

			public String getImage() {
				return image;
			}
		}
	}
}
