/*
 * Binds thank items into rows of the given layout, reading the thanking user, the article and the
 * thank's text from each MutualNewThankItem.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.adapter;

import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;

/**
 * Rows of thanks received: who thanked, for which article, and what they said.
 */
public class ThankAdapter extends cn.bingoogolapple.a.a.m<MutualNewThankItem> {

    public ThankAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p helper, int position, MutualNewThankItem thank) {
        // A null item leaves the row untouched; a missing user leaves the avatar and name as they
        // were.
        if (thank == null) {
            return;
        }
        VoUserMe user = thank.getUser();
        if (user != null) {
            ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), helper.bo(R.id.user_avatar), null);
            helper.bp(R.id.user_name).setText(user.getName());
        }
        // A missing article gives an empty title rather than a null dereference.
        helper.bp(R.id.title).setText(thank.getArticle() != null ? thank.getArticle().getTitle() : "");
        helper.bp(R.id.desc).setText(thank.getDesc());
    }
}
