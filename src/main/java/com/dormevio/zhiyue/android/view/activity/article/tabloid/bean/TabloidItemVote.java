package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;

/**
 * The vote attached to one tabloid item; only its type is used so far.
 */
public class TabloidItemVote implements Serializable {
}
