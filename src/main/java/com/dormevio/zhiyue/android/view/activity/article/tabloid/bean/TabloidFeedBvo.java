package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;

/**
 * A tabloid card in a mixed feed; only its type is used so far.
 */
public class TabloidFeedBvo implements Serializable {
}
