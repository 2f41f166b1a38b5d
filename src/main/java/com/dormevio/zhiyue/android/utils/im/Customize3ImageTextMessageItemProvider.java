/*
 * Draws a Customize3ImageTextMessage as a centred card with a header title, a footer link and a
 * list of child rows built from the message's extra metadata. bindView clears the child container
 * and inflates one row per link item, picking one of four layouts by the item's wanType. Each row,
 * the header and the footer open their link through LinkActionHandler when tapped and then log a
 * view event through articleViewCommit, passing the row's position. The row builders need an
 * Activity context to attach click handlers, and one flag carried through the loop decides whether
 * style-3 rows show their divider.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The tag binds this provider to image-text messages and has them drawn centred without a
 * portrait.
 */
@ProviderTag(messageContent = Customize3ImageTextMessage.class, showPortrait = false, centerInHorizontal = true)
public class Customize3ImageTextMessageItemProvider extends IContainerItemProvider.MessageProvider<Customize3ImageTextMessage> {

    /**
     * Holds the card's views found once in newView, so bindView can fill a recycled view without
     * looking them up again.
     */
    class ViewHolder {
        LinearLayout ll_ic3m_message;
        TextView tv_ic3m_title;
        RelativeLayout rl_ic3m_item_footer;
        TextView tv_ic3m_link;
        LinearLayout ll_ic3m_items_root;
    }

    @Override
    public void bindView(View v, int position, Customize3ImageTextMessage content, UIMessage data) {
        if (content == null || v == null || v.getTag() == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) v.getTag();
        // Without extra metadata there is nothing to draw, and the else branch hides the whole
        // card.
        final Customize3MessageExtraMeta extraMeta = content.getExtraMeta();
        if (null != extraMeta) {
            holder.ll_ic3m_message.setVisibility(View.VISIBLE);
            holder.tv_ic3m_title.setText(extraMeta.getTopTitle());

            holder.tv_ic3m_link.setText(extraMeta.getBottomTitle());
            final Context context = v.getContext();

            // Header and footer both open the same outer link but log it with index 0 and 99,
            // which keeps them apart from child rows, numbered from 1. Handlers are attached only
            // when the context is an Activity, because handleLink takes an Activity.
            if (extraMeta.getOutLink() != null) {
                if (context != null && context instanceof Activity) {
                    holder.tv_ic3m_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtils.disableBriefly(v);
                            LinkActionHandler.handleLink((Activity) context, extraMeta.getOutLink());
                            articleViewCommit(extraMeta.getOutLink(), 0);
                        }
                    });

                    holder.rl_ic3m_item_footer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtils.disableBriefly(v);
                            LinkActionHandler.handleLink((Activity) context, extraMeta.getOutLink());
                            articleViewCommit(extraMeta.getOutLink(), 99);
                        }
                    });
                }

            } else {
                // With no outer link, handlers left from an earlier binding of this recycled view
                // are removed so the header and footer stop reacting.
                holder.tv_ic3m_title.setOnClickListener(null);
                holder.rl_ic3m_item_footer.setOnClickListener(null);
            }

            // 子项处理
            holder.ll_ic3m_items_root.removeAllViews();
            // The child container was just emptied, so rows from a previous message never pile up;
            // with no context or an empty link list the card shows only its header and footer.
            if (context != null && extraMeta.getLinks() != null && extraMeta.getLinks().size() > 0) {
                View itemView;
                // Records whether the last added row was style 3. For wanTypes 3, 3, 1, 3 the
                // first style-3 row keeps its divider, the second hides it, the style-1 row resets
                // the flag, and the last style-3 row shows its divider again.
                boolean itemBefore3 = false;
                // Position passed to the event log; it rises only when a row is actually added, so
                // skipped items leave no gaps.
                int index = 1;
                for (Customize3ItemMeta item : extraMeta.getLinks()) {
                    // Starts from the previous value, so an item whose type matches no case leaves
                    // the divider flag as it was.
                    boolean item3 = itemBefore3;

                    switch (item.wanType) {
                        case 1:
                            itemView = getViewItem1(context, item, index);
                            if (itemView != null) {
                                item3 = false;
                            }
                            break;

                        case 2:
                            itemView = getViewItem2(context, item, index);
                            if (itemView != null) {
                                item3 = false;
                            }
                            break;

                        case 3:
                            itemView = getViewItem3(context, item, itemBefore3, index);
                            if (itemView != null) {
                                item3 = true;
                            }
                            break;
                        case 4:
                            itemView = getViewItem4(context, item, index);
                            if (itemView != null) {
                                item3 = false;
                            }
                            break;
                        // Items with any other wanType produce no row and are skipped.
                        default:
                            itemView = null;
                            break;
                    }

                    itemBefore3 = item3;

                    if (itemView != null) {
                        holder.ll_ic3m_items_root.addView(itemView);
                        // For example, links of types 1, 7 and 2 give the two added rows the
                        // indices 1 and 2.
                        index++;
                    }
                }
            }
        } else {
            // Hidden here; the branch above makes a recycled view visible again when it is rebound
            // with extra metadata.
            holder.ll_ic3m_message.setVisibility(View.GONE);
        }

    }

    @Override
    public Spannable getContentSummary(Customize3ImageTextMessage data) {
        // The summary is the plain content text, with null turned into an empty string.
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    /**
     * Taps on the card as a whole do nothing; only the header, footer and rows handle clicks.
     */
    @Override
    public void onItemClick(View view, int i, Customize3ImageTextMessage content, UIMessage cmessage) {
    }

    @Override
    public void onItemLongClick(View view, int i, Customize3ImageTextMessage constomize2Message, UIMessage cmessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent; bindView adds the child rows later into ll_ic3m_items_root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_3_message, null);
        ViewHolder holder = new ViewHolder();
        holder.ll_ic3m_message = (LinearLayout) view.findViewById(R.id.ll_ic3m_message);
        holder.ll_ic3m_items_root = (LinearLayout) view.findViewById(R.id.ll_ic3m_items_root);
        holder.tv_ic3m_title = (TextView) view.findViewById(R.id.tv_ic3m_title);
        holder.tv_ic3m_link = (TextView) view.findViewById(R.id.tv_ic3m_link);
        holder.rl_ic3m_item_footer = (RelativeLayout) view.findViewById(R.id.rl_ic3m_item_footer);
        view.setTag(holder);
        return view;
    }

    // 生成子项样式1
    private View getViewItem1(Context context, Customize3ItemMeta item, int index) {
        // Style 1 is a wide image above optional text; the image is hidden when its URL is blank
        // and the text is hidden when blank.
        ViewGroup view;
        view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_1_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.riv_ic3s1i_image);
        if (StringUtils.isNotBlank(item.getImage())) {
            imageView.setVisibility(View.VISIBLE);
            // The image width is the screen width minus 60 dp, rounded. On a screen 1080 px wide
            // at density 3 this gives (int)(1080 - 180 + 0.5) = 900 px.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels
                    - 60 * ZhiyueApplication.getInstance().getDisplayMetrics().density + 0.5);
            // Height is about 0.46 of the width: 900 * 0.4603 + 0.5 = 414.77, stored as 414 px.
            int height = (int) (width * 0.4603f + 0.5);
            // The layout height is set before loading so the row takes its final size before the
            // image arrives.
            imageView.getLayoutParams().height = height;
            ImageLoader.getInstance().displaySizedStyledRound(imageView, item.getImage(), width, height, null,
                    ImageLoader.getSquareStyle());
        } else {
            imageView.setVisibility(View.GONE);
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_ic3s1i_content);
        if (StringUtils.isNotBlank(item.getText())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getText());
        } else {
            textView.setVisibility(View.GONE);
        }

        // Without an Activity context the row is shown but does nothing when tapped.
        if (context instanceof Activity) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.disableBriefly(v);
                    LinkActionHandler.handleLink((Activity) context, item);
                    // The index is fixed when the row is built, so the logged position matches the
                    // row's place in the list.
                    articleViewCommit(item, index);
                }
            });
        }

        return view;
    }

    // 生成子项样式2
    private View getViewItem2(Context context, Customize3ItemMeta item, int index) {
        // Style 2 loads the image at the loader's own detail size rather than a computed size.
        ViewGroup view;
        view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_2_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.riv_ic3s2i_image);
        if (StringUtils.isNotBlank(item.getImage())) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayUrlDetail(item.getImage(), imageView, ImageLoader.getSquareStyle());
        } else {
            imageView.setVisibility(View.GONE);
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_ic3s2i_content);
        if (StringUtils.isNotBlank(item.getText())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getText());
        } else {
            // Unlike the other styles, blank text does not hide the view; it is left in place with
            // empty text.
            textView.setText("");
        }

        if (context instanceof Activity) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.disableBriefly(v);
                    LinkActionHandler.handleLink((Activity) context, item);
                    articleViewCommit(item, index);
                }
            });
        }

        return view;
    }

    // 生成子项样式3
    private View getViewItem3(Context context, Customize3ItemMeta item, boolean itemBeforeTypeIs3,int index) {

        // Style 3 sizes its image like style 1 and adds a divider line that is hidden directly
        // after another style-3 row.
        ViewGroup view;
        view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_3_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.riv_ic3s3i_image);
        if (StringUtils.isNotBlank(item.getImage())) {
            imageView.setVisibility(View.VISIBLE);
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels
                    - 60 * ZhiyueApplication.getInstance().getDisplayMetrics().density + 0.5);
            int height = (int) (width * 0.4603f + 0.5);
            imageView.getLayoutParams().height = height;
            ImageLoader.getInstance().displaySizedStyledRound(imageView, item.getImage(), width, height, null,
                    ImageLoader.getSquareStyle());
        } else {
            imageView.setVisibility(View.GONE);
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_ic3s3i_content);
        if (StringUtils.isNotBlank(item.getText())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getText());
        } else {
            textView.setVisibility(View.GONE);
        }

        // The divider stays visible when the flag is false, so only the first of several
        // consecutive style-3 rows shows it.
        if (itemBeforeTypeIs3) {
            view.findViewById(R.id.v_ic3s3i_line).setVisibility(View.GONE);
        }

        if (context instanceof Activity) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.disableBriefly(v);
                    LinkActionHandler.handleLink((Activity) context, item);
                    articleViewCommit(item, index);
                }
            });
        }

        return view;
    }

    // 生成子项样式4
    private View getViewItem4(Context context, Customize3ItemMeta item, int index) {
        // Style 4 is a text-only row; blank text hides the text view and leaves an empty clickable
        // row.
        ViewGroup view;
        view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_4_item, null);

        TextView textView = (TextView) view.findViewById(R.id.tv_ic3s4i_content);
        if (StringUtils.isNotBlank(item.getText())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getText());
        } else {
            textView.setVisibility(View.GONE);
        }

        if (context instanceof Activity) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.disableBriefly(v);
                    LinkActionHandler.handleLink((Activity) context, item);
                    articleViewCommit(item, index);
                }
            });
        }

        return view;
    }

    /**
     * Logs a view event for a tapped link, chosen by link type; the link must not be null.
     */
    final void articleViewCommit(LinkActionHandler.LinkInfo linkInfo, int index) {

        // Article and grab links log an article view with the link id and the row position.
        if (StringUtils.equals(linkInfo.getLinkType(), "article")
                || StringUtils.equals(linkInfo.getLinkType(), "grab")) {
            EventTracker.track(ActionRecords.articleView(linkInfo.getLinkId(), index));
        } else if (StringUtils.equals(linkInfo.getLinkType(), "url")) {
             EventTracker.track(ActionRecords.urlView("0", linkInfo.getLinkId()));
        }
    }

}
