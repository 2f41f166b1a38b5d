/*
 * Drives the chat page, either as a standalone screen or embedded in a host view. inflateViewStub
 * builds the header, the user avatar, the message badges, the say-hello row and the browse-records
 * card, and marks the manager ready once a user id exists. setLoading then refreshes everything
 * for the current user: the import-contacts tip, the IM reconnect bar, the conversation list when
 * the user changed, an optional chat with the target in the args, a changed avatar, and the
 * anonymous or signed-in layout. setLoading only touches views after inflateViewStub has run.
 * State shared across calls: the model, lastUserId and lastAvatarUrl, which keep unchanged data
 * from being reloaded.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.widget.LinkageButton;
import com.dormevio.zhiyue.android.view.widget.TopMessageBanner;
import com.slidingmenu.lib.SlidingMenu;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

public class ChattingManager extends NavManager {

    /**
     * Static, so every manager shares these ids; the embedding constructor overwrites them, e.g. a
     * base of 10 gives 11, 12, 13 and 14.
     */
    static int viewTypeContacts = 1;
    static int viewTypeDiscover = 2;
    static int viewTypeNearby = 3;
    static int viewTypeMessages = 4;

    ZhiyueModel zhiyueModel;
    UserSettings userSettings;

    /**
     * User id the conversation list was last built for; it starts null, so the first setLoading
     * with an IM token always rebuilds the list.
     */
    String lastUserId;

    SlidingMenu slidingMenu;
    /**
     * Set from the inflate args and written to the saved state in onSaveInstanceState.
     */
    ChattingListRongCloudActivity.ConversationArgs listArgs;
    private boolean isStandalone;

    /**
     * Standalone mode has no content view; updateTopViews shows the user name and avatar only in
     * this mode.
     */
    public ChattingManager(Activity activity) {
        super(activity, null);
        this.isStandalone = true;
    }

    /**
     * Embedded mode moves the static view-type ids to just above viewTypeBase.
     */
    public ChattingManager(Activity activity, View contentView, int viewTypeBase) {
        super(activity, contentView);
        viewTypeContacts = viewTypeBase + 1;
        viewTypeDiscover = viewTypeBase + 2;
        viewTypeNearby = viewTypeBase + 3;
        viewTypeMessages = viewTypeBase + 4;
        this.isStandalone = false;
    }

    /**
     * Back is reported as handled only once inflateViewStub has finished with a non-blank user id.
     */
    @Override
    public boolean handleBack() {
        return isReady;
    }

    boolean isReady = false;
    final Object lock = new Object();
    boolean pending = false;
    /**
     * Starts empty, so the first non-blank avatar URL counts as changed and is loaded.
     */
    String lastAvatarUrl = "";

    ViewGroup topMessageContainer;
    TopMessageBanner topMessageBanner;
    BrowseRecordsCard browseRecordsView;
    /**
     * User-settings flag checked in setLoading; while it or "input_contacts" is set for the user,
     * the import-contacts tip stays hidden.
     */
    String contactsTipKey = "input_contacts_tip";

    /**
     * Args must be a non-null ConversationArgs, since it is cast and its title read at once.
     * Returns false and leaves isReady false when the user id is blank; in that case the find
     * entries are not updated.
     */
    @Override
    public boolean inflateViewStub(Bundle savedInstanceState, Object args) {
        super.inflateViewStub(savedInstanceState, args);
        if (getEnabledFlag()) {
            slidingMenu = new SlidingMenuFactory(getActivity()).createMenuWithTouchMode(0);
        }
        this.listArgs = (ChattingListRongCloudActivity.ConversationArgs) args;
        String title = listArgs.title;
        TextView headerTitle = (TextView) findViewById(R.id.header_title);

        ((TextView) findViewById(R.id.tv_clt_title)).setText(R.string.talk);

        headerTitle.setText(title);
        // When embedded, the header title is re-laid: larger font, centred vertically and indented
        // by the horizontal margin.
        if (!isStandalone) {
            headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_title_23));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            headerTitle.setLayoutParams(params);
        }

        topMessageContainer = (ViewGroup) findViewById(R.id.rl_top_message_container);
        topMessageBanner = new TopMessageBanner(getActivity(), topMessageContainer);

        final ImageView iv_clrc_avatar = (ImageView) findViewById(R.id.iv_clrc_avatar);
        final TextView tv_clrc_user_name = (TextView) findViewById(R.id.tv_clrc_user_name);

        zhiyueModel = app.getModel();
        userSettings = app.getUserSettings();

        // The avatar image and its profile click are set up only for a signed-in, non-anonymous
        // user.
        if (zhiyueModel.getUser() != null && !zhiyueModel.getUser().isAnonymous()) {

            tv_clrc_user_name.setText(R.string.nav_fix_vip_profile);

            if (StringUtils.isNotBlank(zhiyueModel.getUserAvatar())) {
                ImageLoader.getInstance().displayUrlWide(zhiyueModel.getUserAvatar(), iv_clrc_avatar,
                    ImageLoader.getUserAvatarStyle());
                lastAvatarUrl = zhiyueModel.getUserAvatar();
            }
            iv_clrc_avatar.setOnClickListener(new UserAvatarClickListener(this));
        }

        findViewById(R.id.messages).setOnClickListener(new VipMessageClickListener(this));
        MessageQueueUtil.showCueNumber(getActivity(), (Button) findViewById(R.id.cue_number), 7);
        findViewById(R.id.cue_number).setOnClickListener(new VipMessageCenterClickListener(this));

        TextView clrl_tv_say_hello_num = (TextView) findViewById(R.id.clrl_tv_say_hello_num);
        LinkageButton clrl_btn_say_hello_num_new = (LinkageButton) findViewById(R.id.clrl_btn_say_hello_num_new);
        // The say-hello count button is linked to its text view and starts hidden;
        // MessageQueueUtil.showNewCount updates it for dating users.
        clrl_btn_say_hello_num_new.setLinkage(clrl_tv_say_hello_num, false);
        clrl_btn_say_hello_num_new.setVisibility(View.GONE);
        // A missing user counts as 0, so only a user whose dating flag equals 1 sees the say-hello
        // row.
        int isDatingUser = zhiyueModel.getUser() != null ? zhiyueModel.getUser().getIsDatingUser() : 0;
        if (1 == isDatingUser) {
            findViewById(R.id.rl_clrc_say_hello).setVisibility(View.VISIBLE);
            Button button = (Button) findViewById(R.id.clrl_btn_say_hello_num_new);
            MessageQueueUtil.showNewCount(getActivity(), button, 10);
        } else {
            findViewById(R.id.rl_clrc_say_hello).setVisibility(View.GONE);
        }

        browseRecordsView = new BrowseRecordsCard(getActivity(), (ViewGroup) findViewById(R.id.rl_clrc_browse_records));
        browseRecordsView.init();

        refreshNewFriendsBadge();

        if (StringUtils.isBlank(zhiyueModel.getUserId())) {
            return false;
        } else {
            updateFindEntries();
            isReady = true;
            return true;
        }

    }

    /**
     * Called from setLoading. It reads the user through the application singleton and expects that
     * user to be non-null for a non-anonymous model. For dating users it attaches the like-list
     * click and starts an asynchronous like-count load.
     */
    private void updateSayHelloView() {
        if (zhiyueModel.isUserAnonymous()) {
            findViewById(R.id.rl_clrc_say_hello).setVisibility(View.GONE);
        } else {
            View clrlSayHello = findViewById(R.id.rl_clrc_say_hello);
            boolean isDatingUser = ZhiyueApplication.getInstance().getModel().getUser().getIsDatingUser() == 1;
            if (!isDatingUser) {
                clrlSayHello.setVisibility(View.GONE);
            } else {
                clrlSayHello.setVisibility(View.VISIBLE);
                findViewById(R.id.rl_clrc_say_hello).setOnClickListener(new LikeListClickListener(this));
                loadLikeCounts();
            }
        }
    }

    public void loadLikeCounts() {
        app.getModel().likeCounts(this, new LikeCountResponseHandler(this));
    }

    private void showImportContactsTip() {
        // Old banner views are removed first, so calling this again does not try to add the same
        // banner root a second time.
        topMessageContainer.removeAllViews();
        topMessageBanner.setDesc("导入通讯录查看更多好友");
        topMessageBanner.setLeftIconResource(R.drawable.icon_contact);
        topMessageBanner.setRightIconResource(R.drawable.icon_close_red);
        topMessageContainer.addView(topMessageBanner.getRootView());
        // A tap anywhere on the banner opens the new-friends flow; the red close icon has its own
        // dismiss listener.
        topMessageContainer.setOnClickListener(new NewFriendsClickListener(this));
        topMessageBanner.setRightIconClickListener(new DismissViewClickListener(this));
    }

    /**
     * Does nothing while the user id is blank. Called from inflateViewStub, from setLoading and
     * after a successful IM reconnect.
     */
    final void updateFindEntries() {
        if (!StringUtils.isBlank(zhiyueModel.getUserId())) {
            if (zhiyueModel.isUserAnonymous()) {
                setFindVisible(false);
            } else {
                setFindVisible(true);
            }
        }
    }

    private void setFindVisible(boolean visible) {
        findViewById(R.id.find).setVisibility(visible ? View.VISIBLE : View.GONE);
        // Click listeners are attached only when the section is shown; the contact row and its
        // icon share one listener.
        if (visible) {
            android.view.View.OnClickListener myFollowClickListener = new MyFollowClickListener(this);
            findViewById(R.id.ll_clrc_contact).setOnClickListener(myFollowClickListener);
            findViewById(R.id.iv_clrc_contact).setOnClickListener(myFollowClickListener);
            findViewById(R.id.ll_clrc_discover).setOnClickListener(new DiscoverClickListener(this));
            findViewById(R.id.ll_clrc_near).setOnClickListener(new NearbyClickListener(this));
        }
    }

    private void refreshNewFriendsBadge() {
        ImageView badge = (ImageView) findViewById(R.id.new_friends_badge);
        MessageQueueUtil.showNewFriendsBadge(getActivity(), badge);
    }

    private void updateTopViews() {

        // Anonymous users lose the browse records, the contact icon, the top banner and their own
        // name and avatar; signed-in users get them back, with name and avatar shown only in
        // standalone mode.
        if (zhiyueModel.isUserAnonymous()) {

            findViewById(R.id.rl_clrc_browse_records).setVisibility(View.GONE);
            findViewById(R.id.iv_clrc_contact).setVisibility(View.GONE);
            topMessageContainer.setVisibility(View.GONE);
            findViewById(R.id.tv_clrc_user_name).setVisibility(View.GONE);
            findViewById(R.id.ll_clrc_avatar).setVisibility(View.GONE);

        } else {

            findViewById(R.id.tv_clrc_user_name).setVisibility(isStandalone ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_clrc_avatar).setVisibility(isStandalone ? View.VISIBLE : View.GONE);

            findViewById(R.id.rl_clrc_browse_records).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_clrc_contact).setVisibility(View.VISIBLE);
            topMessageContainer.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void setLoading(Object args, boolean loading) {
        // The model is fetched here too, because this can run before inflateViewStub has set it.
        if (zhiyueModel == null) {
            zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
        }
        // Before inflateViewStub has run there are no views (and no userSettings) to update.
        if (zhiyueModel.getUser() != null && topMessageContainer != null) {

            // Either flag suppresses the import-contacts tip for this user id; otherwise the tip
            // is rebuilt on every call.
            if (userSettings.hasFlag(zhiyueModel.getUserId(), "input_contacts")
                || userSettings.hasFlag(zhiyueModel.getUserId(), contactsTipKey)) {
                topMessageContainer.removeAllViews();
            } else {
                showImportContactsTip();
            }

            // A blank IM token shows the reconnect bar instead of the chat content; its button
            // fetches a new token through ReconnectClickListener.
            if (StringUtils.isBlank(zhiyueModel.getUser().getImToken())) {
                findViewById(R.id.lay_reconnect).setVisibility(View.VISIBLE);

                findViewById(R.id.text_reconnect_im).setOnClickListener(new ReconnectClickListener(this));

            } else {
                findViewById(R.id.lay_reconnect).setVisibility(View.GONE);

                updateFindEntries();

                // The conversation list is rebuilt only when the user differs from the one
                // recorded in refreshConversationList, e.g. after switching accounts.
                if (!StringUtils.equals(lastUserId, zhiyueModel.getUserId())) {
                    refreshConversationList();
                }

                if (args != null) {
                    ChattingListRongCloudActivity.ConversationArgs conversationArgs = (ChattingListRongCloudActivity.ConversationArgs) args;
                    String targetId = conversationArgs.targetId;
                    boolean isReadOnly = conversationArgs.isReadOnly();
                    if (StringUtils.isNotBlank(targetId)) {
                        boolean before = loading;
                        // Only numeric target ids start a chat: "12345" passes Long.parseLong and
                        // launches StartChatRunnable on a new thread, while "abc" throws and is
                        // skipped without a chat.
                        try {
                            Long.parseLong(targetId);
                            new Thread(new StartChatRunnable(this, before, isReadOnly, targetId)).start();
                        } catch (Exception e) {
                        }
                    }
                }

                // The avatar is reloaded only when the URL is non-blank and differs from the last
                // one shown.
                if (StringUtils.isNotBlank(zhiyueModel.getUserAvatar())
                    && !StringUtils.equals(lastAvatarUrl, zhiyueModel.getUserAvatar())) {
                    ImageLoader.getInstance().displayUrlWide(zhiyueModel.getUserAvatar(),
                        (ImageView) findViewById(R.id.iv_clrc_avatar), ImageLoader.getUserAvatarStyle());
                    lastAvatarUrl = zhiyueModel.getUserAvatar();
                }

                if (browseRecordsView != null) {
                    browseRecordsView.refreshIfUserChanged();
                }

                updateTopViews();
                updateSayHelloView();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void finish() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Persists the args received in inflateViewStub so the screen can be restored with the
        // same conversation settings.
        ChattingStarter.saveState(listArgs, outState);
    }

    /**
     * Records the current user id first, which is what lets setLoading skip later rebuilds for the
     * same user. The host activity must be a FragmentActivity that holds the conversationlist
     * fragment. The fragment's URI uses the app's package name as its host and the
     * conversationlist path, and passes "false" for each of the private, group, discussion and
     * system conversation types.
     */
    final void refreshConversationList() {
        lastUserId = zhiyueModel.getUserId();
        ConversationListFragment listFragment = (ConversationListFragment) ((FragmentActivity) getActivity())
            .getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        Uri uri = Uri.parse("rong://" + ZhiyueApplication.getInstance().getApplicationInfo().packageName).buildUpon()
            .appendPath("conversationlist")
            .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
            .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
            .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
            .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
            .build();
        listFragment.setUri(uri);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
