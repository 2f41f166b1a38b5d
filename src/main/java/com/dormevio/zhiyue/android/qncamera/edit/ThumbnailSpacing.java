package com.dormevio.zhiyue.android.qncamera.edit;

public class ThumbnailSpacing {
}
