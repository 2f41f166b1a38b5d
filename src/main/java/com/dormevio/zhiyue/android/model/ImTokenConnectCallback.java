/*
 * Connect callback for the IM service whose success and failure handlers both have no body, so
 * connecting changes no state.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;

/**
 * IM connect callback that ignores both outcomes, the same as StartupImConnectCallback.
 */
class ImTokenConnectCallback implements RongCloudWrapper.ConnectCallback {
  final ZhiyueModel model;

  ImTokenConnectCallback(ZhiyueModel model) {
    this.model = model;
  }

  // connection result is ignored
  @Override
  public void onFailed() {}

  @Override
  public void onSuccess() {}
}
