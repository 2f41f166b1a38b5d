/*
 * Shows a user's talent page: avatar, name, whether the user is a talent, and a link to the talent
 * rules. start carries the user's id, name, gender and portrait in the intent. onCreate draws what
 * it can from those at once, then calls load, which asks the model's talentHomePage by userId. The
 * callback sets the status line and stores ruleUrl, which the rule line's click listener reads
 * later, so the link only appears once a reply has set it.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * 达人主页: a user's talent page, read with ZhiyueModel.talentHomePage.
 */
public class MasterListActivity extends FrameActivity {
    String userId;
    TextView statusView;
    TextView ruleView;
    String ruleUrl;

    public static void start(Activity activity, String userId, String userName, String gender, String userPortrait) {
        Intent intent = new Intent(activity, MasterListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("gender", gender);
        intent.putExtra("userPortrait", userPortrait);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        ImageView avatarView = new ImageView(this);
        // The avatar is 160 by 160 pixels, since LayoutParams takes raw pixel sizes.
        body.addView(avatarView, new LinearLayout.LayoutParams(160, 160));
        String portrait = intent.getStringExtra("userPortrait");
        // A blank or missing portrait leaves the image view empty rather than handing the loader
        // nothing.
        if (StringUtils.isNotBlank(portrait)) {
            ImageLoader.getInstance().displayUrl(portrait, avatarView);
        }
        TextView nameView = new TextView(this);
        nameView.setText(intent.getStringExtra("userName"));
        body.addView(nameView);
        statusView = new TextView(this);
        statusView.setText("加载中");
        body.addView(statusView);
        ruleView = new TextView(this);
        ruleView.setText("达人规则");
        // The rule line stays hidden until a reply brings a non-blank rule URL, because before
        // that ruleUrl is null and the line must not be clickable.
        ruleView.setVisibility(View.GONE);
        ruleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserLauncher.startBrowserUrl(MasterListActivity.this, ruleUrl, false, true);
            }
        });
        body.addView(ruleView);
        setContentView(body);
        load();
    }

    final void load() {
        ZhiyueApplication.getInstance().getModel().talentHomePage(this, userId, new e<MasterHomeResult>() {
            @Override
            public void onResponse(a_2 response) throws IOException {
                super.onResponse(response);
                // A reply that lands after the screen is closed is ignored.
                if (isFinishing()) {
                    return;
                }
                MasterHomeResult result = response != null && response.getData() instanceof MasterHomeResult
                        ? (MasterHomeResult) response.getData() : null;
                // On failure the rule line keeps whatever visibility it had, which on the first
                // load is hidden.
                if (result == null || result.getData() == null) {
                    statusView.setText("加载失败");
                    return;
                }
                // Only whether talentUser is present decides the status, and its contents are not
                // read here.
                statusView.setText(result.getData().getTalentUser() != null ? "达人" : "暂未成为达人");
                ruleUrl = result.getData().getRuleUrl();
                ruleView.setVisibility(StringUtils.isNotBlank(ruleUrl) ? View.VISIBLE : View.GONE);
            }

            @Override
            public Class<MasterHomeResult> parserResultBean() {
                return MasterHomeResult.class;
            }
        });
    }
}
