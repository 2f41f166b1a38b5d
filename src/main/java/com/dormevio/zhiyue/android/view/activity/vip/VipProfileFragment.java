/*
 * Builds the profile screen for the signed-in user, or for another user when the three-argument
 * constructor is used. inflateViewStub must run first: it sets app, zhiyueModel, the view
 * references and the function grid, and sets loaded only when a user binds. setLoading then
 * re-reads the user from the model on each show, rebinds the views depending on network state and
 * requests the task list. Replies to the reload, logout and task-list requests come back through
 * callback objects built with this fragment. user, currentUserId, taskUrl and taskInfo are shared
 * state that each path rewrites from the model's current user.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserMeTaskCenter;
import com.dormevio.zhiyue.android.api.model.meta.UserMeTaskCenterTasks;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.NoticeTypes;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.order.BanNoticeTask;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.TopMessageBar;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人界面（我）
 */
@NBSInstrumented
public class VipProfileFragment extends NavManager implements View.OnClickListener {
    /**
     * Set in inflateViewStub from the application context; most methods read them, so they must
     * not run before it.
     */
    ZhiyueApplication app;
    ZhiyueModel zhiyueModel;
    UserSettings userSettings;
    SlidingMenu slidingMenu;
    int loginRequestCode = 2;
    private int requestCodeSkill = 7;
    int renameRequestCode = 8;
    /**
     * Matched in onActivityResult whatever the result code, unlike the skill and rename codes,
     * which also need result code 1.
     */
    int signInRequestCode = 9;

    ViewGroup messageContainer;
    TopMessageBar completeMessageHolder;
    private TopMessageBar nicknameTip;
    private ImageView avatarView;
    private TextView nameText;
    TextView scoreText;
    private TextView titleText;
    private TextView addressText;
    private TextView daysText;
    private TextView editText;
    TextView signStatusText;

    LinearLayout fhTalentContainer;
    ImageView reporterTalentIcon;
    ImageView shareTalentIcon;
    ImageView interactTalentIcon;

    SignInGetDialog talentState;
    /**
     * Screen density from the display metrics, set in inflateViewStub; showTasks multiplies it by
     * 8 to get a pixel margin.
     */
    private float density;
    /**
     * Id of the user the views were last bound for; the offline branch of setLoading rebinds only
     * when the model's user id differs from it.
     */
    private String currentUserId;
    /**
     * True for the signed-in user's own screen; the three-argument constructor clears it, which
     * changes the title, divider and scroll handling in inflateViewStub.
     */
    private boolean isSelf = true;

    /**
     * Divider under the header; in the other-user variant ScrollListener toggles it by scroll
     * position.
     */
    View vpcLine;
    private VerticalScrollView scrollView;
    VipMenuHolder functionAdapter;
    GridViewForEmbed functionGrid;

    public VipProfileFragment(Activity activity) {
        super(activity, null);
    }

    /**
     * Variant for another user. isSelf turns false and three request codes are shifted by the
     * offset. For example, offset 10 gives base 12, skill 17 and nickname 18. signInRequestCode
     * is not shifted and stays 9.
     */
    public VipProfileFragment(Activity activity, View mainBodyView, int requestCodeBase) {
        super(activity, mainBodyView);
        isSelf = false;
        this.loginRequestCode += requestCodeBase;
        this.requestCodeSkill += requestCodeBase;
        this.renameRequestCode += requestCodeBase;
    }

    /**
     * Reports loaded, so back handling is claimed only after inflateViewStub has bound a user.
     */
    @Override
    public boolean handleBack() {
        return loaded;
    }

    @Override
    public boolean isReady() {
        return !isAnonymousUser();
    }

    @Override
    public boolean inflateViewStub(Bundle savedInstanceState, Object viewStubParams) {
        super.inflateViewStub(savedInstanceState, viewStubParams);
        app = (ZhiyueApplication) getApplicationContext();
        zhiyueModel = app.getModel();
        userSettings = app.getUserSettings();

        // taskUrl and taskInfo stay null here when the user has no task center.
        user = zhiyueModel.getUser();
        if (user != null) {
            currentUserId = user.getId();
            UserMeTaskCenter taskCenter = user.getTaskCenter();
            if (taskCenter != null) {
                taskUrl = taskCenter.getTaskCenterUrl();
                taskInfo = taskCenter.getRewardRecordUrl();
            }
        }

        // The sliding menu is built only when the enabled flag is set; otherwise slidingMenu stays
        // null.
        if (getEnabledFlag())
            slidingMenu = new SlidingMenuFactory(getActivity()).createMenu();

        density = activity.getResources().getDisplayMetrics().density;

        // initView must come before the title styling below, since it assigns titleText.
        initView();
        // Other-user variant: the title uses the title_23 size in pixels and is laid out
        // vertically centred, with the standard horizontal margin as its left margin.
        if (!isSelf) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.font_size_title_23));
            RelativeLayout.LayoutParams relayoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            relayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            titleText.setLayoutParams(relayoutParams);
        }
        titleText.setText(isSelf ? "我" : "");
        // A null or anonymous user stops here: no listeners and no grid are set up, and loaded
        // stays false, so handleBack returns false.
        if (!bindUserInfo())
            return false;
        editText.setOnClickListener(this);
        findViewById(R.id.header_setting).setOnClickListener(this);

        loadFunctionGrid();
        // With retry count 2 the settings button is hidden only when no app clips were loaded, and
        // otherwise left as it is; any other retry count makes it visible.
        if (app.getRetryCount() == 2) {
            if (zhiyueModel.getAppClips() == null) {
                findViewById(R.id.header_setting).setVisibility(View.INVISIBLE);
            }
        } else {
            findViewById(R.id.header_setting).setVisibility(View.VISIBLE);
        }
        loaded = true;
        vpcLine = findViewById(R.id.vpc_line);
        if (isSelf) {
            findViewById(R.id.header_finish).setVisibility(View.VISIBLE);
        }
        // The own screen always shows the divider; the other-user screen starts with it hidden and
        // lets ScrollListener show it once scrolled.
        vpcLine.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        VerticalScrollView vip_me_scroll = (VerticalScrollView) findViewById(R.id.vsv_personal);
        if (!isSelf) {
            vip_me_scroll.setOnScrollListener(new ScrollListener(this));
        }
        return true;
    }

    /**
     * Builds a new adapter on each call, so the grid's once-only badge counters restart whenever
     * the grid is reloaded.
     */
    private void loadFunctionGrid() {
        List<ClipMeta> data = buildFunctionList();
        functionGrid = (GridViewForEmbed) findViewById(R.id.vip_me_grid);
        functionAdapter = new VipMenuHolder(data);
        functionGrid.setAdapter(functionAdapter);
    }

    /**
     * Returns an empty list for a null or anonymous user or one with no functions, and the grid
     * then shows nothing.
     */
    private List<ClipMeta> buildFunctionList() {
        List<ClipMeta> data = new ArrayList<ClipMeta>();
        if (user != null && !user.isAnonymous()
                && (user.getFunctions() != null && user.getFunctions().size() > 0)) {
            data = user.getFunctions();
        }
        // pad the grid to full rows of four
        if (data.size() > 0 && data.size() % 4 != 0) {
            // Example: 6 functions gives 6 % 4 = 2, so diff is 2 and two blank ClipMeta entries
            // bring it to 8; an empty list skips padding.
            int diff = 4 - (data.size() % 4);
            for (int x = 0; x < diff; x++) {
                data.add(new ClipMeta());
            }
        }
        return data;
    }

    /**
     * Only looks up views and wires the header background and both score views to onClick; the
     * displayed values are filled later by bindUserInfo.
     */
    private void initView() {
        signStatusText = (TextView) findViewById(R.id.tv_vip_sign);
        titleText = (TextView) findViewById(R.id.header_title);
        avatarView = (ImageView) findViewById(R.id.user_avatar);
        scoreText = (TextView) findViewById(R.id.btn_user_score);
        nameText = (TextView) findViewById(R.id.tv_vpc_name);
        addressText = (TextView) findViewById(R.id.tv_vpc_addr);
        daysText = (TextView) findViewById(R.id.tv_vpc_days);
        editText = (TextView) findViewById(R.id.tv_vpc_edit);
        messageContainer = (ViewGroup) findViewById(R.id.rl_vpc_top_message_container);
        findViewById(R.id.rl_vip_center_bg).setOnClickListener(this);
        scoreText.setOnClickListener(this);
        findViewById(R.id.ll_vpc_score_tag).setOnClickListener(this);
        fhTalentContainer = (LinearLayout) findViewById(R.id.ll_fh_talent);
        reporterTalentIcon = (ImageView) findViewById(R.id.reporter_talent);
        shareTalentIcon = (ImageView) findViewById(R.id.share_talent);
        interactTalentIcon = (ImageView) findViewById(R.id.interact_talent);
        // taskLayout and taskContainer are later shown, hidden and filled by showTasks and
        // setLoading.
        taskLayout = findViewById(R.id.ll_vpc_task_center);
        taskContainer = (LinearLayout) findViewById(R.id.ll_vpc_task_container);
    }

    private void showNicknameTip() {
        // Clearing the container first also removes the profile tip, so only the nickname tip
        // remains; a fresh bar is created on each call.
        messageContainer.removeAllViews();
        nicknameTip = new TopMessageBar(activity, messageContainer);
        nicknameTip.setLeftIconVisibility(View.GONE);
        nicknameTip.setDesc("您的昵称含有特殊字符建议修改");
        nicknameTip.setRightIconResource(R.drawable.arrow_rigth_red);
        messageContainer.addView(nicknameTip.getRootView());
    }

    private void showProfileTip() {
        // Removing the old bar before any re-add keeps the container from holding it twice; the
        // bar object itself is reused across calls.
        if (completeMessageHolder != null)
            messageContainer.removeView(completeMessageHolder.getRootView());
        // Shown only when the profile is incomplete and the per-user flag named complete_msg is
        // not set.
        if (!isProfileComplete() && !userSettings.getUserFlag(user.getId(), "complete_msg")) {
            if (completeMessageHolder == null) {
                completeMessageHolder = new TopMessageBar(activity, messageContainer);
            }
            completeMessageHolder.setLeftIconVisibility(View.GONE);
            completeMessageHolder.setDesc("补全个人资料，获得更多关注哦~");
            completeMessageHolder.setRightIconResource(R.drawable.icon_close_red);
            messageContainer.addView(completeMessageHolder.getRootView());
            // The right icon goes to DismissMessageClickListener, while a tap elsewhere in the
            // container goes to VipInfoClickListener.
            completeMessageHolder.setRightIconClickListener(new DismissMessageClickListener(this));
            messageContainer.setOnClickListener(new VipInfoClickListener(this));
        }
    }

    /**
     * Complete means a region with a non-blank id, a non-blank phone and birth, and an avatar URL
     * not ending in .png; failing any one returns false.
     */
    private boolean isProfileComplete() {
        String birth = user.getBirth();
        String avatar = user.getAvatar();
        String phone = user.getPhone();
        PortalRegion region = user.getRegion();
        if (region == null || StringUtils.isBlank(region.getId())
                || StringUtils.isBlank(phone)
                || StringUtils.isBlank(birth) || avatar.endsWith(".png")
                ) {
            return false;
        }
        return true;
    }

    /**
     * Status 1 opens the rename screen at once with renameRequestCode and, not being 2, also drops
     * any nickname tip; status 2 shows the tip, whose tap goes to VipRenameClickListener; other
     * values only remove an existing tip.
     */
    private void handleNickStatus(User me) {
        String nickName = me.getName();
        if (me.getNickStatus() == 1) {
            VipInfoRenameActivity.startForResult(getActivity(), nickName, 1, renameRequestCode);
        }
        if (me.getNickStatus() == 2) {
            showNicknameTip();
            nicknameTip.setRootClickListener(new VipRenameClickListener(this, nickName));
        } else {
            if (nicknameTip != null)
                messageContainer.removeView(nicknameTip.getRootView());
        }
    }

    void refresh() {
        // The id read before the request is passed to ReloadUserCallback together with this
        // fragment.
        String userId = user.getId();
        new ActionRequest(zhiyueModel).refreshUser(app.isHnavEnabled(), app.isNaviStyleOne(), new ReloadUserCallback(this, userId));
    }

    /**
     * If the model's current user still has userId, the views are rebound and the update time is
     * stamped, which restarts setLoading's ten-minute refresh window; a different id runs
     * BanNoticeTask with LogoutResultCallback instead.
     */
    final void load(String userId) {
        User u = zhiyueModel.getUser();
        if (StringUtils.equals(userId, u.getId())) {
            user = u;
            currentUserId = user.getId();
            bindUserInfo();
            app.getUserSettings().setUserUpdateTime(zhiyueModel.getUserId(), System.currentTimeMillis());
        } else {
            BanNoticeTask task = new BanNoticeTask(getActivity());
            task.setCallback(new LogoutResultCallback(this));
            Void[] params = new Void[0];
            // An AsyncTask is started through the NBS wrapper so it is traced; any other task type
            // is executed directly.
            if (!(task instanceof AsyncTask)) {
                task.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
            }
        }
    }

    final void openMyCollection() {
        MyCollectionActivity.start(getActivity());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the ids below act; any other view id falls through, and the trace is still closed
        // afterwards.
        switch (v.getId()) {
            case R.id.header_setting: {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent);
                // Replaces the default activity transition with the push-up-in and scaled fade-out
                // animations.
                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.fade_out_with_scale);
                break;
            }
            case R.id.rl_vip_center_bg:
                UserProfileNavigator.startUserInfoById(activity, user.getId(), false);
                break;
            case R.id.tv_vpc_edit:
                VipInfoActivityV2.start(getActivity());
                break;
            // Both the score text and its tag open the score mall.
            case R.id.btn_user_score:
            case R.id.ll_vpc_score_tag:
                VipScoreMallActivity.start(getActivity());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Replaces the default VipLoginRedirectCallback; passing null turns off the anonymous-user
     * redirect, since both call sites check for null.
     */
    public void setSuccessListener(VipSuccessCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    /**
     * Null until inflateViewStub or setLoading reads it from the model; most binding methods
     * assume it is set.
     */
    User user = null;
    SignInSuccessDialog signInDialog;
    /**
     * Set when the user is rebound after a reload or an id change; finish then returns result code
     * 1 to the host activity.
     */
    boolean userChanged = false;

    /**
     * Default action run when the user turns out to be anonymous.
     */
    VipSuccessCallback logoutCallback = new VipLoginRedirectCallback(this);
    public interface VipSuccessCallback {
        public void onSuccess();
    }

    /**
     * The user is fetched lazily on first call. An anonymous user triggers logoutCallback and
     * returns before any tip, binding or task request. With network ready, the user is refetched
     * and fully rebound, userChanged is set and app data is cleared. Without network, a refresh is
     * requested when no update was ever stamped (0) or at least 600000 ms (10 minutes) have
     * passed. The view is then rebound only if the user id differs from the bound one.
     */
    @Override
    public void setLoading(Object fragmentStack, boolean firstUpdate) {
        if (user == null) {
            user = zhiyueModel.getUser();
            currentUserId = user.getId();
            UserMeTaskCenter taskCenter = user.getTaskCenter();
            if (taskCenter != null) {
                taskUrl = taskCenter.getTaskCenterUrl();
                taskInfo = taskCenter.getRewardRecordUrl();
            }
        }
        if (user.isAnonymous()) {
            if (logoutCallback != null)
                logoutCallback.onSuccess();
            return;
        } else {
            // The profile tip is refreshed on every call for a signed-in user, before the network
            // branch.
            showProfileTip();
        }
        if (app.isNetworkReady()) {
            // With network the user is re-read and every part of the screen rebound, whatever the
            // id.
            user = zhiyueModel.getUser();
            UserMeTaskCenter taskCenter = user.getTaskCenter();
            if (taskCenter != null) {
                taskUrl = taskCenter.getTaskCenterUrl();
                taskInfo = taskCenter.getRewardRecordUrl();
            }
            if (user == null || user.isAnonymous()) {
                showToast("用户为匿名，请重新登录");
                if (logoutCallback != null)
                    logoutCallback.onSuccess();
                return;
            } else {
                handleNickStatus(user);
            }
            refreshUserInfo();
            updateScoreText();
            currentUserId = user.getId();
            bindUserInfo();

            loadFunctionGrid();

            userChanged = true;
            // App data is cleared after the rebind, and userChanged is raised on every networked
            // call.
            app.clearData();
        } else {
            user = zhiyueModel.getUser();
            long lastUpdate = app.getUserSettings().getUserUpdateTime(user.getId());
            // Example: a stamp 540000 ms old is under 600000, so there is no refresh; a stamp
            // 600000 ms old or more, or a 0 stamp, calls refresh.
            if (lastUpdate == 0 || System.currentTimeMillis() - lastUpdate >= 10 * 60 * 1000)
                refresh();
            if (user != null) {
                // TextUtils.equals treats two nulls as equal and a null against an id as
                // different, so a first bind with a null currentUserId rebinds once the user has
                // an id.
                if (!TextUtils.equals(currentUserId, user.getId())) {
                    currentUserId = user.getId();
                    handleNickStatus(user);
                    refreshUserInfo();
                    updateScoreText();
                    bindUserInfo();
                    loadFunctionGrid();
                    userChanged = true;
                }
                // The skill text and the task URLs are refreshed even when the id is unchanged.
                updateSkillDesc();
                UserMeTaskCenter taskCenter = user.getTaskCenter();
                if (taskCenter != null) {
                    taskUrl = taskCenter.getTaskCenterUrl();
                    taskInfo = taskCenter.getRewardRecordUrl();
                }
            }
        }
        // The task list is requested on every call that reaches here with a non-anonymous user.
        if (user != null && !user.isAnonymous()) {
            requestTaskList();
        } else {
            taskLayout.setVisibility(View.GONE);
        }
        // When opened with intent params that carry a notice type, types 2 and 3 open the message
        // center and type 6 opens coupons; 15 and any other type do nothing.
        if (fragmentStack != null && fragmentStack instanceof VipCenterActivity.IntentParams) {
            VipCenterActivity.IntentParams params = (VipCenterActivity.IntentParams) fragmentStack;
            if (params.hasType) {
                int type = NoticeTypes.parseType(params.type);
                switch (type) {
                    case 2:
                    case 3:
                        VipMessageCenterActivity.start(getActivity());
                        break;
                    case 6:
                        MyCouponActivity.open(getActivity());
                        break;
                    case 15:
                        break;
                }
            }
        }
    }

    /**
     * A missing score object shows 0; the number is formatted by StringUtils.formatNumber and
     * followed by the 分 suffix.
     */
    private void updateScoreText() {
        int score = 0;
        if (user.getScore() != null)
            score = user.getScore().getScore();
        scoreText.setText(String.format("%1$s分", StringUtils.formatNumber(score)));
    }

    @Override
    public void finish() {
        // Sets result code 1 with an empty intent only when userChanged is true; otherwise no
        // result is set here.
        if (userChanged) {
            Intent data = new Intent();
            getActivity().setResult(1, data);
        }
    }

    @Override
    public void onDestroy() {
        // Recycles the bitmaps held by views under the body layout.
        BitmapRecycler.recycleViews(findViewById(R.id.body));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Set only at the end of a successful inflateViewStub.
     */
    boolean loaded = false;

    /**
     * Lighter than bindUserInfo: it updates only the location, the days and the avatar, leaving
     * the name, score and listeners untouched.
     */
    public void refreshUserInfo() {
        if (user != null && !user.isAnonymous()) {
            updateLocationAndDays(user);
            ImageLoader.getInstance().displayUrl(user.getAvatar(), avatarView);
        }
    }

    /**
     * Returns false and changes nothing for a null or anonymous user; otherwise it binds every
     * field and recreates the click listeners on each call.
     */
    private boolean bindUserInfo() {
        boolean result = false;
        if (user != null && !user.isAnonymous()) {
            ImageLoader.getInstance().displayUrl(user.getAvatar(), avatarView);
            nameText.setText(user.getName());
            updateLocationAndDays(user);
            updateSkillDesc();
            updateScoreText();

            // Signed today shows profile_signed; a missing score or not signed today shows
            // profile_sign_score.
            if (user.getScore() != null && user.getScore().IsSignedToday()) {
                signStatusText.setText(getString(R.string.profile_signed));
            } else {
                signStatusText.setText(getString(R.string.profile_sign_score));
            }
            signStatusText.setOnClickListener(new SignInClickListener(this));
            findViewById(R.id.tv_vip_mycomments).setOnClickListener(new ProfileCommentsClickListener(this));
            findViewById(R.id.tv_vip_myPosts).setOnClickListener(new OpenDynamicClickListener(this));
            findViewById(R.id.tv_vip_mycollection).setOnClickListener(new OpenCollectionClickListener(this));
            if (user == null || user.isAnonymous()) {
                if (taskLayout != null)
                    taskLayout.setVisibility(View.GONE);
                if (taskContainer != null)
                    taskContainer.removeAllViews();
            }
            result = true;
        }
        return result;
    }

    View taskLayout;
    private LinearLayout taskContainer;

    final void showTasks(List<UserMeTaskCenterTasks> tasks) {
        // An empty list hides the panel and returns before the container is cleared.
        int size = tasks.size();
        if (size > 0) {
            taskLayout.setVisibility(View.VISIBLE);
        } else {
            taskLayout.setVisibility(View.GONE);
            return;
        }
        // Old rows are cleared and the success panel hidden before the rebuild, so repeated calls
        // don't stack rows.
        taskContainer.removeAllViews();
        findViewById(R.id.ll_vpc_task_success).setVisibility(View.GONE);
        findViewById(R.id.tv_vpc_all).setOnClickListener(new TaskRuleClickListener(this));
        for (int j = 0; j < size; j++) {
            UserMeTaskCenterTasks task = tasks.get(j);
            // A single task of type 0 shows the success panel instead of any row; a single null
            // task is skipped, leaving the container empty.
            if (size == 1) {
                if (task == null) {
                    continue;
                } else if (task.getType() == 0) {
                    findViewById(R.id.ll_vpc_task_success).setVisibility(View.VISIBLE);
                    return;
                }
            }
            View view = View.inflate(activity, R.layout.item_vip_task, null);
            TextView title = (TextView) view.findViewById(R.id.tv_ivt_title);
            TextView desc = (TextView) view.findViewById(R.id.tv_ivt_desc);
            title.setText(task.getTitle());
            desc.setText(task.getDesc());
            view.setOnClickListener(new TaskValueClickListener(this));
            // Tasks with a non-zero max get a progress bar, and the description drops to 12 sp
            // with an 8 dp top margin, for example 16 px at density 2.0.
            if (task.getMax() != 0) {
                ProgressBar progressB = (ProgressBar) view.findViewById(R.id.pb_ldh_);
                progressB.setVisibility(View.VISIBLE);
                progressB.setMax(task.getMax());
                progressB.setProgress(task.getProgress());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) (8 * density);
                desc.setTextSize(12);
                desc.setLayoutParams(params);
                desc.requestLayout();
            }
            taskContainer.addView(view);
        }
    }

    private void requestTaskList() {
        // The reply goes to a TaskMetaCallback built with this fragment.
        zhiyueModel.taskList(this, new TaskMetaCallback(this));
    }

    /**
     * Task center and reward record URLs, rewritten from the user's task center each time the user
     * is read.
     */
    String taskUrl;
    String taskInfo;

    /**
     * If the days since creation can't be computed, a toast is shown and days stays empty.
     */
    private void updateLocationAndDays(User user) {
        String days = "";
        try {
            days = DateUtils.getDaysSince(user.getCreateTime());
        } catch (Exception e) {
            showToast("常驻此地天数获取失败");
        }
        // City mode ignores the region: the address is cleared and the days appear after a fixed
        // label, defaulting to 0天 when blank.
        if (zhiyueModel.isCity()) {
            if (!StringUtils.isNotBlank(days))
                days = "0天";
            addressText.setText("");
            daysText.setText(String.format("已加入生活圈:%1$s", days));
        } else {
            String region = user.getRegionName();
            // With both values, a real region shows as the region followed by " | days"; either of
            // the two fixed unselected-region strings is dropped and only the days are shown.
            if (StringUtils.isNotBlank(region) && StringUtils.isNotBlank(days)) {
                if ("未选地区".equals(region) || "未选小区".equals(region)) {
                    daysText.setText(days);
                    addressText.setText("");
                } else {
                    addressText.setText(region);
                    daysText.setText(String.format(" | %1$s", days));
                }
            } else if (StringUtils.isNotBlank(region)) {
                // Region without days: only the two fixed strings are written to the address, any
                // other region leaves the address text as it was, and the days are cleared.
                if ("未选地区".equals(region) || "未选小区".equals(region))
                    addressText.setText(region);
                daysText.setText("");
            } else {
                // Blank region: the address is cleared and the days are shown alone.
                addressText.setText("");
                daysText.setText(days);
            }
        }
    }

    /**
     * Looks up the user_desc view on each call and sets it to the user's skill description.
     */
    private void updateSkillDesc() {
        ((TextView) findViewById(R.id.user_desc)).setText(user.getSkillDesc());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Skill and rename need result code 1, and rename resets nick status to 0 so the next
        // handleNickStatus removes the tip; sign-in matches any result code and re-reads the user
        // before refreshing.
        if (requestCode == requestCodeSkill && resultCode == 1) {
            updateSkillDesc();
        } else if (requestCode == renameRequestCode && resultCode == 1) {
            user.setNickStatus(0);
        } else if (requestCode == signInRequestCode) {
            user = zhiyueModel.getUser();
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns the scroll to the top on resume when scrollView is set.
        if (scrollView != null)
            scrollView.scrollTo(0, 0);
    }

    /**
     * Grid adapter over the function list; each cell is one quarter of the screen width tall, so a
     * 1080 px wide screen gives 270 px.
     */
    class VipMenuHolder extends BaseAdapter {
        final VipProfileFragment owner = VipProfileFragment.this;
        /**
         * Count badges are drawn once per adapter: the sign badge only for type 30 at position 0,
         * the talent badge only for type 32 at position 2; later redraws skip them.
         */
        int signTipShown = 0;
        int talentTipShown = 0;
        boolean tipsEnabled = false;
        List<ClipMeta> list;
        AbsListView.LayoutParams itemLayout;

        public VipMenuHolder(List<ClipMeta> list) {
            this.list = list;
            itemLayout = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT);
            int w = app.getSystemManagers().getDisplayMetrics().widthPixels;
            itemLayout.height = w / 4;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // A null or empty list gives 0 cells.
            return (list != null && list.size() > 0) ? list.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, so state set in an earlier bind can still be on the view.
            if (convertView == null)
                convertView = View.inflate(getActivity(), R.layout.vip_center_function_item, null);
            convertView.setLayoutParams(itemLayout);
            TextView vipItemText = (TextView) convertView.findViewById(R.id.tv_vip_function);
            ImageView vipItemIc = (ImageView) convertView.findViewById(R.id.ico_vip_function);
            ImageView tagImage = (ImageView) convertView.findViewById(R.id.tag_img);
            Button cueNumber = (Button) convertView.findViewById(R.id.cue_number);
            ImageView cueRound = (ImageView) convertView.findViewById(R.id.cue_round);

            if (list != null && list.size() > 0) {
                ClipMeta item = list.get(position);
                if (item != null) {
                    int columnType = item.getColumnType();
                    vipItemText.setText(item.getName());
                    // The tag is hidden first because a recycled cell may still show it from a
                    // type 33 item.
                    tagImage.setVisibility(View.GONE);
                    // A blank icon leaves whatever image the recycled cell already shows.
                    if (StringUtils.isNotBlank(item.getIcon())) {
                        ImageLoader.getInstance().displayUrlLarge(item.getIcon(), vipItemIc);
                    }
                    switch (columnType) {
                        case 30:
                            if (position == 0 && signTipShown == 0) {
                                signTipShown++;
                                MessageQueueUtil.showMessageCount(getActivity(), cueNumber);
                            }
                            break;
                        case 32:
                            if (position == 2 && talentTipShown == 0) {
                                talentTipShown++;
                                MessageQueueUtil.showNoticeCount(getActivity(), cueNumber, 31);
                            }
                            break;
                        case 33:
                            tagImage.setVisibility(View.VISIBLE);
                            break;
                        // Types 34 and 35 show a dot instead of a count, for messages and notices
                        // respectively.
                        case 34:
                            MessageQueueUtil.showMessageDot(getActivity(), cueRound);
                            break;
                        case 35:
                            MessageQueueUtil.showNoticeDot(getActivity(), cueRound);
                            break;
                    }
                    // The listener gets the adapter, the item and its column type; padding entries
                    // get one too, since they are non-null.
                    convertView.setOnClickListener(new VipMenuClickListener(this, item, columnType));
                }
            }
            return convertView;
        }
    }


}
