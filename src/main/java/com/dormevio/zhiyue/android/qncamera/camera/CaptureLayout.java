package com.dormevio.zhiyue.android.qncamera.camera;

public class CaptureLayout {
}
