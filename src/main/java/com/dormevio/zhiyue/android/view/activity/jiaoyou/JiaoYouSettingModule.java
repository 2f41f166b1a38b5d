/*
 * Shows the three dating notice switches and lets the user close their dating profile. init wires
 * one shared change listener to all three boxes and a confirm dialog to the close entry. refresh
 * loads the config, and ConfigCallback sets the boxes with binding raised so the listener sends
 * nothing. Each change by the user sends all three flags at once through updateNoticeConfig.
 * Closing goes through datingClose, and ResultCallback handles the replies to both requests.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;
import java.util.Map;

/**
 * 交友设置: the three dating notices ("kill", "feed" and "reply", each "1" on and "0" off), sent
 * as a whole on every change, and closing the dating profile.
 */
public class JiaoYouSettingModule extends NavManager {

    private CheckBox killCheck;
    private CheckBox feedCheck;
    private CheckBox replyCheck;
    /**
     * Set while the config from the server is put into the boxes, so that it is not sent back.
     */
    private boolean binding;

    public JiaoYouSettingModule(Activity activity, View contentView) {
        super(activity, contentView);
    }

    public void init(Bundle savedInstanceState, Intent intent) {
        inflateViewStub(savedInstanceState, intent);
        killCheck = (CheckBox) activity.findViewById(R.id.ajys_cb_kill);
        feedCheck = (CheckBox) activity.findViewById(R.id.ajys_cb_feed);
        replyCheck = (CheckBox) activity.findViewById(R.id.ajys_cb_reply);
        // One listener serves all three boxes because every change resends the full set, not only
        // the box that moved.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!binding) {
                    updateConfig();
                }
            }
        };
        killCheck.setOnCheckedChangeListener(listener);
        feedCheck.setOnCheckedChangeListener(listener);
        replyCheck.setOnCheckedChangeListener(listener);
        activity.findViewById(R.id.ajys_tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile is closed only through this dialog's listener, never directly from
                // the click.
                CommonDialogs.showTextDialog(activity, activity.getLayoutInflater(),
                        "关闭后，你的交友资料将不再展示给其他人", "", "确定", "取消", true,
                        new CommonDialogs.ViewClickListener() {
                            @Override
                            public void onClick(View view) {
                                closeDating();
                            }
                        }, null);
            }
        });
    }

    /**
     * Reads the notice config again.
     */
    public void refresh(Object data, boolean clear) {
        // The boxes exist only after init. Before it the load is skipped, since the callback would
        // write into them.
        if (killCheck == null) {
            return;
        }
        setLoading(null, true);
        app.getModel().getNoticeConfig(activity, new ConfigCallback());
    }

    /**
     * Turns a box into the "1" or "0" form used in the notice config.
     */
    private static String flag(CheckBox check) {
        return check.isChecked() ? "1" : "0";
    }

    /**
     * Reads all three boxes at the moment of the change. For example, turning kill off while feed
     * and reply are on sends "0", "1", "1". No loading state is shown for this request.
     */
    void updateConfig() {
        app.getModel().updateNoticeConfig(activity, app.getModel().getUserId(), flag(killCheck),
                flag(feedCheck), flag(replyCheck), new ResultCallback(false));
    }

    void closeDating() {
        setLoading(null, true);
        app.getModel().datingClose(activity, new ResultCallback(true));
    }

    class ConfigCallback extends e<Map> {

        @Override
        public Class<Map> parserResultBean() {
            return Map.class;
        }

        @Override
        public void onResponse(a_2 response) throws IOException {
            setLoading(null, false);
            if (!response.alW() || !(response.getData() instanceof Map)) {
                ToastUtils.show(activity, "加载失败");
                return;
            }
            Map config = (Map) response.getData();
            // setChecked calls the change listener whenever the state really changes. Without this
            // flag, loading the config would send it straight back to the server.
            binding = true;
            // String.valueOf lets the value be the string "1" or a number whose text is "1". A
            // missing key becomes "null" and leaves the box unchecked.
            killCheck.setChecked("1".equals(String.valueOf(config.get("kill"))));
            feedCheck.setChecked("1".equals(String.valueOf(config.get("feed"))));
            replyCheck.setChecked("1".equals(String.valueOf(config.get("reply"))));
            binding = false;
        }
    }

    /**
     * A failed change is told in a toast; a closed profile also ends the screen.
     */
    class ResultCallback extends e<ActionMessage> {
        final boolean close;

        ResultCallback(boolean close) {
            this.close = close;
        }

        @Override
        public Class<ActionMessage> parserResultBean() {
            return ActionMessage.class;
        }

        @Override
        public void onResponse(a_2 response) throws IOException {
            setLoading(null, false);
            // A false alW() or null data counts as a failure, just like a non-zero code.
            ActionMessage message = response.alW() ? (ActionMessage) response.getData() : null;
            if (message == null || message.getCode() != 0) {
                ToastUtils.show(activity, "设置失败");
            } else if (close) {
                ToastUtils.show(activity, "已关闭交友");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public void setLoading(Object view, boolean set) {
        View progress = activity.findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(set ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        unregisterListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
