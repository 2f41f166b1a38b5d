/*
 * Lists the help articles the current user has replied to, in a RecyclerView inside a
 * BGARefreshLayout that supports pull-to-refresh and load-more. onCreateImpl wires up the layout,
 * the refresh delegate and the GIF footer, then the adapter with FooterHolder's view as its
 * header, and finally triggers the first loadReplies. Paging is driven by the lastReplyId string:
 * "0" requests the start of the list, and a negative value stops further requests. A refresh
 * resets it to "0". Each page of 20 is requested through the model's helpUserMyReply, and
 * MyReplyCallback receives the reply. Clicks on rows and on the ask button go to listener objects
 * built from each bound item.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualTagsBean;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareLinkContent;
import com.dormevio.zhiyue.android.view.activity.demo.GifRefreshFooterHolder;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;
import java.util.Map;

public class HelpMyRepliedActivity extends ZhiyueSlideActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Cursor sent with every request. loadReplies parses it as an int, so it must always hold a
     * decimal integer string.
     */
    String lastReplyId = "0";
    BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Number of replies requested per page.
     */
    private int size = 20;
    private ZhiyueModel zhiyueModel;
    private FooterHolder footerHolder;
    RepliedAdapter repliedAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpMyRepliedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_help_my_reply);

        setSlidingMenuEnabled(true);

        recyclerView = (RecyclerView) this.findViewById(R.id.rv_ahwmr_list);

        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_ahwmr_list);
        // Registering the activity as delegate routes both the pull-down and load-more gestures to
        // the two callbacks below.
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        GifRefreshFooterHolder refreshViewHolder = new GifRefreshFooterHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        repliedAdapter = new RepliedAdapter(recyclerView);
        // getFooter creates the holder on first use. Its view goes in as a header, so the
        // empty-state text sits above the list rows.
        repliedAdapter.addHeaderView(getFooter().getView());
        recyclerView.addItemDecoration(new cn.bingoogolapple.a.a.a.a_2(getActivity(), R.drawable.shape_line_main));
        recyclerView.setAdapter(repliedAdapter.fi());
        // The first load runs with lastReplyId still "0", so it fetches the start of the list.
        loadReplies();
    }

    @Override
    public void initImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting the cursor makes the next request return from the start instead of after the
        // last loaded reply.
        lastReplyId = "0";
        loadReplies();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Whatever loadReplies returns is passed straight back to the refresh layout, so a false
        // result means no load-more request is made.
        return loadReplies();
    }


    /**
     * Example: with lastReplyId "-1" the method returns false and sends nothing. With "0" or "35"
     * it sends that cursor with size 20 and returns true.
     */
    boolean loadReplies() {
        // a negative id means there is nothing more to load
        if(Integer.parseInt(lastReplyId ) < 0){
            return false;
        }
        zhiyueModel.helpUserMyReply(HelpMyRepliedActivity.this, lastReplyId, size, new MyReplyCallback(this));
        return true;
    }

    /**
     * Creates the holder lazily and keeps it, so every call after the first returns the same
     * holder and its view is inflated only once.
     */
    final FooterHolder getFooter() {
        if (footerHolder != null) {
            return footerHolder;
        }

        ViewGroup viewGroup = (ViewGroup) View.inflate(this, R.layout.help_wait_me_reply_footer_item, null);
        footerHolder = new FooterHolder(viewGroup);
        return footerHolder;
    }

    /**
     * Binds MixFeedItemBvo items into rows of item_layout_mutual_main, and shares an item's
     * article through a list dialog.
     */
    class RepliedAdapter extends cn.bingoogolapple.a.a.m<MixFeedItemBvo> {

        public RepliedAdapter(RecyclerView recyclerView) {
            super(recyclerView);

        }

        @Override
        protected cn.bingoogolapple.a.a.n d(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p viewHolder, int position, final MixFeedItemBvo bean) {
            // An item may have no article. Its text is then left unbound, but the click listeners
            // below are still attached, with a null article.
            final VoArticleDetail itemBvo = bean.getArticle();
            if (itemBvo != null) {
                StringBuilder titleBuilder = new StringBuilder();
                // The title is wrapped in double quotes: a title of Lost cat is shown as "Lost
                // cat".
                titleBuilder.append("\"").append(itemBvo.getTitle()).append("\"");
                viewHolder.bp(R.id.tv_ilmm_title).setText(titleBuilder + "");
                viewHolder.bp(R.id.tv_ilmm_desc).setText(itemBvo.getSummary());
                UserInfo creator = itemBvo.getCreator();
                if (creator != null) {
                    viewHolder.bp(R.id.tv_ilmm_name).setText(creator.getName());
                    ImageLoader.getInstance().displayUrlCard(creator.getAvatar(),viewHolder.bo(R.id.riv_ilmm));
                }
                Map<String, String> data = itemBvo.getData();
                if (data != null) {
                    // The reply count is read from the "replyCount" key of the article's data map,
                    // so a missing key sets null text.
                    viewHolder.bp(R.id.tv_ilmm_number).setText(data.get("replyCount"));
                }
                List<MutualTagsBean> tags = itemBvo.getTags();
                // The first tag with isTag equal to 1 shows its name and its layout, and the loop
                // stops there. Each tag before it clears the text and hides the layout. Example:
                // [isTag 0, isTag 1 "Food"] ends with "Food" visible. If no tag qualifies, the
                // views are hidden. A null or empty list leaves the tag views as they were.
                if (tags != null) {
                    int size = tags.size();
                    for (int i = 0; i < size; i++) {
                        MutualTagsBean mutualTagsBean = tags.get(i);
                        if (mutualTagsBean != null && mutualTagsBean.getIsTag() == 1) {
                            viewHolder.bp(R.id.tv_ilmm_type).setText(mutualTagsBean
                                    .getName());
                            viewHolder.bn(R.id.ll_ilmm_type).setVisibility(View.VISIBLE);
                            break;
                        } else {
                            viewHolder.bp(R.id.tv_ilmm_type).setText("");
                            viewHolder.bn(R.id.ll_ilmm_type).setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Listeners are recreated on every bind, so a recycled row always acts on the item it
            // currently shows.
            viewHolder.fm().setOnClickListener(new RepliedItemClickListener(this, itemBvo, bean));
            viewHolder.bp(R.id.tv_ilmm_ask).setOnClickListener(new AskClickListener(this, bean));


        }

        /**
         * Returns without a dialog when there is no context or no article. If the article has no
         * social share data, the dialog still opens, with null share content and empty Weibo text.
         */
        void shareArticle(VoArticleDetail itemBvo) {
            if (mContext == null || itemBvo == null)
                return;

            List<ImageInfo> imageSharedList = null;
            ShareContent shareContent = null;
            String weiboDesc = "";

            if ((itemBvo != null) && (itemBvo.getSocialShare() != null)) {
                imageSharedList = ShareContent.createSingleImageList(itemBvo.getSocialShare().getImage());
                shareContent = new ShareLinkContent("", itemBvo.getSocialShare().getTitle(), itemBvo.getId(),
                        itemBvo.getItemId(), itemBvo.getSocialShare().getDesc(), 0, //
                        itemBvo.getSocialShare().getUrl(), imageSharedList, null, //
                        ZhiyueApplication.getInstance().getActiveSettings().getAppName());

                weiboDesc = itemBvo.getSocialShare().getWeiboDesc();
            }

            // The image list is non-null only when shareContent was created, so the first image's
            // URL, resolved through the article transform, can be set on it.
            if (imageSharedList != null && !imageSharedList.isEmpty()) {
                ImageInfo imageInfo = imageSharedList.get(0);
                shareContent.setImageUrl(ZhiyueApplication.getInstance().getArticleTransform()
                        .getImageUrl(imageInfo.getImageId(), imageInfo));
            }

            List<ListItemData> clientListItemData = null;
            // 自定义分享项
            if (0 == 0) {
                ShareItemProvider provider = new ShareItemProvider(mContext);
                clientListItemData = provider.getShareItems();
            }

            // The context is cast to Activity to get a layout inflater, so this adapter must be
            // created with an Activity context.
            com.dormevio.zhiyue.android.view.widget.CommonDialogs.showListDialogFull(ZhiyueApplication.getInstance(), mContext,
                    ((Activity) mContext).getLayoutInflater(), //
                    clientListItemData, shareContent, 0, null, null, 1, false, "", weiboDesc);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position returns the same layout id, so all rows share one view type.
            return R.layout.item_layout_mutual_main;
        }
    }

    /**
     * Wraps the list's header view, whose title text serves as the empty-state message.
     */
    class FooterHolder {

        ViewGroup itemView;
        TextView titleView;

        public FooterHolder(ViewGroup view) {
            this.itemView = view;
            titleView = (TextView) view.findViewById(R.id.tv_hwmrfi_name);
            // The text width is fixed to the screen width in pixels, so the message spans the full
            // width of the list.
            titleView.getLayoutParams().width = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
        }

        public ViewGroup getView() {
            return itemView;
        }

        /**
         * A null or empty article list shows the none_helped text. Any other list hides it.
         */
        void bindData(WaitMeReplyBvo obj) {

            if (obj.getArticles() == null || obj.getArticles().size() <= 0){
                titleView.setText(R.string.none_helped);
                titleView.setVisibility(View.VISIBLE);
            }
            else{
                titleView.setVisibility(View.GONE);
            }
        }

    }

}
