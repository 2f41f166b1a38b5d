/*
 * Stores coupons as one text file per coupon class, "my_coupon_" plus the class number (class 2
 * gives "my_coupon_2"), and the member card as the single file "my_member_card". Blank content is
 * never written, so the previous file stays.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class CouponStorage extends TextFileStorage {

	public CouponStorage(StorageContext storageContext) {
		super(storageContext);
	}

	private String couponFileName(int couponClass) {
		return "my_coupon_" + couponClass;
	}

	public void saveCoupon(int couponClass, String content) throws IOException {
		if (StringUtils.isBlank(content)) {
			return;
		}
		writeText(content, couponFileName(couponClass));
	}

	public String loadCoupon(int couponClass) throws IOException {
		return readText(couponFileName(couponClass));
	}

	public void saveMemberCard(String content) throws IOException {
		if (StringUtils.isBlank(content)) {
			return;
		}
		writeText(content, "my_member_card");
	}

	public String loadMemberCard() throws IOException {
		return readText("my_member_card");
	}

}
