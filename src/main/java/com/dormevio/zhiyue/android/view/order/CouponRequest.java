package com.dormevio.zhiyue.android.view.order;

public class CouponRequest {

    public interface CouponItemLoadCallback {
    }

    public interface ListCallback {
    }
}
