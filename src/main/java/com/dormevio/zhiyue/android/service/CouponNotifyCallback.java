/*
 * Turns the result of a coupon load into an in-app invite message for one push. On an error or a
 * null coupon, it only reports a fetch failure. On success, it packs the push text and the coupon
 * fields into a Bundle and posts it to a new VipInviteHandler of the owning PushNotifier. It then
 * reports an in-app notification. Both reports are keyed by the push's ct and qmid joined with "_"
 * and use the tag given at construction.
 */
package com.dormevio.zhiyue.android.service;

import android.os.Bundle;
import android.os.Message;

import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

class CouponNotifyCallback implements CouponRequest.CouponItemLoadCallback {

	final String tag;
	final PushVO push;
	final PushNotifier owner;

	CouponNotifyCallback(PushNotifier owner, PushVO push, String tag) {
		this.owner = owner;
		this.push = push;
		this.tag = tag;
	}

	@Override
	public void onResult(Exception ex, CouponItemMeta coupon) {
		// An exception and a missing coupon are handled the same way, so no Bundle is built in
		// either case.
		if (ex != null || coupon == null) {
			new CallAction(owner.application).report(push.getCt() + "_" + push.getQmid(), tag,
					CallAction.ReportReason.ARTICLE_GET_FAIL);
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("title", push.getMsg());
		// Only the first image's id is sent. A null or empty image list leaves the "image" key out
		// of the Bundle.
		if (coupon.getImages() != null && coupon.getImages().size() > 0) {
			bundle.putString("image", coupon.getImages().get(0).getImageId());
		}
		bundle.putString("name", coupon.getTitle());
		bundle.putString("from", coupon.getFrom());
		bundle.putString("to", coupon.getTo());

		Message msg = new Message();
		msg.setData(bundle);
		// owner.new binds a new inner handler to this owner on every successful result.
		owner.new VipInviteHandler().sendMessage(msg);
		new CallAction(owner.application).report(push.getCt() + "_" + push.getQmid(), tag,
				CallAction.ReportReason.NOTIFICATION_INAPP);
	}

	@Override
	public void onBegin() {
	}

}
