/*
 * Shows each winning floor of one grab with its bonus. start puts the grab id in the intent,
 * onCreate reads it back and starts FloorListQueryTask, and renderFloors builds one row per entry
 * of floors.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.List;

/**
 * Lists every winning floor of a grab with its bonus.
 */
public class GrabWinnerFloorListActivity extends FrameActivity {

    String grabId;
    List<GrabWinnerFloorMeta> floors;
    View progressView;

    public static void start(Context context, String grabId) {
        Intent intent = new Intent(context, GrabWinnerFloorListActivity.class);
        // onCreate reads this same "GRAB_ID" key back, so the two must match.
        intent.putExtra("GRAB_ID", grabId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_winner_floor_list);
        super.initFrame();
        setTitleRes(R.string.grab_reward_result);
        grabId = getIntent().getStringExtra("GRAB_ID");
        progressView = findViewById(R.id.header_progress);
        // The task and its callback get the activity, so they can use grabId and progressView.
        new FloorListQueryTask(this).setCallback(new FloorListLoadCallback(this)).execute();
    }

    final void renderFloors() {
        LinearLayout root = (LinearLayout) findViewById(R.id.grab_winner_floor_root);
        // Clearing first means repeated renders do not stack duplicate rows.
        root.removeAllViews();
        for (GrabWinnerFloorMeta meta : floors) {
            // Null entries are skipped, not shown as empty rows.
            if (meta == null) {
                continue;
            }
            // Inflating with root but without attaching gives the row root's layout params, and
            // addView then attaches it once.
            View floorItem = getLayoutInflater().inflate(R.layout.activity_grab_winner_floor_item, root, false);
            ((TextView) floorItem.findViewById(R.id.floor)).setText("获奖楼层:" + meta.getFloors());
            ((TextView) floorItem.findViewById(R.id.money)).setText(Double.parseDouble(meta.getBonus()) / 100 + "元");
            // The bonus must be a numeric string, since Double.parseDouble throws on anything
            // else; a bonus of "1500" shows as 15.0元.
            root.addView(floorItem);
        }
    }
}
