package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;

/**
 * The head of one subject's page, as subjectDetail answers it; no screen reads its fields yet.
 */
public class TopicListHeadMainBean implements Serializable {
}
