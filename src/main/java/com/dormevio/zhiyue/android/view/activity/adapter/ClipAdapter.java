/*
 * Feed list adapter with two row types. Position 0 is one lazily built header, and every later
 * position binds atom position-1 of the CardLink through FeedItemViewHelper. setData swaps in the
 * link and feeds its head lines to the header's HeadLineView, hiding that view when there are
 * none. notifyDataSetChanged refreshes the head lines before the list. getHeader builds the
 * header, HeadLineView and optional tag view once and keeps them, so offsets, the click listener
 * and pause/resume all act on those same views.
 */
package com.dormevio.zhiyue.android.view.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.MainViewHost;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;

/**
 * List adapter for the forum feed. Position 0 is the header (head lines, then the sort tag view
 * when the clip has tags); the rest map one-to-one to the atoms of the card link.
 */
public class ClipAdapter extends BaseAdapter {

    final MainViewHost host;
    final HeadLineView.HeadLineListener headLineListener;
    final ClipArgs clipInfo;
    final FeedItemViewHelper.ArticleDetailHandler articleDetailHandler;
    /**
     * Null before setData and after clear; getCount then reports the header row alone.
     */
    CardLink linkData;
    View.OnClickListener clickListener;
    /**
     * Created at the first bound item and shared by every row after that, always with dividers on.
     */
    FeedItemViewHelper.FeedItemOptions itemOptions;

    private LinearLayout header;
    private HeadLineView headLineView;
    private NormalListTagView tagView;

    public ClipAdapter(MainViewHost host, ArticleNavigator listCallback, HeadLineView.HeadLineListener headLineListener,
                       ClipArgs clipInfo, FeedItemViewHelper.ArticleDetailHandler articleDetailHandler) {
        this.host = host;
        this.headLineListener = headLineListener;
        this.clipInfo = clipInfo;
        this.articleDetailHandler = articleDetailHandler;
    }

    private LinearLayout getHeader() {
        // Built once. isTagEnabled is read only on this first build, so a later change in tags
        // does not add or remove the tag view.
        if (header == null) {
            header = new LinearLayout(host.getContext());
            header.setOrientation(LinearLayout.VERTICAL);
            // Sized to the full screen width.
            headLineView = new HeadLineView(host.getContext(), host.getDisplayMetrics().widthPixels, 4000, headLineListener);
            header.addView(headLineView.getRootView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (clipInfo.isTagEnabled()) {
                tagView = new NormalListTagView(host.getContext());
                header.addView(tagView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // This applies a listener set before the header existed; setClickListener covers
            // listeners set afterwards.
            if (clickListener != null) {
                header.setOnClickListener(clickListener);
            }
        }
        return header;
    }

    /**
     * Null when the clip has no tags.
     */
    public NormalListTagView getTagView() {
        getHeader();
        return tagView;
    }

    /**
     * Header height above the tag view, where the sticky tag takes over; zero before layout.
     */
    public int getTopOffset() {
        if (header == null) {
            return 0;
        }
        // For example, a 600 px header with a 120 px tag view gives 480. Without tags, the full
        // 600 is returned.
        int offset = header.getHeight();
        if (tagView != null) {
            offset -= tagView.getHeight();
        }
        return offset;
    }

    public void pauseAll() {
        if (headLineView != null) {
            headLineView.onPause();
        }
    }

    public void resumeAll() {
        if (headLineView != null) {
            headLineView.onResume();
        }
    }

    /**
     * A downward drag brings the header back into view, so its head lines scroll again.
     */
    public void onSwipeDown() {
        // headLineView is always set whenever header is, since getHeader creates them together.
        // isShown is true only when the header and all its parents are visible and attached, so a
        // header scrolled out of view stays paused.
        if (header != null && header.isShown()) {
            headLineView.onResume();
        }
    }

    public CardLink getLinkData() {
        return linkData;
    }

    /**
     * Replaces the data without notifying the list; callers call notifyDataSetChanged.
     */
    public void setData(CardLink link) {
        this.linkData = link;
        if (link != null) {
            // Called on the link before its head lines are read below; a null link skips it.
            link.splitHeadline(true);
        }
        // Ensures headLineView exists, because setData may run before the list has asked for row
        // 0.
        getHeader();
        headLineView.setData(link != null ? link.getHeadLines() : null);
        // The head lines are hidden when the link is null or has none, as with an empty feed; the
        // tag view stays shown either way.
        boolean hasHeadLines = link != null && link.getHeadLines() != null && link.getHeadLines().size() > 0;
        headLineView.getRootView().setVisibility(hasHeadLines ? View.VISIBLE : View.GONE);
    }

    public void clear() {
        // setData(null) leaves only the header row, and the list is then redrawn.
        setData(null);
        notifyDataSetChanged();
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        if (header != null) {
            header.setOnClickListener(listener);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The head lines refresh first, so the header already holds the new data when the list
        // redraws it.
        if (headLineView != null) {
            headLineView.notifyDataSetChanged();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and 0 is a feed row. getViewTypeCount must return at least 2 to
        // cover both, so the header is never recycled as a feed row.
        return position == 0 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // For example, a link with 10 atoms gives 11 rows.
        return 1 + (linkData != null ? linkData.atomSize() : 0);
    }

    @Override
    public Object getItem(int position) {
        // Neither the header nor a feed with no link has an item.
        if (position == 0 || linkData == null) {
            return null;
        }
        return linkData.getAtom(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return getHeader();
        }
        // Position 3 reads atom 2. Any position above 0 implies linkData is set, because getCount
        // counts rows only from it.
        CardMetaAtom atom = linkData.getAtom(position - 1);
        MixFeedItemBvo item = atom != null ? atom.getMixFeedItemBvo() : null;
        int layout = FeedItemViewHelper.layoutForItem(item, false);
        // A new helper is made on every call. The holder stored on a fresh row comes from it, and
        // binding below uses this same helper.
        FeedItemViewHelper viewHelper = new FeedItemViewHelper((Activity) host.getContext(), null, articleDetailHandler, null);
        // Rows are reused only when they were inflated from the same layout, which marks them
        // under its own id.
        if (convertView == null || convertView.getTag() == null || convertView.getTag(layout) == null) {
            convertView = host.getInflater().inflate(layout, null);
            convertView.setTag(viewHelper.createViewHolder(convertView, layout));
            // setTag with a key needs a resource id, which a layout id is. A row inflated from
            // another layout lacks this key and is inflated again.
            convertView.setTag(layout, Boolean.TRUE);
        }
        // With no item, the row is returned without binding.
        if (item != null) {
            if (itemOptions == null) {
                itemOptions = new FeedItemViewHelper.FeedItemOptions();
                itemOptions.setShowDivider(true);
            }
            // The bind index is position-1, the atom's own index in the link.
            viewHelper.bindItem(convertView, item, new ItemAdapterBase.BindInfo(position - 1, layout), itemOptions);
        }
        return convertView;
    }
}
