package com.dormevio.zhiyue.android.view.order;

public class ShareAppTask {

    public interface SocialShareListener {
    }
}
