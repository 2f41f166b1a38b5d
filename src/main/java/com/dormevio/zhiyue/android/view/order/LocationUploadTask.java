package com.dormevio.zhiyue.android.view.order;

public class LocationUploadTask {
}
