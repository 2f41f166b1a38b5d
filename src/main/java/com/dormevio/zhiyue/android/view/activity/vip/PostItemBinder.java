/*
 * Binds one MixFeedItemBvo row of the posts list: it picks the article, fills the PostHolder kept
 * in the row's tag, and attaches listeners that call back into the posts activity. Mode bit 1
 * takes the article directly and enables the ding controls, while bit 2 highlights the selected
 * row.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.BindInfo;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class PostItemBinder extends DefaultViewBinder<MixFeedItemBvo> {
	PostItemBinder(OtherProfilePostsActivity otherProfilePostsActivity) {
		activity = otherProfilePostsActivity;
	}

	final OtherProfilePostsActivity activity;

	@Override
	public void bind(View v, MixFeedItemBvo data, BindInfo info) {
		
	ArticleBvo article = null;
	  
	   super.bind(v, data, info);
	  // With mode bit 1 set, the item type is not checked; otherwise only "article" and
	  // "subjectArticle" items yield an article.
	  if ((activity.mode & 1) != 0){
	      article = data.getArticle();
	    }
	  else if (StringUtils.equals(data.getType(), "article")) {
	      article = data.getArticle();
	    } else if (StringUtils.equals(data.getType(), "subjectArticle"))
	    {
	    	// A subject article with no subject gives null, and the row then gets only the base
	    	// binding.
	    	article = data.getSubject() != null ? data.getSubject().getArticleBvo() : null;
	    }

	  
	    if (article != null) {
	    	// The row's tag must already hold a PostHolder; any other tag fails the cast.
	    	OtherProfilePostsActivity.PostHolder viewHolder = (OtherProfilePostsActivity.PostHolder) v.getTag();
	      v.setOnClickListener(new PostItemClickListener(this, article, info));
	      viewHolder.titleView.setText(article.getTitle());
	      viewHolder.summaryView.setText(article.getSummary());
	      String fromInfo = String.format("来自 %1$s",new Object[] { article.getClipName() });
	      viewHolder.fromView.setText(fromInfo);

	      viewHolder.fromView.setOnClickListener(new PostClipClickListener(this, article));
	      // The long literal keeps the product in long: 1500000000 × 1000 exceeds int range.
	      viewHolder.timeView.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));

	      // The picture area is hidden only when the single image id is blank and the id list is
	      // null or empty.
	      if ((!StringUtils.isNotBlank(article.getImageId())) && ((article.getImageIds() == null) || (article.getImageIds().size() <= 0))) {
	        viewHolder.picLayout.setVisibility(View.GONE);
	      } else {
	        viewHolder.picLayout.setVisibility(View.VISIBLE);

	        // The single image id wins, and otherwise the list's first id is used; the guard above
	        // ensures one of them exists here.
	        String url = StringUtils.isNotBlank(article.getImageId()) ? article.getImageId() : (article.getImageIds() != null) && (article.getImageIds().size() > 0) ? article.getImageIds().get(0) : null;

	        ImageLoader.getInstance().displayUrlLarge(url, viewHolder.picsView, ImageLoader.getSquareStyle());

	        // The badge counts only the id list: three ids show "3", while one id, or a single
	        // image id alone, hides it.
	        if ((article.getImageIds() == null) || (article.getImageIds().size() <= 1)) {
	          viewHolder.picsCountView.setVisibility(View.GONE);
	        } else {
	          viewHolder.picsCountView.setVisibility(View.VISIBLE);
	          viewHolder.picsCountView.setText(String.valueOf(article.getImageIds().size()));
	        }
	      }
	      // The row marked in selectedPositions gets the blue shape and every other row the
	      // district color, so a rebind after a selection change redraws the highlight.
	      if ((activity.mode & 2) != 0){

if(activity.selectedPositions.get(info.getPosition()))
{viewHolder.parentLayout.setBackgroundResource(R.drawable.shape_f_2_g_2_blue);}
else { viewHolder.parentLayout.setBackgroundColor(activity.getResources().getColor(R.color.iOS7_m__district));}
	      }
	      
	      
	      // Ding controls appear only when the activity's userId equals the model's user id and
	      // mode bit 1 is set.
	      if ((StringUtils.equals(activity.userId, activity.zhiyueModel.getUserId())) && ((activity.mode & 1) != 0)) {
		        viewHolder.dingLayout.setVisibility(View.VISIBLE);
                if (article.isDingClipMember())
                {
                  // For a member, the status and cancel views show when the ding clip is the
                  // article's own clip, and otherwise the member ding view shows.
                  if (StringUtils.equals(article.getDingClip(), article.getClipId())) {
                    viewHolder.memberStatusView.setVisibility(View.VISIBLE);
                    viewHolder.memberCancelView.setVisibility(View.VISIBLE);
                    viewHolder.memberDingView.setVisibility(View.GONE);

                  } else {
                    viewHolder.memberStatusView.setVisibility(View.GONE);
                    viewHolder.memberCancelView.setVisibility(View.GONE);
                    viewHolder.memberDingView.setVisibility(View.VISIBLE);
                  }
                  viewHolder.scoreDingView.setVisibility(View.VISIBLE);
                }
                else {
                  viewHolder.memberStatusView.setVisibility(View.GONE);
                  viewHolder.memberCancelView.setVisibility(View.GONE);
                  viewHolder.memberDingView.setVisibility(View.GONE);
                  viewHolder.scoreDingView.setVisibility(View.VISIBLE);
                }

                // Listeners are attached to all three controls even when a view is hidden.
                viewHolder.memberCancelView.setOnClickListener(new PostFavoriteClickListener(this, article));
	            viewHolder.memberDingView.setOnClickListener(new PostMemberClickListener(this, article));
	            viewHolder.scoreDingView.setOnClickListener(new PostScoreClickListener(this, article));
		      } 


	    }

	}

	/**
	 * A deleted article only raises a toast; otherwise the navigator opens it by id, with isScroll
	 * the only varying argument.
	 */
	final void openArticle(ArticleBvo article, boolean isScroll) {
		if (article.isDeleted()) {
			ToastUtils.show(activity.getActivity(), "原文已删除，无法查看");
		} else {
			activity.articleNavigator.openArticle(article.getId(), true, 0, 0, isScroll);
		}
	}
}
