/*
 * Fills the creator header of an article card from a UserInfo or User record: avatar, name, gender
 * icon, level or role, talent badges, a help or skill line, and a region or join-time line.
 * bindUserInfo is the full path. It caches its arguments so refreshView can replay it later on the
 * UI thread. It also calls bindCreatorActions, which resolves creatorUserId from cardMeta, picks
 * which contact layout is visible and attaches fresh click listeners; those listeners receive this
 * object and read and write its package-visible fields. bindUser fills the same views from a User
 * but binds no actions and caches nothing.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.widget.FollowButton;

public class UserInfoView {

    /**
     * Root of the inflated header. Every widget field below is looked up from it once in initView
     * and stays null for any id the layout lacks.
     */
    private final View rootView;

    Context context;
    ZhiyueModel zhiyueModel;
    CardMetaAtom cardMeta;

    CreatorActionListener actionListener;

    String address;
    String phone;
    String userName;
    String tip;
    MixFeedItemBvo mixFeedItemBvo;
    /**
     * Stays "0" until bindCreatorActions finds a creator on cardMeta. bindCreatorActions treats
     * "0" as an unknown user and hides both contact layouts.
     */
    String creatorUserId = "0";//用户Id

    private RelativeLayout userInfoLayout;//用户布局
    private FrameLayout creatorAvatarLayout;//用户头像布局
    private ImageView creatorAvatarView;//用户头像
    private ImageView aciCountIcon;//用户帮助计数 icon
    private ImageView reporterTalentIcon;//记者能力
    private ImageView interactTalentIcon;//互动能力
    private ImageView shareTalentIcon;//分享能力
    private LinearLayout creatorLabelLayout;//用户标签布局
    private TextView creatorNameView;//用户昵称
    private TextView levelOrRoleText;// 用户级别或者等级
    private TextView addressAndTimeText;//地址及用户加入生活圈的时间
    View callCreatorLayout;//发私信或显示电话号码布局
    LinearLayout contactCreatorLayout;//私信或拨打电话布局
    private Button callCreatorButton;//发私信或者拨打电话Button
    FollowButton followButton;
    RedPacketData redPacketData;
    private LinearLayout helpLayout;//显示文章说明, 帮助布局
    private TextView helpCountText;//帮助计数

    /**
     * Arguments of the last bindUserInfo call, kept so refreshView can repeat it. lastUserInfo
     * stays null until the first call.
     */
    private Activity lastContext;
    private boolean lastQuasiCore;
    private String lastUserId;
    private UserInfo lastUserInfo;
    private ArticleCreatorInfo lastCreatorInfo;


    /**
     * Leaves cardMeta and actionListener null. Unless cardMeta is assigned later, creatorUserId
     * keeps its "0" default and the contact layouts stay hidden.
     */
    UserInfoView(View infoView) {
        this.rootView = infoView;
        context = rootView.getContext();
        zhiyueModel = ZhiyueApplication.instance.getModel();
        initView();
    }


    public UserInfoView(View rootView, CardMetaAtom cardMeta, CreatorActionListener actionListener) {
        this.rootView = rootView;
        this.context = rootView.getContext();
        this.cardMeta = cardMeta;
        this.actionListener = actionListener;
        zhiyueModel = ZhiyueApplication.instance.getModel();
        initView();
    }

    public void setMixFeedItemBvo(MixFeedItemBvo mixFeedItemBvo) {
        this.mixFeedItemBvo = mixFeedItemBvo;
    }

    /**
     * Each widget is looked up once here. showHelpInfo checks helpLayout and helpCountText for
     * null before using them, so those two may be absent from the layout.
     */
    private void initView() {//获取 UserInfoView 对应的视图，以及所有的视图元素

        userInfoLayout = rootView.findViewById(R.id.lay_user_info);

        creatorAvatarLayout = rootView.findViewById(R.id.lay_creatorAvatar);

        creatorAvatarView = rootView.findViewById(R.id.creatorAvatar);

        aciCountIcon = rootView.findViewById(R.id.iv_aci_count);

        reporterTalentIcon = rootView.findViewById(R.id.reporter_talent);

        shareTalentIcon = rootView.findViewById(R.id.share_talent);

        interactTalentIcon = rootView.findViewById(R.id.interact_talent);

        creatorLabelLayout = rootView.findViewById(R.id.layout_label_of_creator);

        creatorNameView = rootView.findViewById(R.id.creatorName_and_gender);

        levelOrRoleText = rootView.findViewById(R.id.tv_user_level_or_role);

        addressAndTimeText = rootView.findViewById(R.id.address_creator_and_post_time);

        contactCreatorLayout = rootView.findViewById(R.id.layout_contact_creator);

        callCreatorLayout = rootView.findViewById(R.id.lay_call_creator);

        callCreatorButton = rootView.findViewById(R.id.btn_call_creator);

        followButton = rootView.findViewById(R.id.btn_follow_creator);

        helpCountText = rootView.findViewById(R.id.tv_aci_help_count);

        helpLayout = rootView.findViewById(R.id.ll_aci_help);

    }

    /**
     * 显示用户信息, 头像。用户名
     *
     * @param isQuasiCore
     * @param userInfo
     */
    public void bindUserInfo(Activity mContext, boolean isQuasiCore, String userId, UserInfo userInfo, ArticleCreatorInfo articleCreatorInfo) {
        // Cached first so refreshView replays exactly these arguments. userInfo must be non-null,
        // since its getters are called right after.
        lastContext = mContext;
        lastQuasiCore = isQuasiCore;
        lastUserId = userId;
        lastUserInfo = userInfo;
        lastCreatorInfo = articleCreatorInfo;

        String userName = userInfo.getName();
        String userAvatar = userInfo.getAvatar();
        PortalRegion portalRegion = userInfo.getRegion();
        String address = userInfo.getAddr();
        int userLevel = userInfo.getLevel();
        boolean isTalent = userInfo.isTalent();

        boolean isTalentService = userInfo.isBooleanBreakNewsTalent();
        boolean isTalentShare = userInfo.isBooleanShareTalent();

        String sysRole = userInfo.getRoleTitle();
        String sex = userInfo.getGender();
        int contactIntType = userInfo.getFollowing();

        if (StringUtils.isNotBlank(userAvatar)) { //设置 用户头像 信息


            // Quasi-core callers get the displayUrlStyledCore loader. All other callers, and the
            // blank-avatar case, go through displayUrlStyled with the same avatar style.
            if (isQuasiCore) {
                ImageLoader.getInstance().displayUrlStyledCore(userAvatar, this.creatorAvatarView, ImageLoader.getUserAvatarStyle());
            } else {
                ImageLoader.getInstance().displayUrlStyled(userAvatar, this.creatorAvatarView, ImageLoader.getUserAvatarStyle());
            }
        } else { //没有头像则设置为默认头像
            // A blank avatar loads a fixed drawable resource URI instead of a remote image.
            ImageLoader.getInstance().displayUrlStyled("drawable://2130837934", this.creatorAvatarView, ImageLoader.getUserAvatarStyle());
        }
        // A blank name leaves the previous text in place, unlike bindUser, which always sets it.
        if (StringUtils.isNotBlank(userName)) { //设置 用户昵称 信息
            creatorNameView.setText(userName);
        }

        // A non-zero level shows the role title when one exists, otherwise the formatted level
        // text; level 3 with a blank role gives level_text filled with "3". At level 0 the line
        // appears only when the name matches admin_name and a role title exists.
        if (userLevel != 0) {
            levelOrRoleText.setVisibility(View.VISIBLE);
            if (!StringUtils.isNotBlank(sysRole)) {
                levelOrRoleText.setText(String.format(rootView.getContext().getString(R.string.level_text), String.valueOf(userLevel)));
            } else {
                levelOrRoleText.setText(sysRole);
            }
        } else if (StringUtils.equals(userName, mContext.getString(R.string.admin_name)) && StringUtils.isNotBlank(sysRole)) { //显示角色信息
            levelOrRoleText.setVisibility(View.VISIBLE);
            levelOrRoleText.setText(sysRole);
        } else {//不设置等级
            levelOrRoleText.setVisibility(View.GONE);
        }

        // Badges, creator actions, gender icon and help line are all set before the region line is
        // considered.
        showTalentIcons(isTalent, isTalentService, isTalentShare); //展示记者能力，互动能力以及分享能力的icon
        bindCreatorActions(mContext, articleCreatorInfo, contactIntType);
        setSex(sex); //用户设为所定义的性别
        showHelpInfo(userInfo.getHelpUser(), userInfo.getSkillDesc());
        // Returns early when the help line has a skill description or a non-zero help count. In
        // that case addressAndTimeText keeps whatever it showed before.
        if (!TextUtils.isEmpty(userInfo.getSkillDesc()) || (userInfo.getHelpUser() != null &&
                userInfo.getHelpUser().getHelpCnt() != 0
        )) {
            return;
        } else {
            showRegionAndTime(portalRegion, address, userInfo.getCreateTime(), userInfo.getBigcityAreaName()); //设置地址
        }

    }

    /**
     * isTalent drives the interact badge, isTalentService the reporter badge and isTalentShare the
     * share badge. When exactly one flag is true, that badge uses the wide image with text. With
     * two or three true, every true badge uses the small icon, and false flags always hide their
     * badge. For example, true, false, true shows small interact and share icons.
     */
    private void showTalentIcons(boolean isTalent, boolean isTalentService, boolean isTalentShare) {
        if ((isTalent == true && isTalentService == false && isTalentShare == false) || (isTalent == false && isTalentService == true && isTalentShare == false) || (isTalent == false && isTalentService == false && isTalentShare == true)) {
            if (isTalent) {
                showInteractTalent(true, true);
            } else {
                showInteractTalent(false, false);
            }

            if (isTalentService) {
                showReporterTalent(true, true);
            } else {
                showReporterTalent(false, false);
            }

            if (isTalentShare) {
                showShareTalent(true, true);
            } else {
                showShareTalent(false, false);
            }
        } else {
            if (isTalent) {
                showInteractTalent(true, false);
            } else {
                showInteractTalent(false, false);
            }

            if (isTalentService) {
                showReporterTalent(true, false);
            } else {
                showReporterTalent(false, false);
            }

            if (isTalentShare) {
                showShareTalent(true, false);
            } else {
                showShareTalent(false, false);
            }
        }


    }

    /**
     * 设置用户是否具有分享能力
     *
     * @param isTalentShare
     */
    private void showShareTalent(boolean isTalentShare, boolean isIncludeText) {
        // The wide text image gets 38x14 dp and the small icon 14x14 dp, each with a 4 dp left
        // margin. The new LinearLayout params replace any size the layout file set.
        if (isTalentShare) {
            shareTalentIcon.setVisibility(View.VISIBLE);
            if (isIncludeText) {
                shareTalentIcon.setImageResource(R.drawable.ico_share_talent_whole);

                LinearLayout.LayoutParams shareTalentIconLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 38), DisplayUtils.dp2px(context, 14));

                shareTalentIconLayoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);

                shareTalentIcon.setLayoutParams(shareTalentIconLayoutParams);


            } else {
                shareTalentIcon.setImageResource(R.drawable.ico_share_talent);

                LinearLayout.LayoutParams shareTalentIconLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 14), DisplayUtils.dp2px(context, 14));

                shareTalentIconLayoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);

                shareTalentIcon.setLayoutParams(shareTalentIconLayoutParams);
            }
        } else {
            shareTalentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置用户是否具有记者能力
     *
     * @param isTalentService true记者
     */
    private void showReporterTalent(boolean isTalentService, boolean isIncludeText) {
        // Same sizing as the share badge: 38x14 dp with text, 14x14 dp without, a 4 dp left
        // margin, and hidden when the flag is false.
        if (isTalentService) {
            reporterTalentIcon.setVisibility(View.VISIBLE);
            if (isIncludeText) {
                reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent_whole);

                LinearLayout.LayoutParams reporterTalentIconLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 38), DisplayUtils.dp2px(context, 14));

                reporterTalentIconLayoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);

                reporterTalentIcon.setLayoutParams(reporterTalentIconLayoutParams);
            } else {
                reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent);

                LinearLayout.LayoutParams reporterTalentIconLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 14), DisplayUtils.dp2px(context, 14));

                reporterTalentIconLayoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);

                reporterTalentIcon.setLayoutParams(reporterTalentIconLayoutParams);

            }
        } else {
            reporterTalentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * for interact talent
     *
     * @param isTalent
     */
    private void showInteractTalent(boolean isTalent, boolean isIncludeText) {
        // Same sizing and hiding rules as the other two badges, applied to the interact icon.
        if (isTalent) {
            interactTalentIcon.setVisibility(View.VISIBLE);
            if (isIncludeText) {
                interactTalentIcon.setImageResource(R.drawable.ico_interact_talent_whole);

                LinearLayout.LayoutParams interactTalentIconLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 38), DisplayUtils.dp2px(context, 14));

                interactTalentIconLayoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);

                interactTalentIcon.setLayoutParams(interactTalentIconLayoutParams);
            } else {
                interactTalentIcon.setImageResource(R.drawable.ico_interact_talent);
                LinearLayout.LayoutParams interactTalentIconLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 14), DisplayUtils.dp2px(context, 14));

                interactTalentIconLayoutParams.setMargins(DisplayUtils.dp2px(context, 4), 0, 0, 0);

                interactTalentIcon.setLayoutParams(interactTalentIconLayoutParams);

            }
        } else {
            interactTalentIcon.setVisibility(View.GONE);
        }

    }

    /**
     * 设置 用户性别
     *
     * @param sex
     */
    private void setSex(String sex) {

        // Gender "1" shows the male icon and "2" the female icon to the right of the name. Any
        // other non-blank value leaves the current drawable as it was, and a blank value clears
        // it.
        if (StringUtils.isNotBlank(sex)) {
            if (StringUtils.equals(sex, "1")) {//男性用户
                creatorNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_male, 0);
            } else if (StringUtils.equals(sex, "2")) {//女性用户
                creatorNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_female, 0);
            }
        } else {//清除用户性别

            creatorNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }


    }

    //设置地址或时间
    public void showRegionAndTime(PortalRegion portalRegion, String address, long postTime, String bigCityAreaName) {

        // If formatting throws, the time stays empty and the join line shows only its fixed
        // prefix.
        String postTimeString = "";
        try {
            postTimeString = DateUtils.formatTime(postTime);
        } catch (Exception e) {

        }

        // City mode shows the big-city area name or, without one, the join time. Other modes build
        // the text from region and address.
        if (zhiyueModel.isCity()) {//是城市
            if (TextUtils.isEmpty(bigCityAreaName)) {//如果区域名称为空
                // With no area name and a zero postTime the line is hidden. The non-city fallback
                // below has no zero check and shows the join text regardless.
                if (postTime == 0) { //也没有时间，则隐藏
                    addressAndTimeText.setVisibility(View.GONE);
                } else { //显示时间
                    addressAndTimeText.setText("已加入生活圈" + postTimeString);
                    addressAndTimeText.setVisibility(View.VISIBLE);
                }
            } else {
                // Names over five characters keep the first four plus "... ", so a six-character
                // name shows four characters and the ellipsis. A five-character name is shown
                // whole.
                if (bigCityAreaName.length() > 5) { //名称超过5个字符时截断
                    addressAndTimeText.setText(bigCityAreaName.substring(0, 4) + "... ");
                    addressAndTimeText.setVisibility(View.VISIBLE);
                } else {
                    addressAndTimeText.setText(bigCityAreaName);
                    addressAndTimeText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (portalRegion != null && StringUtils.isNotBlank(portalRegion.getName())) {// 设置地址
                String province = "" + portalRegion.getName();

                // The two placeholder region names are not prefixed. Any other region name is
                // joined to the address with a dash, or used alone when the address is empty.
                if (!"未选地区".equals(province) && !"未选小区".equals(province)) {
                    address = province + (TextUtils.isEmpty(address) ? "" : "-" + address);
                }

                if (TextUtils.isEmpty(address)) {
                    address = "";
                }

                // Same truncation as the city branch: region "Hubei" with address "Wuhan" becomes
                // "Hubei-Wuhan", which is 11 characters and is shown as "Hube... ".
                if (address.length() > 5) {
                    String shortAddress = address.substring(0, 4);
                    addressAndTimeText.setText(shortAddress + "... ");
                    addressAndTimeText.setVisibility(View.VISIBLE);
                } else {
                    addressAndTimeText.setText(address);
                    addressAndTimeText.setVisibility(View.VISIBLE);
                }

            } else  //显示时间
            {
                // A null region or a blank region name falls back to the join-time text.
                addressAndTimeText.setText("已加入生活圈" + postTimeString);
                addressAndTimeText.setVisibility(View.VISIBLE);
            }

        }
    }

    /*bind creator action*/
    public void bindCreatorActions(Activity mContext, ArticleCreatorInfo articleCreatorInfo, int contactIntType) {
        // creatorUserId is only overwritten when the card has an article creator. Otherwise the
        // previous value, initially "0", stays.
        if (cardMeta != null && cardMeta.getArticle() != null && cardMeta.getArticle().getCreator() != null) {
            creatorUserId = cardMeta.getArticle().getCreator().getUserId();
        }



        /*论坛帖、二手帖、自己发的帖或用户未知时不显示联系布局*/
        if (mContext instanceof ArticleForumNewActivity || mContext instanceof ArticleSecondHandActivity || StringUtils.equals(creatorUserId, zhiyueModel.getUserId()) || StringUtils.equals(creatorUserId, "0")) {

            // Both contact layouts are hidden inside the forum and second-hand article activities,
            // for the signed-in user's own posts, and when the creator is unknown ("0").
            callCreatorLayout.setVisibility(View.GONE);
            contactCreatorLayout.setVisibility(View.GONE);

        } else {
            // A following value of 0 shows contactCreatorLayout. Any other value shows
            // callCreatorLayout instead.
            if (contactIntType == 0) {//根据关注状态切换布局
                contactCreatorLayout.setVisibility(View.VISIBLE);
                callCreatorLayout.setVisibility(View.GONE);
            } else {
                callCreatorLayout.setVisibility(View.VISIBLE);
                contactCreatorLayout.setVisibility(View.GONE);
            }

        }

        // Listeners are attached even when the layouts are hidden. Each call creates new ones
        // holding the given creator info, so a rebind replaces the earlier info.
        callCreatorLayout.setOnClickListener(new ContactCreatorClickListener(this, articleCreatorInfo, mContext));

        callCreatorButton.setOnClickListener(new CreatorMessageClickListener(this, articleCreatorInfo, mContext));


        followButton.setOnClickListener(new FollowClickListener(this, mContext));
    }


    /**
     * 显示联系创建者布局并结束关注按钮加载状态
     */
    public void showCallCreator() {
        // Gives the same layout state as a non-zero following value in bindCreatorActions, and
        // also takes the follow button out of its loading state.
        callCreatorLayout.setVisibility(View.VISIBLE);
        contactCreatorLayout.setVisibility(View.GONE);
        followButton.setLoading(false);
    }

    /**
     * 绑定用户信息
     *
     * @param mContext
     * @param user
     * @param userId
     */
    void bindUser(Activity mContext, User user, String userId) {
        // A null user leaves every view as it was. Unlike bindUserInfo, this path has no
        // quasi-core avatar loader, binds no creator actions and is not replayed by refreshView.
        if (user == null) return;

        String userName = user.getName();
        String userAvatar = user.getAvatar();

        PortalRegion portalRegion = user.getRegion();
        String address = user.getAddr();
        int userLevel = user.getLevel();
        boolean isTalent = user.isTalent();

        boolean isTalentService = user.isBooleanBreakNewsTalent();
        boolean isTalentShare = user.isBooleanShareTalent();

        String sysRole = user.getRoleTitle();
        String sex = user.getGender();

        if (StringUtils.isNotBlank(userAvatar)) {
            ImageLoader.getInstance().displayUrlStyled(userAvatar, this.creatorAvatarView, ImageLoader.getUserAvatarStyle());
        } else {
            ImageLoader.getInstance().displayUrlStyled("drawable://2130837934", this.creatorAvatarView, ImageLoader.getUserAvatarStyle());
        }
        // The name is set even when it is null or blank.
        creatorNameView.setText(userName);

        if (userLevel != 0) {
            levelOrRoleText.setVisibility(View.VISIBLE);
            if (!StringUtils.isNotBlank(sysRole)) {
                levelOrRoleText.setText(String.format(rootView.getContext().getString(R.string.level_text), String.valueOf(userLevel)));
            } else {
                levelOrRoleText.setText(sysRole);
            }
        } else if (StringUtils.equals(userName, mContext.getString(R.string.admin_name)) && StringUtils.isNotBlank(sysRole)) {
            levelOrRoleText.setVisibility(View.VISIBLE);
            levelOrRoleText.setText(sysRole);
        } else {
            levelOrRoleText.setVisibility(View.GONE);
        }

        showTalentIcons(isTalent, isTalentService, isTalentShare);
        setSex(sex);
        showHelpInfo(user.getHelpUser(), user.getSkillDesc());
        if (!TextUtils.isEmpty(user.getSkillDesc()) || (user.getHelpUser() != null &&
                user.getHelpUser().getHelpCnt() != 0
        )) {
            return;
        } else {
            showRegionAndTime(portalRegion, address, user.getCreateTime(), user.getBigcityAreaName());
        }


    }

    /**
     * Binds the last user info again. Posted, so that state the caller changes after this call
     * (a follow marked on the creator) is shown.
     */
    public void refreshView() {
        // Does nothing before the first bindUserInfo. The replay also rebinds creator actions, so
        // listeners are recreated with the cached creator info.
        if (lastUserInfo == null) return;
        rootView.post(new Runnable() {
            @Override
            public void run() {
                bindUserInfo(lastContext, lastQuasiCore, lastUserId, lastUserInfo, lastCreatorInfo);
            }
        });
    }

    public void setRedPacketData(RedPacketData redPacketData) {
        this.redPacketData = redPacketData;
        // The follow button type is set on every call, whatever redPacketData holds.
        followButton.setType(1);
    }

    public interface CreatorActionListener {
        void onCreatorAction();
    }


    private void showHelpInfo(HelpUser helpUser, String desc) {
        // The help line shows when there is a skill description or a help count above zero. When
        // both exist, the description wins over the count.
        if (StringUtils.isNotBlank(desc) || (helpUser != null && helpUser.getHelpCnt() > 0)) {

            if (helpLayout != null) helpLayout.setVisibility(View.VISIBLE);

            if (helpCountText != null) {
                if (StringUtils.isNotBlank(desc)) {
                    // Description mode clears any left drawable on the text and hides the separate
                    // count icon.
                    helpCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    helpCountText.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
                    helpCountText.setText(desc);
                    //隐去左icon
                    aciCountIcon.setVisibility(View.GONE);
                } else {
                    //恢复左icon
                    aciCountIcon.setVisibility(View.VISIBLE);
                    //修改文字
                    helpCountText.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
                    // Reached only with a blank description. The outer check therefore guarantees
                    // that helpUser is non-null and its count is above zero here.
                    helpCountText.setText(String.format(context.getString(R.string.article_owner_help_count), helpUser.getHelpCnt()));
                }
            }
        } else {
            // A null helpUser with a blank description, or a count of zero or less, hides the help
            // layout.
            if (helpLayout != null) helpLayout.setVisibility(View.GONE);
        }
    }

}
