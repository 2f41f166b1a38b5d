/*
 * A comment service bound to one article; all of its behaviour comes from CommentService, given
 * the model and the article id.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.CommentService;

public class ArticleCommentLoader extends CommentService {

    public ArticleCommentLoader(ZhiyueModel zhiyueModel, String articleId) {
        super(zhiyueModel, articleId);
    }
}
