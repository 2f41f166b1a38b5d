/*
 * Fills the user header of an article item: avatar, shortened name, comment count, post time,
 * location line, level or role title, author flag and up to three talent badges. The constructor
 * looks up each child view once from the item view. bindUserInfo reads a UserInfo and pushes its
 * fields into those views, handing the location line to bindLocation and the badges to
 * applyTalentBadges. Each badge helper either hides its icon or shows it in a wide or a square
 * size.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;

public class UserInfoCard{

	/**
	 * Used for dp conversions in the badge helpers; it is the item view's context cast to
	 * Activity, so the item view must carry an Activity context.
	 */
	Activity activity;

	private RelativeLayout userInfoContainer; // 文章头部用户信息容器
	private LinearLayout avatarCommentLayout; // 头像评论文字layout
	private final ImageView avatarView;
	private final TextView commentCountView;
	private LinearLayout infoLayout;
	private final TextView tvName; // 用户名字
	private final TextView levelView; // 用户等级
	private final View talentLayout; // 人才标签
	private final ImageView reporterTalentView; // 报料人才
	private final ImageView shareTalentView;// 分享人才
	private final ImageView interactTalentView;// 互动人才
	private final TextView creatorFlagView; // 作者
	private final TextView addressTimeView; // 地址
	private final TextView postTimeView; // 发表文章的时间

	public UserInfoCard(View itemView) {
	    activity=(Activity) itemView.getContext();
		userInfoContainer = (RelativeLayout) itemView.findViewById(R.id.lay_user_info);
		avatarCommentLayout = (LinearLayout) itemView.findViewById(R.id.layout_avatar_and_comment_no);
		avatarView = (ImageView) itemView.findViewById(R.id.creatorAvatar); // 头像
		commentCountView = (TextView) itemView.findViewById(R.id.text_comment_no); // 文章评论数目
		infoLayout = (LinearLayout) itemView.findViewById(R.id.user_info_layout);
		tvName = (TextView) itemView.findViewById(R.id.creatorName);
		levelView = (TextView) itemView.findViewById(R.id.owner_user_level);
		talentLayout = itemView.findViewById(R.id.ll_fh_talent);
		reporterTalentView = (ImageView) itemView.findViewById(R.id.reporter_talent);
		shareTalentView = (ImageView) itemView.findViewById(R.id.share_talent);
		interactTalentView = (ImageView) itemView.findViewById(R.id.interact_talent);
		creatorFlagView = (TextView) itemView.findViewById(R.id.creatorFlag);
		addressTimeView = (TextView) itemView.findViewById(R.id.tv_address_and_post_time);
		postTimeView = (TextView) itemView.findViewById(R.id.tv_post_time);
	}


	/**
	 * creatorId and oWnerID decide the author flag, and createAt and commentCount are shown as
	 * given. from matters only together with the activity type, for the level label. userInfo must
	 * not be null, because every field is read from it before anything else.
	 */
	public void bindUserInfo(final Activity activity, String creatorId, String oWnerID, String createAt,
			String commentCount,UserInfo userInfo,final int from) {
		String name=userInfo.getName();
		String avatar=userInfo.getAvatar();
		PortalRegion region=userInfo.getRegion();
		String addr=userInfo.getAddr();
		int level=userInfo.getLevel();
		boolean isTalent=userInfo.isTalent();
		boolean isBreakTalent=userInfo.isBooleanBreakNewsTalent();
		boolean isSharTalent=userInfo.isBooleanShareTalent();
		String roleTitle=userInfo.getRoleTitle();
		commentCountView.setVisibility(View.VISIBLE);
		// The flag shows only when creatorId is non-blank and equal to oWnerID, so two blank ids
		// do not count as a match.
		if (!StringUtils.isBlank(creatorId) && StringUtils.equals(creatorId,oWnerID)) {
			creatorFlagView.setVisibility(View.VISIBLE);
		} else {
			creatorFlagView.setVisibility(View.GONE);
		}

		// With no avatar URL, a fixed drawable URI is loaded through the same avatar style
		// instead.
		if (StringUtils.isNotBlank(avatar)) {
			ImageLoader.getInstance().displayUrlPhoto(avatar,avatarView, ImageLoader.getUserAvatarStyle());
		} else {
			String drawableName = "drawable://2130837934";
			ImageLoader.getInstance().displayUrlPhoto(drawableName, avatarView,ImageLoader.getUserAvatarStyle());
		}
		// Names longer than eight characters keep their first seven plus "...", so a ten-character
		// name shows as seven characters and "...", while an eight-character name is shown whole.
		// A blank name leaves the view's previous text in place.
		if (StringUtils.isNotBlank(name)) {
			if (name.length() > 8) {
				String nameTemp = name.substring(0, 7);
				tvName.setText(nameTemp + "...");
			} else {
				tvName.setText(name);
			}
		}

		commentCountView.setText(commentCount);
		postTimeView.setText(TextUtils.isEmpty(createAt)?"":createAt);
		bindLocation(region, addr,userInfo, addressTimeView);

		// Level 0 hides the label. Otherwise the label is hidden only for ArticleForumNewActivity
		// when from is 3. In all other cases it shows the role title when present, else the
		// level_text format filled with the level number.
		if (level != 0) {
			if (activity instanceof ArticleForumNewActivity && from == 3) {
				levelView.setVisibility(View.GONE);
			} else {
				levelView.setVisibility(View.VISIBLE);
				levelView.setText(StringUtils.isNotBlank(roleTitle) ? roleTitle :
						String.format(activity.getString(R.string.level_text), String.valueOf(level)));
			}

		} else {
			levelView.setVisibility(View.GONE);
		}
		applyTalentBadges(isTalent, isBreakTalent, isSharTalent);
	}




	// 绑定地址
	public void bindLocation(PortalRegion region, String addr, UserInfo userInfo,TextView addressView) {
		String skillDesc = userInfo.getSkillDesc();
		if (StringUtils.isNotBlank(skillDesc)) {
			addressView.setText(skillDesc);
		} else if (ZhiyueApplication.getInstance().getModel().isCity()) {
			String bigcityAreaName = userInfo.getBigcityAreaName();
			// An empty area name clears the view. A five-character name is shown whole, while a
			// six-character one is cut to four characters plus "...".
			if (TextUtils.isEmpty(bigcityAreaName))
				addressView.setText("");
			else if (bigcityAreaName.length() > 5)
				addressView.setText(bigcityAreaName.substring(0, 4) + "...");
			else
				addressView.setText("" + bigcityAreaName);
		} else {
			// A null region or a blank region name clears the view even when addr is set.
			if (region != null && StringUtils.isNotBlank(region.getName())) {
				String userLocation = "";
				userLocation += region.getName();
				// These two "not selected" names are dropped, but the address is still appended.
				// With addr "Room 3" the text becomes "-Room 3", which is longer than five and
				// shows as "-Roo...".
				if ("未选地区".equals(userLocation) || "未选小区".equals(userLocation)) {// 未选择地区时不显示
					userLocation = "";
				}
				if (StringUtils.isNotBlank(addr)) {
					userLocation += "-" + addr;
				}
				if (userLocation != null) {

					// For example, region "Eastside" with no address is eight characters long and
					// shows as "East...".
					if (userLocation.length() > 5)
						addressView.setText(userLocation.substring(0, 4) + "...");
					else if (TextUtils.isEmpty(userLocation))
						addressView.setText("");
					else
						addressView.setText(userLocation + "... ");

				} else {
					addressView.setText("");
				}

			} else {
				addressView.setText("");
			}
		}

	}

	/**
	 * Exactly one set flag shows that badge in its wide form. Two or three set flags use the
	 * square forms, and each unset badge is hidden.
	 */
	private void applyTalentBadges(boolean isTalent, boolean isBooleanBreakNewsTalent, boolean isBooleanShareTalent) {
		// 只有一项时显示完整图标
		if ((isTalent && !isBooleanBreakNewsTalent && !isBooleanShareTalent)
				|| (!isTalent && isBooleanBreakNewsTalent && !isBooleanShareTalent)
				|| (!isTalent && !isBooleanBreakNewsTalent && isBooleanShareTalent)) {
			if (isTalent) {
				applyInteractTalent(true, true);
			} else {
				applyInteractTalent(false, false);
			}
			if (isBooleanBreakNewsTalent) {
				applyReporterTalent(true, true);
			} else {
				applyReporterTalent(false, false);
			}
			if (isBooleanShareTalent) {
				applyShareTalent(true, true);
			} else {
				applyShareTalent(false, false);
			}
		}
		// 其他情况显示小图标
		else {
			if (isTalent) {
				applyInteractTalent(true, false);
			} else {
				applyInteractTalent(false, false);
			}
			if (isBooleanBreakNewsTalent) {
				applyReporterTalent(true, false);
			} else {
				applyReporterTalent(false, false);
			}
			if (isBooleanShareTalent) {
				applyShareTalent(true, false);
			} else {
				applyShareTalent(false, false);
			}
		}
	}

	/**
	 * Wide icons get 38 by 14 dp and square ones 14 by 14 dp, each with a 4 dp left margin. New
	 * LinearLayout params replace the view's own on every call.
	 */
	private void applyShareTalent(boolean isSharTalent, boolean isWhole) {
		if (isSharTalent) {
			shareTalentView.setVisibility(View.VISIBLE);
			if (isWhole) {
				shareTalentView.setImageResource(R.drawable.ico_share_talent_whole);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(activity, 38.0F),
						DisplayUtils.dp2px(activity, 14.0F));
				lp.setMargins(DisplayUtils.dp2px(activity, 4.0F), 0, 0, 0);
				shareTalentView.setLayoutParams(lp);
			} else {

				shareTalentView.setImageResource(R.drawable.ico_share_talent);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(activity, 14.0F),
						DisplayUtils.dp2px(activity, 14.0F));
				lp.setMargins(DisplayUtils.dp2px(activity, 4.0F), 0, 0, 0);
				shareTalentView.setLayoutParams(lp);

			}
		} else {
			shareTalentView.setVisibility(View.GONE);
		}
	}

	/**
	 * Same sizing rules as applyShareTalent, for the reporter badge. Hiding uses GONE, so a hidden
	 * badge takes no space in the row.
	 */
	private void applyReporterTalent(boolean isBooleanBreakNewsTalent, boolean isWhole) {
		if (isBooleanBreakNewsTalent) {
			reporterTalentView.setVisibility(View.VISIBLE);
			if (isWhole) {
				reporterTalentView.setImageResource(R.drawable.ico_reporter_talent_whole);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(activity, 38.0F),
						DisplayUtils.dp2px(activity, 14.0F));
				lp.setMargins(DisplayUtils.dp2px(activity, 4.0F), 0, 0, 0);
				reporterTalentView.setLayoutParams(lp);

			} else {
				reporterTalentView.setImageResource(R.drawable.ico_reporter_talent);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(activity, 14.0F),
						DisplayUtils.dp2px(activity, 14.0F));
				lp.setMargins(DisplayUtils.dp2px(activity, 4.0F), 0, 0, 0);
				reporterTalentView.setLayoutParams(lp);
			}
		} else {
			reporterTalentView.setVisibility(View.GONE);
		}
	}

	/**
	 * Same sizing rules again, for the badge driven by the isTalent flag.
	 */
	private void applyInteractTalent(boolean isTalent, boolean isWhole) {
		if (isTalent) {
			interactTalentView.setVisibility(View.VISIBLE);
			if (isWhole) {
				interactTalentView.setImageResource(R.drawable.ico_interact_talent_whole);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(activity, 38.0F),
						DisplayUtils.dp2px(activity, 14.0F));
				lp.setMargins(DisplayUtils.dp2px(activity, 4.0F), 0, 0, 0);
				interactTalentView.setLayoutParams(lp);

			} else {
				interactTalentView.setImageResource(R.drawable.ico_interact_talent);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(activity, 14.0F),
						DisplayUtils.dp2px(activity, 14.0F));
				lp.setMargins(DisplayUtils.dp2px(activity, 4.0F), 0, 0, 0);
				interactTalentView.setLayoutParams(lp);
			}
		} else {
			interactTalentView.setVisibility(View.GONE);
		}
	}
}
