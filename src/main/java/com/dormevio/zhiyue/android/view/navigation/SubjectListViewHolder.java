/*
 * Fills a feed row that lists several topic subjects. After the constructor stores the context and
 * finds the title and container, bindMultiSubject empties the container and inflates the
 * multi-article item layout once per subject. It fills each tile's title, description and optional
 * image, attaches a MultiSubjectClickListener carrying the given options, and hides the divider
 * under the last tile.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

public class SubjectListViewHolder extends ItemAdapterBase.ItemViewHolder {

    public TextView titleView;
    public LinearLayout userContainer;
    Context context;

    public SubjectListViewHolder() {
        super();
    }

    public SubjectListViewHolder(ViewGroup itemView, Context context) {
        super();
        this.context = context;
        this.titleView = (TextView) itemView.findViewById(R.id.tv_clt_title);
        this.userContainer = (LinearLayout) itemView.findViewById(R.id.ll_fims_user_container);
    }

    /**
     * listener may be null; it is only forwarded to each click handler, where null makes the add
     * flag false.
     */
    public void bindMultiSubject(MixFeedItemBvo feedItem, FeedItemViewHelper.FeedItemOptions listener) {
    	if (feedItem == null || feedItem.getMultiSubject() == null) {
    		return;
    	}
    	MultiSubjectBvo multiSubject = feedItem.getMultiSubject();
        titleView.setText(multiSubject.getTitle());
        // Read once before the loop, then compared with a post-incremented index to find the last
        // subject.
        final int size = multiSubject.getSubjects().size();
        int index = 0;
    	userContainer.removeAllViews();
    	for (final TopicListBean subject : multiSubject.getSubjects()) {
    		View content = View.inflate(context, R.layout.feed_item_multi_article_item, null);
            TextView titleTV = (TextView) content.findViewById(R.id.tv_fimai_title);
            // Same #title# form as the single-subject row.
            titleTV.setText("#" + subject.getTitle() + "#");
            TextView topicTV = (TextView) content.findViewById(R.id.tv_fimai_content);
            topicTV.setText(String.format(context.getString(R.string.subject_desc), subject.getActionCount(), subject.getDynamicCount()));
            FrameLayout imageLayout = (FrameLayout) content.findViewById(R.id.fl_fimai_image);
            ImageView imageView = (ImageView) content.findViewById(R.id.riv_fimai_image);
            if (StringUtils.isNotBlank(subject.getImageId())) {
                imageLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayUrlAvatar(subject.getImageId(), imageView, ImageLoader.getSquareStyle());
                // The image count badge is hidden only when an image is shown; without one, the
                // whole image frame is removed.
                View imageCountView = content.findViewById(R.id.ll_fimai_image_count);
                imageCountView.setVisibility(View.GONE);
            } else {
                imageLayout.setVisibility(View.GONE);
            }
            // Subjects without an id get a tile with no click listener.
            if (StringUtils.isNotBlank(subject.getSubjectId())) {
            	content.setOnClickListener(new MultiSubjectClickListener(this, subject, feedItem, listener));
            }

    		// The comparison uses index before it is incremented. With 3 subjects the checks are
    		// 2==0, 2==1 and 2==2, so only the third tile's divider is hidden.
    		if (size - 1 == index ++) {
            	View lineView = content.findViewById(R.id.v_fimai_line);
            	lineView.setVisibility(View.GONE);
            }
            userContainer.addView(content);
        }
    }

}
