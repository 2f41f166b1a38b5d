package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import java.io.Serializable;

/**
 * One day's tabloid; only its type is used so far.
 */
public class TabloidBean implements Serializable {
}
