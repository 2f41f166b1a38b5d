/*
 * One page of home topics: a list of topic entries plus the page position. Each entry has a title,
 * image, link and int link type, along with lists of categories, providers and products. Any list
 * that was never filled stays null. SpCallHomeHeader reuses CategoryListEntity by extending it.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;
import java.util.List;

public class SpCallHomeTopic implements Serializable {

	List<DataEntity> data;
	PageEntity page;

	public List<DataEntity> getData() {
		return data;
	}

	public PageEntity getPage() {
		return page;
	}

	public static class DataEntity implements Serializable {
		String title;
		String image;
		String link;
		int linkType;
		List<CategoryListEntity> categoryList;
		List<ProviderListEntity> providerList;
		List<ProductListEntity> productList;

		public String getTitle() {
			return title;
		}

		public String getImage() {
			return image;
		}

		public String getLink() {
			return link;
		}

		public int getLinkType() {
			return linkType;
		}

		public List<CategoryListEntity> getCategoryList() {
			return categoryList;
		}

		public List<ProviderListEntity> getProviderList() {
			return providerList;
		}

		public List<ProductListEntity> getProductList() {
			return productList;
		}

		public static class CategoryListEntity implements Serializable {
			String categoryId;
			String name;

			public String getCategoryId() {
				return categoryId;
			}

			public String getName() {
				return name;
			}
		}

		public static class ProviderListEntity implements Serializable {
			String appCustomerId;
			String avatarImageUrl;

			public String getAppCustomerId() {
				return appCustomerId;
			}

			public String getAvatarImageUrl() {
				return avatarImageUrl;
			}
		}

		public static class ProductListEntity implements Serializable {
			String productId;
			String title;
			String image;
			/**
			 * Price is text here, unlike the double in ProductMeta, so it must be parsed before
			 * any arithmetic.
			 */
			String price;

			public String getProductId() {
				return productId;
			}

			public String getTitle() {
				return title;
			}

			public String getImage() {
				return image;
			}

			public String getPrice() {
				return price;
			}
		}
	}

	/**
	 * Holds the current page and total count but no total page count, so unlike PageInfo it offers
	 * no hasMore test.
	 */
	public static class PageEntity implements Serializable {
		int curPage;
		int totalCount;

		public int getCurPage() {
			return curPage;
		}

		public int getTotalCount() {
			return totalCount;
		}
	}
}
