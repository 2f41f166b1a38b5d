/*
 * Menu action keyed "sp2Detail" that opens ServiceDetailInfoActivity for the id held in its first
 * argument.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;

public class Sp2DetailEntry extends MenuAction {
    static int typeId = 1;
    Activity activity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public Sp2DetailEntry(Activity activity) {
        super("sp2Detail", typeId);
        this.activity = activity;
    }

    public String getSpId() {
        // Argument 0 carries the id.
        return getArg(0);
    }

    @Override
    public void execute() {
        String spId = getSpId();
        // A blank id makes execute do nothing, and the second argument to start is always null.
        if (StringUtils.isNotBlank(spId)) {
            ServiceDetailInfoActivity.start(this.activity, null, spId);
        }
    }
}
