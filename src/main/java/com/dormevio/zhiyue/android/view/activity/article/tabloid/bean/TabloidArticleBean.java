package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;

/**
 * One tabloid article as the server answers it; only its type is used so far.
 */
public class TabloidArticleBean implements Serializable {
}
