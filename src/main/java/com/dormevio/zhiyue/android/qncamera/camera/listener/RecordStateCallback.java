package com.dormevio.zhiyue.android.qncamera.camera.listener;

public class RecordStateCallback {
}
