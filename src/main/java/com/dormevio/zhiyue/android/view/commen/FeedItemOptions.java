package com.dormevio.zhiyue.android.view.commen;

public class FeedItemOptions {
}
