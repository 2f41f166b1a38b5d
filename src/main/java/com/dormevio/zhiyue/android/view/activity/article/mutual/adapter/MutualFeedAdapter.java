/*
 * Binds mutual-help feed items, each wrapping an article detail, into rows of
 * item_layout_mutual_main. appendData grows the list for paging by rebuilding it, and the bind
 * override fills each row field by field, skipping the parts whose data is missing.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualTagsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Questions of the mutual-help feed: title, summary, asker, reply count and the shown tag.
 */
public class MutualFeedAdapter extends cn.bingoogolapple.a.a.m<MixFeedItemBvo> {

    public MutualFeedAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_layout_mutual_main);
    }

    /**
     * A null or empty page returns before setData, leaving the list as it was; otherwise the
     * current items are copied and the new ones follow, e.g. 10 shown plus 5 fetched gives 15.
     */
    public void appendData(List<MixFeedItemBvo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<MixFeedItemBvo> data = new ArrayList<MixFeedItemBvo>(getData());
        data.addAll(list);
        setData(data);
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p viewHolder, int position, MixFeedItemBvo bean) {
        // A null item, or one without an article, leaves the row as it is.
        VoArticleDetail itemBvo = bean != null ? bean.getArticle() : null;
        if (itemBvo == null) {
            return;
        }
        // A title such as Help needed is shown wrapped in double quotes.
        viewHolder.bp(R.id.tv_ilmm_title).setText("\"" + itemBvo.getTitle() + "\"");
        viewHolder.bp(R.id.tv_ilmm_desc).setText(itemBvo.getSummary());
        UserInfo creator = itemBvo.getCreator();
        if (creator != null) {
            viewHolder.bp(R.id.tv_ilmm_name).setText(creator.getName());
            ImageLoader.getInstance().displayUrlCard(creator.getAvatar(), viewHolder.bo(R.id.riv_ilmm));
        }
        Map<String, String> data = itemBvo.getData();
        if (data != null) {
            viewHolder.bp(R.id.tv_ilmm_number).setText(data.get("replyCount"));
        }
        // RecyclerView reuses rows, so the tag text is cleared and hidden first; only the first
        // tag with isTag 1 shows it again, e.g. tags with isTag 0, 1, 1 show the second tag.
        viewHolder.bp(R.id.tv_ilmm_type).setText("");
        viewHolder.bn(R.id.ll_ilmm_type).setVisibility(View.GONE);
        List<MutualTagsBean> tags = itemBvo.getTags();
        if (tags != null) {
            for (MutualTagsBean tag : tags) {
                if (tag != null && tag.getIsTag() == 1) {
                    viewHolder.bp(R.id.tv_ilmm_type).setText(tag.getName());
                    viewHolder.bn(R.id.ll_ilmm_type).setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }
}
