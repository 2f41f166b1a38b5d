/*
 * Hosts a TopicPageController on a screen of its own, built from the topic frame of the fixed
 * navigation layout. onCreateActivity lifts that frame out of the inflated layout, makes it the
 * content view and hands the controller the clip id, name and sort from the intent. Lifecycle
 * calls and activity results are forwarded to the controller after the base class has handled
 * them.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.CommentInputView;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjects page of one clip on its own screen; the page itself is a TopicPageController, the
 * same one the fixed navigation shows in its topic tab.
 */
public class TopicMainActivity extends FrameActivityBase {

    public CommentInputView inputBar;
    /**
     * Null until onCreateActivity creates it, which is why every forwarding method checks it
     * first.
     */
    TopicPageController controller;

    public static void start(Context context, String clipId, String name, String sort) {
        Intent intent = new Intent(context, TopicMainActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("name", name);
        intent.putExtra("sort", sort);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // Only the topic frame is kept, and it must leave its inflated parent first, because a
        // view that already has a parent can't be set as content.
        View root = View.inflate(this, R.layout.nav_fix, null);
        View contentView = root.findViewById(R.id.main_frame_topic);
        ((ViewGroup) contentView.getParent()).removeView(contentView);
        // Shown explicitly rather than relying on its visibility in the navigation layout.
        contentView.setVisibility(View.VISIBLE);
        setContentView(contentView);
        initSlidingMenu();

        // The list is positional, filled in the order clip id, name, sort from the keys start
        // writes; a missing extra adds null.
        List<String> params = new ArrayList<String>(3);
        params.add(getIntent().getStringExtra("clipId"));
        params.add(getIntent().getStringExtra("name"));
        params.add(getIntent().getStringExtra("sort"));
        controller = new TopicPageController(this, contentView, true);
        controller.inflateViewStub(savedInstanceState, params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (controller != null) {
            controller.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }
}
