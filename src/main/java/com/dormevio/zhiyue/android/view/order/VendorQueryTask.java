package com.dormevio.zhiyue.android.view.order;

public class VendorQueryTask {

    public interface VendorCallback {
    }
}
