/*
 * Shows the outcome of a grab event for one item: a header about the current user's own result,
 * then a ranking board where the first three entries get fixed slots and the rest go into a paged
 * list. onCreate reads the launch extras, binds the fixed views and starts an asynchronous detail
 * query. initData then reads detailMeta, so detailMeta must be set before it runs. initHeaderViews
 * chooses one of three inflated headers and rebinds every header field; populateBoardList reads
 * those fields, so it runs last. The type field, either "win" or "do", selects which of the two
 * boards (winners or doers) and which list is shown. Likes are queued in pendingLikes and sent
 * together by likeWinner.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps its state in package-visible fields, so the listener, adapter, binder and query classes it
 * creates, each given this as its first argument, can read and update it.
 */
public class GrabResultActivity extends FrameActivity {

    /**
     * Parsed once, when the class is initialised, into a packed ARGB int.
     */
    static final int highlightColor = Color.parseColor("#fa6469");

    /**
     * Read from the GRAB_ID extra that launch writes.
     */
    String grabId;
    String itemId;
    /**
     * Board selector: "win" picks the winners board and the result list, "do" picks the doers
     * board and the floor list; onCreate starts it at "win".
     */
    String type;
    /**
     * Taken from ARTICLE_STATUS; it is 0 when the extra is missing.
     */
    int status;

    /**
     * Result of the detail query; initData dereferences its data, and populateBoardList returns
     * early when it or its data is null.
     */
    GrabWinDetailMeta detailMeta;

    /**
     * Reassigned for every pending like in likeWinner, so after a batch it holds the callback of
     * the last entry sent.
     */
    AsyncQueryTask.QueryCallback<ActionMessage> callback;

    /**
     * Overwritten with each pending entry's value during likeWinner, so after the loop it holds
     * the last entry in the map's iteration order.
     */
    GrabWinnerMeta winnerMeta;
    /**
     * Paging token copied from the shown board's getNext; populateBoardList treats the value "-1"
     * as "no more pages".
     */
    String next;
    int loadedCount;
    int pageIndex;
    /**
     * Built on first use in populateBoardList and then reused, with only its data replaced on
     * later calls.
     */
    LoadMoreAdapter doListAdapter;
    LoadMoreAdapter winListAdapter;
    /**
     * Read from ARTICLE_ID, which launch does not add, so it is null when the activity is started
     * through launch.
     */
    String articleId;
    int listScrollY;
    int headerHeight;

    /**
     * One of winHeaderView, doersHeaderView or smallListHeaderView, chosen by initHeaderViews;
     * every header field below is looked up inside it.
     */
    View currentHeaderView;
    RoundImageView userAvatar;
    FrameLayout userAvatarFrame;
    TextView userNameText;
    TextView resultMsgText;
    LinearLayout userWinLayout;
    LinearLayout grabResultLayout;
    RelativeLayout userWinFloors;
    RelativeLayout userWinFloorsMore;
    LinearLayout userWinFloorsRoot;
    LinearLayout userWinFloorsRootMore;

    /**
     * Both boards are taken from the detail data in initData, before the header is chosen, because
     * the header choice depends on their item counts.
     */
    GrabWinBoardMeta winners;
    GrabWinBoardMeta doers;
    ZhiyueModel zhiyueModel;

    /**
     * All three come from the same layout, so the same view ids resolve in each, and they differ
     * only in how initHeaderViews and populateBoardList use them.
     */
    View winHeaderView;
    View doersHeaderView;
    View smallListHeaderView;
    LoadMoreListView grabResultList;
    LoadMoreListView grabFloorList;
    TextView resultMsgNoHave2Text;
    TextView resultMsgNoHave1Text;
    /**
     * The three podium slots in the current header; populateBoardList fills them from the first
     * three board entries.
     */
    View firstPlaceLayout;
    View secondPlaceLayout;
    View thirdPlaceLayout;
    RelativeLayout headerLayout;
    ProgressBar headerProgress;

    RelativeLayout moneyTab;
    RelativeLayout floorTab;

    /**
     * These tab views belong to the activity layout, not a header, so initView binds them once and
     * they persist when the header changes.
     */
    RelativeLayout moneyTabActivity;
    RelativeLayout floorTabActivity;

    View moneyTabLine;
    View floorTabLine;
    TextView moneyTabText;
    TextView floorTabText;

    View moneyTabActivityLine;
    View floorTabActivityLine;
    TextView moneyTabActivityText;
    TextView floorTabActivityText;

    /**
     * Tab row inside the current header, rebound each time initHeaderViews runs.
     */
    LinearLayout boardResultTabLayout;

    /**
     * Tab row in the activity layout; initData shows it only when the selected board has items.
     */
    LinearLayout boardResultTabActivityLayout;

    ImageButton shareButton;
    ImageButton jumpBoardButton;

    /**
     * Likes waiting to be sent; emptied by likeWinner.
     */
    Map<WinnerViewHolder, GrabWinnerMeta> pendingLikes;

    /**
     * 启动抢土豪结果界面
     */
    public static void launch(Context activity, String itemId, String grabId, int status) {
        // The extra keys written here must match the keys onCreate reads; status travels as an int
        // and both ids as strings.
        Intent i = new Intent(activity, GrabResultActivity.class);
        i.putExtra("ITEM_ID", itemId);
        i.putExtra("GRAB_ID", grabId);
        i.putExtra("ARTICLE_STATUS", status);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before initFrame and before any findViewById call, or the
        // lookups would return null.
        setContentView(R.layout.activity_grab_board);
        super.initFrame();

        setTitleRes(R.string.grab_reward_result);
        this.grabId = getIntent().getStringExtra("GRAB_ID");
        itemId = getIntent().getStringExtra("ITEM_ID");
        this.articleId = getIntent().getStringExtra("ARTICLE_ID");
        status = getIntent().getIntExtra("ARTICLE_STATUS", 0);
        // The winners board is the one shown first.
        type = "win";

        zhiyueModel = ZhiyueApplication.instance.getModel();
        // Pending likes are keyed by list row holder and sent in a batch by likeWinner.
        pendingLikes = new HashMap<WinnerViewHolder, GrabWinnerMeta>();

        // initView must come first: it binds the tab views in the activity layout, and
        // initHeaderViews, reached later through initData, writes to them.
        initView();
        loadBoardData();
    }

    /**
     * 页面初始化
     */
    private void initView() {
        // Inflated with no parent, so each header can later be handed to a list adapter as its
        // header or added to root_header_view.
        winHeaderView = getLayoutInflater().inflate(R.layout.activity_grab_result_borad_list_header, null);
        doersHeaderView = getLayoutInflater().inflate(R.layout.activity_grab_result_borad_list_header, null);
        smallListHeaderView = getLayoutInflater().inflate(R.layout.activity_grab_result_borad_list_header, null);
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        headerProgress = (ProgressBar) findViewById(R.id.header_progress);

        shareButton = (ImageButton) findViewById(R.id.btn_grab_board_share);
        jumpBoardButton = (ImageButton) findViewById(R.id.btn_jump_board);
        grabResultList = (LoadMoreListView) findViewById(R.id.grab_result_list);
        grabFloorList = (LoadMoreListView) findViewById(R.id.grab_result__floor_list);

        boardResultTabActivityLayout = (LinearLayout) findViewById(R.id.lay_board_result_tab_activity);
        moneyTabActivity = (RelativeLayout) findViewById(R.id.tab_money_board_activity);
        moneyTabActivityText = (TextView) findViewById(R.id.tv_tab_money_board_activity);
        moneyTabActivityLine = findViewById(R.id.line_tab_money_board_activity);
        floorTabActivity = (RelativeLayout) findViewById(R.id.tab_floor_board_activity);
        floorTabActivityText = (TextView) findViewById(R.id.tv_tab_floor_board_activity);
        floorTabActivityLine = findViewById(R.id.line_tab_floor_board_activity);

        // Only the jump button is wired here; the share button gets its listener in initData, once
        // data has arrived.
        jumpBoardButton.setOnClickListener(new ResultToBoardClickListener(this));
    }

    /**
     * 加载榜单页面主体数据
     */
    private void loadBoardData() {
        // The query runs asynchronously; this method returns before any data has been loaded.
        WinDetailQuery query = new WinDetailQuery(this);
        query.setCallback(new WinDetailLoadCallback(this));
        query.execute();
    }

    /**
     * 结果页数据初始化，分成三个区域
     */
    final void initData() {

        // Assumes detailMeta and its data are non-null; the three cases below are checked in
        // order: the user won floors, the user took part without winning, and otherwise the board
        // for the current type.
        final GrabWinDetailDataMeta data = detailMeta.getData();

        winners = data.getWinners();
        doers = data.getDoers();

        // Must run before the branches below, because it rebinds userAvatar, resultMsgText, the
        // floor containers and the other header fields to the chosen header.
        initHeaderViews();


        shareButton.setOnClickListener(new ResultShareClickListener(this));

        /**
         ***填充用户获奖信息/第一模块
         **/

        //用户中奖了
        if (data.getFloors() != null && data.getFloors().size() > 0) {
            // The user's own winning floors take priority over every other header state; the
            // avatar frame, the description and the floor strip are shown together.
            shareButton.setVisibility(View.VISIBLE);
            // 设置用户信息
            userAvatarFrame.setVisibility(View.VISIBLE);
            // If there is no logged-in user, the avatar and name keep whatever the layout shows.
            User user = ZhiyueApplication.getInstance().getModel().getUser();
            if (user != null) {
                if (StringUtils.isNotBlank(user.getAvatar())) {
                    ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), userAvatar,
                            ImageLoader.getUserAvatarStyle());
                }
                userNameText.setText(user.getName());
            }

            // The server description is rendered as HTML, so markup in it styles the text instead
            // of being shown literally.
            resultMsgText.setText(Html.fromHtml(data.getDesc()));
            resultMsgNoHave1Text.setVisibility(View.GONE);
            resultMsgNoHave2Text.setVisibility(View.GONE);
            userWinLayout.setVisibility(View.VISIBLE);
            resultMsgText.setVisibility(View.VISIBLE);

            TextView floorTextView;
            TextView floorMoneyTextView;
            // Each floor cell gets a quarter of the screen width, less 30dp in total; at 1080px
            // and density 3 that is (1080 - 90) / 4 = 247px.
            final int displayWidth = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels - 30 * ZhiyueApplication.getInstance().getDisplayMetrics().density)
                    / 4;

            // 用户抢到的楼层
            if (data != null && data.getFloors().size() > 0) {
                // 中奖楼层超过4层
                if (data.getFloors().size() > 4) {
                    // With more than four floors the cells go into the "more" container, which
                    // also shows its left and right images; it is emptied first so a repeat call
                    // does not duplicate cells.
                    userWinFloorsRootMore.removeAllViews();
                    for (int i = 0; i < data.getFloors().size(); i++) {
                        final GrabWinnerMeta winner = data.getFloors().get(i);
                        if (winner != null) {
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(displayWidth,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            ViewGroup subView = (ViewGroup) getLayoutInflater().inflate(
                                    R.layout.grab_result_user_win_item, null);
                            subView.setLayoutParams(linearParams);
                            // Only the first cell shows its left divider, so neighbouring cells do
                            // not draw doubled lines.
                            if (i == 0) {
                                View leftView = subView.findViewById(R.id.v_agr_line_left);
                                leftView.setVisibility(View.VISIBLE);
                            }

                            // The amount is stored in hundredths; going through a string gives a
                            // double, so 1250 is displayed as "12.5".
                            double amount = Double.valueOf("" + winner.getAmount());
                            floorTextView = (TextView) subView.findViewById(R.id.tv_agr_user_win_floor);
                            // The floor number is put into the forum_replayer_no format string.
                            floorTextView.setText(String.format(getString(R.string.forum_replayer_no),
                                    winner.getFloor()));
                            floorMoneyTextView = (TextView) subView.findViewById(R.id.tv_agr_user_win_floor_money);
                            floorMoneyTextView.setText("" + (amount / 100));
                            userWinFloorsRootMore.addView(subView);
                        }
                    }
                    View floorsLeftImage = userWinFloorsMore.findViewById(R.id.grab_result_floor_left_img);
                    floorsLeftImage.setVisibility(View.VISIBLE);
                    View floorsRightImage = userWinFloorsMore.findViewById(R.id.grab_result_floor_right_img);
                    floorsRightImage.setVisibility(View.VISIBLE);
                    userWinFloorsMore.setVisibility(View.VISIBLE);
                } else { // 中奖楼层不超过四层
                    // Four floors or fewer use the plain container; otherwise the cells are built
                    // exactly as in the branch above.
                    userWinFloorsRoot.removeAllViews();
                    for (int i = 0; i < data.getFloors().size(); i++) {
                        final GrabWinnerMeta winner = data.getFloors().get(i);
                        if (winner != null) {
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(displayWidth,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            ViewGroup subView = (ViewGroup) getLayoutInflater().inflate(
                                    R.layout.grab_result_user_win_item, null);
                            subView.setLayoutParams(linearParams);
                            if (i == 0) {
                                View leftView = subView.findViewById(R.id.v_agr_line_left);
                                leftView.setVisibility(View.VISIBLE);
                            }

                            double amount = Double.valueOf("" + winner.getAmount());
                            floorTextView = (TextView) subView.findViewById(R.id.tv_agr_user_win_floor);
                            floorTextView.setText(String.format(getString(R.string.forum_replayer_no),
                                    winner.getFloor()));
                            floorMoneyTextView = (TextView) subView.findViewById(R.id.tv_agr_user_win_floor_money);
                            floorMoneyTextView.setText("" + (amount / 100));
                            userWinFloorsRoot.addView(subView);
                        }
                    }
                    userWinFloors.setVisibility(View.VISIBLE);
                }
            }

            //参与后 没中奖
        } else if (data.getMyFloors() > 0) {

            // This branch runs when the user grabbed floors but none of them won: the header shows
            // the user, a not-won label and the description, and hides the floor strip.
            shareButton.setVisibility(View.VISIBLE);
            User user = ZhiyueApplication.getInstance().getModel().getUser();
            if (user != null) {
                if (StringUtils.isNotBlank(user.getAvatar())) {
                    ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), userAvatar,
                            ImageLoader.getUserAvatarStyle());
                }
                userNameText.setText(user.getName());
            }

            userAvatarFrame.setVisibility(View.VISIBLE);
            resultMsgNoHave1Text.setVisibility(View.VISIBLE);
            resultMsgNoHave2Text.setVisibility(View.VISIBLE);
            // Here the first text line holds the fixed not-won label and the second holds the HTML
            // description, while resultMsgText stays hidden.
            resultMsgNoHave1Text.setText(R.string.grab_dont_win_name);
            resultMsgText.setVisibility(View.GONE);
            resultMsgNoHave2Text.setText(Html.fromHtml(data.getDesc()));
            userWinLayout.setVisibility(View.GONE);
        } else if (StringUtils.equals(type, "win")) {
            // 是否展示土豪榜单信息排列
            if (winners != null && winners.getItems() != null && winners.getItems().size() != 0) {
                // With a non-empty board the personal header is hidden entirely and the
                // activity-level tab row is shown above the list.
                shareButton.setVisibility(View.VISIBLE);
                userAvatarFrame.setVisibility(View.GONE);
                userNameText.setVisibility(View.GONE);
                resultMsgText.setVisibility(View.GONE);
                userWinLayout.setVisibility(View.GONE);
                resultMsgNoHave1Text.setVisibility(View.GONE);
                resultMsgNoHave2Text.setVisibility(View.GONE);
                boardResultTabActivityLayout.setVisibility(View.VISIBLE);
            } else {
                // With an empty board the user is still shown, if logged in, above a fixed
                // message; the floating tabs are hidden because there is no list to switch.
                shareButton.setVisibility(View.VISIBLE);
                User user = ZhiyueApplication.getInstance().getModel().getUser();
                if (user != null) {
                    if (StringUtils.isNotBlank(user.getAvatar())) {
                        ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), userAvatar,
                                ImageLoader.getUserAvatarStyle());
                    }
                    userNameText.setText(user.getName());
                    userAvatarFrame.setVisibility(View.VISIBLE);
                    userNameText.setVisibility(View.VISIBLE);
                }
                resultMsgText.setVisibility(View.GONE);
                resultMsgNoHave1Text.setText("还没有土豪产生");
                // The 25dp bottom padding is converted to pixels for the current screen density.
                resultMsgNoHave1Text.setPadding(0, 0, 0, DisplayUtils.dp2px(getActivity(), 25));
                userWinLayout.setVisibility(View.GONE);
                resultMsgNoHave1Text.setVisibility(View.VISIBLE);
                resultMsgNoHave2Text.setVisibility(View.GONE);
                boardResultTabActivityLayout.setVisibility(View.GONE);
            }
        } else if (StringUtils.equals(type, "do")) {
            // Same choice as the "win" branch, but keyed on the doers board and with a different
            // empty message.
            if (doers != null && doers.getItems() != null && doers.getItems().size() != 0) {
                shareButton.setVisibility(View.VISIBLE);
                userAvatarFrame.setVisibility(View.GONE);
                userNameText.setVisibility(View.GONE);
                resultMsgText.setVisibility(View.GONE);
                userWinLayout.setVisibility(View.GONE);
                resultMsgNoHave1Text.setVisibility(View.GONE);
                resultMsgNoHave2Text.setVisibility(View.GONE);
                boardResultTabActivityLayout.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.VISIBLE);
                User user = ZhiyueApplication.getInstance().getModel().getUser();
                if (user != null) {
                    if (StringUtils.isNotBlank(user.getAvatar())) {
                        ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), userAvatar,
                                ImageLoader.getUserAvatarStyle());
                    }
                    userNameText.setText(user.getName());
                    userAvatarFrame.setVisibility(View.VISIBLE);
                    userNameText.setVisibility(View.VISIBLE);
                }
                resultMsgText.setVisibility(View.GONE);
                resultMsgNoHave1Text.setText("暂时还没有人参与抢楼");
                resultMsgNoHave1Text.setPadding(0, 0, 0, DisplayUtils.dp2px(getActivity(), 25));
                userWinLayout.setVisibility(View.GONE);
                resultMsgNoHave1Text.setVisibility(View.VISIBLE);
                resultMsgNoHave2Text.setVisibility(View.GONE);
                boardResultTabActivityLayout.setVisibility(View.GONE);
            }
        }

        // Runs last because it fills the podium slots and attaches the header that the code above
        // has just configured.
        populateBoardList();
    }

    /**
     * 头部切换区域初始化
     */
    private void initHeaderViews() {
        // For "win", 1 to 3 winners, or a null or empty item list, selects the small header; 4 or
        // more winners, or a null board, keeps winHeaderView.
        if (StringUtils.equals(type, "win")) {
            currentHeaderView = winHeaderView;
            if (winners != null && winners.getItems() != null && winners.getItems().size() > 0
                    && winners.getItems().size() < 4) {
                currentHeaderView = smallListHeaderView;
            }

            if (winners != null && winners.getItems() == null || (winners != null && winners.getItems() != null && winners.getItems().size() == 0)) {
                currentHeaderView = smallListHeaderView;
            }
        } else if (StringUtils.equals(type, "do")) {
            // For "do", only 1 to 3 doers select the small header; an empty, null or larger board
            // keeps doersHeaderView.
            currentHeaderView = doersHeaderView;
            if (doers != null && doers.getItems() != null && doers.getItems().size() > 0
                    && doers.getItems().size() < 4) {
                currentHeaderView = smallListHeaderView;
            }
        }

        /** 获取头部信息 ***/
        userAvatar = (RoundImageView) currentHeaderView.findViewById(R.id.riv_agr_user_avatar);
        // Every lookup here goes through currentHeaderView, so after a header change these fields
        // point into the new header and no longer into the old one.
        userAvatarFrame = (FrameLayout) currentHeaderView.findViewById(R.id.fl_agr_user_avatar);
        userNameText = (TextView) currentHeaderView.findViewById(R.id.tv_agr_user_name);
        resultMsgText = (TextView) currentHeaderView.findViewById(R.id.tv_agr_result_msg);
        userWinLayout = (LinearLayout) currentHeaderView.findViewById(R.id.ll_agr_user_win);
        grabResultLayout = (LinearLayout) currentHeaderView.findViewById(R.id.ll_agr_grab_result);
        userWinFloors = (RelativeLayout) currentHeaderView.findViewById(R.id.lay_user_win_floors);
        userWinFloorsMore = (RelativeLayout) currentHeaderView.findViewById(R.id.lay_user_win_floors_more);
        userWinFloorsRootMore = (LinearLayout) currentHeaderView.findViewById(R.id.ll_agr_user_win_floors_root);
        userWinFloorsRoot = (LinearLayout) currentHeaderView.findViewById(R.id.user_win_floors_root);

        moneyTabLine = currentHeaderView.findViewById(R.id.line_tab_money_board);
        floorTabLine = currentHeaderView.findViewById(R.id.line_tab_floor_board);
        moneyTabText = (TextView) currentHeaderView.findViewById(R.id.tv_tab_money_board);
        floorTabText = (TextView) currentHeaderView.findViewById(R.id.tv_tab_floor_board);
        moneyTab = (RelativeLayout) currentHeaderView.findViewById(R.id.tab_money_board);
        floorTab = (RelativeLayout) currentHeaderView.findViewById(R.id.tab_floor_board);
        boardResultTabLayout = (LinearLayout) currentHeaderView.findViewById(R.id.lay_board_result_tab);

        resultMsgNoHave2Text = (TextView) currentHeaderView.findViewById(R.id.tv_agr_result_msg_no_have_2);
        resultMsgNoHave1Text = (TextView) currentHeaderView.findViewById(R.id.tv_agr_result_msg_no_have_1);

        // 土豪榜单各个板块显示区域
        firstPlaceLayout = currentHeaderView.findViewById(R.id.first_lay);
        secondPlaceLayout = currentHeaderView.findViewById(R.id.second_lay);
        thirdPlaceLayout = currentHeaderView.findViewById(R.id.third_lay);

        // 初始化tab颜色
        if (StringUtils.equals(type, "win")) {
            // 榜单前标签页面
            moneyTabActivityLine.setVisibility(View.VISIBLE);
            // The selected tab shows its underline and color a, the other tab hides its underline
            // and uses color b; the floating set and the header set are kept the same.
            floorTabActivityLine.setVisibility(View.GONE);
            moneyTabActivityText.setTextColor(getResources().getColor(R.color.iOS7_a__district));
            floorTabActivityText.setTextColor(getResources().getColor(R.color.iOS7_b__district));
            // 榜单列表标签页面
            moneyTabLine.setVisibility(View.VISIBLE);
            floorTabLine.setVisibility(View.GONE);
            moneyTabText.setTextColor(getResources().getColor(R.color.iOS7_a__district));
            floorTabText.setTextColor(getResources().getColor(R.color.iOS7_b__district));
        } else if (StringUtils.equals(type, "do")) {
            // 榜单前标签页面
            moneyTabActivityLine.setVisibility(View.GONE);
            floorTabActivityLine.setVisibility(View.VISIBLE);
            moneyTabActivityText.setTextColor(getResources().getColor(R.color.iOS7_b__district));
            floorTabActivityText.setTextColor(getResources().getColor(R.color.iOS7_a__district));
            // 榜单列表标签页面
            moneyTabLine.setVisibility(View.GONE);
            floorTabLine.setVisibility(View.VISIBLE);
            moneyTabText.setTextColor(getResources().getColor(R.color.iOS7_b__district));
            floorTabText.setTextColor(getResources().getColor(R.color.iOS7_a__district));
        }

        // Listeners are bound again each time this runs, because currentHeaderView, and so the
        // header tabs, may have changed.
        moneyTab.setOnClickListener(new ResultInlineWinTabClickListener(this));
        floorTab.setOnClickListener(new ResultInlineDoTabClickListener(this));
        moneyTabActivity.setOnClickListener(new ResultFloatingWinTabClickListener(this));
        floorTabActivity.setOnClickListener(new ResultDoTabClickListener(this));
    }

    /**
     * Renders text[0, pos) at 14sp and text[pos, end) at 11sp; for "Like(12)" with pos 4, "Like"
     * is large and "(12)" small. pos must be between 0 and text.length().
     */
    final Spannable buildSizedText(String text, int pos) {
        Spannable span = new SpannableString(text);
        int bigSize = DisplayUtils.sp2px(getActivity(), 14);
        int smallSize = DisplayUtils.sp2px(getActivity(), 11);
        span.setSpan(new AbsoluteSizeSpan(bigSize), 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(smallSize), pos, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 根据不同的页面标签显示土豪榜和抢楼榜信息
     */
    private void populateBoardList() {

        // Guards against being called before the detail query has filled detailMeta.
        if (detailMeta == null || detailMeta.getData() == null) {
            return;
        }

        // heads feeds the podium slots, tails holds the rest of the board, and left is the
        // reordered copy of tails handed to the list adapter.
        List<GrabWinnerMeta> heads = new ArrayList<GrabWinnerMeta>();
        List<GrabWinnerMeta> tails = new ArrayList<GrabWinnerMeta>();
        List<GrabWinnerMeta> left = new LinkedList<GrabWinnerMeta>();

        if (StringUtils.equals(type, "win")) {
            // With an empty board the header alone is placed in root_header_view and both lists
            // are hidden, so nothing below runs.
            if (winners != null && winners.getItems() != null && winners.getItems().size() > 0) {
                heads = winners.getItems();
            } else {
                ((LinearLayout) findViewById(R.id.root_header_view)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.root_header_view)).removeAllViews();
                grabResultList.setVisibility(View.GONE);
                grabFloorList.setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.root_header_view)).addView(currentHeaderView);
                return;
            }
        } else if (StringUtils.equals(type, "do")) {
            if (doers != null && doers.getItems() != null && doers.getItems().size() > 0) {
                heads = doers.getItems();
            } else {
                ((LinearLayout) findViewById(R.id.root_header_view)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.root_header_view)).removeAllViews();
                grabResultList.setVisibility(View.GONE);
                grabFloorList.setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.root_header_view)).addView(currentHeaderView);
                return;
            }
        }


        // 大于0且不超过3的情况
        if (heads != null && heads.size() > 0 && heads.size() <= 3) {
            // Split: up to three entries all go to heads; with seven entries heads becomes entries
            // 0 to 2 and tails entries 3 to 6, both as subList views of the board's list.
            tails = null;
        } else if (heads != null && heads.size() > 3) {
            tails = heads.subList(3, heads.size());
            heads = heads.subList(0, 3);
        } else {
            // Reached only with an empty heads, which after the early returns above means type is
            // neither "win" nor "do"; heads then becomes the empty tails list.
            heads = tails;
            tails = null;
        }

        // 处理榜单前三个用户的信息
        if (heads != null && heads.size() > 0) {
            for (int i = 0; i < heads.size(); i++) {
                GrabWinnerMeta win = heads.get(i);
                // A null entry leaves its slot unfilled but still counts toward heads.size(),
                // which sets the slot visibility.
                if (win == null) {
                    continue;
                }

                // Unused slots are set INVISIBLE, not GONE, so the filled slots keep their
                // positions in the podium layout.
                if (heads.size() == 1) {
                    firstPlaceLayout.setVisibility(View.VISIBLE);
                    secondPlaceLayout.setVisibility(View.INVISIBLE);
                    thirdPlaceLayout.setVisibility(View.INVISIBLE);
                } else if (heads.size() == 2) {
                    firstPlaceLayout.setVisibility(View.VISIBLE);
                    secondPlaceLayout.setVisibility(View.VISIBLE);
                    thirdPlaceLayout.setVisibility(View.INVISIBLE);
                } else if (heads.size() == 3) {
                    firstPlaceLayout.setVisibility(View.VISIBLE);
                    secondPlaceLayout.setVisibility(View.VISIBLE);
                    thirdPlaceLayout.setVisibility(View.VISIBLE);
                }

                int agrees;
                switch (i) {
                    case 0:
                        // A blank avatar URL falls back to a fixed drawable URI, so the slot never
                        // keeps a previous user's image.
                        if (StringUtils.isNotBlank(win.getAvatar())) {
                            ImageLoader.getInstance().displayUrlAvatar(win.getAvatar(),
                                    (ImageView) firstPlaceLayout.findViewById(R.id.first_user_avatar),
                                    ImageLoader.getUserAvatarStyle());
                        } else {
                            ImageLoader.getInstance().displayUrlAvatar("drawable://2130837934",
                                    (ImageView) firstPlaceLayout.findViewById(R.id.first_user_avatar),
                                    ImageLoader.getUserAvatarStyle());
                        }
                        // 打开用户个人信息
                        firstPlaceLayout.findViewById(R.id.first_user_avatar).setOnClickListener(new OpenWinnerProfileFirstListener(this, win));
                        ((TextView) firstPlaceLayout.findViewById(R.id.user_name_first)).setText(win.getName());

                        // 添加抢楼榜单上用户点赞数
                        double amount = Double.valueOf("" + win.getAmount());
                        // The "win" board shows money, the amount divided by 100 plus 元; the "do"
                        // board shows the floor number plus 楼.
                        if (StringUtils.equals(type, "win")) {
                            ((TextView) firstPlaceLayout.findViewById(R.id.user_money_first)).setText(amount / 100
                                    + "元");
                        } else if (StringUtils.equals(type, "do")) {
                            ((TextView) firstPlaceLayout.findViewById(R.id.user_money_first)).setText(win.getFloor()
                                    + "楼");
                        }

                        // Counts of 10000 or more are shown in whole units of ten thousand, so
                        // 25300 becomes "2万"; agreed 0 uses the like label, agreed 1 the liked
                        // label, and a zero count shows the label with no number.
                        agrees = win.getAgrees();
                        if (agrees > 0) {
                            if (win.getAgreed() == 0) {
                                String likesNum = "" + agrees;
                                if (agrees >= 10 * 1000) {
                                    likesNum = (agrees / 10000) + "万";
                                }
                                String likeText = getString(R.string.like_with_num) + "(" + likesNum + ")";
                                // The position of "(" is where buildSizedText switches from the
                                // large label to the smaller count.
                                int agreesPos = likeText.indexOf("(");
                                ((Button) firstPlaceLayout.findViewById(R.id.btn_like_user_first))
                                        .setText(buildSizedText(likeText, agreesPos));

                            } else if (win.getAgreed() == 1) {
                                String likesNum = "" + agrees;
                                if (agrees >= 10 * 1000) {
                                    likesNum = (agrees / 10000) + "万";
                                }
                                String likeText = getString(R.string.grab_winner_user_liked_text) + "(" + likesNum
                                        + ")";
                                int agreesPos = likeText.indexOf("(");
                                ((Button) firstPlaceLayout.findViewById(R.id.btn_like_user_first))
                                        .setText(buildSizedText(likeText, agreesPos));

                            }
                        } else {
                            ((Button) firstPlaceLayout.findViewById(R.id.btn_like_user_first))
                                    .setText(getString(R.string.like_with_num));
                        }
                        // The listener is given this slot's entry so the like targets the right
                        // user.
                        firstPlaceLayout.findViewById(R.id.btn_like_user_first).setOnClickListener(new ResultLikeClickListener(this, win));
                        break;
                    // The second slot repeats the first slot's steps with its own view ids and its
                    // own listener classes.
                    case 1:
                        if (StringUtils.isNotBlank(win.getAvatar())) {
                            ImageLoader.getInstance().displayUrlAvatar(win.getAvatar(),
                                    (ImageView) secondPlaceLayout.findViewById(R.id.second_user_avatar),
                                    ImageLoader.getUserAvatarStyle());
                        } else {
                            ImageLoader.getInstance().displayUrlAvatar("drawable://2130837934",
                                    (ImageView) secondPlaceLayout.findViewById(R.id.second_user_avatar),
                                    ImageLoader.getUserAvatarStyle());
                        }
                        secondPlaceLayout.findViewById(R.id.second_user_avatar).setOnClickListener(new WinnerProfileClickListener(this, win));
                        ((TextView) secondPlaceLayout.findViewById(R.id.user_name_second)).setText(win.getName());

                        // 添加抢楼榜单上用户点赞数
                        amount = Double.valueOf("" + win.getAmount());
                        if (StringUtils.equals(type, "win")) {
                            ((TextView) secondPlaceLayout.findViewById(R.id.user_money_second)).setText(amount / 100
                                    + "元");
                        } else if (StringUtils.equals(type, "do")) {
                            ((TextView) secondPlaceLayout.findViewById(R.id.user_money_second)).setText(win.getFloor()
                                    + "楼");
                        }

                        agrees = win.getAgrees();
                        if (agrees > 0) {
                            if (win.getAgreed() == 0) {
                                String likesNum = "" + agrees;
                                if (agrees >= 10 * 1000) {
                                    likesNum = (agrees / 10000) + "万";
                                }
                                String likeText = getString(R.string.like_with_num) + "(" + likesNum + ")";
                                int agreesPos = likeText.indexOf("(");
                                ((Button) secondPlaceLayout.findViewById(R.id.btn_like_user_second))
                                        .setText(buildSizedText(likeText, agreesPos));

                            } else if (win.getAgreed() == 1) {
                                String likesNum = "" + agrees;
                                if (agrees >= 10 * 1000) {
                                    likesNum = (agrees / 10000) + "万";
                                }
                                String likeText = getString(R.string.grab_winner_user_liked_text) + "(" + likesNum
                                        + ")";
                                int agreesPos = likeText.indexOf("(");
                                ((Button) secondPlaceLayout.findViewById(R.id.btn_like_user_second))
                                        .setText(buildSizedText(likeText, agreesPos));

                            }
                        } else {
                            ((Button) secondPlaceLayout.findViewById(R.id.btn_like_user_second))
                                    .setText(getString(R.string.like_with_num));
                        }
                        secondPlaceLayout.findViewById(R.id.btn_like_user_second).setOnClickListener(new LikeClickListenerSecond(this, win));
                        break;
                    // The third slot follows the same pattern as the first two.
                    case 2:
                        if (StringUtils.isNotBlank(win.getAvatar())) {
                            ImageLoader.getInstance().displayUrlAvatar(win.getAvatar(),
                                    (ImageView) thirdPlaceLayout.findViewById(R.id.third_user_avatar),
                                    ImageLoader.getUserAvatarStyle());
                        } else {
                            ImageLoader.getInstance().displayUrlAvatar("drawable://2130837934",
                                    (ImageView) thirdPlaceLayout.findViewById(R.id.third_user_avatar),
                                    ImageLoader.getUserAvatarStyle());
                        }
                        thirdPlaceLayout.findViewById(R.id.third_user_avatar).setOnClickListener(new OpenWinnerProfileThirdListener(this, win));
                        ((TextView) thirdPlaceLayout.findViewById(R.id.user_name_third)).setText(win.getName());

                        // 添加抢楼榜单上用户点赞数
                        amount = Double.valueOf("" + win.getAmount());
                        if (StringUtils.equals(type, "win")) {
                            ((TextView) thirdPlaceLayout.findViewById(R.id.user_money_third)).setText(amount / 100
                                    + "元");
                        } else if (StringUtils.equals(type, "do")) {
                            ((TextView) thirdPlaceLayout.findViewById(R.id.user_money_third)).setText(win.getFloor()
                                    + "楼");
                        }
                        agrees = win.getAgrees();
                        if (agrees > 0) {
                            if (win.getAgreed() == 0) {
                                String likesNum = "" + agrees;
                                if (agrees >= 10 * 1000) {
                                    likesNum = (agrees / 10000) + "万";
                                }
                                String likeText = getString(R.string.like_with_num) + "(" + likesNum + ")";
                                int agreesPos = likeText.indexOf("(");
                                ((Button) thirdPlaceLayout.findViewById(R.id.btn_like_user_third))
                                        .setText(buildSizedText(likeText, agreesPos));

                            } else if (win.getAgreed() == 1) {
                                String likesNum = "" + agrees;
                                if (agrees >= 10 * 1000) {
                                    likesNum = (agrees / 10000) + "万";
                                }
                                String likeText = getString(R.string.grab_winner_user_liked_text) + "(" + likesNum
                                        + ")";
                                int agreesPos = likeText.indexOf("(");
                                ((Button) thirdPlaceLayout.findViewById(R.id.btn_like_user_third))
                                        .setText(buildSizedText(likeText, agreesPos));
                            }
                        } else {
                            ((Button) thirdPlaceLayout.findViewById(R.id.btn_like_user_third))
                                    .setText(getString(R.string.like_with_num));
                        }
                        thirdPlaceLayout.findViewById(R.id.btn_like_user_third).setOnClickListener(new LikeClickListenerThird(this, win));
                        break;
                }
            }
        }


        // 其余用户放入列表，当前用户的记录排在最前面
        if (tails != null && tails.size() > 0) {
            // The current user's rows are moved to the front while keeping their order, so [A,
            // me1, B, me2] becomes [me1, me2, A, B]; null entries are appended in place.
            int selfInjectedItemCount = 0;
            for (GrabWinnerMeta meta : tails) {
                final String userId = ZhiyueApplication.getInstance().getModel().getUserId();
                if (meta != null) {
                    if (StringUtils.equals(userId, meta.getUserId())) {
                        left.add(selfInjectedItemCount, meta);
                        ++selfInjectedItemCount;
                        continue;
                    }
                }
                left.add(meta);
            }

            if (StringUtils.equals(type, "win")) {
                // 榜单获胜用户
                ((LinearLayout) findViewById(R.id.root_header_view)).setVisibility(View.GONE);
                // The adapter is built with the header that is current at that moment and is then
                // reused; only its data is replaced on later calls.
                if (winListAdapter == null) {
                    winListAdapter = new WinnerListAdapter(this, getActivity(),
                            R.layout.grab_result_board_item, grabResultList, currentHeaderView, new GrabWinnerBinder(this),
                            new GrabListLoadListener(this));
                }
                winListAdapter.setData(left);
                grabFloorList.setVisibility(View.GONE);
                grabResultList.setVisibility(View.VISIBLE);
                // Both lists are set to manual refresh only, whichever of them is visible.
                grabResultList.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                grabFloorList.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);

                // Inside this branch type is "win", so the board is always winners.
                GrabWinBoardMeta winBoard = null;
                if (StringUtils.equals(type, "win")) {
                    winBoard = winners;
                } else if (StringUtils.equals(type, "do")) {
                    winBoard = doers;
                }

                // hasMore is false only when the token is exactly "-1"; a null token still counts
                // as more to load.
                boolean hasItems = (winBoard.getItems() != null && winBoard.getItems().size() > 0) ? true : false;
                boolean hasMore = StringUtils.equals(winBoard.getNext(), "-1") ? false : true;
                // The token is kept in next for the next page request.
                next = winBoard.getNext();
                // The refresh state is stopped before the list is marked as empty or given its
                // has-more flag.
                winListAdapter.stopRefresh();
                if (!hasItems) {
                    winListAdapter.showNoData(getString(R.string.no_community_message));
                } else {
                    winListAdapter.setHasMore(hasMore);
                }
            } else if (StringUtils.equals(type, "do")) {
                ((LinearLayout) findViewById(R.id.root_header_view)).setVisibility(View.GONE);
                // Mirror of the "win" branch: its own lazily built adapter over grabFloorList,
                // with its own row layout and binder.
                if (doListAdapter == null) {
                    doListAdapter = new ResultFloorWinnerAdapter(this, getActivity(),
                            R.layout.grab_board_list_item, grabFloorList, currentHeaderView, new WinnerItemBinder(this),
                            new ReloadCallback(this));
                }
                doListAdapter.setData(left);
                grabFloorList.setVisibility(View.VISIBLE);
                grabResultList.setVisibility(View.GONE);
                grabResultList.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                grabFloorList.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);

                GrabWinBoardMeta winBoard = null;
                if (StringUtils.equals(type, "win")) {
                    winBoard = winners;
                } else if (StringUtils.equals(type, "do")) {
                    winBoard = doers;
                }

                boolean hasItems = (winBoard.getItems() != null && winBoard.getItems().size() > 0) ? true : false;
                boolean hasMore = StringUtils.equals(winBoard.getNext(), "-1") ? false : true;
                next = winBoard.getNext();
                doListAdapter.stopRefresh();
                if (!hasItems) {
                    doListAdapter.showNoData(getString(R.string.no_community_message));
                } else {
                    doListAdapter.setHasMore(hasMore);
                }
            }
        } else {
            ((LinearLayout) findViewById(R.id.root_header_view)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.root_header_view)).removeAllViews();
            // With one to three entries, and so no tails, the podium header stands alone and both
            // lists are hidden.
            grabResultList.setVisibility(View.GONE);
            grabFloorList.setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.root_header_view)).addView(currentHeaderView);
        }

        // Scroll listeners are reattached on each call, replacing any earlier listener on the same
        // list.
        grabResultList.setOnScrollListener(new ScrollPositionListener(this));
        grabFloorList.setOnScrollListener(new ScrollPositionTracker(this));
    }

    /**
     * Starts the query of the board's next page, whose result goes to WinBoardLoadCallback.
     */
    final void reloadDoers() {
        WinBoardQuery query = new WinBoardQuery(this);
        query.setCallback(new WinBoardLoadCallback(this));
        query.execute();
    }

    /**
     * Sends one LikeQuery for each entry present, all with the same type, userId and agreed, each
     * with a callback bound to its entry's row holder. The map is then replaced, so every entry is
     * sent only once, and an empty map sends nothing.
     */
    final void likeWinner(String type, String userId, int agreed) {
        for (Map.Entry<WinnerViewHolder, GrabWinnerMeta> entry : pendingLikes.entrySet()) {
            WinnerViewHolder holder = entry.getKey();
            winnerMeta = entry.getValue();
            // A fresh callback for each entry, so each result can reach the holder of the row that
            // queued it.
            callback = new LikeResultCallback(this, holder);
            LikeQuery query = new LikeQuery(this, type, userId, agreed);
            query.setCallback(callback);
            query.execute();
        }
        // A new map is assigned rather than clearing the old one, which the loop above has just
        // iterated.
        pendingLikes = new HashMap<WinnerViewHolder, GrabWinnerMeta>();
    }


    /**
     * Holds the views of one board row; instances are also the keys of pendingLikes.
     */
    class WinnerViewHolder extends ItemAdapterBase.ItemViewHolder {
        public RoundImageView avatarImage;
        public ImageView likeIcon;
        public TextView floorText;
        public TextView moneyText;
        public TextView timeText;
        public TextView nameText;
        public LinearLayout itemLayout;
        public TextView rankText;
        public TextView likeCountText;
        public LinearLayout likeLayout;
    }
}
