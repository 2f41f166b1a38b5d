/*
 * Callback that receives the clicked view when a photo in the bottom strip is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img;

import android.view.View;

/**
 * 图片点击处理类
 */
public interface PhotoClickListener {

    void onPhotoClick(View view);
}
