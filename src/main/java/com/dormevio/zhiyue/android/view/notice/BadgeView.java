package com.dormevio.zhiyue.android.view.notice;

public class BadgeView {
}
