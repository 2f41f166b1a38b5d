/*
 * Renders a message-center list in which each Message row is drawn by a view holder picked from
 * the message's integer enum type. getView reads that type and reuses the recycled row only when
 * isHolderOf confirms its tag already holds the matching holder class. Otherwise createHolder
 * inflates a layout and stores a new holder as the tag, so the three switches must map every type
 * to the same holder class or the cast in getView fails. Each holder's bind copies user, time,
 * text, image and link data from the Message into its views and attaches click listeners built
 * around the holder. The adapter also keeps state that listeners can reach through the non-static
 * holders' adapter field: the lazily built voice player, the action-menu dialog and the injected
 * listeners.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.order.OrderMessageMeta;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.utils.audio.DurationUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView;
import com.dormevio.zhiyue.android.view.activity.community.message.CommentTypes;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.commen.ImageGridHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.VoiceCommentViewHolder;
import com.dormevio.zhiyue.android.view.update.DownloadDialog;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.commen.ButtonAudioHolder;
import com.dormevio.zhiyue.android.view.widget.AudioHolderBase;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;
import com.dormevio.zhiyue.android.view.widget.TextViewFixTouchConsume;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no per-row state of its own beyond the message list; all row state lives in the holder
 * stored as each row view's tag. The list is raw-typed, so every element must be a Message or
 * getView fails on its cast.
 */
public class MessageCenterAdapter extends BaseAdapter {

    VoiceCommentInputView articleListener;
    Activity activity;
    LoadMoreListView listView;
    /**
     * Created on the first playVoice call that finds an audio directory and reused by later calls,
     * so the directory path given to it is the one seen first.
     */
    private DownloadDialog voicePlayer;
    /**
     * Passed to the audio binding of CommentHolder rows that carry a voice clip; final, so every
     * row in this adapter shares the one instance.
     */
    private final AdapterCallback audioManager;

    /**
     * Read directly by getCount and getItem with no null check, so it must not be null; setList
     * swaps the reference rather than copying the elements.
     */
    private List messages;
    private LayoutInflater inflater;
    /**
     * Loads avatars for system, like, order, group and push rows, and is handed to each
     * ImageGridHelper; comment and like-comment rows load avatars through the ImageLoader
     * singleton instead.
     */
    private TrackingImageLoader imageLoader;
    ZhiyueApplication zhiyueApplication;
    /**
     * Built once in the constructor, so it reflects the share setting as it was when the adapter
     * was created.
     */
    ArticleOpener htmlParser;
    ItemActionListener contribListener;
    BackListener backListener;

    /**
     * Keeps the dialog from the latest showActionMenu call; each call replaces the reference.
     */
    Dialog actionDialog;

    /**
     * Replaces the list and asks the ListView to redraw; the argument must be non-null because
     * getCount calls size on it.
     */
    public void setList(List messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public List getList() {
        return messages;
    }

    /**
     * All collaborators are injected. The inflater comes from the activity's
     * LAYOUT_INFLATER_SERVICE, and the activity is also the context for every string, color and
     * drawable the holders read.
     */
    public MessageCenterAdapter(LoadMoreListView listView, List messages,
                                Activity activity, TrackingImageLoader imageLoader,
                                ZhiyueApplication zhiyueApplication,
                                VoiceCommentInputView articleListener,
                                AdapterCallback audioManager,
                                ItemActionListener contribListener, BackListener backListener) {
        this.listView = listView;
        this.articleListener = articleListener;
        this.messages = messages;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.zhiyueApplication = zhiyueApplication;
        htmlParser = new ArticleOpener(activity, zhiyueApplication.isShareEnabled());
        this.audioManager = audioManager;
        this.contribListener = contribListener;
        this.backListener = backListener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id names a slot in the current list, not a particular
        // message, and it changes when setList reorders or shrinks the data.
        return position;
    }

    /**
     * Binds one row: looks up the message, passes the incoming view to BitmapRecycler, picks or
     * builds a holder matching the message type and lets that holder fill the view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Message comment = (Message) getItem(position);

        // Runs on the incoming view before the reuse decision, so it also sees rows that are about
        // to be replaced, and it receives null when the list has no row to recycle.
        BitmapRecycler.recycleViews(convertView);

        // This integer drives all three switches; the same type must land on the same holder class
        // in getView, isHolderOf and createHolder.
        int type = comment.getEnumType();

        // BaseAdapter reports a single view type by default, so the ListView may hand back a row
        // built for any message type. The tag check keeps a mismatched holder from being cast: a
        // row made for type 7 (CommentLikeHolder) is not reused for type 8 even though both
        // inflate the same layout, because type 8 needs an ArticleLikeHolder.
        if (convertView == null || convertView.getTag() == null || !isHolderOf(convertView.getTag(), type)) {// 初始化
            convertView = createHolder(type);
        }

        // Each cast relies on the holder just checked or created for this type; adding a type
        // means adding it to this switch, isHolderOf and createHolder together.
        switch (type) {
            // Type 0 binds a system row with the upgrade bar hidden and without the close-activity
            // click that type 9 adds.
            case 0:
                final SystemMessageHolder h0 = (SystemMessageHolder) convertView.getTag();
                h0.bind(comment, false);
                break;

            case 1:
                final SimpleMessageHolder h1 = (SimpleMessageHolder) convertView.getTag();
                h1.bind(comment, activity);
                break;
            case 2:
                final LikeHolder h2 = (LikeHolder) convertView.getTag();
                h2.bind(comment);
                break;
            // Types 8 and 11 share ArticleLikeHolder; the holder tells them apart by reading
            // getEnumType again inside bind.
            case 8:
            case 11:
                final ArticleLikeHolder h8 = (ArticleLikeHolder) convertView.getTag();
                h8.bind(convertView, comment, position);
                break;
            // Types 7 and 13 share CommentLikeHolder; the row view is passed in so bind can attach
            // the row's click listener.
            case 7:
            case 13:
                final CommentLikeHolder h7 = (CommentLikeHolder) convertView.getTag();
                h7.bind(convertView, comment, position);
                break;
            // Types 3, 12 and 14 use CommentHolder; the position is forwarded to the MessageBack
            // listeners it attaches.
            case 3:
            case 12:
            case 14:
                final CommentHolder h3 = (CommentHolder) convertView.getTag();
                h3.bind(convertView, comment, position);
                break;

            // Order types 4 and 5 share one holder, which receives the type so it can decide
            // whether to show the order status and which detail listener to attach.
            case 4:
            case 5:
                final OrderMessageHolder h_order = (OrderMessageHolder) convertView.getTag();
                h_order.bind(comment, type);
                break;
            case 6: // 拼团
                final GroupProductHolder h_groupPdt = (GroupProductHolder) convertView.getTag();
                h_groupPdt.bind(comment);
                break;
            // Type 9 uses the system layout, but isHolderOf has no case for 9, so a type 9 row is
            // always freshly inflated; bindClickable then sets its own row listener over any set
            // by bind.
            case 9:
                final SystemMessageHolder h9 = (SystemMessageHolder) convertView.getTag();
                h9.bindClickable(comment, activity);
                break;
            case 10: // 推送消息
                final PushMessageHolder h10 = (PushMessageHolder) convertView.getTag();
                h10.bind(comment);
                break;
            // Types 15, 16 and 17 use static holders that do not capture the adapter, so the
            // activity is passed to bind explicitly.
            case 15: // 关注话题更新
                final SubjectUpdateHolder h15 = (SubjectUpdateHolder) convertView.getTag();
                h15.bind(comment, activity);
                break;
            case 16: // 好友更新
                final FriendUpdateHolder h16 = (FriendUpdateHolder) convertView.getTag();
                h16.bind(comment, activity);
                break;

            case 17: // 话题推荐
                final HotRecommendHolder h13 = (HotRecommendHolder) convertView.getTag();
                h13.bind(comment, activity);
                break;
            case 19:
                final SystemUpdateHolder h19 = (SystemUpdateHolder) convertView.getTag();
                h19.bind(comment);
                break;
            // Unknown types, for example 18 or 20, fall back to a system row with the upgrade bar
            // shown; isHolderOf returns false for them, so such rows are rebuilt on every bind.
            default:
                final SystemMessageHolder h = (SystemMessageHolder) convertView.getTag();
                h.bind(comment, true);
                break;
        }

        return convertView;
    }

    /**
     * Decides whether a recycled row's tag already has the holder class this type needs. It must
     * agree with createHolder; a type missing here, such as 9 or any unknown type, never reuses a
     * row and is inflated each time.
     */
    private boolean isHolderOf(Object holder, int type) {
        switch (type) {
            case 0:
                return holder instanceof SystemMessageHolder;
            case 1:
                return holder instanceof SimpleMessageHolder;
            case 2:
                return holder instanceof LikeHolder;
            case 3:
            case 12:
            case 14:
                return holder instanceof CommentHolder;
            case 4:
            case 5:
                return holder instanceof OrderMessageHolder;
            case 6:
                return holder instanceof GroupProductHolder;
            case 7:
            case 13:
                return holder instanceof CommentLikeHolder;
            case 8:
            case 11:
                return holder instanceof ArticleLikeHolder;
            case 10:
                return holder instanceof PushMessageHolder;
            case 15:
                return holder instanceof SubjectUpdateHolder;
            case 16:
                return holder instanceof FriendUpdateHolder;
            case 17:
                return holder instanceof HotRecommendHolder;
            case 19:
                return holder instanceof SystemUpdateHolder;
            default:
                return false;
        }
    }

    /**
     * Inflates the layout for a type and stores the new holder as the view's tag, which getView
     * later casts. Several types share a layout with different holders: the simple item layout
     * serves types 1, 15, 16 and 17, the system layout serves 0, 9, 19 and unknown types, and the
     * comment-like layout serves 7, 13, 8 and 11.
     */
    private View createHolder(int type) {
        View convertView;
        Object holder;
        switch (type) {
            case 0:
            case 9:
                // Inflating with a null parent means the layout root's own layout parameters are
                // not applied at inflation time.
                convertView = inflater.inflate(R.layout.vip_message_center_system_item, null);
                holder = new SystemMessageHolder(convertView);
                break;
            case 1:
                convertView = inflater.inflate(R.layout.vip_message_center_simple_item, null);
                holder = new SimpleMessageHolder(convertView);
                break;
            case 2:
                convertView = inflater.inflate(R.layout.vip_message_center_like_item, null);
                holder = new LikeHolder(convertView);
                break;
            case 3:
            case 12:
            case 14:
                convertView = inflater.inflate(R.layout.vip_message_center_comment_item, null);
                holder = new CommentHolder(convertView);
                break;
            case 4:
            case 5:
                convertView = inflater.inflate(R.layout.vip_message_center_order_item, null);
                holder = new OrderMessageHolder(convertView);
                break;
            case 7:
            case 13:
                convertView = inflater.inflate(R.layout.vip_message_center_comment_like_item, null);
                holder = new CommentLikeHolder(convertView);
                break;
            case 8:
            case 11:
                convertView = inflater.inflate(R.layout.vip_message_center_comment_like_item, null);
                holder = new ArticleLikeHolder(convertView);
                break;
            case 10: // 推送消息
                convertView = inflater.inflate(R.layout.vip_message_center_push_item, null);
                holder = new PushMessageHolder(convertView);
                break;
            case 6: // 拼团
                convertView = inflater.inflate(R.layout.vip_message_center_group_product_item, null);
                holder = new GroupProductHolder(convertView);
                break;
            case 15: // 关注话题更新
                convertView = inflater.inflate(R.layout.vip_message_center_simple_item, null);
                holder = new SubjectUpdateHolder(convertView);
                break;
            case 16: // 好友更新
                convertView = inflater.inflate(R.layout.vip_message_center_simple_item, null);
                holder = new FriendUpdateHolder(convertView);
                break;

            case 17: // 话题推荐
                convertView = inflater.inflate(R.layout.vip_message_center_simple_item, null);
                holder = new HotRecommendHolder(convertView);
                break;
            case 19:
                convertView = inflater.inflate(R.layout.vip_message_center_system_item, null);
                holder = new SystemUpdateHolder(convertView);
                break;
            default:
                convertView = inflater.inflate(R.layout.vip_message_center_system_item, null);
                holder = new SystemMessageHolder(convertView);
                break;
        }
        // The tag is the only link between a row view and its holder; getView and isHolderOf both
        // read it back.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Synchronized so two callers on this adapter cannot both find voicePlayer null and build two
     * instances. Nothing happens when the application has no audio directory; otherwise the cached
     * DownloadDialog is asked to check again with the user settings, the retry flag and this
     * adapter's activity.
     */
    final synchronized void playVoice(boolean downloadFailedToRetry) {
        File playFile = ZhiyueApplication.getInstance().getSystemManagers().getAudioDir();
        if (playFile != null) {
            // Built once with the directory path as a string and kept in the field for later
            // calls.
            if (voicePlayer == null) {
                voicePlayer = new DownloadDialog(ZhiyueApplication.getInstance(), playFile.toString());
            }
            voicePlayer.checkUpdate(ZhiyueApplication.getInstance()
                    .getUserSettings(), downloadFailedToRetry, activity);
        }
    }

    /**
     * Binds system rows: types 0 and 9 and any unknown type. Its listeners receive the holder, and
     * the adapter field gives them a route back to the outer adapter.
     */
    class SystemMessageHolder {
        final MessageCenterAdapter adapter = MessageCenterAdapter.this;

        View view;

        ImageView avatarView;
        TextView userNameView, levelView, timeView, contentView, linkView;
        /**
         * updateLayout and updateView form the upgrade bar that bind shows only when showUpgrade
         * is true.
         */
        View linksLayout, updateLayout;
        TextView updateView;

        /**
         * Looks up every view once so bind can update them on each scroll without searching the
         * tree again.
         */
        public SystemMessageHolder(View view) {
            this.view = view;

            avatarView = (ImageView) view.findViewById(R.id.user_avatar);
            userNameView = (TextView) view.findViewById(R.id.user_name);
            levelView = (TextView) view.findViewById(R.id.user_level);
            timeView = (TextView) view.findViewById(R.id.comment_time);
            contentView = (TextView) view.findViewById(R.id.text);
            linkView = (TextView) view.findViewById(R.id.link);
            linksLayout = view.findViewById(R.id.links);

            updateLayout = view.findViewById(R.id.ll_vmcsi_update);
            updateView = (TextView) view.findViewById(R.id.tv_vmcsi_update);
        }

        /**
         * Used for type 9: runs the normal bind without the upgrade bar, then sets
         * CloseActivityClickListener on the row last, so it replaces any article, item or coupon
         * listener that bind attached.
         */
        public void bindClickable(Message comment, Activity activity) {
            bind(comment, false);
            view.setOnClickListener(new CloseActivityClickListener(this, activity));
        }

        /**
         * Fills a system row in a fixed order where later steps can override earlier ones: header
         * text, message body with inline links, article or item click target, coupon link and
         * click, avatar, and finally the upgrade bar when showUpgrade is true.
         */
        public void bind(Message comment, boolean showUpgrade) {
            timeView.setText(DateUtils.formatTime(comment.getTime()));

            // User id "0" and the secretary id from resources both get a plain name with the level
            // badge hidden.
            if (StringUtils.equals(comment.getUser().getUserId(), "0")
                    || StringUtils.equals(comment.getUser().getUserId(), activity.getString(R.string.secretary_user_id))) {
                userNameView.setText(comment.getUser().getName());
                levelView.setVisibility(View.GONE);
            } else {
                userNameView.setText(comment.getUser().getName());
                levelView.setVisibility(View.VISIBLE);
                // A non-blank role title wins over the numeric level; otherwise level 3 becomes
                // level_text formatted with "3".
                String levelTitle = StringUtils.isNotBlank(comment.getUser()
                        .getRoleTitle()) ? comment.getUser().getRoleTitle()
                        : String.format(activity.getString(R.string.level_text),
                        String.valueOf(comment.getUser().getLevel()));
                levelView.setText(levelTitle);
            }

            // The movement method lets taps reach the link spans that buildLinkText adds to the
            // body.
            contentView.setMovementMethod(TextViewFixTouchConsume.TouchLinkMovementMethod.getInstance());
            if (StringUtils.isNotBlank(comment.getMsg())) {
                String html = comment.getMsg();
                contentView.setText(buildLinkText(html), TextView.BufferType.SPANNABLE);
            }

            // Click target choice: an article with a non-blank title shows the underlined
            // msg_article link and attaches MessageNoticeClickListener; without an article, a
            // non-blank item id that isItemIdValid accepts attaches MessageItemClickListener with
            // the link row hidden; with neither, the row is made unclickable.
            if (comment.getArticle() != null) {
                String title = comment.getArticle().getName();

                if (StringUtils.isNotBlank(title)) {
                    linksLayout.setVisibility(View.VISIBLE);
                    String article = String.format(activity.getString(R.string.msg_article), title);
                    SpannableString content = new SpannableString(article);
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    linkView.setText(content);
                    view.setClickable(true);
                    view.setOnClickListener(new MessageNoticeClickListener(this, comment));
                } else {
                    linksLayout.setVisibility(View.GONE);
                }
            } else if (StringUtils.isNotBlank(comment.getItemId()) && comment.isItemIdValid()) {
                linksLayout.setVisibility(View.GONE);
                view.setClickable(true);
                view.setOnClickListener(new MessageItemClickListener(this, comment));
            } else {
                linksLayout.setVisibility(View.GONE);
                view.setClickable(false);
            }

            // Handled after the article step, so a message with both an article and a titled
            // coupon shows the coupon title in the link row and sets MessageCouponClickListener in
            // place of the article listener.
            if (comment.getCoupon() != null) {
                String couponTitle = comment.getCoupon().getTitle();

                if (StringUtils.isNotBlank(couponTitle)) {
                    linksLayout.setVisibility(View.VISIBLE);
                    linkView.setText(couponTitle);
                    view.setOnClickListener(new MessageCouponClickListener(this, comment));
                } else {
                    linksLayout.setVisibility(View.GONE);
                }
            }

            // User "0" gets the launcher icon drawn through toRoundBitmap, falling back to the
            // unrounded bitmap if that returns null. The icon is used only when the drawable is a
            // BitmapDrawable; any other drawable type leaves the avatar view as it was.
            if (StringUtils.equals(comment.getUser().getUserId(), "0")) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_launcher);

                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    Bitmap tmp = bd.getBitmap();
                    if (tmp != null) {
                        Bitmap bmp = BitmapDecoder.toRoundBitmap(tmp);
                        if (bmp != null)
                            avatarView.setImageBitmap(bmp);
                        else
                            avatarView.setImageBitmap(tmp);
                    }
                }

            } else {
                // Other users get their avatar URL loaded when present, and every user but the
                // secretary gets MessageUserClickListener on the avatar.
                if (StringUtils.isNotBlank(comment.getUser().getAvatar()))
                    imageLoader.displayImage(comment.getUser().getAvatar(), 0, 0, avatarView);
                if (!StringUtils.equals(comment.getUser().getUserId(), activity.getString(R.string.secretary_user_id)))
                    avatarView.setOnClickListener(new MessageUserClickListener(this, comment));
            }
            // Only getView's default branch passes true, so unknown types are the ones that show
            // the update bar with SetFlagClickListener.
            if (showUpgrade) {
                updateLayout.setVisibility(View.VISIBLE);
                updateView.setOnClickListener(new SetFlagClickListener(this));
            } else {
                updateLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Rebuilds the body so each a element becomes either linked text or raw markup. Text
         * between matches is copied as is, each match goes to appendLinkSpan, and the remainder
         * after the last match is appended. Example: Hi <a href="/x/topic/42">News</a>! yields Hi,
         * then News carrying a link span, then the exclamation mark.
         */
        private SpannableStringBuilder buildLinkText(String html) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            // Matches an opening a tag, link text without any '<', and the closing tag; a link
            // whose text contains other markup does not match and is copied through as raw HTML.
            String pattern = "<a[^>]*>([^<]*)</a>";

            Pattern p;
            Matcher m;

            // Compiled on every call, so once per bound row that has a message body.
            p = Pattern.compile(pattern);
            m = p.matcher(html);
            int index = 0;
            while (m.find()) {
                int start = m.start();
                int end = m.end();

                // Copies the plain text between the previous match's end and this match's start.
                ssb.append(html, index, start);

                appendLinkSpan(ssb, html.substring(start, end));

                index = end;
            }

            // Appends whatever follows the last anchor; with no anchors at all this copies the
            // whole message.
            if (index < html.length()) {
                ssb.append(html, index, html.length());
            }
            return ssb;
        }

        /**
         * Turns one matched anchor into linked text. The visible text runs from just after the
         * first '>' to the first '</'. A span is added only when text, type and item id are all
         * non-blank; otherwise the anchor's raw HTML is appended unchanged, so the link still
         * shows up as markup rather than vanishing.
         */
        void appendLinkSpan(SpannableStringBuilder ssb, String html) {
            String text = null;
            String type = null;
            String itemId = null;

            int start = html.indexOf(">") + 1;
            int end = html.indexOf("</");

            // An anchor with empty text, such as <a href="/a/b/c"></a>, has end equal to start and
            // yields no text, so it falls back to raw HTML.
            if (start >= 0 && end >= 0 && end > start && end < html.length()) {
                text = html.substring(start, end);
            }

            // the href path must have three parts: the second is the type, the third the item id
            start = html.indexOf("href=\"/");

            // Skipping the 7 characters of href="/ leaves the path without its leading slash:
            // /x/topic/42 gives x/topic/42, which splits into x, topic and 42, so type is topic
            // and itemId is 42. A two-part path such as /topic/42 splits into only two pieces and
            // yields no link.
            if (start >= 0) {
                start += 7;
                String href1 = html.substring(start, html.length());
                end = href1.indexOf("\"");

                // end must be positive, so an empty path (href="/") or a missing closing quote
                // produces no type.
                if (end > 0) {
                    href1 = href1.substring(0, end);
                    String[] ss = href1.split("/");

                    if (ss == null || ss.length != 3)
                        type = itemId = null;
                    else {
                        type = ss[1];
                        itemId = ss[2];
                    }
                }
            }

            if (!StringUtils.isNotBlank(text) || !StringUtils.isNotBlank(type)
                    || !StringUtils.isNotBlank(itemId))
                ssb.append(html);
            else {
                ssb.append(text);
                // The span covers exactly the characters just appended; ThrottledLinkSpan receives
                // the holder and the parsed type.
                ssb.setSpan(new ThrottledLinkSpan(this, type), ssb.length() - text.length(), ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

    }

    /**
     * Callback with four string arguments, supplied to the constructor and kept in
     * contribListener.
     */
    public interface ItemActionListener {
        void onSelected(String what, String where, String itemId, String extras);
    }

    /**
     * Argument-free callback, supplied to the constructor and kept in backListener.
     */
    public interface BackListener {
        void onBack();
    }

    /**
     * Binds type 2 rows. The body is the fixed msg_like_contrib string, and the link names the
     * liked contribution: msg_article formatted with its title when there is one, else
     * msg_like_contrib_image_title. Both the underlined link and the avatar get click listeners on
     * every bind.
     */
    class LikeHolder {
        final MessageCenterAdapter adapter = MessageCenterAdapter.this;
        View view;

        ImageView avatarView;
        TextView linkView, userNameView, levelView;
        TextView text;
        TextView borderTimeView;

        public LikeHolder(View view) {
            this.view = view;

            avatarView = (ImageView) view.findViewById(R.id.user_avatar);
            linkView = (TextView) view.findViewById(R.id.link);
            text = (TextView) view.findViewById(R.id.text);
            borderTimeView = (TextView) view.findViewById(R.id.border_time);
            userNameView = (TextView) view.findViewById(R.id.user_name);
            levelView = (TextView) view.findViewById(R.id.user_level);
        }

        public void bind(Message comment) {
            text.setText(activity.getString(R.string.msg_like_contrib));

            borderTimeView.setText(DateUtils.formatTime(comment.getTime()));

            // User "0" gets a colon after the name and no level badge; everyone else gets the role
            // title or the formatted level.
            if (StringUtils.equals(comment.getUser().getUserId(), "0")) {
                userNameView.setText(comment.getUser().getName() + ":");
                levelView.setVisibility(View.GONE);
            } else {
                userNameView.setText(comment.getUser().getName());
                levelView.setVisibility(View.VISIBLE);
                String levelTitle = StringUtils.isNotBlank(comment.getUser()
                        .getRoleTitle()) ? comment.getUser().getRoleTitle()
                        : String.format(activity.getString(R.string.level_text), String.valueOf(comment
                        .getUser().getLevel()));
                levelView.setText(levelTitle);
            }

            String article = null;

            if (comment.getContrib() != null
                    && !StringUtils.isBlank(comment.getContrib().getTitle()))
                article = String.format(activity.getString(R.string.msg_article), comment
                        .getContrib().getTitle());
            else
                article = activity.getString(R.string.msg_like_contrib_image_title);

            SpannableString content = new SpannableString(article);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            linkView.setText(content);
            linkView.setOnClickListener(new LikeArticleClickListener(this, comment));

            if (StringUtils.isNotBlank(comment.getUser().getAvatar()))
                imageLoader.displayImage(comment.getUser().getAvatar(), 0, 0, avatarView);
            avatarView.setOnClickListener(new LikeUserProfileClickListener(this, comment));
        }
    }

    /**
     * Binds types 7 and 13. It extends ButtonAudioHolder and fills that base class's audio fields
     * (duration text, root, play, pause and continue buttons, progress bar) before calling
     * initPlayer with the activity.
     */
    class CommentLikeHolder extends ButtonAudioHolder {
        final MessageCenterAdapter adapter = MessageCenterAdapter.this;
        TextView authorView, levelView, timeView;
        ImageView msgImageView;
        TextView fromView, msgView;
        VoiceCommentViewHolder voiceTextView;
        ImageGridHelper imagesView;

        /**
         * Does not keep the row view; bind receives it as a parameter instead.
         */
        public CommentLikeHolder(View convertView) {

            authorView = (TextView) convertView.findViewById(R.id.text_author);
            levelView = (TextView) convertView.findViewById(R.id.user_level);
            timeView = (TextView) convertView.findViewById(R.id.header_time);
            msgImageView = (ImageView) convertView.findViewById(R.id.msg_item_img);
            durationText = (TextView) convertView.findViewById(R.id.comment_length);
            rootView = convertView.findViewById(R.id.audio_root);
            playButton = (ImageView) convertView.findViewById(R.id.btn_play);
            pauseButton = (ImageView) convertView.findViewById(R.id.btn_pause);
            continueButton = (ImageView) convertView.findViewById(R.id.btn_continue);
            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            fromView = (TextView) convertView.findViewById(R.id.msg_from);
            msgView = (TextView) convertView.findViewById(R.id.msg_);

            voiceTextView = new VoiceCommentViewHolder(convertView);
            imagesView = new ImageGridHelper(convertView, activity, imageLoader,
                    zhiyueApplication);

            initPlayer(activity);
        }

        /**
         * Skips everything when the message or its user is missing. Otherwise fills header, avatar
         * and a fixed verb text, then builds the source line from the article name, else the
         * contribution text or image summary, and finally, if the message carries a comment, a
         * msg_comment_mycomment line that replaces the source text.
         */
        public void bind(View convertView, Message comment, final int position) {

            if (comment == null || comment.getUser() == null)
                return;

            authorView.setText(comment.getUser().getName());
            levelView.setText(StringUtils.isNotBlank(comment.getUser().getRoleTitle())
                    ? comment.getUser().getRoleTitle()
                    : String.format(activity.getResources().getString(R.string.level_text),
                    String.valueOf(comment.getUser().getLevel())));

            timeView.setText(DateUtils.formatTime(comment.getTime()));

            // The avatar is loaded through the ImageLoader singleton with the default avatar style
            // only when the URL is non-blank; the profile listener is attached regardless.
            if (StringUtils.isNotBlank(comment.getUser().getAvatar()))
                ImageLoader.getInstance().displayUrlAvatar(comment.getUser().getAvatar(), msgImageView, ImageLoader.getDefaultAvatarStyle());
            msgImageView.setOnClickListener(new OpenUserProfileFromCardClickListener(this, comment));
            msgView.setText("喜欢了你的评论");
            if (comment.getArticle() != null) {
                fromView.setText(String.format(activity.getResources().getString(R.string.msg_comment_article),
                        comment.getArticle().getName()));

                convertView.setOnClickListener(new OpenArticleFromCardClickListener(this, comment));
            } else if (comment.getContrib() != null) {
                // A contribution without text is summarised by its creation date and image count;
                // a null id list counts as 0, so three image ids give "3".
                if (StringUtils.isBlank(comment.getContrib().getText())) {
                    List<String> ids = comment.getContrib().getImageIds();
                    int len = ids == null ? 0 : ids.size();
                    String d = DateUtils.formatDate(comment.getContrib().getCreateTime());

                    fromView.setText(String.format(
                            activity.getResources().getString(R.string.msg_comment_contrib_image), d,
                            String.valueOf(len)));
                } else
                    fromView.setText(String.format(
                            activity.getResources().getString(R.string.msg_comment_contrib),
                            comment.getContrib().getText()));

                convertView.setOnClickListener(new OpenArticleFromCardItemClickListener(this, comment));
            }
            if (comment.getComment() != null) {
                // Voice comments show the fixed msg_comment_comment_voice word. Other comments
                // show their text, or [图片] when the text is empty and an images value is present;
                // the result replaces whatever source line was set above.
                if (CommentTypes.VOICE == CommentTypes.fromCode(comment.getComment().getType())) {
                    String comWord = activity.getResources().getString(R.string.msg_comment_comment_voice);
                    fromView.setText(String.format(
                            activity.getResources().getString(R.string.msg_comment_mycomment),
                            comWord));
                } else {
                    String comWord = comment.getComment().getText();
                    if (TextUtils.isEmpty(comWord) && comment.getComment().getImages() != null) {
                        comWord = "[图片]";
                    }
                    fromView.setText(String.format(
                            activity.getResources().getString(R.string.msg_comment_mycomment),
                            comWord));
                }
            }

            // Set after the article and contribution branches, so this
            // OpenArticleFromCardViewClickListener is the one in effect for the row.
            convertView.setOnClickListener(new OpenArticleFromCardViewClickListener(this, comment));

            // Images arrive as one semicolon-separated string: a.jpg;b.jpg becomes two grid
            // entries, and a blank value passes null to clear the grid.
            if (StringUtils.isNotBlank(comment.getImages())) {
                String[] ss = StringUtils.split(comment.getImages(), ";");
                imagesView.setImages(ss);
            } else
                imagesView.setImages(null);
        }
    }

    /**
     * Binds types 8 and 11, telling them apart by getEnumType inside bind. Like CommentLikeHolder,
     * it fills the inherited audio fields before initPlayer.
     */
    class ArticleLikeHolder extends ButtonAudioHolder {
        final MessageCenterAdapter adapter = MessageCenterAdapter.this;
        TextView authorView, levelView, timeView;
        ImageView msgImageView;
        TextView fromView, msgView;
        VoiceCommentViewHolder voiceTextView;
        ImageGridHelper imagesView;

        public ArticleLikeHolder(View convertView) {

            authorView = (TextView) convertView.findViewById(R.id.text_author);
            levelView = (TextView) convertView.findViewById(R.id.user_level);
            timeView = (TextView) convertView.findViewById(R.id.header_time);
            msgImageView = (ImageView) convertView.findViewById(R.id.msg_item_img);
            durationText = (TextView) convertView.findViewById(R.id.comment_length);
            rootView = convertView.findViewById(R.id.audio_root);
            playButton = (ImageView) convertView.findViewById(R.id.btn_play);
            pauseButton = (ImageView) convertView.findViewById(R.id.btn_pause);
            continueButton = (ImageView) convertView.findViewById(R.id.btn_continue);
            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            fromView = (TextView) convertView.findViewById(R.id.msg_from);
            msgView = (TextView) convertView.findViewById(R.id.msg_);

            voiceTextView = new VoiceCommentViewHolder(convertView);
            imagesView = new ImageGridHelper(convertView, activity, imageLoader,
                    zhiyueApplication);

            initPlayer(activity);
        }

        /**
         * Skips the row when the message or user is missing. The verb text, source line, image
         * grid and row click are filled only when the message has an article.
         */
        public void bind(View convertView, Message comment, final int position) {

            if (comment == null || comment.getUser() == null)
                return;

            authorView.setText(comment.getUser().getName());
            levelView.setText(StringUtils.isNotBlank(comment.getUser().getRoleTitle())
                    ? comment.getUser().getRoleTitle()
                    : String.format(activity.getResources().getString(R.string.level_text),
                    String.valueOf(comment.getUser().getLevel())));

            timeView.setText(DateUtils.formatTime(comment.getTime()));

            if (StringUtils.isNotBlank(comment.getUser().getAvatar()))
                ImageLoader.getInstance().displayUrlAvatar(comment.getUser().getAvatar(), msgImageView, ImageLoader.getDefaultAvatarStyle());
            msgImageView.setOnClickListener(new OpenUserProfileClickListener(this, comment));
            if (comment.getArticle() != null) {
                // Type 8 shows an article-like line in the iOS7_c__district color using
                // msg_comment_myArtcle; any other type reaching this holder, which from getView is
                // 11, shows the topic form.
                if (comment.getEnumType() == 8) {// 文章赞
                    msgView.setText("赞了你的文章");
                    fromView.setTextColor(activity.getResources().getColor(R.color.iOS7_c__district));
                    fromView.setText(String.format(activity.getResources().getString(R.string.msg_comment_myArtcle),
                            comment.getArticle().getName()));
                } else {// 话题赞
                    msgView.setText("赞了你的话题动态");
                    String content = comment.getArticle().getName();
                    if (comment.getSubjectInfo() != null && StringUtils.isNotBlank(comment.getSubjectInfo().getTitle())) {
                        String topic = comment.getSubjectInfo().getTitle();
                        // Builds #topic#content, coloring the topic with both hash marks one way
                        // and the content another. With topic Food and content Lunch the text is
                        // #Food#Lunch: characters 0 to 6 get iOS7_f__district and 6 to 11 get
                        // iOS7_a__district, the + 2 covering the two hash marks.
                        String itemTitle = String.format("#%1$s#%2$s", topic, content);
                        SpannableStringBuilder ssb = new SpannableStringBuilder(itemTitle);
                        ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_f__district)), 0, topic.length() + 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_a__district)), topic.length() + 2,
                                itemTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fromView.setText(ssb);
                        ssb.clearSpans();
                    } else {
                        // Without a subject title only the article name is shown, with no
                        // coloring.
                        fromView.setText(content);
                    }
                }

                if (StringUtils.isNotBlank(comment.getImages())) {
                    String[] ss = StringUtils.split(comment.getImages(), ";");
                    imagesView.setImages(ss);
                } else
                    imagesView.setImages(null);

                convertView.setOnClickListener(new OpenArticleClickListener(this, comment));
            }
        }
    }

    /**
     * Binds comment rows for types 3, 12 and 14, including an optional voice clip played through
     * the inherited ButtonAudioHolder controls and the adapter's shared audioManager.
     */
    class CommentHolder extends ButtonAudioHolder {
        final MessageCenterAdapter adapter = MessageCenterAdapter.this;
        ImageView signManView, signWomanView;
        TextView authorView, levelView, timeView;
        ImageView msgImageView;
        TextView replyView;

        LinearLayout voiceLayout;
        TextView fromView;
        VoiceCommentViewHolder voiceTextView;
        ImageGridHelper imagesView;

        public CommentHolder(View convertView) {
            signManView = (ImageView) convertView.findViewById(R.id.sign_man);
            signWomanView = (ImageView) convertView.findViewById(R.id.sign_woman);

            authorView = (TextView) convertView.findViewById(R.id.text_author);
            levelView = (TextView) convertView.findViewById(R.id.user_level);
            timeView = (TextView) convertView.findViewById(R.id.header_time);
            msgImageView = (ImageView) convertView.findViewById(R.id.msg_item_img);
            replyView = (TextView) convertView.findViewById(R.id.replay_text);

            voiceLayout = (LinearLayout) convertView.findViewById(R.id.voice_field);
            durationText = (TextView) convertView.findViewById(R.id.comment_length);
            rootView = convertView.findViewById(R.id.audio_root);
            playButton = (ImageView) convertView.findViewById(R.id.btn_play);
            pauseButton = (ImageView) convertView.findViewById(R.id.btn_pause);
            continueButton = (ImageView) convertView.findViewById(R.id.btn_continue);
            progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            fromView = (TextView) convertView.findViewById(R.id.msg_from);

            voiceTextView = new VoiceCommentViewHolder(convertView);
            imagesView = new ImageGridHelper(convertView, activity, imageLoader,
                    zhiyueApplication);
            initPlayer(activity);
        }

        /**
         * Skips binding when the message or its user is missing. The source line is built in
         * layers: article or contribution first, then overwritten by the comment summary when the
         * message carries a CommentBvo. The body then shows either the voice clip or the reply
         * text, and the image grid comes last.
         */
        public void bind(View view, Message comment, int position) {

            if (comment == null || comment.getUser() == null)
                return;

            authorView.setText(comment.getUser().getName());
            levelView.setText(StringUtils.isNotBlank(comment.getUser().getRoleTitle())
                    ? comment.getUser().getRoleTitle()
                    : String.format(activity.getResources().getString(R.string.level_text),
                    String.valueOf(comment.getUser().getLevel())));

            timeView.setText(DateUtils.formatTime(comment.getTime()));

            if (StringUtils.isNotBlank(comment.getUser().getAvatar()))
                ImageLoader.getInstance().displayUrlAvatar(comment.getUser().getAvatar(), msgImageView, ImageLoader.getDefaultAvatarStyle());
            msgImageView.setOnClickListener(new UserProfileClickListener(this, comment));

            if (comment.getArticle() != null) {
                // Only type 12 with a non-blank subject title uses the topic form; a blank article
                // name becomes an empty string, giving 来自：#title# with nothing after it.
                if (comment.getEnumType() == 12 && comment.getSubjectInfo() != null && StringUtils.isNotBlank(comment.getSubjectInfo().getTitle())) {
                    String content = StringUtils.isNotBlank(comment.getArticle().getName()) ? comment.getArticle().getName() : "";
                    String itemTitle = String.format("来自：#%1$s#%2$s", comment.getSubjectInfo().getTitle(), content);
                    fromView.setText(itemTitle);

                } else
                    fromView.setText(String.format(activity.getResources()
                                    .getString(R.string.msg_comment_article),
                            comment.getArticle().getName()));

                // Article rows use MessageBackClickListener and contribution rows
                // MessageBackDuplicateClickListener, each given the row position.
                view.setOnClickListener(new MessageBackClickListener(this, comment, position));
            } else if (comment.getContrib() != null) {

                if (StringUtils.isBlank(comment.getContrib().getText())) {
                    List<String> ids = comment.getContrib().getImageIds();
                    int len = ids == null ? 0 : ids.size();
                    String d = DateUtils.formatDate(comment.getContrib().getCreateTime());

                    fromView.setText(String.format(
                            activity.getResources().getString(R.string.msg_comment_contrib_image), d,
                            String.valueOf(len)));
                } else
                    fromView.setText(String.format(
                            activity.getResources().getString(R.string.msg_comment_contrib),
                            comment.getContrib().getText()));

                view.setOnClickListener(new MessageBackDuplicateClickListener(this, comment, position));
            }

            final CommentBvo commentBvo = comment.getComment();
            if (commentBvo != null) {
                // Same summary rule as CommentLikeHolder but with the msg_comment_comment format:
                // voice comments show a fixed word, and empty text with images shows [图片].
                if (CommentTypes.VOICE == CommentTypes.fromCode(commentBvo.getType())) {
                    String comWord = activity.getResources().getString(R.string.msg_comment_comment_voice);
                    fromView.setText(String.format(
                            activity.getResources().getString(R.string.msg_comment_comment),
                            comWord));
                } else {
                    String comWord = commentBvo.getText();
                    if (TextUtils.isEmpty(comWord) && commentBvo.getImages() != null) {
                        comWord = "[图片]";
                    }
                    fromView.setText(String.format(
                            activity.getResources().getString(R.string.msg_comment_comment),
                            comWord));
                }
            }

            // Both optional areas are hidden first so a reused row starts from a known state;
            // exactly one of them is then shown.
            voiceLayout.setVisibility(View.GONE);
            replyView.setVisibility(View.GONE);

            // With audio, the duration is formatted from the clip's seconds and the inherited bind
            // hooks the play controls to audioManager for this audio id; without audio, the
            // message text is shown as the reply.
            if (comment.getAudio() != null) {
                voiceLayout.setVisibility(View.VISIBLE);

                durationText.setText(DurationUtils.formatSeconds(comment
                        .getAudio().getSeconds()));
                bind(activity, audioManager, null, comment.getAudio().getId(), false);
                if (StringUtils.isBlank(comment.getAudio().getText()))
                    voiceTextView.setText(comment.getAudio().getText());
                else
                    voiceTextView.setText(comment.getAudio().getText());
            }
            else {

                replyView.setText(comment.getMsg());
                replyView.setVisibility(View.VISIBLE);
            }

            // When images are present and the message text is blank, the reply line is hidden
            // again so only the grid shows.
            if (StringUtils.isNotBlank(comment.getImages())) {
                String[] ss = StringUtils.split(comment.getImages(), ";");
                imagesView.setImages(ss);
                if (StringUtils.isBlank(comment.getMsg()))
                    replyView.setVisibility(View.GONE);
            } else
                imagesView.setImages(null);

        }
    }

    /**
     * Binds order rows for types 4 and 5. The two status colors are parsed once per holder from
     * ARGB hex strings.
     */
    class OrderMessageHolder {
        final MessageCenterAdapter adapter = MessageCenterAdapter.this;
        final int greenColor = Color.parseColor("#ff2ECC71");
        final int redColor = Color.parseColor("#ffE74C3C");

        View view;

        ImageView avatarView;
        TextView userNameView, levelView, timeView, contentView, linkView;
        TextView statusView;
        View linksLayout;

        public OrderMessageHolder(View view) {
            this.view = view;

            avatarView = (ImageView) view.findViewById(R.id.user_avatar);
            userNameView = (TextView) view.findViewById(R.id.user_name);
            levelView = (TextView) view.findViewById(R.id.user_level);
            timeView = (TextView) view.findViewById(R.id.comment_time);
            contentView = (TextView) view.findViewById(R.id.text);
            statusView = (TextView) view.findViewById(R.id.text_status);
            linkView = (TextView) view.findViewById(R.id.link);
            linksLayout = view.findViewById(R.id.links);

            avatarView = (ImageView) view.findViewById(R.id.user_avatar);
        }

        /**
         * Type 4 shows an order status line: un_confirm in red, confirmed in green, any other
         * status hidden; type 5 never shows it. The order name, an empty string when there is no
         * order, decides whether the link row appears and a detail listener is set.
         */
        public void bind(Message comment, int type) {

            if (StringUtils.equals(comment.getUser().getUserId(), "0")) {
                userNameView.setText(comment.getUser().getName() + ":");
                levelView.setVisibility(View.GONE);
            } else {
                userNameView.setText(comment.getUser().getName());
                levelView.setVisibility(View.VISIBLE);
                String levelTitle = StringUtils.isNotBlank(comment.getUser()
                        .getRoleTitle()) ? comment.getUser().getRoleTitle()
                        : String.format(activity.getString(R.string.level_text),
                        String.valueOf(comment.getUser().getLevel()));
                levelView.setText(levelTitle);
            }

            timeView.setText(DateUtils.formatTime(comment.getTime()));

            String title = "";

            if (comment.getOrder() != null)
                title = comment.getOrder().getName();

            contentView.setText(comment.getMsg());

            if (type == 4) {
                statusView.setVisibility(View.VISIBLE);
                OrderMessageMeta.OrderStatus pStatus = comment.getOrder().getEnumStatus();
                if (OrderMessageMeta.OrderStatus.un_confirm == pStatus) {
                    statusView.setText(activity.getString(R.string.order_state_unconfirm_msg));
                    statusView.setTextColor(redColor);
                } else if (OrderMessageMeta.OrderStatus.confirmed == pStatus) {
                    statusView.setText(activity.getString(R.string.order_state_confirmed_msg));
                    statusView.setTextColor(greenColor);
                } else {
                    statusView.setVisibility(View.GONE);
                }
            } else {
                statusView.setVisibility(View.GONE);
            }

            if (!StringUtils.isNotBlank(title)) {
                linksLayout.setVisibility(View.GONE);
            } else {
                linksLayout.setVisibility(View.VISIBLE);
                String article = String.format(activity.getString(R.string.msg_article), title);
                SpannableString content = new SpannableString(article);
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                linkView.setText(content);
                // The detail listener differs by type: OrderDetailClickListener for 4,
                // OrderDetailTypeOneClickListener for 5.
                if (type == 4) {
                    view.setOnClickListener(new OrderDetailClickListener(this, comment));
                } else if (type == 5) {
                    view.setOnClickListener(new OrderDetailTypeOneClickListener(this, comment));
                }

            }

            // The avatar is loaded only when a URL is present; the profile listener is attached
            // either way.
            if (StringUtils.isNotBlank(comment.getUser().getAvatar()))
                imageLoader.displayImage(comment.getUser().getAvatar(), 0, 0, avatarView);
            avatarView.setOnClickListener(new OrderUserProfileClickListener(this, comment));

        }

    }

    /**
     * Binds type 6 rows (拼团): name, time, message text and avatar, without level or link views.
     */
    class GroupProductHolder {
        final MessageCenterAdapter adapter = MessageCenterAdapter.this;
        View view;

        ImageView avatarView;
        TextView userNameView, timeView, contentView;

        public GroupProductHolder(View view) {
            this.view = view;
            avatarView = (ImageView) view.findViewById(R.id.user_avatar);
            userNameView = (TextView) view.findViewById(R.id.user_name);
            timeView = (TextView) view.findViewById(R.id.comment_time);
            contentView = (TextView) view.findViewById(R.id.text);

        }

        public void bind(Message comment) {
            timeView.setText(DateUtils.formatTime(comment.getTime()));
            if (StringUtils.equals(comment.getUser().getUserId(), "0")) {
                userNameView.setText(comment.getUser().getName() + ":");
            } else {
                userNameView.setText(comment.getUser().getName());
            }

            contentView.setText(comment.getMsg());

            // Same launcher-icon avatar for user "0" as the system row; real users get their URL
            // and UserAvatarClickListener.
            if (StringUtils.equals(comment.getUser().getUserId(), "0")) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_launcher);

                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    Bitmap tmp = bd.getBitmap();
                    if (tmp != null) {
                        Bitmap bmp = BitmapDecoder.toRoundBitmap(tmp);
                        if (bmp != null)
                            avatarView.setImageBitmap(bmp);
                        else
                            avatarView.setImageBitmap(tmp);
                    }
                }

            } else {
                if (StringUtils.isNotBlank(comment.getUser().getAvatar()))
                    imageLoader.displayImage(comment.getUser().getAvatar(), 0, 0, avatarView);
                avatarView.setOnClickListener(new UserAvatarClickListener(this, comment));
            }
            // The row gets ProductDetailClickListener only when the message has a non-blank item
            // id.
            if (StringUtils.isNotBlank(comment.getItemId())) {
                view.setOnClickListener(new ProductDetailClickListener(this, comment));
            }
        }
    }

    /**
     * Binds type 10 push rows. The title is the current app name rather than the sender's name.
     */
    class PushMessageHolder {
        final MessageCenterAdapter adapter = MessageCenterAdapter.this;

        View view;

        ImageView avatarView;
        TextView userNameView, timeView, contentView;

        public PushMessageHolder(View view) {
            this.view = view;
            avatarView = (ImageView) view.findViewById(R.id.user_avatar);
            userNameView = (TextView) view.findViewById(R.id.user_name);
            timeView = (TextView) view.findViewById(R.id.comment_time);
            contentView = (TextView) view.findViewById(R.id.text);

        }

        public void bind(Message comment) {
            timeView.setText(DateUtils.formatTime(comment.getTime()));
            userNameView.setText(zhiyueApplication.getCurrentAppName());

            if (StringUtils.isNotBlank(comment.getMsg()))
                contentView.setText(comment.getMsg());

            // 有可能是文章

            if (comment.getArticle() != null) {
                String title = comment.getArticle().getName();

                // An article with a non-blank title makes the whole row clickable through
                // ArticleStatisticClickListener; a message without an article is made unclickable.
                if (StringUtils.isNotBlank(title)) {
                    String article = String.format(activity.getString(R.string.msg_article), title);
                    SpannableString content = new SpannableString(article);
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

                    view.setClickable(true);
                    view.setOnClickListener(new ArticleStatisticClickListener(this, comment));
                }
            } else
                view.setClickable(false);

            // Avatar handling matches the system row: rounded launcher icon for user "0",
            // otherwise the URL and PushUserProfileClickListener.
            if (StringUtils.equals(comment.getUser().getUserId(), "0")) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_launcher);

                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    Bitmap tmp = bd.getBitmap();
                    if (tmp != null) {
                        Bitmap bmp = BitmapDecoder.toRoundBitmap(tmp);
                        if (bmp != null)
                            avatarView.setImageBitmap(bmp);
                        else
                            avatarView.setImageBitmap(tmp);
                    }
                }

            } else {
                if (StringUtils.isNotBlank(comment.getUser().getAvatar()))
                    imageLoader.displayImage(comment.getUser().getAvatar(), 0, 0, avatarView);
                avatarView.setOnClickListener(new PushUserProfileClickListener(this, comment));
            }
        }

    }

    /**
     * Shows a list dialog titled 操作 with reply, view original and cancel entries (回复, 查看原文, 取消);
     * CommentMenuClickListener receives the adapter, the comment and its position.
     */
    final void showActionMenu(final Message comment, final int position) {
        CharSequence[] items = new CharSequence[]{"回复", "查看原文", "取消"};
        actionDialog = ListDialogFactory.createListDialog(activity, inflater, "操作", items,
                new CommentMenuClickListener(this, comment, position));
        actionDialog.show();
    }

    /**
     * Opens a contribution as an article page. User fields default to empty strings and 0 when the
     * contribution has no user, though roleTitle is taken as returned. The contribution is built
     * into a ContribItem, converted to an Article, wrapped in a CardMetaAtom and launched with the
     * likeable and share flags true only when those fields equal 1. The MESSAGE_NOTICE event is
     * tracked even when toArticle returns null and nothing is launched.
     */
    final void openContribution(final Activity activity, final ContribBvo cbvo, int position) {
        String name = "", image = "";
        int level = 0, role = 0;
        String roleTitle = "";

        if (cbvo.getUser() != null) {
            name = StringUtils.isNotBlank(cbvo.getUser().getName()) ? cbvo.getUser().getName() : "";
            image = StringUtils.isNotBlank(cbvo.getUser().getAvatar()) ? cbvo.getUser().getAvatar()
                    : "";
            level = cbvo.getUser().getLevel();
            role = cbvo.getUser().getRole();
            roleTitle = cbvo.getUser().getRoleTitle();
        }

        ContribItem contrib = ContribItem.build(cbvo, zhiyueApplication.getHtmlParserImpl(), name,
                level, role, roleTitle, image, position, 0);
        Article article = contrib.toArticle();

        if (article != null) {
            CardMetaAtom cardMeta = new CardMetaAtom(article.getItemId(), article, null,
                    3);

            // The article's action value becomes the render mode passed as the last launch
            // argument.
            int render = article.getAction();
            ArticleLauncher.launch(activity,
                    article.getTitle(), cardMeta, article.getLikeAble() == 1, article.getShare() == 1, false, true,
                    false, 0, render);
        }

        EventTracker.track(ActionRecords.create(ActionRecords.EventType.MESSAGE_NOTICE,
                cbvo.getId(), ActionRecords.ActionKind.NORMAL));
    }

    /**
     * Type 1: the base bind fills date, title and avatar, then the body shows the raw message
     * text; the row gets UserProfileActivityClickListener only when a user is present.
     */
    static class SimpleMessageHolder extends BaseMessageHolder {

        public SimpleMessageHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Message message, Activity activity) {
            super.bind(message, activity);

            contentView.setText(message.getMsg());

            if (message.getUser() != null) {
                view.setOnClickListener(new UserProfileActivityClickListener(this, message, activity));
            }
        }
    }

    static class SubjectUpdateHolder extends BaseMessageHolder {
        public SubjectUpdateHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Message message, Activity activity) {
            super.bind(message, activity);

            // Needs both subject info and subject update data; without either, only the base
            // fields are filled and no row listener is set.
            if (message.getSubjectInfo() != null && message.getSubjectUpdate() != null) {
                String subject = StringUtils.isNotBlank(message.getSubjectInfo().getTitle()) ? message.getSubjectInfo().getTitle() : "";
                int num = message.getSubjectUpdate().getUpdateArticleCnt();
                // The span starts after the 6-character prefix 你关注的话题 and ends at subject length +
                // 8, covering #subject# with both hashes: for subject Food, characters 6 to 12 are
                // colored. An empty subject still colors the bare ## at 6 to 8.
                String text = String.format("你关注的话题#%1$s#更新了%2$s条动态", subject, num);
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_f__district)), 6, subject.length() + 8,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(ssb);
                ssb.clearSpans();

                view.setOnClickListener(new TopicListClickListener(this, message, activity));
            }
        }
    }

    static class FriendUpdateHolder extends BaseMessageHolder {
        public FriendUpdateHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Message message, Activity activity) {
            super.bind(message, activity);

            // Type 16 text is built only when friend update data is present.
            if (message.getFriendArticleUpdate() != null) {
                List<String> nameList = message.getFriendArticleUpdate().getName();

                String name1 = "", name2 = "";
                if (nameList != null && nameList.size() > 0) {
                    name1 = nameList.get(0);
                }
                if (nameList != null && nameList.size() > 1) {
                    name2 = nameList.get(1);
                }

                int updateFriendCnt = message.getFriendArticleUpdate().getUpdateFriendCnt();
                int updateArticleCnt = message.getFriendArticleUpdate().getUpdateArticleCnt();

                StringBuilder sb = new StringBuilder();
                // Two names give the form A,B等N人 with the friend count; otherwise only the first
                // name is used, which is empty when the list is null or empty. With names Ann and
                // Bo, 5 friends and 3 articles the text is 你的好友Ann,Bo等5人更新了3条动态.
                if (StringUtils.isNotBlank(name2)) {
                    sb.append(name1).append(",").append(name2).append(String.format("等%1$s人", updateFriendCnt));
                } else {
                    sb.append(name1);
                }

                String text = String.format("你的好友%1$s更新了%2$s条动态", sb.toString(), updateArticleCnt);

                contentView.setText(text);

                view.setOnClickListener(new FriendUpdateClickListener(this, message, activity));
            }
        }
    }

    static class HotRecommendHolder extends BaseMessageHolder {
        public HotRecommendHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Message message, Activity activity) {
            super.bind(message, activity);

            // Type 17 shows the recommendation title in 《》 with the article count: title Picks and
            // count 4 give 《Picks》等4篇帖子推荐给你; a blank title leaves empty brackets.
            if (message.getHotRecommend() != null) {
                String name = StringUtils.isNotBlank(message.getHotRecommend().getTitle()) ? message.getHotRecommend().getTitle() : "";
                int articleCnt = message.getHotRecommend().getArticleCnt();

                String text = String.format("《%1$s》等%2$s篇帖子推荐给你", name, articleCnt);

                contentView.setText(text);

                view.setOnClickListener(new SendPrivateMessageClickListener(this, message, activity));
            }
        }
    }

    /**
     * Shared base for the simple-item rows (types 1, 15, 16, 17). It is static and holds no
     * adapter reference, so the activity arrives through bind.
     */
    private static class BaseMessageHolder {

        View view;

        ImageView avatarView;
        TextView tvTitle, dateView, contentView;

        protected BaseMessageHolder(View view) {
            this.view = view;
            // These ids belong to the simple item layout, which createHolder inflates for every
            // BaseMessageHolder subclass.
            avatarView = (ImageView) view.findViewById(R.id.iv_vmcsi_avatar);
            tvTitle = (TextView) view.findViewById(R.id.tv_vmcsi_title);
            dateView = (TextView) view.findViewById(R.id.tv_vmcsi_date);
            contentView = (TextView) view.findViewById(R.id.tv_vmsci_content);
        }

        /**
         * Sets the formatted time, and the user name and avatar only when a user is present; each
         * subclass calls it first and then adds its own text and listener.
         */
        protected void bind(Message message, Activity activity) {
            dateView.setText(DateUtils.formatTime(message.getTime()));

            if (message.getUser() != null) {
                tvTitle.setText(message.getUser().getName());
                ImageLoader.getInstance().displayUrlAvatar(message.getUser().getAvatar(), avatarView, ImageLoader.getDefaultAvatarStyle());
            }
        }
    }

    /**
     * Binds type 19 rows on the system layout. Header, body links and avatar follow
     * SystemMessageHolder, but the click target is a red packet, links use UserLinkSpan, and the
     * upgrade bar is always hidden.
     */
    class SystemUpdateHolder {
        final MessageCenterAdapter adapter = MessageCenterAdapter.this;
        View view;

        ImageView avatarView;
        TextView userNameView, levelView, timeView, contentView, linkView;
        View linksLayout, updateLayout;
        TextView updateView;

        public SystemUpdateHolder(View view) {
            this.view = view;

            avatarView = (ImageView) view.findViewById(R.id.user_avatar);
            userNameView = (TextView) view.findViewById(R.id.user_name);
            levelView = (TextView) view.findViewById(R.id.user_level);
            timeView = (TextView) view.findViewById(R.id.comment_time);
            contentView = (TextView) view.findViewById(R.id.text);
            linkView = (TextView) view.findViewById(R.id.link);
            linksLayout = view.findViewById(R.id.links);

            updateLayout = view.findViewById(R.id.ll_vmcsi_update);
            updateView = (TextView) view.findViewById(R.id.tv_vmcsi_update);
        }

        public void bind(Message comment) {
            timeView.setText(DateUtils.formatTime(comment.getTime()));

            // Same header rule as the system row: ids "0" and the secretary id hide the level
            // badge.
            if (StringUtils.equals(comment.getUser().getUserId(), "0")
                    || StringUtils.equals(comment.getUser().getUserId(), activity.getString(R.string.secretary_user_id))) {
                userNameView.setText(comment.getUser().getName());
                levelView.setVisibility(View.GONE);
            } else {
                userNameView.setText(comment.getUser().getName());
                levelView.setVisibility(View.VISIBLE);
                String levelTitle = StringUtils.isNotBlank(comment.getUser()
                        .getRoleTitle()) ? comment.getUser().getRoleTitle()
                        : String.format(activity.getString(R.string.level_text),
                        String.valueOf(comment.getUser().getLevel()));
                levelView.setText(levelTitle);
            }

            contentView.setMovementMethod(TextViewFixTouchConsume.TouchLinkMovementMethod.getInstance());
            if (StringUtils.isNotBlank(comment.getMsg())) {
                String html = comment.getMsg();
                contentView.setText(buildLinkText(html), TextView.BufferType.SPANNABLE);
            }

            // A red packet makes the row clickable via RedPacketDetailClickListener and hides the
            // link row; otherwise the row is not clickable.
            if (comment.getRedPacket() != null) {
                linksLayout.setVisibility(View.GONE);
                view.setClickable(true);
                view.setOnClickListener(new RedPacketDetailClickListener(this, comment));
            } else {
                view.setClickable(false);
            }

            // Rounded launcher icon for user "0"; other users get their URL, and all but the
            // secretary get SystemUpdateUserProfileClickListener on the avatar.
            if (StringUtils.equals(comment.getUser().getUserId(), "0")) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_launcher);

                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    Bitmap tmp = bd.getBitmap();
                    if (tmp != null) {
                        Bitmap bmp = BitmapDecoder.toRoundBitmap(tmp);
                        if (bmp != null)
                            avatarView.setImageBitmap(bmp);
                        else
                            avatarView.setImageBitmap(tmp);
                    }
                }

            } else {
                if (StringUtils.isNotBlank(comment.getUser().getAvatar()))
                    imageLoader.displayImage(comment.getUser().getAvatar(), 0, 0, avatarView);
                if (!StringUtils.equals(comment.getUser().getUserId(), activity.getString(R.string.secretary_user_id)))
                    avatarView.setOnClickListener(new SystemUpdateUserProfileClickListener(this, comment));
            }

            // Hidden on every bind because this layout is shared with system rows that can show
            // the bar.
            updateLayout.setVisibility(View.GONE);
        }

        /**
         * Same anchor splitting as SystemMessageHolder.buildLinkText; each match goes to this
         * holder's appendLinkSpan.
         */
        private SpannableStringBuilder buildLinkText(String html) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            String pattern = "<a[^>]*>([^<]*)</a>";

            Pattern p;
            Matcher m;

            p = Pattern.compile(pattern);
            m = p.matcher(html);
            int index = 0;
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                ssb.append(html, index, start);
                appendLinkSpan(ssb, html.substring(start, end));
                index = end;
            }

            if (index < html.length()) {
                ssb.append(html, index, html.length());
            }
            return ssb;
        }

        /**
         * Same parsing rules as the system holder's version, needing non-empty text and a
         * three-part href path with non-blank type and id, but the link text carries a
         * UserLinkSpan.
         */
        void appendLinkSpan(SpannableStringBuilder ssb, String html) {
            String text = null;
            String type = null;
            String itemId = null;

            int start = html.indexOf(">") + 1;
            int end = html.indexOf("</");

            if (start >= 0 && end >= 0 && end > start && end < html.length()) {
                text = html.substring(start, end);
            }

            // the href path must have three parts: the second is the type, the third the item id
            start = html.indexOf("href=\"/");

            if (start >= 0) {
                start += 7;
                String href1 = html.substring(start, html.length());
                end = href1.indexOf("\"");

                if (end > 0) {
                    href1 = href1.substring(0, end);
                    String[] ss = href1.split("/");

                    if (ss == null || ss.length != 3)
                        type = itemId = null;
                    else {
                        type = ss[1];
                        itemId = ss[2];
                    }
                }
            }

            if (!StringUtils.isNotBlank(text) || !StringUtils.isNotBlank(type)
                    || !StringUtils.isNotBlank(itemId))
                ssb.append(html);
            else {
                ssb.append(text);
                // The span covers only the freshly appended link text and receives the holder and
                // the parsed type.
                ssb.setSpan(new UserLinkSpan(this, type), ssb.length() - text.length(), ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

    }
}
