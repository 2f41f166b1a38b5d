package com.dormevio.zhiyue.android;

public class ImageLoaders {
}
