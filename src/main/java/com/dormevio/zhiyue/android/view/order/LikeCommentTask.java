/*
 * Sends a like-state change for a comment through the model with an action string chosen by the
 * caller. It stores the returned LikeCommentMeta or the caught exception in the QueryResult.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;

class LikeCommentTask extends AsyncQueryTask<LikeCommentMeta> {

		final TaskHost host;
		final String commentId;
		final int likeState;
		/**
		 * Passed through unchanged as the third argument of likeComment.
		 */
		final String action;

		LikeCommentTask(TaskHost host, String commentId, int likeState, String action) {
			this.host = host;
			this.commentId = commentId;
			this.likeState = likeState;
			this.action = action;
		}

		@Override
		protected void query(QueryResult queryResult) throws Exception  {
			try {
				queryResult.result = host.zhiyueModel.likeComment(commentId, likeState, action);
			} catch (Exception e) {
				queryResult.e = e;
			}
		}
		
	}
