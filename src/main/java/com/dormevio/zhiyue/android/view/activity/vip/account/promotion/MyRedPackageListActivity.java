/*
 * Shows how many promotion red packets of one type the signed-in user has running and how many
 * were sent in all. start puts the type into the intent, and onCreate reads it back, builds a
 * plain vertical layout of title, status and total lines, then calls load. load's callback fills
 * the two lines from the reply to the model's toCheckRedPacketMine. The type picks both the title
 * and which pair of counts is read.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * 我的推广红包: the user's promotion red packets of one type, 1 for follow and 2 for like.
 */
public class MyRedPackageListActivity extends FrameActivity {
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_LIKE = 2;

    int type;
    TextView activeView;
    TextView totalView;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, MyRedPackageListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to follow, and every check below treats any value other than
        // 2 as follow.
        type = getIntent().getIntExtra("type", TYPE_FOLLOW);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(type == TYPE_LIKE ? "点赞红包" : "关注红包");
        body.addView(titleView);
        // activeView doubles as the loading and failure line, while totalView stays empty until a
        // good reply arrives.
        activeView = new TextView(this);
        activeView.setText("加载中");
        body.addView(activeView);
        totalView = new TextView(this);
        body.addView(totalView);
        setContentView(body);
        load();
    }

    final void load() {
        ZhiyueApplication.getInstance().getModel().toCheckRedPacketMine(this, new e<MyRedPacketMeta>() {
            @Override
            public void onResponse(a_2 response) throws IOException {
                super.onResponse(response);
                // The reply can come after the screen is closed, and its views are then left
                // alone.
                if (isFinishing()) {
                    return;
                }
                MyRedPacketMeta meta = response != null && response.getData() instanceof MyRedPacketMeta
                        ? (MyRedPacketMeta) response.getData() : null;
                // A reply code other than 0 counts as a failure, the same as a missing body.
                if (meta == null || meta.getCode() != 0 || meta.getData() == null) {
                    activeView.setText("加载失败");
                    return;
                }
                MyRedPacketMeta.Data data = meta.getData();
                int active = type == TYPE_LIKE ? data.getLike() : data.getFollow();
                int total = type == TYPE_LIKE ? data.getLikeTotal() : data.getFollowTotal();
                // For example, a like screen whose reply has like 3 and likeTotal 10 reads
                // "3个红包投放中" and "共发出10个红包".
                activeView.setText(active + "个红包投放中");
                totalView.setText("共发出" + total + "个红包");
            }

            @Override
            public Class<MyRedPacketMeta> parserResultBean() {
                return MyRedPacketMeta.class;
            }
        });
    }
}
