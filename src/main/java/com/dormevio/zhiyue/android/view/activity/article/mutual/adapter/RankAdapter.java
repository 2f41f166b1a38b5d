/*
 * Binds VoUserMe users into rows of the given layout; the place and contribution texts come from
 * the user's HelpUser when there is one, and from the row position otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;

/**
 * Rows of the mutual-help ranking: place, avatar, name, how many were helped and likes received.
 */
public class RankAdapter extends cn.bingoogolapple.a.a.m<VoUserMe> {

    public RankAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p helper, int position, VoUserMe user) {
        if (user == null) {
            return;
        }
        ImageView avatarView = helper.bo(R.id.riv_imr);
        // A null or empty avatar url falls back to the bundled default avatar instead of loading
        // anything.
        if (TextUtils.isEmpty(user.getAvatar())) {
            avatarView.setImageResource(R.drawable.default_avatar_ios7);
        } else {
            ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), avatarView, null);
        }
        helper.bp(R.id.tv_imr_name).setText(user.getName());
        HelpUser helpUser = user.getHelpUser();
        if (helpUser != null) {
            // The texts read 帮助了N人 (helped N people) and 得到N赞 (got N likes), e.g. helpCnt 3 gives
            // 帮助了3人.
            helper.bp(R.id.tv_imr_id).setText(String.valueOf(helpUser.getPosition()));
            helper.bp(R.id.tv_imr_contribution_help).setText("帮助了" + helpUser.getHelpCnt() + "人");
            helper.bp(R.id.tv_imr_contribution_zab).setText("得到" + helpUser.getAgreedCnt() + "赞");
        } else {
            // Without a HelpUser the place is the 1-based row number (position 0 shows 1), and
            // both contribution texts are cleared so a reused row shows none.
            helper.bp(R.id.tv_imr_id).setText(String.valueOf(position + 1));
            helper.bp(R.id.tv_imr_contribution_help).setText("");
            helper.bp(R.id.tv_imr_contribution_zab).setText("");
        }
    }
}
