/*
 * Shows the receipt of one red packet, found by its numeric id. Either start puts a long id into
 * the intent. onCreate reads it, shows a single status line and asks the model's
 * toCheckRedPacketReceive for the receipt. The callback then replaces the line with the reply's
 * message or a failure text.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * 红包领取详情: the receipt of one red packet, opened from a push or a system message.
 */
public class RedPacketReceiveDetailActivity extends FrameActivity {
    long redPacketId;
    TextView statusView;

    public static void start(Context context, long redPacketId) {
        Intent intent = new Intent(context, RedPacketReceiveDetailActivity.class);
        intent.putExtra("redPacketId", redPacketId);
        context.startActivity(intent);
    }

    /**
     * A null or non-numeric string makes parseLong throw, and the exception is swallowed so the
     * screen opens with id 0; for example "12a" gives 0 while "42" gives 42.
     */
    public static void start(Context context, String redPacketId) {
        long id = 0;
        try {
            id = Long.parseLong(redPacketId);
        } catch (NumberFormatException e) {
        }
        start(context, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is also 0 when the extra is missing.
        redPacketId = getIntent().getLongExtra("redPacketId", 0);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        statusView = new TextView(this);
        statusView.setText("加载中");
        body.addView(statusView);
        setContentView(body);
        ZhiyueApplication.getInstance().getModel().toCheckRedPacketReceive(this, 0, redPacketId,
                new e<RedPacketReceiveMeta>() {
                    @Override
                    public void onResponse(a_2 response) throws IOException {
                        super.onResponse(response);
                        // Once the screen is finishing the reply is dropped, so a late callback
                        // does not touch its views.
                        if (isFinishing()) {
                            return;
                        }
                        RedPacketReceiveMeta meta = response != null && response.getData() instanceof RedPacketReceiveMeta
                                ? (RedPacketReceiveMeta) response.getData() : null;
                        // Any parsed reply shows its own message whatever its code, and only a
                        // missing or wrongly typed body shows the failure text.
                        if (meta == null) {
                            statusView.setText("加载失败");
                        } else {
                            statusView.setText(meta.getMessage());
                        }
                    }

                    @Override
                    public Class<RedPacketReceiveMeta> parserResultBean() {
                        return RedPacketReceiveMeta.class;
                    }
                });
    }
}
