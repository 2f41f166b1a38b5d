package com.dormevio.zhiyue.android.view.order;

public class CouponItemLoader {

    public interface CouponItemLoadCallback {
    }
}
