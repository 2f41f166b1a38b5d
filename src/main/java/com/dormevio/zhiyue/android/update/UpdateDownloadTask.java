package com.dormevio.zhiyue.android.update;

public class UpdateDownloadTask {
}
