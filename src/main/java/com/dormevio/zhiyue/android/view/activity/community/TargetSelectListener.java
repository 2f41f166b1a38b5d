/*
 * Keeps the draft's share targets in step with the vendor selector and maps vendor tags to fixed
 * positions.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.view.activity.sub.SnsVendorBinder;

class TargetSelectListener implements SnsVendorBinder.TargetChangeListener {
    final CommunityPostActivity activity;

    TargetSelectListener(CommunityPostActivity communityPostActivity) {
        this.activity = communityPostActivity;
    }

    @Override
    public void onTargetsChanged(String targets) {
        // The targets string is stored as given, with no parsing.
        activity.draft.setTargets(targets);
    }

    @Override
    public int getVendorPosition(String tag) {
        // The four known vendor tags map to 3, 4, 5 and 6 in the order checked; any other tag
        // gives -1, and a null tag throws on equals.
        if (tag.equals(Vender.SINA_WEIBO_TAG)) {
            return 3;
        } else if (tag.equals(Vender.TENGXUN_WEIBO_TAG)) {
            return 4;
        } else if (tag.equals(Vender.QQ_TAG)) {
            return 5;
        } else if (tag.equals(Vender.RENREN_TAG)) {
            return 6;
        }
        return -1;
    }
}
