/*
 * Handler that runs MediaController's timed work: message 1 hides the panel, and message 2
 * refreshes progress and posts itself again while the player is playing, the panel is shown and no
 * drag is active.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler {
    final MediaController controller;

    ControllerHandler(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 处理隐藏操作面板
                controller.hide();
                break;
            case 2: // 启动同步进度信息
                if (controller.playerControl.isPlaying()) {
                    long pos = controller.updateProgress();
                    // 非拖动状态，未隐藏，允许同步
                    if (pos != -1 && !controller.mDragging && controller.mShowing) {
                        // The delay waits until the next whole second of position, so pos 12345
                        // gives 655 and the next refresh lands at 13000. If any check fails,
                        // nothing is posted and the tick stops until message 2 is sent again.
                        sendMessageDelayed(obtainMessage(2), 1000L - (pos % 1000L));
                        controller.updatePlayIcon();
                    }
                }
                break;
        }
    }
}
