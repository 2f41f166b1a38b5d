package com.dormevio.zhiyue.android.image;

public class ImageDisplayManager {
}
