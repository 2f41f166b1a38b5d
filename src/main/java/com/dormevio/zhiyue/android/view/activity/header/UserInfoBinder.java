/*
 * Fills a card header with the avatar, name, time, location, level, sex and talent badge of an
 * article's creator or of a commenter, and sets up the contact, call and follow controls. The
 * constructor looks up every view once from the root layout and takes the model from the
 * application, so the layout must contain all these ids. bindCreator and bindCommentCreator are
 * the entry points; both reuse bindLocation, and bindCreator also calls bindContactButtons, which
 * sets creatorUserId and attaches listeners. Those listeners hold this binder and read and write
 * its package-private fields at click time.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.widget.FollowButton;

public class UserInfoBinder {
	/**
	 * Written by ContactClickListener from the creator info on each tap, and passed from there
	 * into the CreatorInfoDialog.
	 */
	String userName;
	String phone;
	String address;
	String tip;
	/**
	 * When set with type "ad", the creator dialog is shown as verified.
	 */
	MixFeedItemBvo mixFeedItemBvo;
	/**
	 * Stays "0" until bindContactButtons finds a creator on the card; "0" hides the contact
	 * controls, and this is the id the listeners use.
	 */
	String creatorUserId = "0";
	//用户头像
	private final ImageView avatarView;
	private final TextView tvName;
	private final View rootView;
	private final TextView flagView;
	private final TextView time;
	private final TextView commentCountView;
	private final TextView locationView;
	//性别图标
	private final ImageView sexIcon;
	//用户等级文案
	private final TextView levelView;
	//达人标识
	private final View talentView;

	final CardMetaAtom card;
	ZhiyueModel zhiyueModel;
	View callCreatorLayout;
	LinearLayout contactLayout;
	private Button callButton;
	FollowButton followButton;

	public UserInfoBinder(View root, CardMetaAtom card) {
		this.rootView = root;
		this.card = card;

		// Read once from the application; bindLocation and bindContactButtons call it without a
		// null check, so it must be non-null when they run.
		zhiyueModel = ZhiyueApplication.instance.getModel();
		tvName = (TextView) root.findViewById(R.id.creatorName);
		avatarView = (ImageView) root.findViewById(R.id.creatorAvatar);
		flagView = (TextView) root.findViewById(R.id.creatorFlag);
		time = (TextView) root.findViewById(R.id.publish_date);
		commentCountView = (TextView) root.findViewById(R.id.text_comment_no);
		locationView = (TextView) rootView.findViewById(R.id.creatorLoc);
		sexIcon = (ImageView) rootView.findViewById(R.id.img_user_sex);
		levelView = (TextView) rootView.findViewById(R.id.owner_user_level);
		talentView = rootView.findViewById(R.id.ll_fh_talent);
        callCreatorLayout = root.findViewById(R.id.lay_call_creator);
        contactLayout = (LinearLayout) root.findViewById(R.id.layout_contact_creator);
		callButton = (Button) root.findViewById(R.id.btn_call_creator);
		followButton = (FollowButton) root.findViewById(R.id.btn_follow_creator);
	}

	public void setMixFeedItemBvo(
			MixFeedItemBvo mixFeedItemBvo) {
		this.mixFeedItemBvo = mixFeedItemBvo;
	}

	public void bindCreator(final Activity activity, boolean isDigest,
							String showTime, UserInfo userInfo, ArticleCreatorInfo creatorInfo) {

		String creatorName = userInfo.getName();
		String creatorAvatar = userInfo.getAvatar();
		PortalRegion region = userInfo.getRegion();
		String subArea = userInfo.getAddr();
		int level = userInfo.getLevel();
		boolean isTalent = userInfo.isTalent();
		String title = userInfo.getRoleTitle();
		String sex = userInfo.getGender();

		int isFollowing = userInfo.getFollowing();

		commentCountView.setVisibility(View.GONE);
		// Digest cards load the avatar with the styled-core call and other cards with the avatar
		// call; a blank URL shows a fixed drawable URI.
		if (StringUtils.isNotBlank(creatorAvatar)) {

			if (isDigest) {
				ImageLoader.getInstance().displayUrlStyledCore(creatorAvatar,
						avatarView, ImageLoader.getUserAvatarStyle());
			} else {
				ImageLoader.getInstance().displayUrlAvatar(creatorAvatar,
						avatarView, ImageLoader.getUserAvatarStyle());
			}

		} else {
			ImageLoader.getInstance().displayUrlAvatar(
					"drawable://2130837934", avatarView,
					ImageLoader.getUserAvatarStyle());
		}

		// Names longer than six characters are cut to five plus "...", so "ABCDEFG" becomes
		// "ABCDE..." while a six-character name is shown whole; creatorName must be non-null here.
		if (creatorName.length() > 6) {
			String name = creatorName.substring(0, 5);
			tvName.setText(name + "...");
		} else {
			tvName.setText(creatorName);
		}
		time.setText(showTime);
		bindLocation(region, subArea, userInfo);

		// A non-zero level shows the role title if present and otherwise the formatted level text;
		// for example level 3 with a blank title fills R.string.level_text with "3".
		if (0 != level) {
			levelView.setVisibility(View.VISIBLE);
			levelView.setText(!StringUtils.isNotBlank(title) ?
							String.format(rootView.getContext().getString(R.string.level_text), String.valueOf(level))
							: title);
		} else {
		    //管理员显示角色头衔
		    if (StringUtils.equals(creatorName,activity.getString(R.string.admin_name)) &&StringUtils.isNotBlank(title)){
                levelView.setVisibility(View.VISIBLE);
                levelView.setText(title);
            }else {
                levelView.setVisibility(View.GONE);
            }
		}

		// A talent creator also has the level label hidden; the talent badge is hidden in both
		// branches here.
		if(isTalent){

			talentView.setVisibility(View.GONE);
			levelView.setVisibility(View.GONE);
		}else{
			talentView.setVisibility(View.GONE);
		}

		//判断用户是否被关注
		bindContactButtons(activity, creatorInfo,isFollowing);

		//处理用户性别
		setSex(sex);

	}

	/**
	 * "1" selects the man icon and "2" the woman icon; any other non-blank value leaves the icon
	 * visible with the image it already had, and a blank value hides it.
	 */
	private void setSex(String sex){

		if(StringUtils.isNotBlank(sex)){
			sexIcon.setVisibility(View.VISIBLE);

			if(StringUtils.equals(sex, "1")){
				sexIcon.setImageResource(R.drawable.ico_article_user_man);
			}else if(StringUtils.equals(sex, "2")){
				sexIcon.setImageResource(R.drawable.ico_article_user_woman);
			}

		}else{
			sexIcon.setVisibility(View.GONE);
		}
	}

	public void bindLocation(PortalRegion region, String subArea, UserInfo userInfo) {
		// In city mode the big-city area name is used and region and subArea are ignored;
		// otherwise the region name is joined to subArea with "-".
		if (zhiyueModel.isCity()) {
			String bigcityAreaName = userInfo.getBigcityAreaName();
			if (TextUtils.isEmpty(bigcityAreaName)) {
				rootView.findViewById(R.id.createor_loc).setVisibility(View.GONE);
			} else {
				// Over five characters keeps the first four plus "...", so "Riverside" becomes
				// "Rive...".
				if (bigcityAreaName.length() > 5) {
					String area = bigcityAreaName.substring(0, 4);
					locationView.setText(area + "...");
				} else {
					locationView.setText(bigcityAreaName);
				}
				rootView.findViewById(R.id.createor_loc).setVisibility(View.VISIBLE);
			}
		} else {
			if (region != null&& StringUtils.isNotBlank(region.getName())) {
				String locStr = ""+region.getName();
				// The two unselected-region placeholder names are blanked before joining; a
				// placeholder with subArea "Oak" therefore gives "-Oak".
				if("未选地区".equals(locStr) || "未选小区".equals(locStr)){
					locStr = "";
				}
				if (StringUtils.isNotBlank(subArea)) {
					locStr = locStr + "-" + subArea;
				}
				if(TextUtils.isEmpty(locStr)){
					locStr = "";
				}
				if (locStr.length() > 5) {
					String area = locStr.substring(0, 4);
					locationView.setText(area + "...");
				} else {
					locationView.setText(locStr);
				}
				rootView.findViewById(R.id.createor_loc).setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(R.id.createor_loc).setVisibility(View.GONE);
			}
		}
	}

    public void bindContactButtons(Activity activity, ArticleCreatorInfo creatorInfo,int isFollowing) {
		// creatorUserId keeps its previous value when the card has no creator, so a fresh binder
		// stays at "0".
		if (card != null && card.getArticle() != null
				&& card.getArticle().getCreator() != null)
			creatorUserId = card.getArticle().getCreator().getUserId();
		// Both contact layouts are hidden in ArticleForumNewActivity and
		// ArticleSecondHandActivity, on the viewer's own post, and when no creator id is known.
		if ((activity instanceof ArticleForumNewActivity)
				|| activity instanceof ArticleSecondHandActivity
				|| StringUtils.equals(creatorUserId,zhiyueModel.getUserId())
				|| StringUtils.equals(creatorUserId, "0")) {
            callCreatorLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
		} else {

			//未关注状态
			if(isFollowing == 0){
                contactLayout.setVisibility(View.VISIBLE);
                callCreatorLayout.setVisibility(View.GONE);
			}else{
                callCreatorLayout.setVisibility(View.VISIBLE);
                contactLayout.setVisibility(View.GONE);
			}

		}
		// Listeners are attached even when both layouts are hidden, and each call replaces the
		// previous ones with new instances that hold this creatorInfo and activity.
		callCreatorLayout.setOnClickListener(new ContactClickListener(this, creatorInfo,activity));
		callButton.setOnClickListener(new MessageClickListener(this, creatorInfo,activity));
		followButton.setOnClickListener(new UserInfoBinderFollowClickListener(this, activity));
	}

	public void bindCommentCreator(final Activity activity, String feedAuthorId, String currentUserId, String time, String commentNo,
								   UserInfo userInfo, int feedsId) {

		String userName = userInfo.getName();
		String userIcon = userInfo.getAvatar();

		PortalRegion region = userInfo.getRegion();
		String subArea = userInfo.getAddr();
		int level = userInfo.getLevel();
		boolean isTalent = userInfo.isTalent();
		String title = userInfo.getRoleTitle();
		commentCountView.setVisibility(View.VISIBLE);
		// The flag shows only when a non-blank feedAuthorId equals currentUserId.
		if (!StringUtils.isBlank(feedAuthorId) && StringUtils.equals(feedAuthorId, currentUserId)) {
			flagView.setVisibility(View.VISIBLE);
		} else {
			flagView.setVisibility(View.GONE);
		}
		callCreatorLayout.setVisibility(View.GONE);
		if (StringUtils.isNotBlank(userIcon)) {
			ImageLoader.getInstance().displayUrlAvatar(userIcon,
					avatarView, ImageLoader.getUserAvatarStyle());
		} else {
			ImageLoader.getInstance().displayUrlAvatar(
					"drawable://2130837934", avatarView,
					ImageLoader.getUserAvatarStyle());
		}
		if (StringUtils.isNotBlank(userName) && userName.length() > 6) {
			String name = userName.substring(0, 5);
			tvName.setText(name + "...");
		} else {
			tvName.setText(userName);
		}
		//帖子评论人,不显示时间和地址
		if ((activity instanceof ArticleForumNewActivity) && feedsId == 3) {
			rootView.findViewById(R.id.lay_time).setVisibility(View.GONE);
			rootView.findViewById(R.id.line_addr).setVisibility(View.GONE);
		} else {
			// The parameter time shadows the field, so this.time is the TextView.
			this.time.setText(time);
			rootView.findViewById(R.id.lay_time).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.line_addr).setVisibility(View.VISIBLE);
		}

		commentCountView.setText(commentNo);
		sexIcon.setVisibility(View.GONE);

		this.bindLocation(region, subArea, userInfo);

		if (0 != level) {
			if ((activity instanceof ArticleForumNewActivity) && feedsId == 3) {
				levelView.setVisibility(View.GONE);
			} else {
				levelView.setVisibility(View.VISIBLE);
				levelView.setText(!StringUtils.isNotBlank(title) ?
						String.format(activity.getString(R.string.level_text), String.valueOf(level))
						: title);
			}
		} else {
			levelView.setVisibility(View.GONE);
		}

		// Unlike bindCreator, here a talent shows the badge and leaves the level label as set
		// above.
		if(isTalent){

			talentView.setVisibility(View.VISIBLE);
		}else{
			talentView.setVisibility(View.GONE);
		}

	}
}
