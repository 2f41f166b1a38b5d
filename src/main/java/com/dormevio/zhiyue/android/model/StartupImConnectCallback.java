/*
 * Connect callback for the IM service; neither outcome changes any state.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;

/**
 * IM connect callback that takes no action on either outcome.
 */
class StartupImConnectCallback implements RongCloudWrapper.ConnectCallback {
  final ZhiyueModel model;

  StartupImConnectCallback(ZhiyueModel model) {
    this.model = model;
  }

  // connection result is ignored
  @Override
  public void onFailed() {}

  @Override
  public void onSuccess() {}
}
