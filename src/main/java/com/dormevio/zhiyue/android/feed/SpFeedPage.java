package com.dormevio.zhiyue.android.feed;

public class SpFeedPage {
}
