/*
 * Adapts a ContribList to a list view, binding each entry into a CommunityItemView built from the
 * shared config and one CommentViewFactory. hasList tracks whether a list is set, so the count and
 * getItem return 0 and null when there is none. The listeners stored by the setters are attached
 * to each row on every getView. The inner callbacks let a row delete its item or drop a blocked
 * user's posts, updateComments replaces one item's comments, and each change calls
 * notifyDataSetChanged so the list redraws.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.commen.CommentViewFactory;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

import java.util.Iterator;
import java.util.List;

public class ContribListAdapter extends BaseAdapter {
    final CommunityItemView.ItemViewConfig contribContext;
    ContribList contribList;
    final CommentViewFactory itemFactory;
    CommunityActions.CommunityActionListener commentListener;
    boolean hasList;
    CommunityItemView.LikeCallback itemListener;
    ActionDispatcher.ActionListener shareListener;
    android.view.View.OnClickListener secondaryClickListener;
    android.view.View.OnClickListener primaryClickListener;

    class UserRemoveCallback implements com.dormevio.zhiyue.android.view.activity.community.ArticleMoreDialog.BlockListener {
        @Override
        public void onBlocked(String userId) {
            // Removes the blocked user's contribs through the model's contrib managers, then
            // redraws.
            contribContext.getModel().getContribManagers().removeContribByUser(userId);
            notifyDataSetChanged();
        }
    }

    class ItemDeleteCallback implements CommunityItemView.ItemCallback {
        @Override
        public void onAction(CommunityItem item) {
            // Redraws only when the list reports a deletion, so an unknown id leaves the view
            // unchanged.
            if (contribList.delete(item.getId()))
                notifyDataSetChanged();
        }
    }

    public void setContribList(ContribList contribList) {
        this.contribList = contribList;
        hasList = contribList != null;
        notifyDataSetChanged();
    }

    /**
     * Scans the items in order by id and updates only the first match before returning; an empty
     * list or no match does nothing.
     */
    public void updateComments(String contribId, List<ArticleComment> comments, int commentCount) {
        if (contribList != null && contribList.size() > 0) {
            Iterator it = contribList.iterator();
            while (it.hasNext()) {
                ContribItem item = (ContribItem) it.next();
                if (item.getId().equals(contribId)) {
                    item.setComments(comments);
                    // The count is set apart from the list, so it can differ from comments.size().
                    item.getStat().setCommentCount(commentCount);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public ContribListAdapter(ContribList list, CommunityItemView.ItemViewConfig config) {
        contribContext = config;
        itemFactory = new CommentViewFactory(config.getContext(), config.getModel(), config.getAdapterCallback());
        contribList = list;
        secondaryClickListener = null;
        itemListener = null;
        shareListener = null;
        primaryClickListener = null;
        commentListener = null;
        hasList = list != null;
    }

    @Override
    public Object getItem(int position) {
        return hasList ? contribList.get(position) : null;
    }

    @Override
    public int getCount() {
        return hasList ? contribList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are removed.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunityItemView itemView = obtainItemView(convertView, parent);
        itemView.bind(contribList.get(position), null, secondaryClickListener, primaryClickListener);
        itemView.setLikeCallback(itemListener);
        // New delete and block callbacks are created on every bind.
        itemView.setItemCallbacks(new ItemDeleteCallback(), new UserRemoveCallback());
        itemView.setCommentCallback(shareListener);
        itemView.setShareCallback(commentListener);
        View rootView = itemView.getRootView();
        BitmapRecycler.hasRecycledBitmap(rootView);
        return rootView;
    }

    public void setShareListener(ActionDispatcher.ActionListener listener) {
        shareListener = listener;
    }

    public void setPrimaryClickListener(android.view.View.OnClickListener listener) {
        secondaryClickListener = listener;
    }

    public void deleteItem(ContribItem item) {
        // Goes through the same callback as a row, so removal from outside follows the same redraw
        // path.
        new ItemDeleteCallback().onAction(item);
    }

    public void setCommentListener(CommunityActions.CommunityActionListener listener) {
        commentListener = listener;
    }

    public void removeUserContrib(String author) {
        // Reuses the block callback, so removing by author also redraws the list.
        new UserRemoveCallback().onBlocked(author);
    }

    private CommunityItemView obtainItemView(View convertView, ViewGroup parent) {
        CommunityItemView itemView;
        // The first use inflates community_item. On reuse, convertView's tag must hold a
        // CommunityItemView or the cast throws; its bitmaps are recycled so the old images are not
        // kept, and it is wrapped in a new CommunityItemView.
        if (convertView == null) {
            itemView = new CommunityItemView(contribContext, R.layout.community_item, parent, itemFactory);
        } else {
            CommunityItemView holder = (CommunityItemView) convertView.getTag();
            BitmapRecycler.recycleViews(holder.getRootView());
            itemView = new CommunityItemView(holder);
        }
        return itemView;
    }

    public void setSecondaryClickListener(android.view.View.OnClickListener listener) {
        primaryClickListener = listener;
    }

    public void setItemListener(CommunityItemView.LikeCallback listener) {
        itemListener = listener;
    }
}
