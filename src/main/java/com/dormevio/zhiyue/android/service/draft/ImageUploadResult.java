package com.dormevio.zhiyue.android.service.draft;

public class ImageUploadResult {
}
