/*
 * Callback for loading one coupon on the QR-code screen: onBegin shows the header progress, and
 * onResult hides it, stores the loaded coupon on the activity and renders its QR string as a
 * bitmap. The stored couponItemMeta is the shared state that the screen's other listeners read
 * later. When the load fails or the result code is non-zero, a load-failure notice is shown
 * instead.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapScaler;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

class CouponQrcodeLoader implements CouponRequest.CouponItemLoadCallback {
	final CouponCustomerInfoQrcodeActivity activity;

	CouponQrcodeLoader(CouponCustomerInfoQrcodeActivity activity) {
		this.activity = activity;
	}

	public final void onBegin() {
		this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public final void onResult(Exception ex, CouponItemMeta meta) {
		Bitmap bitmap;
		this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// Only result code 0 counts as success; the exception argument is never consulted, so a
		// null meta stands for the error case.
		if ((meta != null) && (meta.getResult() == 0)) {
			this.activity.couponItemMeta = meta;
			bitmap = null;
			try {
				if (StringUtils.isNotBlank(this.activity.couponItemMeta.getQr())) {
					// The side length scales 150 density-independent pixels to screen pixels and
					// truncates to int, e.g. density 2.0 gives a 300 by 300 bitmap.
					float f = ((ZhiyueApplication) this.activity.getApplication()).getSystemManagers().getDisplayMetrics().density;
					int i = (int)(f * 150.0f);
					bitmap = BitmapScaler.createQrCode("coupon://" + this.activity.couponItemMeta.getQr(), i, i);
			    }
			} catch (Exception e) {
				// A failed encode hides the QR area and returns, leaving the rest of the screen as
				// loaded.
				this.activity.findViewById(R.id.lay_qrcode).setVisibility(View.GONE);
				return;
			} catch (Error err) {
				// Errors such as running out of memory also hide the QR area but are rethrown,
				// unlike ordinary exceptions, which are swallowed.
				this.activity.findViewById(R.id.lay_qrcode).setVisibility(View.GONE);
				throw err;
			}
			// The bitmap is still null when the QR string is blank, and this hides the QR area as
			// well.
			if (bitmap == null) {
				this.activity.findViewById(R.id.lay_qrcode).setVisibility(View.GONE);
				return;
		    }
			this.activity.findViewById(R.id.lay_qrcode).setVisibility(View.VISIBLE);
			((ImageView) this.activity.findViewById(R.id.qrcode)).setImageBitmap(bitmap);
		} else {
			this.activity.notice(R.string.load_fail);
		}
	}
}
