package com.dormevio.zhiyue.android.qncamera.view;

public class FocusIndicator {
}
