/*
 * Renders a Customize3OnlyTextMessage in the Rong chat list as a centered card with no portrait.
 * The card holds a title, a footer label and a list of text rows built from the message's extra
 * metadata. newView inflates the card and caches its child views in a ViewHolder stored as the
 * view tag. bindView reads that holder, fills in the texts, rebuilds the rows and wires the click
 * listeners. Each click opens the message's single outer link through LinkActionHandler, and
 * articleViewCommit records a tracking event for it. The tracked position is 0 for the title, 99
 * for the footer and 1 upwards for the rows.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 自定义消息：列表样式纯文本
 */
@ProviderTag(messageContent = Customize3OnlyTextMessage.class, centerInHorizontal = true, showPortrait=false)
public class Customize3OnlyTextMessageItemProvider extends IContainerItemProvider.MessageProvider<Customize3OnlyTextMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {

        // The layout is inflated with a null parent, so the inflater does not apply the root's
        // layout params and the list container attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_3_message, null);
        ViewHolder v = new ViewHolder();

        v.ll_ic3m_message = (LinearLayout) view.findViewById(R.id.ll_ic3m_message);
        v.ll_ic3m_items_root = (LinearLayout) view.findViewById(R.id.ll_ic3m_items_root);
        v.tv_ic3m_title = (TextView) view.findViewById(R.id.tv_ic3m_title);
        v.tv_ic3m_link = (TextView) view.findViewById(R.id.tv_ic3m_link);
        v.rl_ic3m_item_footer = (RelativeLayout) view.findViewById(R.id.rl_ic3m_item_footer);

        // bindView depends on this tag and skips any view that lacks it.
        view.setTag(v);
        return view;
    }

    @Override
    public void bindView(View view, int i, Customize3OnlyTextMessage customize3Message, UIMessage uiMessage) {

        // If any of these inputs is null, the recycled view keeps whatever it showed from its last
        // binding.
        if (customize3Message != null && view != null && view.getTag() != null) {
            ViewHolder v = (ViewHolder) view.getTag();

            final Customize3MessageExtraMeta extraMeta = customize3Message.getExtraMeta();

            if (extraMeta != null) {
                // Visibility is set back to visible because a recycled view may have been hidden
                // by an earlier message that had no metadata.
                v.ll_ic3m_message.setVisibility(View.VISIBLE);
                v.tv_ic3m_title.setText(extraMeta.getTopTitle());
                v.tv_ic3m_link.setText(extraMeta.getBottomTitle());
                // The rows are rebuilt on every bind; without this clear, a recycled view would
                // still hold the rows of the message it showed before.
                v.ll_ic3m_items_root.removeAllViews();

                final Context context = view.getContext();
                // Listeners are attached only when the context is an Activity, because
                // LinkActionHandler.handleLink takes an Activity.
                if (extraMeta.getOutLink() != null) {
                    if (context != null && context instanceof Activity) {
                        v.tv_ic3m_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewUtils.disableBriefly(v);
                                Activity activity = (Activity) context;

                                LinkActionHandler.handleLink(activity, extraMeta.getOutLink());
                                // A tap on the title is tracked as position 0.
                                articleViewCommit(extraMeta.getOutLink(), 0);
                            }
                        });
                        v.rl_ic3m_item_footer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewUtils.disableBriefly(v);
                                Activity activity = (Activity) context;

                                LinkActionHandler.handleLink(activity, extraMeta.getOutLink());
                                // A tap on the footer is tracked as position 99, which keeps it
                                // apart from the row positions that start at 1.
                                articleViewCommit(extraMeta.getOutLink(), 99);
                            }
                        });
                    }
                } else {
                    // The listeners are cleared so that a recycled view does not keep opening the
                    // link of an earlier message.
                    v.tv_ic3m_title.setOnClickListener(null);
                    v.rl_ic3m_item_footer.setOnClickListener(null);
                }

                if (context != null && extraMeta.getLinks() != null && extraMeta.getLinks().size() > 0) {
                    // pos counts only the rows actually added, so the displayed rows are numbered
                    // 1, 2, 3 in order even when some entries are skipped.
                    int pos=1;
                    for (Customize3ItemMeta itemMeta : extraMeta.getLinks()) {
                        View itemView = null;
                        // Only wanType 4 has a row layout; any other type leaves itemView null and
                        // adds nothing. For example, entries of types 4, 2, 4 give two rows,
                        // tracked as positions 1 and 2.
                        switch (itemMeta.wanType) {
                            case 4:
                                itemView = getViewItem4(context, itemMeta, pos, extraMeta.getOutLink());
                                break;
                        }
                        if (itemView != null){
                            v.ll_ic3m_items_root.addView(itemView);
                            pos++;
                        }
                    }
                }
            } else {
                // When there is no metadata, the whole card is hidden rather than shown empty.
                v.ll_ic3m_message.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Spannable getContentSummary(Customize3OnlyTextMessage customize3Message) {
        // The list summary is the message content, or an empty string when the content is null.
        return new SpannableString(customize3Message.getContent() == null ? "" : customize3Message.getContent());
    }

    @Override
    public void onItemClick(View view, int i, Customize3OnlyTextMessage customize3Message, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, Customize3OnlyTextMessage customize3Message, UIMessage uiMessage) {

    }

    /**
     * Builds one row for a wanType 4 entry. The row's text view is hidden when the text is blank,
     * but the row itself is still added. A tap on the row opens the message's outer link, not a
     * link of the row, and tracks the row's 1-based position.
     */
    private View getViewItem4(final Context context, Customize3ItemMeta itemMeta, final int position, final LinkActionHandler.LinkInfo outLink){

        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_4_item, null);
        TextView tv_ic3s4i_content = (TextView) view.findViewById(R.id.tv_ic3s4i_content);
        if (StringUtils.isNotBlank(itemMeta.getText())) {
            tv_ic3s4i_content.setVisibility(View.VISIBLE);
            tv_ic3s4i_content.setText(itemMeta.getText());
        } else {
            tv_ic3s4i_content.setVisibility(View.GONE);
        }

        if (outLink != null && context instanceof Activity){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.disableBriefly(v);
                    Activity activity = (Activity) context;

                    LinkActionHandler.handleLink(activity, outLink);
                    articleViewCommit(outLink, position);
                }
            });
        }

        return view;
    }

    /**
     * These views are looked up once in newView and reused on every bind of the same recycled
     * view.
     */
    class ViewHolder {
        LinearLayout ll_ic3m_message;
        LinearLayout ll_ic3m_items_root;
        TextView tv_ic3m_title;
        TextView tv_ic3m_link;
        RelativeLayout rl_ic3m_item_footer;
    }

    /**
     * A tracking record is sent only when the link type is "article" or "grab"; other link types
     * open without being tracked. outLink must be non-null, and every caller checks for null
     * before attaching the listener that calls this method.
     */
    final void articleViewCommit(LinkActionHandler.LinkInfo outLink, int position) {
        if (StringUtils.equals(outLink.getLinkType(), "article") || StringUtils.equals(outLink.getLinkType(), "grab")) {
            EventTracker.track(ActionRecords.createRecord(outLink.getLinkId(), position));
        }
    }
}
