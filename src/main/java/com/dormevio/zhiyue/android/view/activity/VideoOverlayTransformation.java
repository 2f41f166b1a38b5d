package com.dormevio.zhiyue.android.view.activity;

/**
 * The video overlay whose class name keys the cached frames with the play icon drawn over them;
 * VideoPlayOverlayTransform uses that name as its own cache id.
 */
public class VideoOverlayTransformation {
}
