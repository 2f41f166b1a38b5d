/*
 * Handles the response to the default-subject request made from a banner click. Every outcome
 * opens SubjectPostActivity for the owner's clipId with the banner list; the outcomes differ only
 * in whether a subject is preset.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

import java.io.IOException;

class DefaultSubjectCallback extends com.okhttplib.a.e<SubjectArticleInfo> {
    final BannerClickListener outer;

    DefaultSubjectCallback(BannerClickListener bannerClickListener) {

        this.outer = bannerClickListener;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // A non-200 code, or data of any other type, falls back to opening SubjectPostActivity
        // with no title and no subject id.
        if (response.alZ() != 200
                || !(response.getData() instanceof SubjectArticleInfo)) {
            SubjectPostActivity.startFull(
                    outer.outer.owner.getActivity(), null, null,
                    outer.outer.owner.clipId, true, 111, false,
                    outer.items, true, "");
            return;
        }
        SubjectArticleInfo subjectBean = (SubjectArticleInfo) response.getData();
        // An empty subject id is treated like a failed request. For the title "Spring" the preset
        // title becomes "#Spring#", and any nonzero mustHaveImage turns the image requirement on.
        if (!TextUtils.isEmpty(subjectBean.getSubjectId())) {
            String content = subjectBean.getTitle();
            SubjectPostActivity.startFull(
                    outer.outer.owner.getActivity(),
                    "#" + content + "#" ,
                    subjectBean.getSubjectId(), outer.outer.owner.clipId,
                    true, 111, subjectBean.getMustHaveImage() != 0,
                    outer.items, true, "");
        } else {
            SubjectPostActivity.startFull(
                    outer.outer.owner.getActivity(), null, null,
                    outer.outer.owner.clipId, true, 111, false,
                    outer.items, true, "");
        }
    }


    @Override
    public Class<SubjectArticleInfo> parserResultBean() {
        return SubjectArticleInfo.class;
    }
}
