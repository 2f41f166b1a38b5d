package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
public class CouponRequest {
    final ZhiyueModel zhiyueModel;

    public CouponRequest(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface CouponItemLoadCallback {
    }

    public interface ListCallback {
    }
}
