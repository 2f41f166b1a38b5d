package com.dormevio.zhiyue.android.api.model.meta;

// 文章，有笔记
public class ArticleWithNoteBvo extends ArticleWithTopicBvo {

}
