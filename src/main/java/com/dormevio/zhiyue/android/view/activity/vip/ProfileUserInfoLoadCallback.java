/*
 * Fills a user's profile screen once UserInfoLoadTask finishes. onBeginLoad shows the owning
 * fragment's loading view, and handle hides it. handle then either copies the user's fields into
 * the UserProfileFragment and binds its views, or shows a toast. The state fields written here,
 * such as the name, gender, portrait and the block and follow flags, are read by the fragment's
 * own update and bind methods, so they must be set before those methods run.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;

class ProfileUserInfoLoadCallback implements UserInfoLoadTask.LoadCallback {

    /**
     * The fragment whose fields and views this callback writes directly.
     */
    final UserProfileFragment owner;

    ProfileUserInfoLoadCallback(UserProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onBeginLoad() {
        // The loading view may be absent, so both show and hide check for null.
        if (this.owner.loadingView != null) {
            this.owner.loadingView.showLoading();
        }

    }

    @Override
    public void handle(Exception exception, User user) {
        // Hidden before the result is checked, so the loading view closes on success and on
        // failure alike.
        if (this.owner.loadingView != null) {
            this.owner.loadingView.hideLoading();
        }

        if (exception == null && user != null) {
            // A null or "0" id is treated as bad data and shown as a format error, not a load
            // failure.
            if (user.getId() != null && !user.getId().equals("0")) {
                this.owner.userName = user.getName();
                this.owner.isAdmin = user.isAdmin();
                this.owner.gender = user.getGender();
                this.owner.userPortrait = user.getAvatar();
                // Uses the user avatar style, not the default style that list rows use.
                ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), this.owner.avatarView, ImageLoader.getUserAvatarStyle());
                // A new listener is set on every successful load and replaces any earlier one on
                // the avatar.
                this.owner.avatarView.setOnClickListener(new AvatarPreviewClickListener(this, user));
                // Gender "1" shows the male icon, "2" the female icon, anything else no icon.
                if (StringUtils.equals(user.getGender(), "1")) {
                    this.owner.nameAndGenderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_user_info_man, 0);
                } else if (StringUtils.equals(user.getGender(), "2")) {
                    this.owner.nameAndGenderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_user_info_woman, 0);
                } else {
                    this.owner.nameAndGenderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // A description that fails isNotBlank hides the view, so no empty row is left.
                if (StringUtils.isNotBlank(user.getDesc())) {
                    this.owner.descView.setVisibility(View.VISIBLE);
                    this.owner.descView.setText(user.getDesc());
                } else {
                    this.owner.descView.setVisibility(View.GONE);
                }

                // The area name only appears in city mode; otherwise the text is cleared.
                if (this.owner.zhiyueModel.isCity()) {

                    String areaName = user.getBigcityAreaName();
                    // TextUtils.isEmpty is true only for null or "", so a whitespace-only area
                    // name falls to the else branch and is shown.
                    if (TextUtils.isEmpty(areaName)) {
                        this.owner.addressDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.owner.addressDaysView.setText("");
                    } else {
                        this.owner.addressDaysView.setCompoundDrawablePadding(8);
                        this.owner.addressDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        this.owner.addressDaysView.setText(areaName);
                    }
                } else {
                    // Cleared the same way as an empty area name.
                    this.owner.addressDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    this.owner.addressDaysView.setText("");
                }

                // Fan and follow counts start blank and the post, subject and comment tags start
                // at "0".
                this.owner.followersView.setText(String.format("粉丝 %1$s", ""));
                this.owner.followingView.setText(String.format("关注 %1$s", ""));
                // The user must have a score object, or this line throws.
                this.owner.scoreView.setText(String.format("积分 %1$s", user.getScore().getScore()));
                this.owner.postsTag.setText(String.format(this.owner.activity.getString(R.string.other_profile_posts_tag), "0"));
                this.owner.subjectTag.setText(String.format(this.owner.activity.getString(R.string.other_profile_subject_tag), "0"));
                this.owner.commentTag.setText(String.format(this.owner.activity.getString(R.string.other_profile_comment_tag), "0"));
                this.owner.blocked = user.isBlock();
                // The starting block state is kept so a later change can be compared with it.
                this.owner.blacklisted = this.owner.blocked;
                this.owner.followed = user.isFollowing();
                // Runs after the block and follow flags are set, because the views read them.
                this.owner.updateBlacklistState();
                this.owner.updateFollowState();
                // These bind calls run only for a valid user and only after the state fields above
                // are set, so a failed load leaves their views untouched.
                this.owner.bindAd(user);
                this.owner.bindShowDialogButton();
                this.owner.bindUserInfo(user);
                // On your own profile follow, chat and block are hidden and edit is shown.
                if (StringUtils.equals(this.owner.zhiyueModel.getUserId(), user.getId())) {
                    this.owner.followButton.setVisibility(View.GONE);
                    this.owner.messageButton.setVisibility(View.GONE);
                    this.owner.editButton.setVisibility(View.VISIBLE);
                    this.owner.blacklistText.setVisibility(View.GONE);
                }

            } else {
                // Reached when a user loaded but its id is null or "0"; no fields or views are
                // changed in this case.
                ToastUtils.show(this.owner.activity, R.string.error_data_format);
            }
        } else {
            // A null user or an exception both end up with the same load failure toast.
            ToastUtils.show(this.owner.activity, "加载失败");
        }
    }
}
