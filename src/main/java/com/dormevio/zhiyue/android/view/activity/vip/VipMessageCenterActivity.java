/*
 * Shows the signed-in user's messages in three filtered lists: all ("-1"), comments ("3") and push
 * ("10"). A MessageListManager drives the lists, and the tab headers switch between them through
 * selectType. A CommentPanel wrapped around a VoiceCommentInputView lets the user reply, and typed
 * reply text is saved as a draft whenever the tab changes, instance state is saved or restored, or
 * the activity finishes. Results for request code 1 mark an order as confirmed and refresh the all
 * list. Results for codes 21 and 22 go to the comment panel.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.table.CommentContentTableSql;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderMessageMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;
import com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 消息中心界面
 */
public class VipMessageCenterActivity extends FrameActivity
                                      implements EmoticonGridFragment.OnEmoticonClickListener,
                                                 EmotionInputFragment.OnEmotionInputListener {

    /**
     * Application-level objects, fetched once in onCreate.
     */
    ZhiyueApplication application;
    ZhiyueModel zhiyueModel;
    com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader bitmapLoader;

    /**
     * The three list views are handed to the MessageListManager and are all hidden in onCreate
     * before the first type is selected.
     */
    LoadMoreListView listAll;
    LoadMoreListView listComment;
    LoadMoreListView listPush;

    /**
     * Tab headers; each one holds a name TextView and a border view that selectType toggles to
     * mark the active tab.
     */
    ViewGroup typeAllLayout;
    ViewGroup typeCommentLayout;
    ViewGroup typePushLayout;

    /**
     * Built in onCreate after initVoiceInput; onActivityResult reaches its adapters by type key,
     * such as "-1".
     */
    MessageListManager messageController;

    /**
     * Both are created in initVoiceInput and must exist before the controller is built, because
     * the controller receives voicePost; recorder is recycled in onPause.
     */
    VoiceCommentInputView voicePost;
    public CommentPanel commentInput;
    AdapterCallback recorder;

    /**
     * Read from the "SHOW_LIST_PUSH" extra and decides whether the push list or the all list opens
     * first.
     */
    boolean showPushList;
    String userId;

    /**
     * Opens the all list, because the push flag is false.
     */
    public static void start(Context context) {

        startWithPush(context, false);
    }

    /**
     * The flag is stored under "SHOW_LIST_PUSH" and read back in onCreate.
     */
    public static void startWithPush(Context context, boolean showPush) {

        Intent intent = new Intent(context, VipMessageCenterActivity.class);
        intent.putExtra("SHOW_LIST_PUSH", showPush);
        context.startActivity(intent);
    }

    /**
     * No push extra is set, so onCreate falls back to false and opens the all list.
     */
    public static void startForResult(Activity activity, final int requestCode) {

        activity.startActivityForResult(new Intent(activity, VipMessageCenterActivity.class),
                requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK carries an order id back from the order detail screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (OrderPlacedDetailActivity.hasOrderId(data)) {
                String oid = OrderPlacedDetailActivity.getOrderId(data);
                zhiyueModel.getMessageManagers().grabManager(zhiyueModel.getUserId())
                        .setOrderStatus(oid, OrderMessageMeta.OrderStatus.confirmed);

                // Only the adapter under key "-1" (the all list) is refreshed to show the
                // confirmed status.
                messageController.listAdapters.get("-1").notifyDataSetChanged();
            }
        } else if (requestCode == 22
                || requestCode == 21) {
            // Codes 21 and 22 match the two request codes given to the CommentPanel in
            // initVoiceInput.
            commentInput.onActivityResult(requestCode, resultCode, data);

            // The panel is shown again and its hide listener is attached anew after the result.
            commentInput.setVisible(true);
            commentInput.setActionListener(new HideActionMessageListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_message_center);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);

        application = (ZhiyueApplication) getApplicationContext();
        zhiyueModel = application.getModel();
        userId = zhiyueModel.getUserId();
        bitmapLoader = application.getImageDisplay();

        findViewById(R.id.start_comment);
        recorder = new AdapterCallback();

        listAll = (LoadMoreListView) findViewById(R.id.msg_list_all);
        listComment = (LoadMoreListView) findViewById(R.id.msg_list_comment);
        listPush = (LoadMoreListView) findViewById(R.id.msg_list_push);

        typeAllLayout = (ViewGroup) findViewById(R.id.type_all_lay);
        typeCommentLayout = (ViewGroup) findViewById(R.id.type_comment_lay);
        typePushLayout = (ViewGroup) findViewById(R.id.type_push_lay);

        // Has to run before the MessageListManager is constructed; otherwise voicePost would still
        // be null when it is passed in.
        initVoiceInput(zhiyueModel.getUser());
        messageController = new MessageListManager(application, getActivity(),
                userId, listAll, listComment, listPush,
                voicePost, (ProgressBar) findViewById(R.id.header_progress),
                recorder, new MessageReplyListener(this), new VipBackListener(this));

        // All lists start hidden, and the selectType call below then hands the chosen type to the
        // controller.
        listAll.setVisibility(View.GONE);
        listComment.setVisibility(View.GONE);
        listPush.setVisibility(View.GONE);

        // Defaults to false, so an intent without the extra opens the all list.
        showPushList = getIntent().getBooleanExtra("SHOW_LIST_PUSH", false);

        if (showPushList) {
            //直接显示推送的消息列表
            selectType("10");
        } else {
            //直接显示全部列表
            selectType("-1");
        }

        ((TextView) typeAllLayout.findViewById(R.id.name)).setText(
                getString(R.string.vip_message_type_all));
        // The three tabs get separate listener classes, each holding this activity.
        typeAllLayout.setOnClickListener(new MessageFilterAllClickListener(this));

        ((TextView) typeCommentLayout.findViewById(R.id.name)).setText(
                getString(R.string.vip_message_type_comment));
        typeCommentLayout.setOnClickListener(new MessageFilterClickListener(this));

        ((TextView) typePushLayout.findViewById(R.id.name)).setText(
                getString(R.string.vip_message_type_push));
        typePushLayout.setOnClickListener(new MessageFilterTenClickListener(this));
    }

    /**
     * Saves any pending reply draft, hides the comment panel, toggles the keyboard for R.id.text,
     * then switches the controller to the type. Finally it restyles the tabs: the chosen tab gets
     * a visible border and the iOS7_d colour, and the other two lose their border and get iOS7_a.
     * A type other than "-1", "3" or "10" still reaches the controller but leaves the tab styling
     * unchanged.
     */
    final void selectType(String type) {

        // Runs before the panel is hidden, so the draft is taken from the state the user left.
        sendPendingComment();
        commentInput.setVisible(false);
        ViewUtils.toggleKeyboard(findViewById(R.id.text), getActivity(), true);
        messageController.switchType(type);
        if (StringUtils.equals(type, "-1")) {
            typeAllLayout.findViewById(R.id.border).setVisibility(View.VISIBLE);
            ((TextView) typeAllLayout.findViewById(R.id.name)).setTextColor(
                    getResources().getColor(R.color.iOS7_d__district));
            typePushLayout.findViewById(R.id.border).setVisibility(View.GONE);
            typeCommentLayout.findViewById(R.id.border).setVisibility(View.GONE);
            ((TextView) typePushLayout.findViewById(R.id.name)).setTextColor(
                    getResources().getColor(R.color.iOS7_a__district));
            ((TextView) typeCommentLayout.findViewById(R.id.name)).setTextColor(
                    getResources().getColor(R.color.iOS7_a__district));
        } else if (StringUtils.equals(type, "3")) {
            typeCommentLayout.findViewById(R.id.border).setVisibility(View.VISIBLE);
            ((TextView) typeCommentLayout.findViewById(R.id.name)).setTextColor(
                    getResources().getColor(R.color.iOS7_d__district));
            typePushLayout.findViewById(R.id.border).setVisibility(View.GONE);
            typeAllLayout.findViewById(R.id.border).setVisibility(View.GONE);
            ((TextView) typePushLayout.findViewById(R.id.name)).setTextColor(
                    getResources().getColor(R.color.iOS7_a__district));
            ((TextView) typeAllLayout.findViewById(R.id.name)).setTextColor(
                    getResources().getColor(R.color.iOS7_a__district));
        } else if (StringUtils.equals(type, "10")) {
            typePushLayout.findViewById(R.id.border).setVisibility(View.VISIBLE);
            ((TextView) typePushLayout.findViewById(R.id.name)).setTextColor(
                    getResources().getColor(R.color.iOS7_d__district));
            typeAllLayout.findViewById(R.id.border).setVisibility(View.GONE);
            typeCommentLayout.findViewById(R.id.border).setVisibility(View.GONE);
            ((TextView) typeAllLayout.findViewById(R.id.name)).setTextColor(
                    getResources().getColor(R.color.iOS7_a__district));
            ((TextView) typeCommentLayout.findViewById(R.id.name)).setTextColor(
                    getResources().getColor(R.color.iOS7_a__district));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // A draft is also written whenever the system saves instance state.
        super.onSaveInstanceState(outState);
        sendPendingComment();
    }

    /**
     * Builds the voice input on the start_comment container, with its start, cancel and send
     * views, the current user id and the content type "article". It then wraps that input in a
     * CommentPanel with an empty draft and the request codes 21 and 22. The panel starts hidden,
     * with a listener that hides it on action.
     */
    private void initVoiceInput(User user) {

        View voiceInputContainer = findViewById(R.id.start_comment);
        RelativeLayout startBtn = (RelativeLayout) voiceInputContainer
                .findViewById(R.id.lay_start_record);
        RelativeLayout cancelBtn = (RelativeLayout) voiceInputContainer
                .findViewById(R.id.lay_cancel_record);
        View sendBtn = findViewById(R.id.voice_post_bg);

        voicePost = new VoiceCommentInputView(
                voiceInputContainer, "", startBtn, cancelBtn, sendBtn,
                new CommentInputBackListener(this),
                zhiyueModel.getUserId(), "", "", "article");

        commentInput = new CommentPanel(
                this, voicePost, 0, true,
                new CommentPanel.CommentDraft2("", null, null, ""),
                21, 22, null);

        commentInput.setVisible(false);
        commentInput.setActionListener(new HideActionMessageListener(this));

    }

    @Override
    public void onPause() {

        super.onPause();
        // Releases the audio callback whenever the screen leaves the foreground.
        recorder.recycle();
    }

    @Override
    public void finish() {

        // The draft is saved before the activity closes.
        sendPendingComment();
        super.finish();
    }

    public void btnActionHeaderRight0(View v) {

        // The clear action only shows a toast saying clearing is not supported yet.
        showToast("暂不支持清空");
    }

    @Override
    public void onEmoticonClick(Emoticon emoticon) {

        // Emoticon picks and backspace presses are forwarded straight to the comment panel.
        commentInput.insertEmoticon(emoticon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {

        commentInput.onEmoticonBackspaceClicked(v);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // Restoring state also triggers a draft save, just as saving does.
        sendPendingComment();
    }

    /**
     * Reads the trimmed text of the comment bar. It writes a draft only when the bar is visible,
     * both input objects exist, and voicePost has a non-blank comment id and article id. An empty
     * text is still saved when these hold. The stored row holds the user id, "article", the
     * article id, the comment id, the text and the current time in milliseconds as a string.
     */
    public void sendPendingComment() {

        View commentBar = findViewById(R.id.start_comment);

        String commentText = ((TextView) commentBar.findViewById(R.id.text)).getText().toString()
                .trim();

        if (commentBar.getVisibility() == View.VISIBLE && commentInput != null
                && voicePost != null && StringUtils.isNotBlank(voicePost.getCommentId())
                && StringUtils.isNotBlank(voicePost.getArticleId())) {

            commentInput.setCommentId(voicePost.getCommentId());
            commentInput.setUserId(zhiyueModel.getUserId());

            commentInput.saveDraft(new CommentContentTableSql(zhiyueModel.getUserId(),
                    "article", voicePost.getArticleId(),
                    voicePost.getCommentId(), commentText, System.currentTimeMillis() + ""));
        }
    }

    @Override
    public void initImmersionBar() {
        // Colours the status bar to match the header colour used for the active tab.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();

    }
}
