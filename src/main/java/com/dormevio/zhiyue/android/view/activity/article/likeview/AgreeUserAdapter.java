/*
 * Fills one row of the agree-user list from an AgreeUser: the avatar, an optional action time, the
 * name with a gender icon, and the level or role title with a description. Anonymous users get a
 * fixed name, hidden extras and no click. Other users open their profile on tap. Once visibility
 * is set, the row measures its visible side labels and caps the name's width so the row fits the
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.util.DisplayMetrics;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class AgreeUserAdapter extends DefaultViewBinder<AgreeUser> {
    final ArticleAgreeUsersActivity activity;

    AgreeUserAdapter(ArticleAgreeUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, AgreeUser au) {

        // Relies on the row's tag being a UserViewHolder; any other tag makes this cast fail.
        ArticleAgreeUsersActivity.UserViewHolder vh = (ArticleAgreeUsersActivity.UserViewHolder) view.getTag();
        String avatar = au.getAvatar();
        String name = au.getName();
        String desc = au.getDesc();
        String gender = au.getGender();
        int level = au.getLevel();
        long actionTime = au.getActionTime();
        // Any anonymous value other than 1 is treated as a named user.
        int isAnonymous = au.getAnonymous() == 1 ? 1 : 0;
        ImageLoader.getInstance().displayUrlAvatar(avatar, vh.avatarView,
                ImageLoader.getUserAvatarStyle());

        // showTag 0 shows the action time and showTag 1 hides it. Any other value leaves the time
        // view as the reused row left it.
        if (activity.showTag == 0) {
            vh.timeView.setText(DateUtils.formatTime(actionTime));
            vh.timeView.setVisibility(View.VISIBLE);
        } else if (activity.showTag == 1) {
            vh.timeView.setVisibility(View.GONE);
        }

        if (isAnonymous != 0) {
            vh.nameView.setText("匿名");
            vh.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            vh.levelView.setVisibility(View.GONE);
            vh.descView.setVisibility(View.GONE);
            vh.talentView.setVisibility(View.GONE);
            // Rows are reused, so clickability is set in both branches rather than kept from the
            // previous user.
            view.setClickable(false);
        } else {
            vh.nameView.setText(name);
            // Gender "1" gets the male icon, "2" gets the female icon, and any other value gets no
            // icon.
            if (StringUtils.equals("1", gender)) {
                vh.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_article_user_man,
                        0);
            } else if (StringUtils.equals("2", gender)) {
                vh.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_article_user_woman,
                        0);
            } else {
                vh.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            }

            vh.levelView.setVisibility(View.VISIBLE);
            // A non-blank role title takes precedence over the formatted level text.
            vh.levelView.setText(StringUtils.isNotBlank(au.getRoleTitle()) ? au.getRoleTitle()
                    : String.format(activity.getString(R.string.level_text), String.valueOf(level)));
            if (au.isTalent()) {
                vh.talentView.setVisibility(View.GONE);
            } else {
                vh.talentView.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(desc)) {
                vh.descView.setVisibility(View.VISIBLE);
                vh.descView.setText(desc);
            } else {
                vh.descView.setVisibility(View.GONE);
            }

            view.setClickable(true);
            view.setOnClickListener(new UserClickListener(this, au));
        }

        DisplayMetrics dm = ZhiyueApplication.getInstance().getDisplayMetrics();
        float talentWidth = 0, levelWidth = 0, timeWidth = 0;
        // Each visible label's width comes from measure(0, 0), which places no size limit. The
        // talent and level widths also add a 4dp gap.
        if (vh.talentView.getVisibility() == View.VISIBLE) {
            vh.talentView.measure(0, 0);
            talentWidth = 4 * dm.density + vh.talentView.getMeasuredWidth();
        } else {
            talentWidth = 0;
        }

        if (vh.levelView.getVisibility() == View.VISIBLE) {
            vh.levelView.measure(0, 0);
            levelWidth = 4 * dm.density + vh.levelView.getMeasuredWidth();
        } else {
            levelWidth = 0;
        }

        if (vh.timeView.getVisibility() == View.VISIBLE) {
            vh.timeView.measure(0, 0);
            timeWidth = vh.timeView.getMeasuredWidth();
        } else {
            timeWidth = 0;
        }

        // The name width is the screen width minus 72dp and the label widths, rounded to the
        // nearest pixel. For example, a 1080 px screen at density 3 with a 150 px level label and
        // a 120 px time gives 1080 - 216 - (12 + 150) - 120 = 582.
        int nameWidth = (int) (dm.widthPixels - 72 * dm.density - talentWidth - levelWidth - timeWidth
                + 0.5);

        vh.nameView.setMaxWidth(nameWidth);
    }
}
