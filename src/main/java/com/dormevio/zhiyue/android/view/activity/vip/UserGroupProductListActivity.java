/*
 * An activity with no members of its own; all behavior comes from FrameActivityBase.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;

public class UserGroupProductListActivity extends FrameActivityBase {}
