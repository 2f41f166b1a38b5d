/*
 * Hosts a GrabFragment for one clip. launch puts the clip id, name and group flag into the intent;
 * onCreate reads them back and builds the presenter, and the lifecycle calls after that are passed
 * on to it. If the presenter cannot inflate its view, the activity finishes at once.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.gyf.barlibrary.ImmersionBar;

public class GrabActivity extends ZhiyueActivity {
    String clipId;
    String clipName;
    boolean isGroup;
    GrabFragment presenter;

    /**
     * The extra keys written here must match the ones read in onCreate.
     */
    public static void launch(Context context, String clipId, String clipName, boolean isGroup) {
        Intent intent = new Intent(context, GrabActivity.class);
        intent.putExtra("IsGroup", isGroup);
        intent.putExtra("ClipId", clipId);
        intent.putExtra("ClipName", clipName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_list);

        // A missing IsGroup extra defaults to true. Missing ClipId or ClipName extras come back as
        // null.
        this.isGroup = getIntent().getBooleanExtra("IsGroup", true);
        this.clipId = getIntent().getStringExtra("ClipId");
        this.clipName = getIntent().getStringExtra("ClipName");

        presenter = new GrabFragment(getActivity(), clipId, clipName, isGroup);
        // The saved state is passed to the presenter. A false return closes the screen before it
        // is shown.
        if (!presenter.inflateViewStub(savedInstanceState, null)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume(), both on first show and on every return to this screen.
        presenter.setLoading(null, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult is not called; every result goes straight to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // Colours the status bar through ImmersionBar for this screen.
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();
    }
}
