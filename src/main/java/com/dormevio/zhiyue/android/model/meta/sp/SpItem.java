/*
 * A read-only place record: id, name, address, memo, two phone fields, a count, an image and
 * stats. Latitude and longitude arrive as strings and need parsing. tel and firstTel are separate
 * fields, and nothing here keeps them in step.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import java.io.Serializable;

public class SpItem implements Serializable {

	String id;
	String lat;
	String tel;
	String name;
	String lng;
	String firstTel;
	int times;
	ImageInfo image;
	String address;
	ArticleStatBvo stat;
	String memo;

	public String getId() {
		return id;
	}

	public String getLat() {
		return lat;
	}

	public String getTel() {
		return tel;
	}

	public String getName() {
		return name;
	}

	public String getLng() {
		return lng;
	}

	public String getFirstTel() {
		return firstTel;
	}

	public int getTimes() {
		return times;
	}

	public ImageInfo getImage() {
		return image;
	}

	public String getAddress() {
		return address;
	}

	public ArticleStatBvo getStat() {
		return stat;
	}

	public String getMemo() {
		return memo;
	}
}
