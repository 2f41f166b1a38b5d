/*
 * Empty activity; every behaviour it has comes from FrameActivity unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

public class OrderSelectPreviewActivity extends FrameActivity {
}
