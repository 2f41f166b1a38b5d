/*
 * Shows a board of all grabs in two modes: type "win" ranks by amount and "do" by floor. onCreate
 * defaults to "win", wires the tab, share and retry listeners on both the top tab bar and the
 * inflated header, and starts the detail task. Once winDetail is set, initData picks the board for
 * type, puts the first three entries on the podium through bindPlace and hands the rest to a
 * load-more adapter, which is built once per type. next keeps the board's paging cursor, and "-1"
 * turns load-more off. likeWinner sends likes for the rows gathered in holderMetaMap, then empties
 * the map.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Board of all grabs: "win" (amounts) or "do" (floors), the top three on a podium and the rest in
 * a list.
 */
public class GrabBoardAllActivity extends FrameActivity {

    /**
     * Parsed once, when the class loads.
     */
    static final int selfColor = Color.parseColor("#fa6469");

    /**
     * Only "do" is tested anywhere here, so any other value behaves as "win".
     */
    String type;
    /**
     * Set by initData; "-1" when the board is null, and then setHasMore gets false.
     */
    String next;
    /**
     * initData returns at once while this or its data is null.
     */
    GrabWinDetailMeta winDetail;
    /**
     * likeWinner overwrites it for each entry before that entry's task starts, so after the loop
     * it holds the last entry.
     */
    GrabWinnerMeta currentWinner;
    ZhiyueModel zhiyueModel;
    ShareSNSManager shareSNSManager;
    /**
     * Rows waiting for likeWinner; it is replaced by an empty map after each send.
     */
    Map<ViewHolder, GrabWinnerMeta> holderMetaMap;

    View loadingView;
    View contentView;
    View topView;
    /**
     * Points at winListView or doListView, whichever initData last made visible.
     */
    LoadMoreListView listView;
    LoadMoreListView winListView;
    LoadMoreListView doListView;
    /**
     * Both adapters stay null until initData first runs for their type; clearList checks for that.
     */
    LoadMoreAdapter<GrabWinnerMeta> winListController;
    LoadMoreAdapter<GrabWinnerMeta> doListController;
    /**
     * Neither is read in this class; the tracker objects passed to the lists get the activity.
     */
    int scrollOffset;
    int listHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_board);
        super.initFrame();
        setTitleRes(R.string.grab_reward_result);

        type = "win";
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        shareSNSManager = zhiyueModel.getShareSNSManager();
        holderMetaMap = new HashMap<ViewHolder, GrabWinnerMeta>();

        loadingView = findViewById(R.id.header_progress);
        topView = findViewById(R.id.lay_board_result_tab_activity);
        winListView = (LoadMoreListView) findViewById(R.id.grab_result_list);
        doListView = (LoadMoreListView) findViewById(R.id.grab_result__floor_list);
        listView = winListView;
        // The podium, the like buttons and the header tabs all live in this view, so their lookups
        // go through contentView and not the activity.
        contentView = getLayoutInflater().inflate(R.layout.activity_grab_result_borad_list_header, null);
        LinearLayout rootHeader = (LinearLayout) findViewById(R.id.root_header_view);
        // Clearing first ensures the header is the only child of root_header_view.
        rootHeader.removeAllViews();
        rootHeader.addView(contentView);

        // the board is where the jump leads: the button goes, with the word that lies over it
        ((View) findViewById(R.id.btn_jump_board).getParent()).setVisibility(View.GONE);
        findViewById(R.id.btn_grab_board_share).setOnClickListener(new ShareClickListener(this));
        // The top bar and the header bar each get their own "win" and "do" listeners.
        findViewById(R.id.tab_money_board_activity).setOnClickListener(new BoardAllWinClickListener(this));
        findViewById(R.id.tab_floor_board_activity).setOnClickListener(new DoTabClickListener(this));
        contentView.findViewById(R.id.tab_money_board).setOnClickListener(new WinTabClickListener(this));
        contentView.findViewById(R.id.tab_floor_board).setOnClickListener(new DoTabClickListener(this));
        // Tapping the empty-board note acts as retry.
        contentView.findViewById(R.id.tv_agr_result_msg_no_have_1).setOnClickListener(new RetryClickListener(this));
        // Sets the tab colours to match the default "win" before any data arrives.
        selectWinTab();

        // Loads the detail that initData reads from winDetail.
        new GrabWinDetailTask(this).setCallback(new GrabWinDetailCallback(this)).execute();
    }

    /**
     * Fills the podium and the list of the current type from the loaded detail.
     */
    final void initData() {
        if (winDetail == null || winDetail.getData() == null) {
            return;
        }
        // "do" reads the doers board; every other type reads the winners board.
        GrabWinBoardMeta board = StringUtils.equals(type, "do") ? winDetail.getData().getDoers() : winDetail.getData().getWinners();
        List<GrabWinnerMeta> items = new ArrayList<GrabWinnerMeta>();
        // A null board or a null item list leaves items empty, which shows the empty note.
        if (board != null && board.getItems() != null) {
            items.addAll(board.getItems());
        }
        next = board == null ? "-1" : board.getNext();

        View[] places = {contentView.findViewById(R.id.first_lay), contentView.findViewById(R.id.second_lay),
                contentView.findViewById(R.id.third_lay)};
        // Podium places past the item count become INVISIBLE, not GONE, so the podium keeps its
        // shape; with two items the third place is hidden.
        for (int i = 0; i < places.length; i++) {
            places[i].setVisibility(i < items.size() ? View.VISIBLE : View.INVISIBLE);
        }
        TextView emptyText = (TextView) contentView.findViewById(R.id.tv_agr_result_msg_no_have_1);
        if (items.isEmpty()) {
            // The empty note's wording depends on the board type.
            emptyText.setText(StringUtils.equals(type, "do") ? "暂时还没有人参与抢楼" : "还没有土豪产生");
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        if (items.size() > 0) {
            GrabWinnerMeta win = items.get(0);
            // Each place has its own profile and like listener classes, and a place is bound only
            // when an item exists for it.
            bindPlace(places[0], win, R.id.first_user_avatar, R.id.user_name_first, R.id.user_money_first,
                    R.id.btn_like_user_first, new WinnerDetailClickListener(this, win), new WinnerLikeClickListener(this, win));
        }
        if (items.size() > 1) {
            GrabWinnerMeta win = items.get(1);
            bindPlace(places[1], win, R.id.second_user_avatar, R.id.user_name_second, R.id.user_money_second,
                    R.id.btn_like_user_second, new BoardWinnerProfileClickListener(this, win), new BoardSecondLikeClickListener(this, win));
        }
        if (items.size() > 2) {
            GrabWinnerMeta win = items.get(2);
            bindPlace(places[2], win, R.id.third_user_avatar, R.id.user_name_third, R.id.user_money_third,
                    R.id.btn_like_user_third, new BoardWinnerProfileListener(this, win), new AgreeClickListener(this, win));
        }

        // Items after the third go to the list. They are copied because subList is a view backed
        // by items; five items give a list of two, and three or fewer give an empty list.
        List<GrabWinnerMeta> tails = items.size() > 3 ? new ArrayList<GrabWinnerMeta>(items.subList(3, items.size()))
                : new ArrayList<GrabWinnerMeta>();
        LoadMoreAdapter<GrabWinnerMeta> controller;
        if (StringUtils.equals(type, "do")) {
            // Built on first use and reused on later tab switches, together with its scroll
            // listener.
            if (doListController == null) {
                doListController = new FloorWinnerAdapter(this, getActivity(), R.layout.grab_board_list_item, doListView,
                        null, new FloorWinnerBinder(this), new ListRefreshListener(this));
                doListView.setOnScrollListener(new ListScrollTracker(this));
            }
            controller = doListController;
            listView = doListView;
            // Only one list shows at a time: the other list is hidden here and the chosen one is
            // shown below.
            winListView.setVisibility(View.GONE);
        } else {
            if (winListController == null) {
                winListController = new AmountWinnerAdapter(this, getActivity(), R.layout.grab_board_list_item, winListView,
                        null, new WinnerViewBinder(this), new GrabListRefreshListener(this));
                winListView.setOnScrollListener(new ScrollOffsetTracker(this));
            }
            controller = winListController;
            listView = winListView;
            doListView.setVisibility(View.GONE);
        }
        listView.setVisibility(View.VISIBLE);
        // The list is replaced with this type's tail, then any running refresh indicator is
        // stopped.
        controller.setData(tails);
        controller.stopRefresh();
        // as the result screen does: the empty note only for an empty board, not for one whose
        // winners all stand on the podium
        if (items.isEmpty()) {
            controller.showNoData(getString(R.string.no_community_message));
        } else {
            // A board with items keeps load-more on unless the cursor is "-1".
            controller.setHasMore(!StringUtils.equals(next, "-1"));
        }
    }

    private void bindPlace(View place, GrabWinnerMeta win, int avatarId, int nameId, int moneyId, int likeId,
                           View.OnClickListener profileListener, View.OnClickListener likeListener) {
        ImageView avatar = (ImageView) place.findViewById(avatarId);
        // A blank avatar URL falls back to a built-in drawable URI.
        ImageLoader.getInstance().displayUrlAvatar(StringUtils.isNotBlank(win.getAvatar()) ? win.getAvatar() : "drawable://2130837934",
                avatar, ImageLoader.getUserAvatarStyle());
        avatar.setOnClickListener(profileListener);
        ((TextView) place.findViewById(nameId)).setText(win.getName());
        // "do" shows the floor number plus its unit. Otherwise the amount is divided by 100 as a
        // double, so 1250 shows as 12.5 followed by the unit.
        if (StringUtils.equals(type, "do")) {
            ((TextView) place.findViewById(moneyId)).setText(win.getFloor() + getString(R.string.text_grab_floor_unit));
        } else {
            // Parsing the string form accepts whatever numeric type getAmount returns.
            double amount = Double.valueOf("" + win.getAmount());
            ((TextView) place.findViewById(moneyId)).setText(amount / 100 + getString(R.string.pay_account_unit));
        }
        Button likeButton = (Button) place.findViewById(likeId);
        int agrees = win.getAgrees();
        // A count of zero or less shows only the plain like text, with no number.
        if (agrees > 0) {
            // From 10000 up, the count shows whole 万 rounded down: 25300 gives "2万", and 9999
            // stays "9999".
            String likesNum = agrees >= 10000 ? (agrees / 10000) + "万" : "" + agrees;
            // The label is the liked text only when agreed is 1.
            String likeText = (win.getAgreed() == 1 ? getString(R.string.grab_winner_user_liked_text)
                    : getString(R.string.like_with_num)) + "(" + likesNum + ")";
            // The "(" always exists here because it was appended just above, so pos is valid.
            likeButton.setText(formatLikeText(likeText, likeText.indexOf("(")));
        } else {
            likeButton.setText(getString(R.string.like_with_num));
        }
        likeButton.setOnClickListener(likeListener);
    }

    /**
     * Text before pos is drawn at 14sp and the count from pos on at 11sp.
     */
    final Spannable formatLikeText(String text, int pos) {
        Spannable span = new SpannableString(text);
        // Sizes are converted from sp to pixels for this display. EXCLUSIVE_EXCLUSIVE means text
        // inserted at a span's edges does not join that span.
        span.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(getActivity(), 14)), 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(getActivity(), 11)), pos, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    final void selectWinTab() {
        setTabColors(true);
    }

    final void selectDoTab() {
        setTabColors(false);
    }

    /**
     * The same selection applies to both the top bar and the header bar: the chosen tab shows its
     * underline and the "on" colour, and the other tab shows the "off" colour.
     */
    private void setTabColors(boolean win) {
        int on = getResources().getColor(R.color.iOS7_a__district);
        int off = getResources().getColor(R.color.iOS7_b__district);
        findViewById(R.id.line_tab_money_board_activity).setVisibility(win ? View.VISIBLE : View.GONE);
        findViewById(R.id.line_tab_floor_board_activity).setVisibility(win ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_tab_money_board_activity)).setTextColor(win ? on : off);
        ((TextView) findViewById(R.id.tv_tab_floor_board_activity)).setTextColor(win ? off : on);
        contentView.findViewById(R.id.line_tab_money_board).setVisibility(win ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.line_tab_floor_board).setVisibility(win ? View.GONE : View.VISIBLE);
        ((TextView) contentView.findViewById(R.id.tv_tab_money_board)).setTextColor(win ? on : off);
        ((TextView) contentView.findViewById(R.id.tv_tab_floor_board)).setTextColor(win ? off : on);
    }

    /**
     * Either adapter may still be null if its type was never shown.
     */
    final void clearList() {
        if (winListController != null) {
            winListController.clear();
        }
        if (doListController != null) {
            doListController.clear();
        }
    }

    /**
     * Loads the next page of the current board from the cursor in next.
     */
    final void reloadData() {
        // The task and callback get the activity, so they can read type and next.
        new GrabWinBoardLoadTask(this).setCallback(new GrabBoardLoadCallback(this)).execute();
    }

    /**
     * Sends the like (flag 0) or unlike (flag 1) for each row recorded in holderMetaMap.
     */
    final void likeWinner(String type, String userId, int flag) {
        // One task starts per recorded row. Every task gets the same type, user id and flag, and
        // each callback keeps its own row's holder.
        for (Map.Entry<ViewHolder, GrabWinnerMeta> entry : holderMetaMap.entrySet()) {
            currentWinner = entry.getValue();
            new LikeWinnerTask(this, type, userId, flag)
                    .setCallback(new GrabBoardLikeCallback(this, entry.getKey())).execute();
        }
        // Replacing the map means each recorded row is sent only once.
        holderMetaMap = new HashMap<ViewHolder, GrabWinnerMeta>();
    }

    /**
     * Row views of both load-more lists; holderMetaMap uses these as keys.
     */
    class ViewHolder extends ItemAdapterBase.ItemViewHolder {
        TextView rankView;
        RoundImageView avatarView;
        TextView nameView;
        TextView moneyView;
        TextView likeCountView;
        ImageView likeIconView;
        LinearLayout likeLayout;
    }
}
