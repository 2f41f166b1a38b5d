/*
 * Sends a like-state change for a comment through the model with the action argument fixed to "0".
 * It stores the LikeCommentMeta or the caught exception in the QueryResult.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;

class LikeCommentDefaultTask extends AsyncQueryTask<LikeCommentMeta> {

		final TaskHost host;
		final String commentId;
		final int likeState;

		LikeCommentDefaultTask(TaskHost host, String commentId, int likeState) {
			this.host = host;
			this.commentId = commentId;
			this.likeState = likeState;
		}

		@Override
		protected void query(QueryResult queryResult) throws Exception  {
			try {
				queryResult.result = host.zhiyueModel.likeComment(commentId, likeState, "0");
			} catch (Exception e) {
				queryResult.e = e;
			}
		}
		
	}
