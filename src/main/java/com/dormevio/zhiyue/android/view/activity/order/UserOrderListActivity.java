/*
 * Activity that extends FrameActivityBase without adding any members, so it uses only inherited
 * behaviour.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;

public class UserOrderListActivity extends FrameActivityBase {

}
