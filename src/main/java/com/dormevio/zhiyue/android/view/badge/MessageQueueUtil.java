/*
 * Static helpers that read counts from BadgeUpdater and turn them into badge views, plus a shared
 * queue of column moves. Number badges go through showCount and dot badges through showDot, so
 * each public show or bind method only chooses which BadgeUpdater key, or sum of keys, feeds which
 * view. The selector's cells share the clip dot logic through hasNews, and the "all" cell is
 * remembered between bindAllItem and bindOverflowClip. enqueueLater and enqueueNow add to pending
 * from any thread, and load drains it.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.queue.QueuedMessage;
import com.dormevio.zhiyue.android.view.widget.AvatarPileUpView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the counts that BadgeUpdater keeps, and queues column changes made in the column
 * selector until the navigation applies them.
 */
public class MessageQueueUtil {

    /**
     * Guarded by synchronizing on the list itself; every add and the drain in load hold that lock.
     */
    private static final List<QueuedMessage> pending = new ArrayList<QueuedMessage>();

    /**
     * A null view is skipped, and a count of zero or less hides the badge. Counts above 99 are
     * capped in the text, so 7 shows "7" and 150 shows "99+".
     */
    private static void showCount(TextView view, int count) {
        if (view == null) {
            return;
        }
        if (count > 0) {
            view.setText(count > 99 ? "99+" : String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Only whether the count is above zero matters, and the number itself is never shown.
     */
    private static void showDot(View view, int count) {
        if (view != null) {
            view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public static void showCueNumber(Activity activity, Button button, int type) {
        showCount(button, BadgeUpdater.get(BadgeUpdater.typeKey(type, null)));
    }

    public static void showCueNumber(Activity activity, Button button, int type, String typeId, int extra) {
        // extra is added to the stored count before the cap is applied, so 98 stored plus 3 extra
        // shows "99+".
        showCount(button, BadgeUpdater.get(BadgeUpdater.typeKey(type, typeId)) + extra);
    }

    public static void showNewCount(Activity activity, Button button, int type) {
        showCount(button, BadgeUpdater.get(BadgeUpdater.typeKey(type, null)));
    }

    public static void showNoticeCount(Activity activity, Button button, int type) {
        // The notice count and the count for type add up into one badge.
        showCount(button, BadgeUpdater.get(BadgeUpdater.NOTICE) + BadgeUpdater.get(BadgeUpdater.typeKey(type, null)));
    }

    public static void showMessageCount(Activity activity, Button button) {
        showCount(button, BadgeUpdater.get(BadgeUpdater.MESSAGE));
    }

    public static void showOrderBadge(Activity activity, Button button) {
        showCount(button, BadgeUpdater.get(BadgeUpdater.ORDERS));
    }

    public static void bind(Activity activity, TextView view) {
        showCount(view, BadgeUpdater.get(BadgeUpdater.CONTRIB));
    }

    public static void bindCountView(Context context, TextView view, int count) {
        showCount(view, count);
    }

    public static void showMessageDot(Activity activity, ImageView view) {
        showDot(view, BadgeUpdater.get(BadgeUpdater.MESSAGE));
    }

    public static void showNoticeDot(Activity activity, ImageView view) {
        showDot(view, BadgeUpdater.get(BadgeUpdater.NOTICE));
    }

    public static void showNewFriendsBadge(Activity activity, ImageView view) {
        showDot(view, BadgeUpdater.get(BadgeUpdater.NEW_FRIEND));
    }

    public static void bindBadgeView(Context context, ImageView view) {
        showDot(view, BadgeUpdater.get(BadgeUpdater.BROWSE));
    }

    public static void bindCueView(Context context, ImageView view) {
        showDot(view, BadgeUpdater.get(BadgeUpdater.MESSAGE) + BadgeUpdater.get(BadgeUpdater.NOTICE));
    }

    /**
     * Held weakly so a remembered "all" cell does not keep a closed selector's views alive. Once
     * it is collected, bindOverflowClip called without its own view does nothing.
     */
    private static WeakReference<ViewGroup> allItem;

    private static boolean hasNews(ClipMeta clip) {
        return clip != null && BadgeUpdater.get(BadgeUpdater.clipKey(clip.getId())) > 0;
    }

    /**
     * Shows the clip's news dot, and its count where the view has one.
     */
    public static void bindClip(Context context, ViewGroup view, ClipMeta clip) {
        if (view == null) {
            return;
        }
        showDot(view.findViewById(R.id.cue_round), hasNews(clip) ? 1 : 0);
        View number = view.findViewById(R.id.cue_number);
        if (number instanceof TextView) {
            // The count uses the same clip key as the dot, or 0 for a null clip, which hides it.
            showCount((TextView) number, clip != null ? BadgeUpdater.get(BadgeUpdater.clipKey(clip.getId())) : 0);
        }
    }

    /**
     * The avatars of the users who viewed the signed-in user.
     */
    public static void bindAvatarView(Context context, AvatarPileUpView view) {
        if (view != null) {
            view.loadViewMeAvatars();
        }
    }

    /**
     * The "all" cell of a column selector; its dot shows when a clip bound after it through
     * bindOverflowClip has news.
     */
    public static void bindAllItem(Context context, ViewGroup view, Boolean showDing, Boolean groupMode) {
        allItem = new WeakReference<ViewGroup>(view);
        if (view != null) {
            // The dot is reset here and only bindOverflowClip turns it back on, so this must run
            // before the overflow clips are bound in each pass.
            showDot(view.findViewById(R.id.cue_round), 0);
        }
    }

    public static void bindOverflowClip(Context context, ViewGroup view, int position, ClipMeta clip,
            Boolean showDing, Boolean groupMode, boolean overflow) {
        // A view passed in takes priority over the remembered "all" cell.
        ViewGroup target = view != null ? view : allItem != null ? allItem.get() : null;
        // This only ever shows the dot and never hides it; hiding is left to bindAllItem.
        if (target != null && Boolean.TRUE.equals(showDing) && hasNews(clip)) {
            showDot(target.findViewById(R.id.cue_round), 1);
        }
    }

    /**
     * The cell at position in the selector's grid, when it is on screen.
     */
    public static void bindClipItem(Context context, GridView grid, int position, ClipMeta clip,
            Boolean showDing, Boolean groupMode, boolean overflow) {
        if (grid == null) {
            return;
        }
        // getChildAt counts from the first visible cell, so a position scrolled off screen yields
        // null and nothing is changed.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        if (cell instanceof ViewGroup) {
            showDot(cell.findViewById(R.id.cue_round), Boolean.TRUE.equals(showDing) && hasNews(clip) ? 1 : 0);
        }
    }

    /**
     * Queues the clip moved to position; the navigation applies the queue when it closes.
     */
    public static void enqueueLater(Activity activity, GridView grid, int position, ClipMeta clip, boolean selected,
            boolean fixed, boolean editing) {
        synchronized (pending) {
            // Moves are kept in call order, and the same clip may be queued more than once.
            pending.add(new QueuedMessage(clip, position));
        }
    }

    public static void enqueueNow(Activity activity, GridView grid, int position, ClipMeta clip, boolean selected,
            boolean fixed, boolean editing) {
        enqueueLater(activity, grid, position, clip, selected, fixed, editing);
        // Unlike enqueueLater, this also redraws the grid when its adapter is a BaseAdapter.
        if (grid != null && grid.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        }
    }

    public static List<QueuedMessage> load() {
        synchronized (pending) {
            // The copy is taken and the list cleared under one lock, so each queued move is
            // returned by exactly one call and a move added meanwhile is not lost.
            List<QueuedMessage> messages = new ArrayList<QueuedMessage>(pending);
            pending.clear();
            return messages;
        }
    }
}
