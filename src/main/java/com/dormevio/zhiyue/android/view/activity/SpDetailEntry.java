/*
 * Menu action keyed "spDetail" whose arguments 0 and 1 hold an id and a name. It opens
 * SpDetailActivity only when both are non-blank.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.sp.SpDetailActivity;

public class SpDetailEntry extends MenuAction {
    static int typeId = 2;
    Activity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public SpDetailEntry(Activity activity) {
        super("spDetail", typeId);
        this.activity = activity;
    }

    public String getSpId() {
        return getArg(0);
    }

    public String getSpName() {
        return getArg(1);
    }

    @Override
    public void execute() {
        String spId = getSpId();
        String spName = getSpName();
        if (StringUtils.isNotBlank(spId) && StringUtils.isNotBlank(spName)) {
            // The argument order is reversed here: SpDetailActivity.start takes the name before
            // the id.
            SpDetailActivity.start(this.activity, spName, spId);
        }
    }
}
