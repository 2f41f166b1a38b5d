/*
 * Header data for a home screen: a list of images, each with a link and an int link type, and a
 * list of categories. The header's category type extends the topic category from SpCallHomeTopic,
 * so it keeps that id and name and adds an image.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;
import java.util.List;

public class SpCallHomeHeader implements Serializable {

	DataEntity data;

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity implements Serializable {
		List<ImageListEntity> imageList;
		List<CategoryListEntity> categoryList;

		public List<ImageListEntity> getImageList() {
			return imageList;
		}

		public List<CategoryListEntity> getCategoryList() {
			return categoryList;
		}

		public static class CategoryListEntity extends SpCallHomeTopic.DataEntity.CategoryListEntity {
			String image;

			public String getImage() {
				return image;
			}
		}

		public static class ImageListEntity implements Serializable {
			String image;
			String link;
			int linkType;

			public String getImage() {
				return image;
			}

			public String getLink() {
				return link;
			}

			public int getLinkType() {
				return linkType;
			}
		}
	}
}
