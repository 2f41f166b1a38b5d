/*
 * Customizes the Rong IM conversation list. Each row is inflated here and the per-type
 * conversation provider fills its content area. This adapter then sets the title color,
 * background, portrait side, portrait click handlers and unread badges. Private conversations
 * whose message content is a CustomizeDatingLikeMeSuperMessage are styled like pinned rows and get
 * no portrait clicks, and notifyDataSetChanged moves every conversation with that content to the
 * top before refreshing. Row views are recycled, so newView stores a ViewHolder in each view's tag
 * and bindView resets every piece of row state it touches.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class CuttConversationListAdapter extends ConversationListAdapter {
    private static final String TAG = "CuttConversationListAdapter";
    Context mContext;
    LayoutInflater mInflater;
    /**
     * Read when a portrait is clicked, not when a row is bound, so a listener set after binding
     * still receives clicks; while null, clicks do nothing.
     */
    ConversationListAdapter.OnPortraitItemClick mOnPortraitItemClick;

    public CuttConversationListAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Caches a row's child views so bindView avoids repeated lookups; one is created for each row
     * inflated in newView.
     */
    class ViewHolder {
        View layout;
        View leftImageLayout;
        View rightImageLayout;
        AsyncImageView leftImageView;
        AsyncImageView rightImageView;
        TextView unReadMsgCount;
        TextView unReadMsgCountRight;
        ImageView unReadMsgCountIcon;
        ImageView unReadMsgCountRightIcon;
        ProviderContainerView contentView;
    }

    public interface OnPortraitItemClick {
        void onPortraitItemClick(View v, UIConversation conversation);

        boolean onPortraitItemLongClick(View v, UIConversation conversation);
    }

    /**
     * Scans from the last row backwards and returns the highest index whose type matches, or -1
     * when none does; with matches at indexes 1 and 3 it returns 3.
     */
    @Override
    public int findGatheredItem(Conversation.ConversationType type) {
        for (int index = getCount() - 1; index >= 0; index--) {
            if (getItem(index).getConversationType().equals(type)) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Same backward scan as findGatheredItem, but a row must also have the given target id, so the
     * last matching row wins and -1 means no match.
     */
    @Override
    public int findPosition(Conversation.ConversationType type, String targetId) {
        for (int index = getCount() - 1; index >= 0; index--) {
            if (getItem(index).getConversationType().equals(type) && getItem(index).getConversationTargetId().equals(targetId)) {
                return index;
            }
        }

        return -1;
    }

    /**
     * The id is the item's hashCode widened to long, or 0 for a null item, so ids follow
     * UIConversation's hashCode rather than the row position.
     */
    @Override
    public long getItemId(int position) {
        UIConversation item = getItem(position);
        return item == null ? 0 : item.hashCode();
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Inflated without a parent, so the layout root's XML layout parameters are not applied
        // here; bindView later reads back the holder stored in the tag.
        View view = mInflater.inflate(R.layout.rc_item_conversation, null);
        ViewHolder holder = new ViewHolder();
        holder.layout = findViewById(view, R.id.rc_item_conversation);
        holder.leftImageLayout = findViewById(view, R.id.rc_item1);
        holder.rightImageLayout = findViewById(view, R.id.rc_item2);
        holder.leftImageView = (AsyncImageView) findViewById(view, R.id.rc_left);
        holder.rightImageView = (AsyncImageView) findViewById(view, R.id.rc_right);
        holder.contentView = (ProviderContainerView) findViewById(view, R.id.rc_content);
        holder.unReadMsgCount = (TextView) findViewById(view, R.id.rc_unread_message);
        holder.unReadMsgCountRight = (TextView) findViewById(view, R.id.rc_unread_message_right);
        holder.unReadMsgCountIcon = (ImageView) findViewById(view, R.id.rc_unread_message_icon);
        holder.unReadMsgCountRightIcon = (ImageView) findViewById(view, R.id.rc_unread_message_icon_right);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View view, int position, final UIConversation conversation) {
        // The tag holds the ViewHolder set in newView, so every view passed here must have come
        // from newView.
        final ViewHolder holder = (ViewHolder) view.getTag();

        if (conversation == null) {
            return;
        }

        // The provider is looked up by the conversation type's name; when none is registered, the
        // row gets no content and the problem is only logged.
        IContainerItemProvider.ConversationProvider conversationProvider = RongContext.getInstance().getConversationTemplate(conversation.getConversationType().getName());

        if (conversationProvider == null) {
            RLog.e("ConversationListAdapter", "provider is null");
            return;
        }

        // The container inflates the provider's view and the provider binds the title and other
        // content; the title color set below then overrides the provider's.
        View provider = holder.contentView.inflate(conversationProvider);
        conversationProvider.bindView(provider, position, conversation);

        // isFilter decides the title color and background, and whether portrait clicks are wired
        // up.
        boolean isFilter = (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) && (conversation.getMessageContent() instanceof CustomizeDatingLikeMeSuperMessage);

        // Filtered rows get the pinned-row background whatever isTop says, and other rows choose
        // it from isTop; each branch sets a background, so a recycled view never keeps its old
        // one.
        if (isFilter) {
            ((TextView) provider.findViewById(R.id.rc_conversation_title)).setTextColor(view.getResources().getColor(R.color.iOS7_h0__district));
            holder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rc_item_top_list_selector));
        } else {
            ((TextView) provider.findViewById(R.id.rc_conversation_title)).setTextColor(0xFF434343);
            if (conversation.isTop()) {
                holder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rc_item_top_list_selector));
            } else {
                holder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rc_item_list_selector));
            }
        }

        // portraitPosition comes from the provider tag registered for this type; any value other
        // than 1, 2 or 3 throws and aborts binding of the row.
        ConversationProviderTag conversationProviderTag = RongContext.getInstance().getConversationProviderTag(conversation.getConversationType().getName());
        int defaultId;

        if (conversationProviderTag.portraitPosition() == 1) { //左侧头像展示
            holder.leftImageLayout.setVisibility(View.VISIBLE);

            // Group and discussion conversations get their own placeholder portrait; every other
            // type uses the generic one.
            if (conversation.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                defaultId = R.drawable.rc_default_group_portrait;
            } else if (conversation.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                defaultId = R.drawable.rc_default_discussion_portrait;
            } else {
                defaultId = R.drawable.rc_default_portrait;
            }

            // Listeners are cleared rather than left alone, because a recycled row may still hold
            // handlers bound to an earlier conversation.
            if (isFilter) {
                holder.leftImageLayout.setOnClickListener(null);
                holder.leftImageLayout.setOnLongClickListener(null);
            } else {
                holder.leftImageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPortraitItemClick != null) {
                            mOnPortraitItemClick.onPortraitItemClick(v, conversation);
                        }
                    }
                });

                // Returning true consumes the long press even when no listener is set, so no click
                // follows it.
                holder.leftImageLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnPortraitItemClick != null) {
                            mOnPortraitItemClick.onPortraitItemLongClick(v, conversation);
                        }
                        return true;
                    }
                });
            }

            // Gathered conversations always show the placeholder and ignore any icon URL.
            if (conversation.getConversationGatherState()) {
                holder.leftImageView.setAvatar(null, defaultId);
            } else {
                if (conversation.getIconUrl() != null) {
                    holder.leftImageView.setAvatar(conversation.getIconUrl().toString(), defaultId);
                } else {
                    holder.leftImageView.setAvatar(null, defaultId);
                }
            }

            // In counting mode the badge shows the number, with counts above 99 replaced by the
            // rc_message_unread_count text: 7 shows "7" and 120 shows that string. Other modes
            // show only the icon.
            if (conversation.getUnReadMessageCount() > 0) {
                holder.unReadMsgCountIcon.setVisibility(View.VISIBLE);
                if (conversation.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                    if (conversation.getUnReadMessageCount() > 99) {
                        holder.unReadMsgCount.setText(mContext.getResources().getString(R.string.rc_message_unread_count));
                    } else {
                        holder.unReadMsgCount.setText(Integer.toString(conversation.getUnReadMessageCount()));
                    }
                    holder.unReadMsgCount.setVisibility(View.VISIBLE);
                    holder.unReadMsgCountIcon.setImageResource(R.drawable.rc_unread_count_bg);

                } else {
                    holder.unReadMsgCount.setVisibility(View.GONE);
                    holder.unReadMsgCountIcon.setImageResource(R.drawable.rc_unread_remind_list_count);
                }
            } else {
                holder.unReadMsgCountIcon.setVisibility(View.GONE);
                holder.unReadMsgCount.setVisibility(View.GONE);
            }
            // The unused side is hidden on every bind, because a recycled row may have shown
            // portraits on the other side.
            holder.rightImageLayout.setVisibility(View.GONE);
        } else if (conversationProviderTag.portraitPosition() == 2) { //右侧头像展示
            holder.rightImageLayout.setVisibility(View.VISIBLE);

            if (isFilter) {
                holder.rightImageLayout.setOnClickListener(null);
                holder.rightImageLayout.setOnLongClickListener(null);
            } else {
                holder.rightImageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPortraitItemClick != null) {
                            mOnPortraitItemClick.onPortraitItemClick(v, conversation);
                        }
                    }
                });

                holder.rightImageLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mOnPortraitItemClick != null) {
                            mOnPortraitItemClick.onPortraitItemLongClick(v, conversation);
                        }
                        return true;
                    }
                });
            }

            if (conversation.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                defaultId = R.drawable.rc_default_group_portrait;
            } else if (conversation.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                defaultId = R.drawable.rc_default_discussion_portrait;
            } else {
                defaultId = R.drawable.rc_default_portrait;
            }

            if (conversation.getConversationGatherState()) {
                holder.rightImageView.setAvatar(null, defaultId);
            } else {

                if (conversation.getIconUrl() != null) {
                    holder.rightImageView.setAvatar(conversation.getIconUrl().toString(), defaultId);
                } else {
                    holder.rightImageView.setAvatar(null, defaultId);
                }
            }

            if (conversation.getUnReadMessageCount() > 0) {
                holder.unReadMsgCountRightIcon.setVisibility(View.VISIBLE);

                if (conversation.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                    holder.unReadMsgCountRight.setVisibility(View.VISIBLE);
                    if (conversation.getUnReadMessageCount() > 99) {
                        holder.unReadMsgCountRight.setText(mContext.getResources().getString(R.string.rc_message_unread_count));
                    } else {
                        holder.unReadMsgCountRight.setText(Integer.toString(conversation.getUnReadMessageCount()));
                    }
                    holder.unReadMsgCountRightIcon.setImageResource(R.drawable.rc_unread_count_bg);
                } else {
                    holder.unReadMsgCountRight.setVisibility(View.GONE);
                    // Without counting, the right side uses a different icon from the one the left
                    // side uses.
                    holder.unReadMsgCountRightIcon.setImageResource(R.drawable.rc_unread_remind_without_count);
                }
            } else {
                holder.unReadMsgCountRightIcon.setVisibility(View.GONE);
                holder.unReadMsgCountRight.setVisibility(View.GONE);
            }

            holder.leftImageLayout.setVisibility(View.GONE);
        } else if (conversationProviderTag.portraitPosition() == 3) { // 不显示头像
            holder.rightImageLayout.setVisibility(View.GONE);
            holder.leftImageLayout.setVisibility(View.GONE);
        } else {
            throw new IllegalArgumentException("the portrait position is wrong!");
        }
    }

    @Override
    public void setOnPortraitItemClick(ConversationListAdapter.OnPortraitItemClick onPortraitItemClick) {
        this.mOnPortraitItemClick = onPortraitItemClick;
    }

    /**
     * Moves dating "like me" conversations to the top of the list before refreshing.
     */
    @Override
    public void notifyDataSetChanged() {
        // Example with [A, L1, B, L2], where L items match: L1 is removed at i=1, B (now at index
        // 1) is still checked, and L2 is removed at 2. That leaves [A, B], and reinserting at 0
        // and 1 gives [L1, L2, A, B], so each group keeps its order.
        List<UIConversation> linkedList = new ArrayList<>();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            UIConversation uiConversation = getItem(i);
            if (uiConversation.getMessageContent() instanceof CustomizeDatingLikeMeSuperMessage) {
                linkedList.add(uiConversation);
                // Stepping i and count back after remove keeps the scan on the item that shifted
                // into slot i and stops it at the new end of the list.
                remove(i);
                i--;
                count--;
            }
        }

        if (linkedList.size() > 0) {
            for (int i = 0; i < linkedList.size(); i++) {
                add(linkedList.get(i), i);
            }
        }
        // The refresh is signaled only after reordering, so the list view never draws the unsorted
        // order.
        super.notifyDataSetChanged();
    }
}
