/*
 * Lists the draft kinds that each draft class returns from type().
 */
package com.dormevio.zhiyue.android.model.meta.draft;

public enum DraftType {
	post, text_comment/* 评论文字 */, text_image_comment/* 评论图片 */, audio_comment /* 语音评论 */, article_post/** 文章发帖草稿 **/, article, tougao, SecondHand
}
